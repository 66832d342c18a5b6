/*
 * Draws a scrolling month calendar and fills it with all-day events built from stored records that
 * each carry an insert date, a remove date and a new insert date. onCreate creates the model and
 * analytics, onViewCreated styles the calendar, hooks up its listeners and loads events for the
 * current month, and each later month change reloads events for that month's search range. Tapping
 * a day with a record opens an action dialog; shorten-break, skip-pause and insert-new-ring each
 * go through confirmation dialogs to a model call, then reload the events and show a snackbar.
 * Users without premium see a banner ad, are sent to the purchase screen when they tap a cell, and
 * get no new events for months past a cutoff 50 days ahead.
 */
package de.renlerix.myring.fragments

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.telerik.widget.calendar.CalendarSelectionMode
import com.telerik.widget.calendar.RadCalendarView
import com.telerik.widget.calendar.events.Event
import de.renlerix.myring.R
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.DialogHelper
import de.renlerix.myring.helper.InAppHandler
import de.renlerix.myring.helper.MyEventRenderer
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.CalendarModel
import de.renlerix.myring.model.enums.RingActionResult
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The fragment is also its own MenuProvider, so onCreateMenu and onMenuItemSelected below are
 * driven by the registration in onViewCreated.
 */
class CalendarFragment : BaseFragment(), MenuProvider {
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Nullable because it is looked up with activity?.findViewById in the activity's views, not in
     * this fragment's layout; every later use goes through safe calls, so a missing banner makes
     * them no-ops.
     */
    private var mAdView: AdView? = null

    /**
     * Assigned in onViewCreated; onStart and every listener depend on that having run first.
     */
    private lateinit var calendarView: RadCalendarView

    /**
     * Holds a LocalDateTime rather than a number: the cutoff 50 days from now past which a
     * non-premium month change returns without loading events.
     */
    private var searchTimeInMilliSeconds = LocalDateTime.now().plusDays(50)

    private lateinit var model: CalendarModel

