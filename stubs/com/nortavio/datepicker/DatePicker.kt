// Stand-in for the com.nortavio Compose date picker (not served by any registry): it hands on to
// material3's DatePicker and reports each picked day with a zero-based month.
package com.nortavio.datepicker

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.nortavio.datepicker.data.model.DatePickerDate
import com.nortavio.datepicker.ui.model.DatePickerConfiguration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DatePicker(
    modifier: Modifier = Modifier,
    datePickerDate: DatePickerDate,
    configuration: DatePickerConfiguration,
    onDateSelected: (year: Int, month: Int, day: Int) -> Unit
) {
    // material3 keeps the selection as UTC midnight of the picked day.
    val shownMillis = LocalDate.of(datePickerDate.year, datePickerDate.month + 1, datePickerDate.day)
        .atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
    val state = rememberDatePickerState(initialSelectedDateMillis = shownMillis)
    LaunchedEffect(shownMillis) {
        state.selectedDateMillis = shownMillis
        snapshotFlow { state.selectedDateMillis }.collect { picked ->
            if (picked != null && picked != shownMillis) {
                val day = Instant.ofEpochMilli(picked).atZone(ZoneOffset.UTC).toLocalDate()
                onDateSelected(day.year, day.monthValue - 1, day.dayOfMonth)
            }
        }
    }
    androidx.compose.material3.DatePicker(
        state = state,
        modifier = modifier,
        title = null,
        headline = null,
        showModeToggle = false,
        colors = DatePickerDefaults.colors(
            dayContentColor = configuration.dateTextStyle.color,
            weekdayContentColor = configuration.daysNameTextStyle.color,
            navigationContentColor = configuration.headerArrowColor,
            subheadContentColor = configuration.monthYearTextStyle.color,
            selectedDayContentColor = configuration.selectedDateTextStyle.color,
            selectedDayContainerColor = configuration.selectedDateBackgroundColor,
            selectedYearContainerColor = configuration.selectedMonthYearAreaColor
        )
    )
}
