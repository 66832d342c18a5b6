/*
 * Shows a setup screen where the user can switch a ring reminder on or off and, while it is on,
 * set how many rings remain and how many remaining rings should trigger the reminder. onCreate
 * fetches the shared SetupModel, onCreateView seeds the Compose UI with the model's current
 * settings, and onResume records exact-alarm permission for non-premium users on Android 12 and
 * later. The composable keeps edits in local state and copies them into setupModel.settingsObject
 * only when the forward button is pressed. Premium state then decides whether it simply navigates
 * on or runs saveSetupData behind a spinner that cannot be dismissed.
 */
package de.renlerix.myring.fragments.views

import android.app.AlarmManager
import android.content.Context
import android.os.Build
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import de.renlerix.myring.R
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.model.SetupModel
import kotlinx.coroutines.launch

class SetupOrderRingReminderView : Fragment() {
    /**
     * Must be assigned in onCreate before onCreateView or any click handler reads it; the forward
     * button writes the edited reminder values straight into its settingsObject.
     */
    lateinit var setupModel: SetupModel
    /**
     * Stays false until onResume sets it, and onResume only does so for non-premium users on API
     * 31 and later. The save button reads it only under those same two conditions, so on older
     * devices the false default never blocks saving.
     */
    private var hasReminderPermission: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the model is ready by the time the composable
        // reads settingsObject.
        this.setupModel = SetupModel.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The three settings are read when the content is first composed and become the initial
        // values of remember blocks, so later changes to settingsObject do not reset what the user
        // has already edited on screen.
        return ComposeView(requireContext()).apply {
            setContent {
                CreateBuyRingReminderView(
                    setupModel.settingsObject.ringReminderIsActive,
                    setupModel.settingsObject.remainingRings,
                    setupModel.settingsObject.reminderRingCount
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Premium users skip the permission check entirely, and their save path never reads
        // hasReminderPermission either.
        if (setupModel.premiumState)
            return

        // The check runs on every resume, so coming back from system settings after granting the
        // permission refreshes the flag before the user presses save.
        val alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // canScheduleExactAlarms exists only from API 31, hence the version guard; below that
            // the flag keeps its default.
            this.hasReminderPermission = alarmManager.canScheduleExactAlarms()
            if (!hasReminderPermission)
                DialogHelper.showMissingPermission(requireActivity())
        }
    }

    /**
     * Builds the whole screen from three starting values: reminder switch state, remaining rings
     * and reminder threshold, where null counts mean no count is set. All edits stay in remembered
     * state until the forward button writes them back to the model.
     */
    @Composable
    fun CreateBuyRingReminderView(reminderIsActive: Boolean, ringCount: Int?, reminderCount: Int?) {
        // remember keeps only the first arguments it sees; if this composable is recomposed with
        // different arguments while it stays on screen, these states keep their current values.
        val ringReminderState = remember { mutableStateOf(reminderIsActive) }
        val currentRingCount = remember { mutableStateOf(ringCount) }
        val reminderRingCount = remember { mutableStateOf(reminderCount) }
        val coroutineScope = rememberCoroutineScope()
        // Drives the loading dialog; it is set only by the save coroutine below and by the
        // dialog's dismiss callback.
        var showLoadingDialog by remember { mutableStateOf(false) }

        if (showLoadingDialog) {
            // Back press and outside taps are both disabled, so the user cannot close the spinner;
            // it disappears only when showLoadingDialog turns false.
            Dialog(
                onDismissRequest = { showLoadingDialog = false },
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                )
            ) {
                // The spinner size is 1.5 times the button-height dimension, for example a 48dp
                // button height gives a 72dp spinner.
                CircularProgressIndicator(
                    modifier = Modifier.size(size = (dimensionResource(R.dimen.setup_view_button_height).value * 1.5).dp),
                    color = colorResource(R.color.colorPrimary),
                    /* show a 16.dp thick line */
                    strokeWidth = 16.dp
                )
            }
        }


        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.instruction_ring_reminder),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 30.dp),
                color = colorResource(R.color.myRingDefaultTextColor),
                fontSize =  22.sp,
                textAlign = TextAlign.Center
            )

            Image(
                painter = painterResource(R.drawable.setup_ring_reminder_image),
                contentDescription = "",
                modifier = Modifier.padding(start = 50.dp, end = 50.dp, top = 16.dp, bottom = 16.dp)
            )

            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The label takes weight 2 and the switch weight 1 without fill, so the switch may
                // use up to a third of the row but keeps its natural width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.erinnerung_an_neue_verhuetungsringe),
                        modifier = Modifier.weight(2f),
                        color = colorResource(R.color.myRingDefaultTextColor),
                        fontSize = 17.sp
                    )
                    Switch(
                        checked = ringReminderState.value,
                        onCheckedChange = {
                            ringReminderState.value = it
                            if (!it) {
                                // Turning the reminder off clears both counts, so null is what
                                // gets saved for them while the reminder is inactive.
                                currentRingCount.value = null
                                reminderRingCount.value = null
                            } else {
                                // Turning it back on resets both counts to 1 instead of restoring
                                // earlier values.
                                currentRingCount.value = 1
                                reminderRingCount.value = 1
                            }
                        },
                        modifier = Modifier.weight(1f, false),
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = Color.White,
                            checkedTrackColor = colorResource(R.color.colorPrimary),
                            uncheckedThumbColor = Color.DarkGray,
                            uncheckedTrackColor = Color.LightGray
                        )
                    )
                }

                // Both count rows exist only while the switch is on, so the counters can be
                // changed only when the reminder is active.
                if(ringReminderState.value) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.rings_left_text),
                            modifier = Modifier.weight(2f),
                            color = colorResource(R.color.myRingDefaultTextColor),
                            fontSize = 17.sp
                        )

                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Decrement applies only when the value lies in 2..10, which makes 1
                            // the floor: 3 becomes 2, while 1 stays 1. A value outside 1..10
                            // coming from settings is left unchanged by both buttons.
                            IconButton(
                                onClick = {
                                    when (currentRingCount.value.toString().toInt()) {
                                        in 2..10 -> currentRingCount.value = currentRingCount.value?.minus(1)
                                    }
                                },
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_remove_circle),
                                        contentDescription = ""
                                    )
                                }
                            )

                            Text(
                                text = currentRingCount.value.toString(),
                                color = colorResource(R.color.myRingDefaultTextColor),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            )

                            // Increment applies only in 1..9, so 10 is the ceiling: 9 becomes 10,
                            // while 10 stays 10.
                            IconButton(
                                onClick = {
                                    when (currentRingCount.value.toString().toInt()) {
                                        in 1..9 -> currentRingCount.value = currentRingCount.value?.plus(1)
                                    }
                                },
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_add_circle),
                                        contentDescription = ""
                                    )
                                }
                            )
                        }
                    }

                    // The reminder threshold works like the remaining-ring counter but on its own
                    // state; nothing here ties it to the remaining-ring value, so it may be set
                    // higher.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = stringResource(R.string.erinnerung_ab_verbleibenden_verhuetungsringe),
                            modifier = Modifier.weight(2f),
                            color = colorResource(R.color.myRingDefaultTextColor),
                            fontSize = 17.sp
                        )

                        Row(
                            modifier = Modifier.weight(1f),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Same 2..10 rule as the other minus button, so the threshold also
                            // cannot go below 1 through this button.
                            IconButton(
                                onClick = {
                                    when (reminderRingCount.value.toString().toInt()) {
                                        in 2..10 -> reminderRingCount.value = reminderRingCount.value?.minus(1)
                                    }
                                },
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_remove_circle),
                                        contentDescription = ""
                                    )
                                }
                            )

                            Text(
                                text = reminderRingCount.value.toString(),
                                color = colorResource(R.color.myRingDefaultTextColor),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Medium
                            )

                            // Same 1..9 rule as the other plus button, which caps the threshold at
                            // 10.
                            IconButton(
                                onClick = {
                                    when (reminderRingCount.value.toString().toInt()) {
                                        in 1..9 -> reminderRingCount.value = reminderRingCount.value?.plus(1)
                                    }
                                },
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_add_circle),
                                        contentDescription = ""
                                    )
                                }
                            )
                        }
                    }
                }

            }

            // Takes the leftover height in the full-size column, pushing the button row to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Going back pops the stack without writing the local edits to the model, so any
                // changes made on this screen are dropped.
                Button(
                    onClick = { findNavController().popBackStack() },
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    modifier = Modifier.padding(end = 16.dp).weight(1f),
                    content = {
                        Text(
                            stringResource(R.string.back_text),
                            fontSize = dimensionResource(R.dimen.default_button_font_size).value.sp
                        )
                    }
                )
                // All three values are copied into settingsObject before any branching, so the
                // model holds the new values even when the permission check below stops the save.
                Button(
                    onClick = {
                        setupModel.settingsObject.ringReminderIsActive = ringReminderState.value
                        setupModel.settingsObject.reminderRingCount = reminderRingCount.value
                        setupModel.settingsObject.remainingRings = currentRingCount.value

                        if (setupModel.premiumState)
                            findNavController().navigate(R.id.nav_to_ringReminderView)
                        else {
                            // This uses the flag recorded at the last onResume rather than asking
                            // AlarmManager again at click time.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                if (!hasReminderPermission) {
                                    DialogHelper.showMissingPermission(requireActivity())
                                    // Returns only from this onClick lambda: the permission dialog
                                    // is shown again and no save or spinner starts.
                                    return@Button
                                }
                            }
                            // The launch is tied to this composition's scope. The spinner shows
                            // while saving, and whatever saveSetupData returns becomes the
                            // loading-dialog flag.
                            coroutineScope.launch {
                                // Raising the flag first lets the blocking dialog show before the
                                // suspending save begins.
                                showLoadingDialog = true
                                // Because the user cannot dismiss the dialog, this assignment is
                                // the only thing that hides it: a false result closes the spinner
                                // and a true result keeps it up.
                                showLoadingDialog = saveSetupData(findNavController(), true)
                            }
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    modifier = Modifier.weight(1f),
                    content = {
                        Text(
                            text = if (setupModel.premiumState) stringResource(R.string.next_text) else stringResource(R.string.save_text),
                            fontSize = dimensionResource(R.dimen.default_button_font_size).value.sp
                        )
                    }
                )
            }
        }
    }

    /**
     * Renders the screen with the reminder on, 3 remaining rings and a threshold of 1, so both
     * counter rows are visible.
     */
    @Preview(showBackground = true)
    @Composable
    fun SetupOrderRingReminderViewPreview() {
        CreateBuyRingReminderView(true, 3, 1)
    }
}
