// Stand-in for the com.nortavio Compose date picker (see DatePicker.kt): the colours and text styles
// the picker is drawn with.
package com.nortavio.datepicker.ui.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.nortavio.datepicker.data.DefaultDatePickerConfig

class DatePickerConfiguration private constructor(
    val dateTextStyle: TextStyle,
    val daysNameTextStyle: TextStyle,
    val headerTextStyle: TextStyle,
    val monthYearTextStyle: TextStyle,
    val selectedDateTextStyle: TextStyle,
    val headerArrowColor: Color,
    val sundayTextColor: Color,
    val selectedMonthYearAreaColor: Color,
    val selectedDateBackgroundColor: Color
) {
    class Builder {
        private var dateTextStyle = DefaultDatePickerConfig.dateTextStyle
        private var daysNameTextStyle = DefaultDatePickerConfig.dateTextStyle
        private var headerTextStyle = DefaultDatePickerConfig.dateTextStyle
        private var monthYearTextStyle = DefaultDatePickerConfig.dateTextStyle
        private var selectedDateTextStyle = TextStyle(color = Color.White)
        private var headerArrowColor = Color.Black
        private var sundayTextColor = Color.Black
        private var selectedMonthYearAreaColor = Color.LightGray
        private var selectedDateBackgroundColor = Color.DarkGray

        fun dateTextStyle(style: TextStyle) = apply { dateTextStyle = style }
        fun daysNameTextStyle(style: TextStyle) = apply { daysNameTextStyle = style }
        fun headerTextStyle(style: TextStyle) = apply { headerTextStyle = style }
        fun monthYearTextStyle(style: TextStyle) = apply { monthYearTextStyle = style }
        fun selectedDateTextStyle(style: TextStyle) = apply { selectedDateTextStyle = style }
        fun headerArrowColor(color: Color) = apply { headerArrowColor = color }
        fun sundayTextColor(color: Color) = apply { sundayTextColor = color }
        fun selectedMonthYearAreaColor(color: Color) = apply { selectedMonthYearAreaColor = color }
        fun selectedDateBackgroundColor(color: Color) = apply { selectedDateBackgroundColor = color }

        fun build() = DatePickerConfiguration(
            dateTextStyle, daysNameTextStyle, headerTextStyle, monthYearTextStyle, selectedDateTextStyle,
            headerArrowColor, sundayTextColor, selectedMonthYearAreaColor, selectedDateBackgroundColor
        )
    }
}
