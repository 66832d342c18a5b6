// Stand-in for Telerik UI for Android's calendar (not served by any registry): the colours, text
// sizes and text positions (Gravity values) the month view draws with.
package com.telerik.widget.calendar;

import android.graphics.Color;
import android.view.Gravity;

/**
 * Holds the values only; the calendar view here never reads todayCellBorderColor, so today's cell
 * gets no border, whereas Telerik outlines it in that colour.
 */
public class CalendarAdapter {
    private int dateTextPosition = Gravity.CENTER;
    private int dayNameTextPosition = Gravity.CENTER;
    private int dayNameBackgroundColor = Color.WHITE;
    private int dayNameTextColor = Color.BLACK;
    private int todayCellTextColor = Color.RED;
    private int todayCellBorderColor = Color.TRANSPARENT;
    private int todayCellBackgroundColor = Color.WHITE;
    private int todayCellSelectedTextColor = Color.RED;
    private int selectedCellBackgroundColor = Color.LTGRAY;
    private int selectedCellTextColor = Color.BLACK;
    private int dateTextColor = Color.BLACK;
    private int disabledDateTextColor = Color.GRAY;
    private int dateCellBackgroundColor = Color.WHITE;
    private int disabledDateCellBackgroundColor = Color.WHITE;
    private float dateTextSize = 36f;

    public int getDateTextPosition() { return dateTextPosition; }
    public void setDateTextPosition(int value) { dateTextPosition = value; }
    public int getDayNameTextPosition() { return dayNameTextPosition; }
    public void setDayNameTextPosition(int value) { dayNameTextPosition = value; }
    public int getDayNameBackgroundColor() { return dayNameBackgroundColor; }
    public void setDayNameBackgroundColor(int value) { dayNameBackgroundColor = value; }
    public int getDayNameTextColor() { return dayNameTextColor; }
    public void setDayNameTextColor(int value) { dayNameTextColor = value; }
    public int getTodayCellTextColor() { return todayCellTextColor; }
    public void setTodayCellTextColor(int value) { todayCellTextColor = value; }
    public int getTodayCellBorderColor() { return todayCellBorderColor; }
    public void setTodayCellBorderColor(int value) { todayCellBorderColor = value; }
    public int getTodayCellBackgroundColor() { return todayCellBackgroundColor; }
    public void setTodayCellBackgroundColor(int value) { todayCellBackgroundColor = value; }
    public int getTodayCellSelectedTextColor() { return todayCellSelectedTextColor; }
    public void setTodayCellSelectedTextColor(int value) { todayCellSelectedTextColor = value; }
    public int getSelectedCellBackgroundColor() { return selectedCellBackgroundColor; }
    public void setSelectedCellBackgroundColor(int value) { selectedCellBackgroundColor = value; }
    public int getSelectedCellTextColor() { return selectedCellTextColor; }
    public void setSelectedCellTextColor(int value) { selectedCellTextColor = value; }
    public float getDateTextSize() { return dateTextSize; }
    public void setDateTextSize(float value) { dateTextSize = value; }

    /** The text colour of days in the shown month, and of days outside it. */
    public void setDateTextColor(int enabled, int disabled) {
        dateTextColor = enabled;
        disabledDateTextColor = disabled;
    }

    public void setDateCellBackgroundColor(int enabled, int disabled) {
        dateCellBackgroundColor = enabled;
        disabledDateCellBackgroundColor = disabled;
    }

    int dateTextColor(boolean inMonth) { return inMonth ? dateTextColor : disabledDateTextColor; }
    int dateCellBackgroundColor(boolean inMonth) { return inMonth ? dateCellBackgroundColor : disabledDateCellBackgroundColor; }
}
