/*
 * Shows a Compose screen inside a Fragment where the user picks the day the ring was inserted,
 * then moves on to the next setup step. onCreate fetches the shared SetupModel, and onCreateView
 * hosts CreateSetupView in a ComposeView. Each date picked in the picker goes through
 * validateUserInputDate against setupModel.getMaxDays(). A valid date is written to
 * setupModel.ringInsertDate; an invalid one leaves the model untouched and snaps the picker back
 * to today. setupModel must be assigned in onCreate before any picker callback runs.
 */
package de.renlerix.myring.fragments.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.nortavio.datepicker.DatePicker
import com.nortavio.datepicker.data.DefaultDatePickerConfig
import com.nortavio.datepicker.data.model.DatePickerDate
import com.nortavio.datepicker.ui.model.DatePickerConfiguration
import de.renlerix.myring.OverViewActivity
import de.renlerix.myring.R
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SetupModel
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * First setup step, where the user picks the day the ring was inserted. Only dates from today back
 * to setupModel.getMaxDays() days ago are accepted.
 */
class SetupView : Fragment() {

    /**
     * Assigned in onCreate, which the fragment lifecycle runs before onCreateView. The picker
     * callback can therefore read it, but any earlier access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var setupModel: SetupModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext throws if the fragment is not attached; by onCreate it is attached.
        setupModel = SetupModel.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built whenever the fragment's view is recreated. State held with
        // remember in CreateSetupView does not survive that, so the picker then starts again at
        // today.
        return ComposeView(requireContext()).apply {
            setContent {
                CreateSetupView()
            }
        }
    }

    /**
     * This function is used to validate the user input date for ring insertion.
     * It checks if the selected date is valid (i.e., not in the future and not more than maxDays days in the past)
     * and shows a warning dialog if the date is not valid.
     *
     * @param yearSelected The year selected by the user.
     * @param monthSelected The month selected by the user.
     * @param daySelected The day selected by the user.
     * @param maxDays The maximum number of days the selected date may lie in the past.
     * @return Boolean indicating whether the date is valid or not.
     */
    private fun validateUserInputDate(
        yearSelected: Int,
        monthSelected: Int,
        daySelected: Int,
        maxDays: Int,
    ): Boolean {
        // Worked example: if today is day 10 of a month and the selection is day 3 of the same
        // month, until gives 7. With maxDays 5 that is rejected, and with maxDays 7 it is
        // accepted, since the boundary is inclusive. Today gives 0 and is accepted, while any
        // future date gives a negative count and is rejected.
        val today = LocalDate.now()
        // LocalDate.of expects a one-based month, which is why the caller adds one to the picker's
        // month.
        val selectedDate = LocalDate.of(yearSelected, monthSelected, daySelected)
        val selectedDateInPastDays = selectedDate.until(today, ChronoUnit.DAYS)
        if (selectedDateInPastDays > maxDays || selectedDateInPastDays < 0) {
            // The cast assumes the host activity is an OverViewActivity. The isActive flag only
            // decides whether the warning dialog is shown; the result is false either way.
            if ((requireActivity() as OverViewActivity).isActive) {
                DialogHelper.showWarningDialog(
                    requireView().context,
                    requireContext().getString(R.string.selected_ring_insert_date_not_valid_text)
                )
            }
            return false
        }

        return true
    }


    @Composable
    fun CreateSetupView() {
        // Read on every recomposition and used both for the initial picker state and for the reset
        // after a rejected date.
        val today = LocalDate.now()
        // remember keeps the picked date across recompositions. The initial month is zero-based
        // (monthValue - 1) to match the picker's month convention.
        var date by remember {
            mutableStateOf(
                DatePickerDate(
                    today.year,
                    today.monthValue - 1,
                    today.dayOfMonth
                )
            )
        }


        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.insert_ring_when_question),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 30.dp),
                color = colorResource(R.color.myRingDefaultTextColor),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.ring_time_setup),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .padding(start = 50.dp, end = 50.dp, top = 32.dp, bottom = 16.dp)
                    .weight(3f),
            )
            // Rebuilt on every recomposition. Text, arrows and headers use myRingDefaultTextColor,
            // and the selected day is drawn in white on colorPrimary.
            val configuration = DatePickerConfiguration.Builder()
                .dateTextStyle(
                    DefaultDatePickerConfig.dateTextStyle.copy(
                        color = colorResource(R.color.myRingDefaultTextColor)
                    )
                )
                .headerArrowColor(colorResource(R.color.myRingDefaultTextColor))
                .daysNameTextStyle(
                    TextStyle(
                        color = colorResource(R.color.myRingDefaultTextColor)
                    )
                )
                .sundayTextColor(colorResource(R.color.myRingDefaultTextColor))
                .headerTextStyle(
                    TextStyle(
                        color = colorResource(R.color.myRingDefaultTextColor)
                    )
                )
                .monthYearTextStyle(
                    TextStyle(
                        color = colorResource(R.color.myRingDefaultTextColor)
                    )
                )
                .selectedMonthYearAreaColor(colorResource(R.color.myRingDefaultTextColor))
                .selectedDateTextStyle(TextStyle(color = Color(color = 0xFFFFFFFF)))
                .selectedDateBackgroundColor(colorResource(R.color.colorPrimary))
                .build()

            DatePicker(
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 16.dp),
                datePickerDate = date,
                configuration = configuration,
                onDateSelected = { year, month, day ->
                    // The picker's month is zero-based, LocalDate expects one-based months
                    if (validateUserInputDate(
                            year,
                            month + 1,
                            day,
                            setupModel.getMaxDays()
                        )
                    ) {
                        // The model stores the one-based month, while the picker state on the next
                        // line keeps the zero-based one. The two differ by exactly one for the
                        // same day.
                        setupModel.ringInsertDate = Utils.getDateWithoutTime(year, month + 1, day)
                        date = DatePickerDate(year, month, day)
                    } else {
                        // On rejection ringInsertDate keeps whatever value it already had, and
                        // only the visible picker returns to today.
                        date = DatePickerDate(
                            today.year,
                            today.monthValue - 1,
                            today.dayOfMonth
                        )
                    }
                }
            )
            // This weight shares leftover height with the image's weight of 3 in a 3:1 ratio,
            // pushing the button row toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
            // Both buttons take weight 1, so they split the row's width equally apart from the
            // back button's end padding.
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 30.dp),
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Center
            ) {
                // Back button
                Button(
                    onClick = {
                        findNavController().popBackStack()
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(R.string.back_text),
                        color = colorResource(id = R.color.white)
                    )
                }
                // Navigation does not consult the picker state or the validation result. The next
                // step sees whatever setupModel.ringInsertDate holds at that moment.
                Button(
                    onClick = {
                        findNavController().navigate(R.id.nav_to_setupRingTimeView)
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    modifier = Modifier
                        .weight(1f)
                ) {
                    Text(
                        text = stringResource(id = R.string.next_text),
                        color = colorResource(id = R.color.white)
                    )
                }
            }
        }
    }

    /**
     * The body of CreateSetupView touches setupModel and the nav controller only inside callbacks.
     * Rendering the layout in a preview therefore never reads them; only pressing a button or
     * picking a date would.
     */
    @Composable
    @Preview
    fun CreateSetupViewPreview() {
        CreateSetupView()
    }
}
