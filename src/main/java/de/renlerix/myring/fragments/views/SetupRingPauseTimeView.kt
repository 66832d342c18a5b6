/*
 * Shows one step of a setup flow as a Compose screen inside a Fragment, where the user picks a
 * ring pause length in days and, for premium users, a cycle count. Both values are read from the
 * shared SetupModel's settingsObject when the view is created, then held as local Compose state
 * while the user edits them. They go back into settingsObject only when Next is pressed, just
 * before navigating to the order ring reminder step. Back leaves the stored settings untouched.
 * onCreate must run before onCreateView, because the view reads setupModel, which is only assigned
 * there.
 */
package de.renlerix.myring.fragments.views

import android.annotation.SuppressLint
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.chargemap.compose.numberpicker.NumberPicker
import de.renlerix.myring.R
import de.renlerix.myring.model.SetupModel

/**
 * The Fragment's only job is to host the composable below and to connect its buttons to the
 * navigation controller and to the shared SetupModel.
 */
class SetupRingPauseTimeView : Fragment() {

    /**
     * Declared lateinit because requireContext() is only valid once the fragment is attached, so
     * the model cannot be obtained at construction time.
     */
    private lateinit var setupModel: SetupModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned here so it is ready before onCreateView and the button callbacks use it;
        // reading it earlier would throw an uninitialized property exception.
        setupModel = SetupModel.getInstance(requireContext())
    }

    /**
     * The lint suppression applies to this whole method, which builds the Compose content inside a
     * plain Fragment view.
     */
    @SuppressLint("ComposableNaming")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both values start from settingsObject, so an earlier choice is shown and kept on Next.
        return ComposeView(requireContext()).apply {
            // The settings values and premiumState are read when this content lambda composes, and
            // they are only used as the initial state of the composable.
            setContent {
                // Ring pause time view
                CreateRingPauseTimeView(
                    setupModel.settingsObject.ringPause,
                    setupModel.settingsObject.pauseAfterCyclesCount,
                    setupModel.premiumState
                )
            }
        }
    }

    /**
     * Edits stay in two local states, so nothing reaches settingsObject until Next is pressed;
     * Back, or leaving the screen another way, throws the choices away.
     */
    @SuppressLint("UnrememberedMutableState")
    @Composable
    fun CreateRingPauseTimeView(ringPauseDays: Int, pauseAfterCycles: Int, isPremiumUser : Boolean) {
        // remember has no key, so if a later recomposition passes a different ringPauseDays, the
        // already remembered selection is kept and the new argument is ignored.
        var selectedRingPauseDays by remember { mutableStateOf(ringPauseDays) }
        var pauseAfterCyclesCount by remember { mutableStateOf(pauseAfterCycles) }

        // The main view group of this view
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The headline text
            Text(
                text = stringResource(id = R.string.instruction_ring_pause_time),
                modifier = Modifier.padding(start = 16.dp, top = 30.dp, end = 16.dp),
                color = colorResource(id = R.color.myRingDefaultTextColor),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )

            // The image of the ring symbol
            Image(
                painter = painterResource(
                    id = R.drawable.ring_pause
                ),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 50.dp, top = 32.dp, end = 50.dp, bottom = 16.dp)
                    .weight(3.0f)
            )

            // The composable number-picker
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center,
            ) {
                // The picker only offers 2 to 12 days; each change replaces selectedRingPauseDays,
                // which recomposes the picker with the new value.
                NumberPicker(
                    modifier = Modifier.width(150.dp),
                    dividersColor = colorResource(id = R.color.colorPrimary),
                    value = selectedRingPauseDays,
                    range = 2..12,
                    onValueChange = {
                        selectedRingPauseDays = it
                    },
                    textStyle = TextStyle(colorResource(id = R.color.colorPrimary), fontSize = 24.sp)
                )
                // The text next to the number-picker
                Text(
                    text = stringResource(id = R.string.days_text),
                    modifier = Modifier.padding(start = 16.dp),
                    color = colorResource(id = R.color.myRingDefaultTextColor),
                    fontSize = 22.sp
                )
            }

            // Non-premium users never see the cycle stepper, but pauseAfterCyclesCount is still
            // written back on Next with its unchanged starting value.
            if (isPremiumUser) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 24.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With weights 2 and 1, the label takes about two thirds of the row width and
                    // the stepper the remaining third.
                    Text(
                        text = stringResource(id = R.string.pause_after_ring_cycles),
                        modifier = Modifier.weight(2.0f),
                        color = colorResource(id = R.color.myRingDefaultTextColor),
                        fontSize = 17.sp
                    )
                    // SpaceBetween places the down arrow, the count and the up arrow across the
                    // stepper's third of the row.
                    Row(
                        modifier = Modifier.weight(1.0f),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The decrement is ignored when the count is exactly 1; for example,
                        // starting at 3, two taps give 1 and a third tap changes nothing.
                        IconButton(
                            onClick = {
                                if (pauseAfterCyclesCount == 1) return@IconButton

                                pauseAfterCyclesCount--
                            }
                        ) {
                            // The down arrow is the only content of this button, so its
                            // contentDescription is what accessibility services announce for it.
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowDown,
                                contentDescription = "Decrement"
                            )
                        }
                        // This text reads pauseAfterCyclesCount, so each accepted tap on either
                        // arrow recomposes it with the new number.
                        Text(
                            text = pauseAfterCyclesCount.toString(),
                            color = colorResource(id = R.color.myRingDefaultTextColor),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The increment is ignored when the count is exactly 3; for example,
                        // starting at 1, two taps give 3 and further taps change nothing.
                        IconButton(
                            onClick = {
                                if (pauseAfterCyclesCount == 3) return@IconButton

                                pauseAfterCyclesCount++
                            }
                        ) {
                            // Together with the down arrow, this keeps a starting count of 1 to 3
                            // within 1 to 3.
                            Icon(
                                imageVector = Icons.Default.KeyboardArrowUp,
                                contentDescription = "Increment"
                            )
                        }
                    }
                }
            }

            // The image has weight 3 and this spacer has weight 1, so leftover height is split 3:1
            // between them, which keeps the button row at the bottom.
            Spacer(
                modifier = Modifier.weight(1.0f)
            )

            // The navigations buttons at the bottom
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Center,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp)
            ) {
                // The back button
                Button(
                    onClick = {
                        findNavController().popBackStack()
                    },
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1.0f),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorPrimary))
                ) {
                    // Back only pops the navigation stack, so the selections made on this screen
                    // are not saved.
                    Text(
                        text = stringResource(id = R.string.back_button),
                        fontSize = 20.sp
                    )
                }

                // The next button which navigates to the order ring reminder view
                Button(
                    onClick = {
                        // Save the selected ring pause to the settings
                        setupModel.settingsObject.ringPause = selectedRingPauseDays
                        setupModel.settingsObject.pauseAfterCyclesCount = pauseAfterCyclesCount

                        // Navigate to the next setup view
                        findNavController().navigate(R.id.nav_to_setupOrderRingReminderView)
                    },
                    modifier = Modifier.weight(1.0f),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorPrimary))
                ) {
                    // Next first stores both values and only then navigates, so the following
                    // setup step already sees the updated settingsObject.
                    Text(
                        text = stringResource(id = R.string.next_button),
                        fontSize = 20.sp
                    )
                }
            }
        }
    }

    /**
     * Tooling renders this preview without a fragment lifecycle; setupModel and findNavController
     * are only touched inside button callbacks, which never run while the preview is drawn.
     */
    @Preview
    @Composable
    fun SetupRingPauseTimeViewPreview() {
        // Passing true shows the premium cycle row, with 7 days in the picker and a count of 1.
        CreateRingPauseTimeView(7, 1, true)
    }
}
