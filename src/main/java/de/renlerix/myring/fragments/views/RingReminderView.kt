/*
 * Shows one setup step in which the user picks two times of day, one for inserting the ring and
 * one for removing it, then moves on to the reminder message step. onCreate loads the shared
 * SetupModel and the system clock format. onCreateView then hosts a Compose screen whose buttons
 * start from the stored times. Each time button opens the same TimePickerDialog, and a flag set
 * just before show tells the dialog which hour and minute pair to update. Next copies both pairs
 * into setupModel.settingsObject and navigates; Previous pops back without writing anything.
 */
package de.renlerix.myring.fragments.views

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.dimensionResource
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import de.renlerix.myring.R
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SetupModel
import java.util.Calendar

/**
 * Fragment that hosts the Compose content; its navigation calls go through findNavController on
 * this fragment.
 */
class RingReminderView : Fragment() {

    /**
     * Assigned in onCreate, which runs before onCreateView, so the composable below can read it;
     * reading it before onCreate throws because it is lateinit.
     */
    private lateinit var setupModel: SetupModel

    /**
     * Read once in onCreate and used both for formatting labels and for the dialog's clock mode,
     * so a system setting change while this fragment lives is not picked up.
     */
    private var is24HourFormat = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getInstance with the context hands back the model this step writes its choices into.
        setupModel = SetupModel.getInstance(requireContext())
        is24HourFormat = DateFormat.is24HourFormat(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is a ComposeView, so the whole layout below is built in Compose rather than
        // from an XML layout.
        return ComposeView(requireContext()).apply {
            setContent {
                // The stored hour and minute are formatted once here as the starting button
                // labels; the composable keeps its own copies after that.
                CreateRingReminderView(
                    Utils.getTimeFormatted(setupModel.settingsObject.reminderTimeInsertHour, setupModel.settingsObject.reminderTimeInsertMinute, is24HourFormat),
                    Utils.getTimeFormatted(setupModel.settingsObject.reminderTimeRemoveHour, setupModel.settingsObject.reminderTimeRemoveMinute, is24HourFormat)
                )
            }
        }
    }

    /**
     * Builds the screen from the two starting labels and keeps the picked times in remembered
     * state until Next writes them out.
     */
    @Composable
    fun CreateRingReminderView(reminderTimeInsert: String, reminderTimeRemove: String) {
        // Remembered without a key, so a later call with a different reminderTimeInsert does not
        // replace a label the user has already picked.
        var reminderTimeInsertState = remember { mutableStateOf(reminderTimeInsert) }
        // These start at the stored times and are what Next writes into the settings. The
        // displayed text is never parsed back. They are remembered, so a recomposition keeps a
        // picked time.
        var reminderInsertHour by remember { mutableStateOf(setupModel.settingsObject.reminderTimeInsertHour) }
        var reminderInsertMinute by remember { mutableStateOf(setupModel.settingsObject.reminderTimeInsertMinute) }

        var reminderTimeRemoveState = remember { mutableStateOf(reminderTimeRemove) }
        var reminderRemoveHour by remember { mutableStateOf(setupModel.settingsObject.reminderTimeRemoveHour) }
        var reminderRemoveMinute by remember { mutableStateOf(setupModel.settingsObject.reminderTimeRemoveMinute) }

        // Plain local, not remembered: it is recreated as true on each recomposition. The button
        // lambdas and the dialog callback from the same pass share it, so a button sets it and the
        // dialog then reads it to pick insert or remove.
        var isInsertReminder = true

        val context = LocalContext.current
        // Current wall-clock time, used only as the dialog's starting position; the dialog does
        // not open at the stored reminder time.
        val currentTimeCalendar = Calendar.getInstance()
        val currentHour = currentTimeCalendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentTimeCalendar.get(Calendar.MINUTE)

        // One dialog serves both rows. For example, choosing 7:30 after tapping the remove button
        // sets reminderRemoveHour 7, reminderRemoveMinute 30 and refreshes the remove label
        // through Utils.getTimeFormatted.
        val timePickerStart = TimePickerDialog(context, { _, hourOfDay, minute ->
            if (isInsertReminder) {
                reminderInsertHour = hourOfDay
                reminderInsertMinute = minute
                // The label is rebuilt from the new numbers with the same formatter used in
                // onCreateView, so both paths show the same style.
                reminderTimeInsertState.value = Utils.getTimeFormatted(hourOfDay, minute, is24HourFormat)
            }
            else {
                reminderRemoveHour = hourOfDay
                reminderRemoveMinute = minute
                reminderTimeRemoveState.value = Utils.getTimeFormatted(hourOfDay, minute, is24HourFormat)
            }
        }, currentHour, currentMinute, is24HourFormat)

        val alarmTimePickerStart = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(12)
            .setMinute(10)
            .setTitleText("Select Appointment time")
            .build()

        // create the column on the whole screen
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // instruction text
            Text(
                text = stringResource(R.string.instruction_ring_reminder_time),
                Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp),
                color = colorResource(id = R.color.myRingDefaultTextColor),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )

