// Stand-in for Telerik UI for Android's calendar (not served by any registry): an event with a
// title and its start and end in epoch milliseconds.
package com.telerik.widget.calendar.events;

public class Event {
    private final String title;
    private final long startDate;
    private final long endDate;
    private boolean allDay;

    public Event(String title, long startDate, long endDate) {
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }
}
