// Stand-in for Telerik UI for Android's calendar (not served by any registry): draws the events of
// a day cell. This default draws nothing; the app sets its own renderer.
package com.telerik.widget.calendar.events;

import android.content.Context;
import android.graphics.Canvas;

import com.telerik.widget.calendar.CalendarDayCell;

public class EventRenderer {
    public EventRenderer(Context context) {
    }

    public void renderEvents(Canvas canvas, CalendarDayCell cell) {
    }
}
