// Stand-in for Telerik UI for Android's calendar (not served by any registry): a day cell as the
// event renderer gets it, with the paint of its day number and the events of that day.
package com.telerik.widget.calendar;

import android.graphics.Paint;

import com.telerik.widget.calendar.events.Event;

import java.util.List;

public class CalendarDayCell extends CalendarCell {
    private final Paint textPaint;
    private final List<Event> events;

    public CalendarDayCell(int left, int top, int right, int bottom, long date, String text,
            Paint textPaint, List<Event> events) {
        super(left, top, right, bottom, date, text);
        this.textPaint = textPaint;
        this.events = events;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public List<Event> getEvents() {
        return events;
    }
}
