// Stand-in for Telerik UI for Android's calendar (not served by any registry): holds the calendar's
// events and the renderer that draws them.
package com.telerik.widget.calendar.events;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EventAdapter {
    private final Runnable onChange;
    private EventRenderer renderer;
    private List<Event> events = new ArrayList<>();

    public EventAdapter(Context context, Runnable onChange) {
        this.renderer = new EventRenderer(context);
        this.onChange = onChange;
    }

    public EventRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(EventRenderer renderer) {
        this.renderer = renderer;
        onChange.run();
    }

    public List<Event> getEvents() {
        return events;
    }

    public void setEvents(List<Event> events) {
        this.events = new ArrayList<>(events);
        onChange.run();
    }

    /** The events that touch the day starting at dayStart (epoch milliseconds). */
    public List<Event> getEventsForDay(long dayStart, long nextDayStart) {
        List<Event> result = new ArrayList<>();
        for (Event event : events) {
            if (event.getStartDate() < nextDayStart && event.getEndDate() >= dayStart) {
                result.add(event);
            }
        }
        return result;
    }
}
