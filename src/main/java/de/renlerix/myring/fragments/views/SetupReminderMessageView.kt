/*
 * A setup screen built with Jetpack Compose inside a Fragment collects a reminder title and
 * message and hands them to the shared SetupModel to finish setup. onCreate fetches the model,
 * onCreateView hosts the composable UI in a ComposeView, and onResume checks whether exact alarms
 * may be scheduled, showing a permission dialog if not. Text entry lives in Compose state held by
 * CreateReminderMessageView. When the button is pressed, the current title and message go to
 * finishSetup inside a coroutine, while a modal spinner dialog is shown.
 */
package de.renlerix.myring.fragments.views

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.fragment.app.Fragment
import androidx.compose.ui.platform.ComposeView
import de.renlerix.myring.R
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.model.SetupModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Final setup step that gathers the reminder text; the exact-alarm permission check runs on every
 * resume, so returning from system settings re-evaluates it.
 */
class SetupReminderMessageView : Fragment(){

    private var is24HourFormat = true

    private lateinit var setupModel: SetupModel
    /**
     * Refreshed on each onResume; it starts false until the first resume has run.
     */
    private var hasReminderPermission : Boolean = false
    /**
     * Assigned in onResume, so it must not be read before the fragment has resumed once.
     */
    private lateinit var alarmManager : AlarmManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taken in onCreate so it exists before onCreateView builds the UI, whose button calls
        // finishSetup on it.
        setupModel = SetupModel.getInstance(requireContext())
        this.is24HourFormat = android.text.format.DateFormat.is24HourFormat(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose tree is the whole view of this fragment; no XML layout is inflated.
        val ringReminderLayout = ComposeView(requireContext()).apply {
            setContent {
                CreateReminderMessageView()
            }
        }
        return ringReminderLayout
    }

