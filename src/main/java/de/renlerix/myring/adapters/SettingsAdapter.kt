/*
 * Builds and shows the rows of a settings screen. setup fills the ordered list `settings` with
 * SettingsItem rows, with HEADER rows between the groups. getView picks a layout for each row:
 * header rows first, then by the runtime type of the row's value (String, Int, SettingsObject,
 * anything else). User actions go to `listener` through onSettingClicked. The setNew…/update…
 * methods find a row by its SettingsType, replace its value and call notifyDataSetChanged so the
 * list redraws. setup appends without clearing, so it must run once before the list is shown and
 * before any update method.
 */
package de.renlerix.myring.adapters

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.telerik.widget.numberpicker.RadNumberPicker

import de.renlerix.myring.Interfaces.SettingsAdapterContract
import de.renlerix.myring.R
import de.renlerix.myring.database.RingObject
import de.renlerix.myring.database.SettingsObject
import de.renlerix.myring.helper.Constants
import de.renlerix.myring.helper.Utils
import de.renlerix.myring.model.SettingsItem
import de.renlerix.myring.model.enums.SettingsType

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class SettingsAdapter(val context: Context): BaseAdapter() {

    /**
     * Every callback below uses a safe call, so taps and picker changes do nothing until a
     * listener is assigned.
     */
    internal var listener: SettingsAdapterContract? = null
    /**
     * Shared by setup and setNewInsertDate, so the insert-date row keeps the same localized medium
     * date style after an update.
     */
    private val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
    /**
     * List order is display order: the index is both the adapter position and the item id returned
     * by getItemId.
     */
    internal var settings = ArrayList<SettingsItem>()

    /**
     * The type of each value passed here decides its layout in getView. Plain String labels become
     * text rows, the Int colors become calendar rows, the SettingsObject becomes the reminder row,
     * and the Boolean on the reset row falls to the button layout.
     */
    fun setup(settingsObject: SettingsObject, currentRingObject: RingObject) {

        // RING SETTINGS TITLE
        settings.add(
            SettingsItem(
                context.getString(R.string.ring_settings_title),
                "",
                SettingsType.HEADER
            )
        )

        // CURRENT RING INSERT DATE
        val insertDateString = currentRingObject.insertDate.format(formatter)
        // Uses the same formatter as setNewInsertDate, so both write the date in the same form.
        settings.add(SettingsItem(
            context.getString(R.string.ring_insert_settings_title),
            insertDateString,
            SettingsType.RINGINSERTDATE
        ))

        // RING DAYS
        val ringDaysItem = SettingsItem(
            context.getString(R.string.ring_usage_setttings_text),
            String.format(context.getString(R.string.x_days_settings_text), settingsObject.ringTime),
            SettingsType.RINGDAYS
        )
        // The label is x_days_settings_text filled with ringTime; setNewRingDays rebuilds it with
        // the same resource.
        settings.add(ringDaysItem)

        // RING PAUSE
        val pauseText = context.getString(R.string.ring_pause_settings_text)

        val pauseItem = SettingsItem(
            pauseText,
            String.format(context.getString(R.string.x_days_settings_text), settingsObject.ringPause),
            SettingsType.RINGPAUSE
        )
        // Pause days use the same x_days_settings_text resource as ring days; only the number
        // differs.
        settings.add(pauseItem)

        // pause after ring cycles
        val pauseAfterCyclesTitle = context.getString(R.string.pause_after_ring_cycles)
        val pauseAfterCyclesItem = SettingsItem(
            pauseAfterCyclesTitle,
            String.format(context.getString(R.string.x_cycles_text), settingsObject.pauseAfterCyclesCount),
            SettingsType.PAUSEAFTERCYCLECOUNT
        )
        // Its value comes from x_cycles_text with the count; setNewPauseAfterCyclesCount refreshes
        // it the same way.
        settings.add(pauseAfterCyclesItem)

        // RING REMINDERS TITLE
        settings.add(
            SettingsItem(
                context.getString(R.string.reminder_settings_title),
                "",
                SettingsType.HEADER
            )
        )

        // RING REMINDER TIME IN
        val timeInItem = SettingsItem(
            context.getString(R.string.reminder_time_in_settings_text),
            Utils.getTimeFormatted(settingsObject.reminderTimeInsertHour, settingsObject.reminderTimeInsertMinute, DateFormat.is24HourFormat(context)),
            SettingsType.REMINDERTIMEIN
        )
        // The time is formatted according to the device's current 12/24-hour setting;
        // setNewReminderTime looks this row up by REMINDERTIMEIN and formats the same way.
        settings.add(timeInItem)

        //RING REMINDER TIME OUT
        val timeOutItem = SettingsItem(
            context.getString(R.string.reminder_time_out_settings_text),
            Utils.getTimeFormatted(settingsObject.reminderTimeRemoveHour, settingsObject.reminderTimeRemoveMinute, DateFormat.is24HourFormat(context)),
            SettingsType.REMINDERTIMEOUT
        )
        settings.add(timeOutItem)

        //RING REMINDER TEXT
        var customText = context.getString(R.string.standard_text)
        // A custom label is shown if either message is set; only when both are null does the row
        // read as standard text.
        if (settingsObject.reminderInsertMessage != null || settingsObject.reminderRemoveMessage != null) {
            customText = context.getString(R.string.custom_text)
        }
        val reminderTextItem = SettingsItem(
            context.getString(R.string.reminder_text_title),
            customText,
            SettingsType.REMINDERTEXT
        )
        // The next row has an empty title and carries the whole SettingsObject as its value, which
        // routes it to the reminder layout.
        settings.add(reminderTextItem)

        // RING REMINDER
        settings.add(SettingsItem("", settingsObject, SettingsType.RINGREMINDER))

        // CALENDAR SETTINGS TITLE
        settings.add(
            SettingsItem(
                context.getString(R.string.title_calendar),
                "",
                SettingsType.HEADER
            )
        )

        // RING INSERT COLOR
        val insertColorItem = SettingsItem(
            context.getString(R.string.ring_insert_color_text),
            settingsObject.insertColor!!,
            SettingsType.COLORIN
        )
        // The `!!` throws a NullPointerException if no insert color is stored. The Int value
        // routes this row to the colored-swatch layout.
        settings.add(insertColorItem)

        // RING REMOVE COLOR
        val removeColorItem = SettingsItem(
            context.getString(R.string.ring_remove_color_text),
            settingsObject.removeColor!!,
            SettingsType.COLOROUT
        )
        settings.add(removeColorItem)

        // SHARE APP
        settings.add(SettingsItem("", "", SettingsType.HEADER))

        // Share, rate, contact and privacy rows follow an untitled header and carry an empty
        // String value, so they render as plain text rows that report their type when tapped.
        val shareItem = SettingsItem(
            context.getString(R.string.share_app_text),
            "",
            SettingsType.SHARE
        )
        settings.add(shareItem)

        // RATE APP
        val rateItem = SettingsItem(
            context.getString(R.string.rate_app_text),
            "",
            SettingsType.RATE
        )
        settings.add(rateItem)

        // CONTACT
        val contactItem = SettingsItem(
            context.getString(R.string.contact_text),
            "",
            SettingsType.CONTACT
        )
        settings.add(contactItem)

        // PRIVACY
        settings.add(
            SettingsItem(
                "Privacy policy",
                "",
                SettingsType.PRIVACYPOLICY
            )
        )

        // This row has an empty String value, so it still uses the text layout. getView hides its
        // arrow, but a tap still reports SettingsType.NONE.
        settings.add(SettingsItem("", "", SettingsType.NONE))

        // RESET
        val resetItem = SettingsItem(
            context.getString(R.string.reset_settings_text),
            true,
            SettingsType.RESET
        )
        // The Boolean value matches none of the typed branches in getView, so this row gets the
        // reset-button layout.
        settings.add(resetItem)
    }

    /**
     * A new view is inflated on every call and convertView is ignored, so listeners are attached
     * fresh to each view returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = settings[position]
        val view: View
        // Headers are checked before the value type because their value is an empty String, which
        // would otherwise send them to the text-row layout.
        if (item.type == SettingsType.HEADER) {
            view = LayoutInflater.from(context).inflate(
                R.layout.settings_header_item_view,
                parent,
                false
            )
            view.findViewById<TextView>(R.id.settings_header_title).apply {
                this.text = item.title
            }
        } else {
            // The `when` dispatches on the runtime class of item.value. The branches cast it again
            // explicitly rather than relying on a smart cast.
            when (item.value) {
                is String -> {
                    view = LayoutInflater.from(context).inflate(
                        R.layout.settings_item_view,
                        parent,
                        false
                    )
                    val valueText = view.findViewById<TextView>(R.id.settings_item_value)
                    val titleText = view.findViewById<TextView>(R.id.settings_item_title)
                    val arrowImageView = view.findViewById<ImageView>(R.id.settings_item_selectorImageView)
                    valueText.text = item.value.toString()
                    titleText.text = item.title
                    // INVISIBLE keeps the arrow's space in the layout, so this row stays aligned
                    // with the others.
                    if (SettingsType.NONE == item.type) {
                        arrowImageView.visibility = View.INVISIBLE
                    }
                    // Only the type is reported; the listener decides what dialog or action
                    // follows.
                    view.setOnClickListener{
                        listener?.onSettingClicked(item.type)
                    }
                }
                is Int -> {
                    view = LayoutInflater.from(context).inflate(
                        R.layout.settings_item_calendar_view,
                        parent,
                        false
                    )
                    view.findViewById<TextView>(R.id.settings_calendar_item_title).apply {
                        this.text = item.title
                    }
                    view.findViewById<View>(R.id.settings_item_calendar_color_view).also { colorView ->
                        val d = colorView.background
                        // The color is applied only when the swatch background is a
                        // StateListDrawable; any other background keeps its layout color.
                        if (d is StateListDrawable) {
                            d.setTint(item.value as Int)
                        }
                        // The swatch and the whole row report the same type, so tapping either one
                        // opens the same action.
                        colorView.setOnClickListener{
                            listener?.onSettingClicked(item.type)
                        }
                    }
                    view.setOnClickListener{
                        listener?.onSettingClicked(item.type)
                    }
                }
                is SettingsObject -> {
                    view = LayoutInflater.from(context).inflate(
                        R.layout.settings_item_ring_reminder,
                        parent,
                        false
                    )
                    val reminderSwitch = view.findViewById<SwitchCompat>(R.id.ringReminderSwitch)
                    val ringReminderContentView = view.findViewById<LinearLayout>(R.id.ringReminderContentView)
                    val numberPickerRings = view.findViewById<RadNumberPicker>(R.id.numberPickerCurrentRingCount)
                    val numberPickerRingCountActivate = view.findViewById<RadNumberPicker>(R.id.numberPickerReminderRingCount)
                    // A minimum of 0 and a step of 1 make the pickers move in whole steps from
                    // zero; no maximum is set here.
                    numberPickerRings.minimum = 0.0
                    numberPickerRings.step = 1.0
                    numberPickerRingCountActivate.minimum = 0.0
                    numberPickerRingCountActivate.step = 1.0
                    // This is the object held in the row's value. The listeners below write their
                    // changes into it and pass it along with RINGREMINDER.
                    val setting = item.value as SettingsObject
                    reminderSwitch.isChecked = setting.ringReminderIsActive
                    // Visibility follows the stored flag when the view is built. The switch
                    // listener changes it again when the flag is toggled.
                    if (setting.ringReminderIsActive) {
                        ringReminderContentView.visibility = View.VISIBLE
                    } else {
                        ringReminderContentView.visibility = View.GONE
                    }
                    // Stored counts are loaded only while the reminder is active; null counts show
                    // as 0. When the reminder is off, the pickers keep whatever their layout
                    // defines.
                    if (setting.ringReminderIsActive) {
                        numberPickerRings.value = (setting.remainingRings ?: 0).toDouble()
                        numberPickerRingCountActivate.value = (setting.reminderRingCount ?: 0).toDouble()
                    }

                    // Values are assigned above before this listener is attached, so loading them
                    // does not send a change. Only the "Value" property is handled; for example,
                    // 3.0 becomes 3 through toInt.
                    numberPickerRings.addPropertyChangedListener { propertyName, newValue ->
                        if (propertyName.equals("Value")) {
                            setting.remainingRings = (newValue as Double).toInt()
                            listener?.onSettingClicked(SettingsType.RINGREMINDER, setting)
                        }
                    }
                    // Works like the listener above, but updates reminderRingCount and reports the
                    // same RINGREMINDER type with the same object.
                    numberPickerRingCountActivate.addPropertyChangedListener { propertyName, newValue ->
                        if (propertyName.equals("Value")) {
                            setting.reminderRingCount = (newValue as Double).toInt()
                            listener?.onSettingClicked(SettingsType.RINGREMINDER, setting)
                        }
                    }

                    // The listener is attached after isChecked is set, so the initial state does
                    // not fire it. Turning the switch on seeds remainingRings=2 and
                    // reminderRingCount=1; turning it off clears both to null. Each change is
                    // reported.
                    reminderSwitch.setOnCheckedChangeListener { _, isChecked ->
                        setting.ringReminderIsActive = isChecked
                        if (isChecked) {
                            ringReminderContentView.visibility = View.VISIBLE
                            setting.remainingRings = 2
                            setting.reminderRingCount = 1
                            listener?.onSettingClicked(SettingsType.RINGREMINDER, setting)
                        } else {
                            ringReminderContentView.visibility = View.GONE
                            setting.remainingRings = null
                            setting.reminderRingCount = null
                            listener?.onSettingClicked(SettingsType.RINGREMINDER, setting)
                        }
                    }

                }
                else -> {
                    // Any value that is not a String, Int or SettingsObject lands here; in setup
                    // that is only the Boolean on the reset row.
                    view = LayoutInflater.from(context).inflate(
                        R.layout.settings_item_reset_view,
                        parent,
                        false
                    )
                    val resetButton = view.findViewById<Button>(R.id.settings_reset_btn)
                    resetButton.setOnClickListener {
                        listener?.onSettingClicked(item.type)
                    }
                    // The button shows the row's title, so the reset text comes from setup rather
                    // than the layout.
                    resetButton.text = item.title
                }
            }
        }

        return view
    }

    /**
     * Returns the SettingsItem itself, by position in the same list that getView reads.
     */
    override fun getItem(position: Int): Any {
        return settings[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Header and NONE rows count too, since every entry in `settings` is a displayed row.
     */
    override fun getCount(): Int {
        return settings.size
    }

    fun setNewInsertDate(insertDate: LocalDateTime) {
        // `first` throws NoSuchElementException if no row of this type exists, so setup must have
        // run first.
        val item = settings.first { it.type == SettingsType.RINGINSERTDATE }
        item.value = insertDate.format(formatter)
        notifyDataSetChanged()
    }

    fun setNewRingDays(count: Int) {
        val item = settings.first { it.type == SettingsType.RINGDAYS }
        // Uses the same resource as setup, so for example a count of 21 is written exactly as
        // setup would write it.
        item.value = String.format(context.getString(R.string.x_days_settings_text), count)
        notifyDataSetChanged()
    }

    fun setNewRingPause(newRingPauseDaysCount: Int) {
        val item = settings.first { it.type == SettingsType.RINGPAUSE }
        item.value = String.format(context.getString(R.string.x_days_settings_text), newRingPauseDaysCount)
        notifyDataSetChanged()
    }

    /**
     * Callers pass REMINDERTIMEIN or REMINDERTIMEOUT to choose the row. The 12/24-hour format is
     * read again at call time.
     */
    fun setNewReminderTime(hour: Int, minute: Int, type: SettingsType) {
        val item = settings.first { it.type == type }
        item.value = Utils.getTimeFormatted(hour, minute, DateFormat.is24HourFormat(context))
        notifyDataSetChanged()
    }

    /**
     * Only a label switch is stored here; the reminder message text itself is not kept in this
     * adapter.
     */
    fun setNewReminderMessage(isCustom: Boolean) {
        val item = settings.first { it.type == SettingsType.REMINDERTEXT }
        if (isCustom) {
            item.value = context.getString(R.string.custom_text)
        } else {
            item.value = context.getString(R.string.standard_text)
        }
        notifyDataSetChanged()
    }

    fun updateRingColor(color: Int, colorType: String) {
        // Any key other than INSERTCOLOR_KEY updates the remove color. The new value is an Int, so
        // the row stays in the swatch layout.
        if (colorType == Constants.INSERTCOLOR_KEY) {
            val item = settings.first { it.type == SettingsType.COLORIN }
            item.value = color
        } else {
            val item = settings.first { it.type == SettingsType.COLOROUT }
            item.value = color
        }
        notifyDataSetChanged()
    }

    /**
     * Rebuilds the label from x_cycles_text, matching what setup wrote, and redraws the list.
     */
    fun setNewPauseAfterCyclesCount(newCount: Int) {
        val item = settings.first { it.type == SettingsType.PAUSEAFTERCYCLECOUNT }
        item.value = String.format(context.getString(R.string.x_cycles_text), newCount)
        notifyDataSetChanged()
    }
}