    /**
     * Overwritten by every loadEvents call and read only inside it.
     */
    private var ringDataList: List<RingObject>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // The model needs a context, so it is built here rather than at field initialisation.
        model = CalendarModel(requireContext())
    }

    override fun onStart() {
        super.onStart()

        val tmpBundle = Bundle()
        tmpBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "CalendarPage")
        tmpBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CalendarPage")
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, tmpBundle)
        Utils.logContentEvent(requireContext(), "Calendar")

        // Recomputed each time the fragment starts, so the cutoff moves forward with the clock and
        // does not stay fixed at creation time.
        searchTimeInMilliSeconds = LocalDateTime.now().plusDays(50)

        calendarView.dayNames().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.dialogBackground), ContextCompat.getColor(requireContext(), R.color.dialogBackground))
    }

    override fun onResume() {
        super.onResume()

        // Done on every resume, so the toolbar title and bottom bar match this screen each time it
        // returns to the foreground.
        overViewActivity.setToolBarTitle(getString(R.string.title_calendar))
        overViewActivity.bottomNavigationView.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val today = LocalDate.now()

        // Add menu items without overriding methods in the Activity
        activity?.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        mAdView = activity?.findViewById(R.id.calendarView_banner_adView)

        // Premium users get no ad request at all; the banner is only hidden.
        if (InAppHandler.getInstance(view.context).isPremium()) {
            mAdView?.visibility = View.GONE
        } else {
            setupAdHandling()
        }

        calendarView = view.findViewById(R.id.calendarView)
        // Single selection plus horizontal scrolling gives one tappable day and month-by-month
        // swiping.
        calendarView.selectionMode = CalendarSelectionMode.Single
        calendarView.drawingHorizontalGridLines = false
        calendarView.drawingVerticalGridLines = false
        calendarView.horizontalScroll = true

        // Unselected and selected date text colours, passed together to setDateTextColor below.
        var defColor = ContextCompat.getColor(requireContext(), R.color.calendarDefaultCellTextColor)
        var selectedColor = ContextCompat.getColor(requireContext(), R.color.light_Gray)

        calendarView.adapter.run {
            dateTextPosition = 17
            dayNameTextPosition = 48

            dayNameBackgroundColor = ContextCompat.getColor(requireContext(), R.color.colorBackground)
            dayNameTextColor = ContextCompat.getColor(requireContext(), R.color.myRingDefaultTextColor)

            todayCellTextColor = Color.RED
            todayCellBorderColor = Color.TRANSPARENT
            todayCellBackgroundColor = ContextCompat.getColor(requireContext(), R.color.colorBackground)
            todayCellSelectedTextColor = Color.RED

            dateTextSize = requireContext().resources.getDimension(R.dimen.calendar_days_font_size)
            setDateTextColor(defColor, selectedColor)
            setDateCellBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground), ContextCompat.getColor(requireContext(), R.color.colorBackground))

            selectedCellBackgroundColor = ContextCompat.getColor(requireContext(), R.color.colorBackground)
            selectedCellTextColor = ContextCompat.getColor(requireContext(), R.color.myRingDefaultTextColor)
        }

        // When no settings exist, the default event renderer stays in place and events are drawn
        // without the custom renderer.
        val settings = model.getSettings()

        if (settings != null) {
            val eventRenderer = MyEventRenderer(requireContext(), settings)
            calendarView.eventAdapter.renderer = eventRenderer
        }

        // Opens the calendar on the current month, which matches the initial event load at the end
        // of this method.
        calendarView.scrollManager.setActiveDate(System.currentTimeMillis())
        // These four gesture switches turn off switching the display mode by double tap, pinch and
        // swipe down.
        calendarView.gestureManager.doubleTapToChangeDisplayMode = false
        calendarView.gestureManager.pinchOpenToChangeDisplayMode = false
        calendarView.gestureManager.pinchCloseToChangeDisplayMode = false
        calendarView.gestureManager.swipeDownToChangeDisplayMode = false

        calendarView.dayNames().setBackgroundColorEnabled(ContextCompat.getColor(requireContext(), R.color.colorBackground))
        calendarView.dayNames().setBackgroundColorDisabled(ContextCompat.getColor(requireContext(), R.color.colorBackground))

        calendarView.title().textColor = requireContext().getColor(R.color.myRingDefaultTextColor)
        calendarView.title().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground), ContextCompat.getColor(requireContext(), R.color.colorBackground))

        // The second argument is the new display date in epoch milliseconds, converted to local
        // time below; the title colours are set again on each change.
        calendarView.setOnDisplayDateChangedListener { _, format ->
            calendarView.title().textColor = requireContext().getColor(R.color.myRingDefaultTextColor)
            calendarView.title().setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorBackground), ContextCompat.getColor(requireContext(), R.color.colorBackground))

            val selectedMonth = LocalDateTime.ofInstant(Instant.ofEpochMilli(format), ZoneId.systemDefault())
            if (InAppHandler.getInstance(requireContext()).isPremium()) {
                // The map from Utils must contain both "from" and "to", or the !! throws.
                val range = Utils.getCalendarSearchRange(selectedMonth)
                calendarView.eventAdapter.setEvents(loadEvents(range["from"]!!, range["to"]!!))
            } else {
                // Without premium no events are loaded beyond the search limit
                if (selectedMonth > searchTimeInMilliSeconds) {
                    // Returning here skips setEvents, so the adapter keeps whatever events it last
                    // held. Example: on 1 January the cutoff is 20 February, so scrolling to a
                    // display date after 20 February loads nothing new.
                    return@setOnDisplayDateChangedListener
                }

                val range = Utils.getCalendarSearchRange(selectedMonth)
                calendarView.eventAdapter.setEvents(loadEvents(range["from"]!!, range["to"]!!))
            }
        }

        // Without premium, any cell tap only navigates to the purchase screen, so the dialogs
        // below are premium-only.
        calendarView.setOnCellClickListener { cell ->
            if (!InAppHandler.getInstance(requireContext()).isPremium()) {
                findNavController().navigate(R.id.action_calendar_to_inAppFragment)
                return@setOnCellClickListener
            }

            val selectedDate = Utils.toLocalDateTime(cell.date)
            // If no record covers the tapped date, the tap does nothing.
            val ringObject = model.getRingData(selectedDate)
            val settings = model.getSettings()

            if (ringObject != null) {
                // Each branch uses settings!!, so a chosen action throws if getSettings returned
                // null.
                DialogHelper.showRingActionsInCalendar(requireActivity(), ringObject, selectedDate) { result ->
                    when (result) {
                        RingActionResult.NEWRING -> {
                            showInsertNewRingDialog(selectedDate, ringObject, settings!!)
                        }

                        RingActionResult.SKIPPAUSE -> {
                            showSkipPauseDialog(selectedDate, ringObject, settings!!)
                        }

                        RingActionResult.SHORTENPAUSE -> {
                            showShortenBreakDialog(selectedDate, ringObject, settings!!)
                        }

                        else -> {}
                    }
                }
            }
        }

        // run is Kotlin's plain scope function, so this block executes right away on the calling
        // thread; it loads from the start of today to the start of the same day next month.
        lifecycleScope.run {
            val from = today.atStartOfDay()
            val to = today.plusMonths(1).atStartOfDay()
            calendarView.eventAdapter.setEvents(loadEvents(from, to))
        }
    }

    /**
     * The number picker receives the constant 2 and the configured ringPause; the picked value is
     * then passed to shortenBreak as the shorten range.
     */
    private fun showShortenBreakDialog(selectedDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        val title = requireContext().getString(R.string.ShortenPause_Title)
        val message = requireContext().getString(R.string.ShortenPause_Dialog_Message)

        DialogHelper.showNumberPicker(requireActivity(), title, message, 2, settings.ringPause) { selectValue: Int ->
            if (model.areCustomizeCyclesInFuture(selectedDate)) {
                val title = getString(R.string.CustomCycleFound_Dialog_Title)
                val message = getString(R.string.CustomCycleFound_Dialog_Message)

                DialogHelper.showDialogQuestion(requireActivity(), title, message, true) {
                    shortenBreak(selectValue, selectedDate, ringObject, settings)
                }
            } else {
                shortenBreak(selectValue, selectedDate, ringObject, settings)
            }
        }
    }

    /**
     * The model reports success through the callback; on failure nothing is reloaded and no
     * message is shown.
     */
    private fun shortenBreak(shortenRange: Int, selectedDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        model.shortenBreak(ringObject, shortenRange, settings) { success ->
            if (success) {
                // Reloads the search range around the tapped date so the changed cycle is redrawn
                // in the visible month.
                val range = Utils.getCalendarSearchRange(selectedDate)
                calendarView.eventAdapter.setEvents(loadEvents(range["from"]!!, range["to"]!!))
                Snackbar.make(requireView(), R.string.RingDataChangeDone_Message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun showSkipPauseDialog(selectedDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        // FULL is the longest localized date form, including the weekday name.
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        val title = requireContext().getString(R.string.SkipPause_Title)
        val message = requireContext().getString(R.string.SkipPauseDialog_Message)

        // The message template is filled with three values in this order: remove date, new insert
        // date, then remove date again, so its placeholders must match that order.
        val messageString = String.format(message, ringObject.removeDate.format(dateFormat), ringObject.newInsertDate.format(dateFormat), ringObject.removeDate.format(dateFormat))

        // Same two-step confirmation as the other actions: first the action itself, then the
        // custom-cycle warning if one applies.
        DialogHelper.showDialogQuestion(requireActivity(), title, messageString, true) {
            if (model.areCustomizeCyclesInFuture(selectedDate)) {
                val title = getString(R.string.CustomCycleFound_Dialog_Title)
                val message = getString(R.string.CustomCycleFound_Dialog_Message)

                DialogHelper.showDialogQuestion(requireActivity(), title, message, true) {
                    skipPause(selectedDate, ringObject, settings)
                }
            } else {
                skipPause(selectedDate, ringObject, settings)
            }
        }
    }

    /**
     * Only the record and settings go to the model; selectedDate is used just to choose which
     * range to reload afterwards.
     */
    private fun skipPause(selectedDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        model.skipPause(ringObject, settings) { success ->
            if (success) {
                val range = Utils.getCalendarSearchRange(selectedDate)
                calendarView.eventAdapter.setEvents(loadEvents(range["from"]!!, range["to"]!!))
                Snackbar.make(requireView(), R.string.RingDataChangeDone_Message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * newRingDate is the tapped cell's date and becomes both the date shown in the message and the
     * date passed to the model.
     */
    private fun showInsertNewRingDialog(newRingDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        val dateFormat = DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL)
        val title = requireContext().getString(R.string.insert_ring_title)
        val message = requireContext().getString(R.string.InsertNewRingDialog_Message)

        val messageString = String.format(message, newRingDate.format(dateFormat))

        DialogHelper.showDialogQuestion(requireActivity(), title, messageString, true) {
            if (model.areCustomizeCyclesInFuture(newRingDate)) {
                val title = getString(R.string.CustomCycleFound_Dialog_Title)
                val message = getString(R.string.CustomCycleFound_Dialog_Message)

                DialogHelper.showDialogQuestion(requireActivity(), title, message, true) {
                    insertNewRing(newRingDate, ringObject, settings)
                }
            } else {
                insertNewRing(newRingDate, ringObject, settings)
            }
        }
    }

    /**
     * On success the events are reloaded around the new ring date, not around the old record's
     * dates.
     */
    private fun insertNewRing(newRingDate: LocalDateTime, ringObject: RingObject, settings: SettingsObject) {
        model.insertNewRing(newRingDate, ringObject, settings) { success ->
            if (success) {
                val range = Utils.getCalendarSearchRange(newRingDate)
                calendarView.eventAdapter.setEvents(loadEvents(range["from"]!!, range["to"]!!))
                Snackbar.make(requireView(), R.string.RingDataChangeDone_Message, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The banner is made visible before loading, so it reserves its space even before an ad
     * arrives.
     */
    private fun setupAdHandling() {
        mAdView?.visibility = View.VISIBLE

        val adRequest = AdRequest.Builder().build()
        mAdView?.loadAd(adRequest)
    }

    /**
     * Widens the query by 30 days before and 10 after, so records that start before the window or
     * end after it still add their days. Each record yields events ending 23 hours after their
     * start, on the same day. If the record list or settings are null, the result is empty.
     */
    private fun loadEvents(from: LocalDateTime, to: LocalDateTime): ArrayList<Event> {
        val events = ArrayList<Event>()
        val minusDays = from.minusDays(30)
        val plusDays = to.plusDays(10)

        ringDataList = model.getRingDataForDateRange(minusDays, plusDays)

        val settings = model.getSettings()

        ringDataList?.let {
            settings?.let {
                for (ringObject in ringDataList!!) {
                    val insertDate = ringObject.insertDate
                    val removeDate = ringObject.removeDate
                    val newInsertDate = ringObject.newInsertDate

                    // Marks the insert date itself.
                    events.add(Event(Constants.FIRST_RING_IDENTIFIER, Utils.toLong(insertDate), Utils.toLong(insertDate.plusHours(23))).apply {
                        isAllDay = true
                    })

                    // Day-by-day events start the day after insertion, so the insert date gets
                    // only the first-day marker.
                    var loopDate = insertDate.plusDays(1)
                    // Same-day replacement: a replace marker on removeDate and daily events from
                    // insert+1 up to removeDate+ringPause-1. Example: insert 1 March, remove and
                    // new insert 22 March, ringPause 7 gives daily events 2–28 March, so 22 March
                    // holds both the replace marker and a daily event.
                    if (newInsertDate.isEqual(removeDate)) {
                        events.add(Event(Constants.REPLACE_RING_IDENTIFIER, Utils.toLong(removeDate), Utils.toLong(removeDate.plusHours(23))).apply {
                            isAllDay = true
                        })

                        val rangeEnd = removeDate.plusDays(settings.ringPause.toLong())
                        while (loopDate < rangeEnd) {
                            events.add(Event(Constants.RING_IDENTIFIER, Utils.toLong(loopDate), Utils.toLong(loopDate.plusHours(23))).apply {
                                isAllDay = true
                            })

                            loopDate = loopDate.plusDays(1)
                        }
                    } else {
                        // Removal without same-day replacement: a last-day marker on removeDate,
                        // daily events before it, then period days up to newInsertDate.
                        events.add(Event(Constants.LAST_RING_IDENTIFIER, Utils.toLong(removeDate), Utils.toLong(removeDate.plusHours(23))))

                        // Example: insert 1 March, remove 22 March gives daily events 2–21 March.
                        while (loopDate < removeDate) {
                            events.add(Event(Constants.RING_IDENTIFIER, Utils.toLong(loopDate), Utils.toLong(loopDate.plusHours(23))).apply {
                                isAllDay = true
                            })

                            loopDate = loopDate.plusDays(1)
                        }

                        // When removeDate is a whole number of days after insertDate, loopDate
                        // equals removeDate here, so this step skips the removal day. With new
                        // insert on 29 March the period events then cover 23–28 March.
                        loopDate = loopDate.plusDays(1)
                        while (loopDate < newInsertDate) {
                            events.add(Event(Constants.PERIOD_IDENTIFIER, Utils.toLong(loopDate), Utils.toLong(loopDate.plusHours(23))).apply {
                                isAllDay = true
                            })

                            loopDate = loopDate.plusDays(1)
                        }
                    }
                }
            }
        }

        return events
    }

    /**
     * The inflated layout must contain R.id.calendarView, which onViewCreated looks up.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_calendar, container, false)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The premium state is read whenever the menu is created, which picks between the two top
        // bar menus.
        if (InAppHandler.getInstance(requireContext()).isPremium()) {
            menuInflater.inflate(R.menu.top_bar_main_premium, menu)
        } else {
            menuInflater.inflate(R.menu.top_bar_main, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Returns true to mark the upgrade item as handled.
        if (menuItem.itemId == R.id.buy_upgrade_menu) {
            findNavController().navigate(R.id.action_calendar_to_inAppFragment)
            return true
        }

        if (menuItem.itemId == R.id.share_menu) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                val shareText = getString(R.string.share_myring_text)
                putExtra(Intent.EXTRA_TEXT, String.format(shareText, getString(R.string.app_name)))
                type = "text/plain"
            }

            // A null chooser title leaves the system's default title.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)

            // Logged once the chooser is opened, whatever the user then picks.
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SHARE, null)
        }

        // Every path except the upgrade item reaches this line and returns false.
        return false
    }
}
