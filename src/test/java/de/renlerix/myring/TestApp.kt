/*
 * Helpers the Robolectric tests share to start the app from a known state and drive it by what the
 * screen shows. launch clears the process-wide singletons by reflection, so each test gets a new
 * database and billing handler, while seed fills the database directly. click and type search the
 * open dialogs newest first, then the activity, through plain views and Compose semantics alike.
 * Each ends with settle, so the app's posted work has run before the test goes on.
 */
package de.renlerix.myring

import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.Navigation
import androidx.preference.PreferenceManager
import de.renlerix.myring.database.AppDatabase
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.SingletonHolder
import de.renlerix.myring.model.BaseModel
import de.renlerix.myring.model.SetupModel
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * Test support: starts the app from a clean state and drives its screens as a user would.
 */
object TestApp {
    /**
     * Read on each use, since Robolectric gives each test its own application.
     */
    val context: Context get() = RuntimeEnvironment.getApplication()

    /** Forgets the process-wide singletons of an earlier test, as a new process would. */
    fun resetProcess() {
        // AppDatabase keeps its instance in a private static field; the old database is closed and
        // the field cleared, so getInstance opens a new one for the current context.
        val instance = AppDatabase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        (instance.get(null) as AppDatabase?)?.close()
        instance.set(null, null)
        renew(InAppHandler, InAppHandler::class.java)
        renew(SetupModel, SetupModel::class.java)
    }

    private fun renew(holder: SingletonHolder<*, Context>, type: Class<*>) {
        // The class's Context constructor, made callable even if private.
        val constructor = type.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        val creator: (Context) -> Any = { constructor.newInstance(it) }
        // With the cached instance cleared, the holder's next lookup builds a new object through
        // this creator, with the context passed then.
        SingletonHolder::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(holder, null)
        SingletonHolder::class.java.getDeclaredField("creator").apply { isAccessible = true }.set(holder, creator)
    }

    /**
     * Stores the settings and the 25 cycles a setup on the day insertDaysAgo days back would have
     * stored; change lets a test move them.
     */
    fun seed(insertDaysAgo: Long, settings: SettingsObject = SettingsObject(), change: (List<RingObject>) -> Unit = {}) {
        // Runs first so the database filled below is a new one.
        resetProcess()
        database().clearAllTables()
        // Colours left unset get fixed defaults.
        settings.insertColor = settings.insertColor ?: Color.parseColor("#008000")
        settings.removeColor = settings.removeColor ?: Color.parseColor("#ffa500")
        database().settingsDao().add(settings)
        // Cycles are planned from the stored settings row; for example, seed(5) puts the first
        // insertion at midnight five days ago.
        BaseModel(context).createNewRingData(LocalDate.now().atStartOfDay().minusDays(insertDaysAgo), database().settingsDao().getAll().first())
        val rings = database().ringDao().getAll()
        change(rings)
        // Each ring is written back, changed or not.
        rings.forEach { database().ringDao().update(it) }
    }

    fun launch(premium: Boolean = false, exactAlarms: Boolean = true): ActivityController<OverViewActivity> {
        resetProcess()
        // Tells the AlarmManager shadow whether exact alarms may be set.
        ShadowAlarmManager.setCanScheduleExactAlarms(exactAlarms)
        // Written before the activity starts, so the premium state is in place from the first
        // screen.
        if (premium) setPremium()
        return StartApp.launch().also { settle() }
    }

    /** The premium state a purchase would leave, with the next check days ahead. */
    fun setPremium() {
        // The next check lies 3 days, 259,200,000 ms, after now.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean("PremiumAboActive", true)
            .putLong("PremiumStateCheck", System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))
            .commit()
    }

    /** The free first-run setup with the proposed values: today, 21 ring days, 7 pause days. */
    fun freeSetup(activity: OverViewActivity) {
        fun text(id: Int) = activity.getString(id)
        click(activity, text(R.string.free_setup_text))
        click(activity, text(R.string.next_text))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.next_button))
        click(activity, text(R.string.save_text))
    }

    /** Lets background work finish and the main thread run what it was handed. */
    /** Picks the day in the open date picker and confirms it. */
    fun pickDate(date: LocalDate) {
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months count from 0, so March is 2.
            updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        settle()
    }

    fun settle() {
        // Ten rounds: each sleep lets background threads hand results to the main looper, and each
        // idle advances the looper clock by 100 ms and runs what is due. That is about 100 ms of
        // real time and 1 s of looper time in all.
        repeat(10) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    fun database() = AppDatabase.getInstance(context)

    fun alarms() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Id of the current destination of the activity's NavController, or null if there is none.
     */
    fun destination(activity: OverViewActivity) =
        Navigation.findNavController(activity, R.id.my_nav_host_fragment).currentDestination?.id

    fun texts(activity: OverViewActivity) = roots(activity).flatMap { StartApp.screenTexts(it) }

    /** The open dialogs, newest first, then the activity. */
    fun roots(activity: OverViewActivity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } +
            activity.window.decorView

    /** Clicks the button, composable or view, that shows the text or is described by it. */
    fun click(activity: OverViewActivity, text: String) {
        // Roots are tried in order and the search stops at the first hit, so a dialog's button
        // wins over the same text behind it; with no hit, check throws and lists the texts on
        // screen.
        check(roots(activity).any { clickIn(it, text) }) { "No '$text' on screen: ${texts(activity)}" }
        settle()
    }

    /** Types into the text field, composable or view, that shows the hint. */
    fun type(activity: OverViewActivity, hint: String, value: String) {
        check(roots(activity).any { typeIn(it, hint, value) }) { "No field '$hint' on screen: ${texts(activity)}" }
        settle()
    }

    private fun typeIn(view: View, hint: String, value: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewRootForTest && typeNode(view.semanticsOwner.unmergedRootSemanticsNode, hint, value)) return true
        // A plain EditText matches by its hint.
        if (view is EditText && view.hint?.toString() == hint) return true.also { view.setText(value) }
        return view is ViewGroup && (0 until view.childCount).any { typeIn(view.getChildAt(it), hint, value) }
    }

    private fun typeNode(node: SemanticsNode, hint: String, value: String): Boolean {
        val setText = node.config.getOrNull(SemanticsActions.SetText)
        // The field is the first node, parent before children, that can set text and shows the
        // hint itself or in a child; its action's result is returned without searching further.
        if (setText != null && shows(node, hint)) return setText.action?.invoke(AnnotatedString(value)) == true
        return node.children.any { typeNode(it, hint, value) }
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is ViewRootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        if ((view is TextView && view.text.toString() == text) || view.contentDescription == text) {
            // A row's label is clicked through the row that listens.
            var target: View? = view
            // Climbs to the nearest ancestor with a click listener; if none has one, the view
            // itself is clicked.
            while (target != null && !target.hasOnClickListeners()) target = target.parent as? View
            (target ?: view).performClick()
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { clickIn(view.getChildAt(it), text) }
    }

    private fun clickNode(node: SemanticsNode, text: String): Boolean {
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)
        // The first clickable node, parent before children, whose own or descendant text matches;
        // so an outer clickable wins over inner ones.
        if (onClick != null && shows(node, text)) return onClick.action?.invoke() == true
        return node.children.any { clickNode(it, text) }
    }

    /**
     * Matches exact text or an exact content description, on the node or any descendant.
     */
    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
            node.children.any { shows(it, text) }
}
