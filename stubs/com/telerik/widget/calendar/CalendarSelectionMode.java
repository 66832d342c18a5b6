// Stand-in for Telerik UI for Android's calendar (not served by any registry): how days are selected.
package com.telerik.widget.calendar;

public enum CalendarSelectionMode {
    None, Single
}
