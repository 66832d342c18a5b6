/*
 * Lets the user choose how many days the ring is worn during setup, using a horizontal number
 * picker limited to 2 to 28, and stores the choice in the shared setup model only when moving
 * forward. onCreate fetches the SetupModel instance, and onCreateView hosts a Compose tree seeded
 * with the model's current ringTime. The picker's listener updates local Compose state. Next
 * copies that state into settingsObject.ringTime and goes to the pause-time step, while Back
 * leaves without saving.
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
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.shawnlin.numberpicker.NumberPicker
import de.renlerix.myring.R
import de.renlerix.myring.model.SetupModel

class SetupRingTimeView : Fragment() {

    /**
     * Assigned in onCreate. The Fragment lifecycle runs onCreate before onCreateView, so the
     * content lambda finds it already set.
     */
    private lateinit var setupModel: SetupModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupModel = SetupModel.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // ringTime is read only as the starting value. Because remember keeps the first
                // value, later changes to the model do not reset what the picker shows.
                CreateRingTimeView(setupModel.settingsObject.ringTime)
            }
        }
    }

    /**
     * Renders the screen with a fixed 21-day start value instead of reading the model.
     */
    @Composable
    fun SetupRingTimeViewPreview() {
        CreateRingTimeView(21)
    }

    @Composable
    fun CreateRingTimeView(currentRingDays: Int) {
        // Holds the selection between picker events and the Next button. Since remember has no
        // key, a different currentRingDays passed on a later recomposition is ignored.
        var ringDays by remember { mutableStateOf(currentRingDays) }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            //Text instruction
            Text(
                text = stringResource(R.string.instruction_ring_wearingtime),
                modifier = Modifier
                    .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 0.dp),
                color = colorResource(R.color.myRingDefaultTextColor),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )

            // The image's weight of 2 against the spacer's weight of 1 splits the leftover height
            // 2:1. With 300dp to spare, that gives the image 200dp and the spacer 100dp, which
            // pushes the button row to the bottom.
            Image(
                painter = painterResource(R.drawable.ringicondesign),
                contentDescription = "",
                modifier = Modifier
                    .weight(2F)
                    .padding(start = 50.dp, top = 16.dp, end = 50.dp, bottom = 16.dp)
            )

            Column (
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The factory builds the picker once. The update block is empty, so data flows
                // only from the picker into ringDays and never back into the view on
                // recomposition.
                AndroidView(
                    factory = { context ->
                        NumberPicker(context).apply {
                            orientation = NumberPicker.HORIZONTAL
                            // Sets the selectable range to 2 through 28 days.
                            maxValue = 28
                            minValue = 2
                            setDividerColor(context.getColor(R.color.myRingDefaultTextColor))
                            setTextColor(
                                context.resources.getColor(
                                    R.color.myRingDefaultTextColor
                                )
                            )
                            setSelectedTextColor(
                                context.resources.getColor(
                                    R.color.colorPrimary
                                )
                            )
                            setSelectedTextSize(context.resources.getDimension(R.dimen.numberPicker_selected_font_size))
                            setTextSize(context.resources.getDimension(R.dimen.default_button_font_size))
                            // Starts the picker at the state's value when the view is created. For
                            // example, a stored ringTime of 21 shows 21 selected.
                            value = ringDays
                            // Writes each new selection into Compose state, so the Next handler
                            // reads the latest value without querying the view.
                            setOnValueChangedListener { _, _, newVal -> ringDays = newVal }
                        }
                    },
                    update = { view -> })
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp),
                    text = stringResource(R.string.days_text),
                    color = colorResource(R.color.myRingDefaultTextColor),
                    fontSize = 22.sp
                )
            }
            Spacer(
                Modifier
                    .weight(1F)
            )

            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Goes back without writing ringDays, so any change made on this screen is
                // discarded.
                Button(
                    onClick = { findNavController().popBackStack() },
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .weight(1F),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    content = { Text(stringResource(R.string.back_button)) }
                )

                // The value is written to the model before navigating, so the next setup step
                // already sees the updated ringTime.
                Button(
                    onClick = {
                        setupModel.settingsObject.ringTime = ringDays
                        findNavController().navigate(R.id.nav_to_setupRingPauseTimeView)
                    },
                    modifier = Modifier
                        .weight(1F),
                    colors = ButtonDefaults.buttonColors(containerColor = colorResource(R.color.colorPrimary)),
                    content = { Text(stringResource(R.string.next_button)) }
                )
            }
        }
    }
}