            // image
            Image(
                painter = painterResource(id = R.drawable.ring_reminder_image),
                contentDescription = "",
                Modifier.padding(start = 50.dp, top = 16.dp, end = 50.dp, bottom = 16.dp)
            )

            // create the column for a nice layout of the time selection
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 32.dp, end = 32.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // this is the first row -> Insert reminder
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f makes the title take all width the button leaves over, which
                    // pushes the time button to the row's end.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        Text(
                            text = stringResource(id = R.string.insert_ring_title),
                            color = colorResource(id = R.color.myRingDefaultTextColor),
                            fontSize = 17.sp
                        )
                    }

                    // insert time button
                    Button(onClick = {
                        isInsertReminder = true
                        timePickerStart.show()
                    },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.colorPrimary)
                        )) {
                        // The label reads the remembered state, so picking a time recomposes just
                        // this text. The font size takes the number of a dimension resource and
                        // reuses it as sp.
                        Text(
                            text = reminderTimeInsertState.value,
                            fontSize = dimensionResource(id = R.dimen.default_button_font_size).value.sp
                        )
                    }
                }

                // this is the second row -> Remove reminder
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Same weighting as the insert row, so both time buttons line up at the right
                    // edge.
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        Text(
                            text = stringResource(id = R.string.remove_ring_title),
                            color = colorResource(id = R.color.myRingDefaultTextColor),
                            fontSize = 17.sp
                        )
                    }

                    // remove time button
                    Button(onClick = {
                        isInsertReminder = false
                        timePickerStart.show()
                    },
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.colorPrimary)
                        )
                    ) {
                        Text(
                            text = reminderTimeRemoveState.value,
                            fontSize = dimensionResource(id = R.dimen.default_button_font_size).value.sp
                        )
                    }
                }

            }


            // this is the final row for the two buttons "previous" and "next" on the bottom
            Row(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom,
            ) {
                // Goes back one step and drops any picked times, since only Next copies them into
                // the settings.
                Button(
                    onClick = { findNavController().popBackStack() },
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.colorPrimary)
                    ),
                    content = { Text(stringResource(id = R.string.button_previous)) },
                )
                // Both pairs are written even when untouched; in that case they still hold the
                // values read from the settings at first composition, so nothing changes.
                Button(
                    onClick = {
                        setupModel.settingsObject.reminderTimeInsertHour = reminderInsertHour
                        setupModel.settingsObject.reminderTimeInsertMinute = reminderInsertMinute

                        setupModel.settingsObject.reminderTimeRemoveHour = reminderRemoveHour
                        setupModel.settingsObject.reminderTimeRemoveMinute = reminderRemoveMinute

                        // navigate to the reminder message setup
                        findNavController().navigate(R.id.nav_to_setupReminderMessageView)
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(id = R.color.colorPrimary)
                    ),
                    content = { Text(stringResource(id = R.string.button_next)) },
                )
            }
        }
    }

    /**
     * Preview entry for the screen builder with fixed label texts.
     */
    @Preview(showSystemUi = true)
    @Composable
    fun RingReminderViewPreview() {
        // Passes literal label text in place of formatted stored times.
        CreateRingReminderView("09:00 AM", "09:00 AM")
    }
}
