// Stand-in for Telerik UI for Android's calendar (not served by any registry): a cell of the month
// grid, with its bounds and the day it shows (epoch milliseconds at the start of that day).
package com.telerik.widget.calendar;

public class CalendarCell {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final long date;
    private final String text;

    public CalendarCell(int left, int top, int right, int bottom, long date, String text) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.date = date;
        this.text = text;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }

    public long getDate() {
        return date;
    }

    public String getText() {
        return text;
    }
}