    override fun onResume() {
        super.onResume()

        // Get AlarmManager
        alarmManager = requireActivity().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // check if reminders is permitted and if not show permission dialog
        hasReminderPermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 (API 31, S) on, exact alarms need the user's permission, which
                // can be withdrawn while the app is in the background, so it is checked again on
                // each resume.
                alarmManager.canScheduleExactAlarms()
            } else {
                // Below Android 12 there is no such runtime gate, so the permission counts as
                // granted.
                true
            }
        // The dialog comes back on every resume until permission is granted, because the check
        // runs again each time.
        if (!hasReminderPermission)
            DialogHelper.showMissingPermission(requireActivity())
    }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
    @Composable
    fun CreateReminderMessageView() {
        // Used by the message field's Done action to close the soft keyboard.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Remembered so the same requester stays attached to the message field across
        // recompositions.
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        // The text lives in remembered Compose state, not in the fragment, so it is kept across
        // recomposition but not across recreation of the view.
        var reminderTitle by remember {
            mutableStateOf("")
        }
        var reminderMessage by remember {
            mutableStateOf("")
        }
        // Controls whether the blocking spinner dialog is shown while finishSetup is in progress.
        var reminderProgressVisibility by remember {
            mutableStateOf(false)
        }

        if (reminderProgressVisibility) {
            // Back press and outside taps cannot close it, so only the button's coroutine hides it
            // again by setting the flag to false.
            Dialog(onDismissRequest = { reminderProgressVisibility = false },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
            ) {
                // The spinner is 150 dp wide and drawn in the app's primary color.
                ProgressIndicatorLoading(150.dp, colorResource(R.color.colorPrimary))
            }
        }
        // imePadding shrinks the usable area by the keyboard height, and verticalScroll lets the
        // content scroll into the space that is left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.instruction_ring_reminder_time),
                modifier = Modifier.padding(16.dp, 30.dp, 16.dp, 0.dp),
                color = colorResource(id = R.color.myRingDefaultTextColor),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Image(
                painter = painterResource(id = R.mipmap.setup_reminder_text),
                contentDescription = "",
                modifier = Modifier.padding(32.dp, 16.dp, 32.dp, 32.dp)
            )
            // message box
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .imePadding()
                    .padding(32.dp, 0.dp, 32.dp, 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A single visible line; with ImeAction.Next the keyboard shows a Next key.
                OutlinedTextField(
                    value = reminderTitle,
                    onValueChange = { reminderTitle = it },
                    modifier = Modifier
                        .padding(0.dp, 0.dp, 0.dp, 32.dp)
                        .fillMaxWidth(),
                    placeholder = { Text(text = stringResource(id = R.string.setup_reminder_title_hint), color = colorResource(id = R.color.myRingHintColor)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onDone = { focusManager.moveFocus(FocusDirection.Next) }),
                    singleLine = false,
                    maxLines = 1,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = colorResource(id = R.color.colorPrimary),
                        focusedTextColor = colorResource(id = R.color.myRingDefaultTextColor), unfocusedTextColor = colorResource(id = R.color.myRingDefaultTextColor),
                        cursorColor = colorResource(id = R.color.colorPrimary)
                    )
                )
                OutlinedTextField(
                    value = reminderMessage,
                    onValueChange = { reminderMessage = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .bringIntoViewRequester(bringIntoViewRequester)
                        .onFocusEvent {
                            // The check ignores focus loss, so the field is scrolled into view
                            // only when it gains focus.
                            if (it.isFocused) {
                                coroutineScope.launch {
                                    // The 200 ms wait gives the keyboard time to appear and
                                    // imePadding time to shrink the layout, so bringIntoView works
                                    // against the final size.
                                    delay(200)
                                    bringIntoViewRequester.bringIntoView()
                                }
                            }
                        },
                    placeholder = { Text(text = stringResource(id = R.string.setup_reminder_message_hint), color = colorResource(id = R.color.myRingHintColor)) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                    singleLine = false,
                    maxLines = 1,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = colorResource(id = R.color.colorPrimary),
                        focusedTextColor = colorResource(id = R.color.myRingDefaultTextColor), unfocusedTextColor = colorResource(id = R.color.myRingDefaultTextColor),
                        cursorColor = colorResource(id = R.color.colorPrimary)
                    )
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // set reminder button
            Button(onClick = {
                    reminderProgressVisibility = true
                    coroutineScope.launch {
                        // The title and message are read when the coroutine runs, so they hold
                        // whatever the user has typed up to the tap; the result handler gets this
                        // fragment and a fresh state holder set to true.
                        setupModel.finishSetup(reminderTitle, reminderMessage, SaveSettingsResultHandler(this@SetupReminderMessageView, mutableStateOf(true)))
                        // Runs once finishSetup returns inside the coroutine, which hides the
                        // spinner dialog.
                        reminderProgressVisibility = false
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp, 0.dp, 32.dp, 40.dp),
                colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.colorPrimary))
            ) {
                Row(horizontalArrangement = Arrangement.Center) {
                    Text(text = stringResource(R.string.button_finished_setup), textAlign = TextAlign.Center)
                }
            }
        }
    }

    @Composable
    private fun ProgressIndicatorLoading(progressIndicatorSize: Dp, progressIndicatorColor: Color) {

        // The transition runs for as long as ProgressIndicatorLoading stays in the composition,
        // which means while the dialog is shown.
        val infiniteTransition = rememberInfiniteTransition()

        // The angle goes from 0 to 360 degrees and then starts over, so the ring keeps turning.
        val angle by infiniteTransition.animateFloat(
            initialValue = 0F,
            targetValue = 360F,
            animationSpec = infiniteRepeatable(
                animation = keyframes {
                    // One turn takes 1500 ms. At 0 ms the angle is 0 and at 1500 ms it is 360, and
                    // the restart at 0 draws the same as 360, so there is no visible jump.
                    durationMillis = 1500
                    // The easing slows the turn toward the end of each cycle instead of keeping a
                    // constant speed.
                    0f at 0 using LinearOutSlowInEasing
                    360f at 1500 using LinearOutSlowInEasing
                }
            )
        )

        // With progress fixed at 1f the arc is a full, static circle; the spinning look comes only
        // from the rotate modifier applied to the gradient border.
        CircularProgressIndicator(
            progress = 1f,
            modifier = Modifier
                .size(progressIndicatorSize)
                .rotate(angle)
                .border(
                    12.dp,
                    brush = Brush.sweepGradient(listOf(Color.White, progressIndicatorColor.copy(alpha = 0.1f), progressIndicatorColor)),
                    shape = CircleShape
                ),
            color = Color.White,
            strokeWidth = 1.dp
        )
    }

    /**
     * The preview draws the same composable the fragment uses, so it shares the fragment's
     * members.
     */
    @Preview
    @Composable
    fun SetupReminderMessageViewPreview() {
       CreateReminderMessageView()
    }
}
