// Stand-in for Telerik UI for Android's calendar view (not served by any registry): a month grid of
// day cells under a title and the day names. Cells with events are handed to the event renderer; a
// horizontal swipe shows the next or previous month, a tap on a day reports that cell.
package com.telerik.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.telerik.widget.calendar.events.Event;
import com.telerik.widget.calendar.events.EventAdapter;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.List;
import java.util.Locale;

/**
 * Only a month grid is drawn: the GestureManager flags are stored but nothing reads them, whereas
 * Telerik uses them to switch among its month, week and year display modes. setHorizontalScroll is
 * likewise never read, and a horizontal fling always changes the month, while in Telerik that flag
 * chooses whether months scroll sideways or vertically.
 */
public class RadCalendarView extends View {
    public interface OnDisplayDateChangedListener {
        void onDisplayDateChanged(long oldValue, long newValue);
    }

    public interface OnCellClickListener {
        void onCellClick(CalendarCell cell);
    }

    /** Colours of a header row: the title or the day names. */
    public static class Header {
        private final Runnable onChange;
        private int textColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;

        Header(Runnable onChange) { this.onChange = onChange; }
        public int getTextColor() { return textColor; }
        public void setTextColor(int color) { textColor = color; onChange.run(); }
        public void setBackgroundColor(int enabled, int disabled) { backgroundColor = enabled; onChange.run(); }
        public void setBackgroundColorEnabled(int color) { backgroundColor = color; onChange.run(); }
        public void setBackgroundColorDisabled(int color) { onChange.run(); }
        int getBackgroundColor() { return backgroundColor; }
    }

    public class ScrollManager {
        public void setActiveDate(long date) {
            showMonth(toDay(date).withDayOfMonth(1));
        }
    }

    public static class GestureManager {
        private boolean doubleTap, pinchOpen, pinchClose, swipeDown;
        public boolean getDoubleTapToChangeDisplayMode() { return doubleTap; }
        public void setDoubleTapToChangeDisplayMode(boolean value) { doubleTap = value; }
        public boolean getPinchOpenToChangeDisplayMode() { return pinchOpen; }
        public void setPinchOpenToChangeDisplayMode(boolean value) { pinchOpen = value; }
        public boolean getPinchCloseToChangeDisplayMode() { return pinchClose; }
        public void setPinchCloseToChangeDisplayMode(boolean value) { pinchClose = value; }
        public boolean getSwipeDownToChangeDisplayMode() { return swipeDown; }
        public void setSwipeDownToChangeDisplayMode(boolean value) { swipeDown = value; }
    }

    private static final int ROWS = 6;
    private final CalendarAdapter adapter = new CalendarAdapter();
    private final EventAdapter eventAdapter;
    private final ScrollManager scrollManager = new ScrollManager();
    private final GestureManager gestureManager = new GestureManager();
    private final Header title = new Header(this::invalidate);
    private final Header dayNames = new Header(this::invalidate);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private final GestureDetector gestureDetector;
    private CalendarSelectionMode selectionMode = CalendarSelectionMode.Single;
    private boolean drawingHorizontalGridLines = true;
    private boolean drawingVerticalGridLines = true;
    private boolean horizontalScroll = false;
    private LocalDate displayMonth = LocalDate.now().withDayOfMonth(1);
    private LocalDate selectedDay;
    private OnDisplayDateChangedListener displayDateChangedListener;
    private OnCellClickListener cellClickListener;

    public RadCalendarView(Context context) {
        this(context, null);
    }

    public RadCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventAdapter = new EventAdapter(context, this::invalidate);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                CalendarDayCell cell = cellAt(e.getX(), e.getY());
                if (cell == null) {
                    return false;
                }
                if (selectionMode != CalendarSelectionMode.None) {
                    selectedDay = toDay(cell.getDate());
                    invalidate();
                }
                if (cellClickListener != null) {
                    cellClickListener.onCellClick(cell);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(e2.getX() - e1.getX()) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                showMonth(displayMonth.plusMonths(e2.getX() < e1.getX() ? 1 : -1));
                return true;
            }
        });
    }

    public CalendarSelectionMode getSelectionMode() { return selectionMode; }
    public void setSelectionMode(CalendarSelectionMode mode) { selectionMode = mode; }
    public boolean getDrawingHorizontalGridLines() { return drawingHorizontalGridLines; }
    public void setDrawingHorizontalGridLines(boolean value) { drawingHorizontalGridLines = value; invalidate(); }
    public boolean getDrawingVerticalGridLines() { return drawingVerticalGridLines; }
    public void setDrawingVerticalGridLines(boolean value) { drawingVerticalGridLines = value; invalidate(); }
    public boolean getHorizontalScroll() { return horizontalScroll; }
    public void setHorizontalScroll(boolean value) { horizontalScroll = value; }
    public CalendarAdapter getAdapter() { return adapter; }
    public EventAdapter getEventAdapter() { return eventAdapter; }
    public ScrollManager getScrollManager() { return scrollManager; }
    public GestureManager getGestureManager() { return gestureManager; }
    public Header title() { return title; }
    public Header dayNames() { return dayNames; }
    public void setOnDisplayDateChangedListener(OnDisplayDateChangedListener listener) { displayDateChangedListener = listener; }
    public void setOnCellClickListener(OnCellClickListener listener) { cellClickListener = listener; }

    private void showMonth(LocalDate month) {
        if (month.equals(displayMonth)) {
            return;
        }
        long old = toMillis(displayMonth);
        displayMonth = month;
        invalidate();
        if (displayDateChangedListener != null) {
            displayDateChangedListener.onDisplayDateChanged(old, toMillis(month));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? width : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int headerHeight() {
        return getHeight() / (ROWS + 2);
    }

    private LocalDate firstShownDay() {
        return displayMonth.minusDays(displayMonth.getDayOfWeek().getValue() - 1);
    }

    private CalendarDayCell cellAt(float x, float y) {
        int header = headerHeight();
        if (getWidth() == 0 || y < 2 * header) {
            return null;
        }
        int column = Math.min(6, (int) (x * 7 / getWidth()));
        int row = Math.min(ROWS - 1, (int) ((y - 2 * header) / header));
        return cell(row, column);
    }

    private CalendarDayCell cell(int row, int column) {
        int header = headerHeight();
        int cellWidth = getWidth() / 7;
        LocalDate day = firstShownDay().plusDays(row * 7L + column);
        long start = toMillis(day);
        List<Event> events = eventAdapter.getEventsForDay(start, toMillis(day.plusDays(1)));
        int top = 2 * header + row * header;
        return new CalendarDayCell(column * cellWidth, top, (column + 1) * cellWidth, top + header, start,
                String.valueOf(day.getDayOfMonth()), textPaint, events);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int header = headerHeight();
        int width = getWidth();
        textPaint.setTextSize(adapter.getDateTextSize());
        fill(canvas, title.getBackgroundColor(), new Rect(0, 0, width, header));
        String monthTitle = displayMonth.getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + displayMonth.getYear();
        drawText(canvas, monthTitle, new Rect(0, 0, width, header), Gravity.CENTER, title.getTextColor());
        fill(canvas, adapter.getDayNameBackgroundColor(), new Rect(0, header, width, 2 * header));
        for (int column = 0; column < 7; column++) {
            String name = DayOfWeek.of(column + 1).getDisplayName(TextStyle.SHORT, Locale.getDefault());
            Rect bounds = new Rect(column * width / 7, header, (column + 1) * width / 7, 2 * header);
            drawText(canvas, name, bounds, adapter.getDayNameTextPosition(), adapter.getDayNameTextColor());
        }
        LocalDate today = LocalDate.now();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                CalendarDayCell cell = cell(row, column);
                LocalDate day = toDay(cell.getDate());
                boolean inMonth = day.getMonth() == displayMonth.getMonth();
                boolean selected = day.equals(selectedDay);
                Rect bounds = new Rect(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
                int background = selected ? adapter.getSelectedCellBackgroundColor()
                        : day.equals(today) ? adapter.getTodayCellBackgroundColor() : adapter.dateCellBackgroundColor(inMonth);
                fill(canvas, background, bounds);
                int textColor = day.equals(today) ? (selected ? adapter.getTodayCellSelectedTextColor() : adapter.getTodayCellTextColor())
                        : selected ? adapter.getSelectedCellTextColor() : adapter.dateTextColor(inMonth);
                drawText(canvas, cell.getText(), bounds, adapter.getDateTextPosition(), textColor);
                if (!cell.getEvents().isEmpty()) {
                    eventAdapter.getRenderer().renderEvents(canvas, cell);
                }
            }
        }
        fillPaint.setColor(Color.LTGRAY);
        for (int row = 0; drawingHorizontalGridLines && row <= ROWS; row++) {
            canvas.drawLine(0, (2 + row) * header, width, (2 + row) * header, fillPaint);
        }
        for (int column = 0; drawingVerticalGridLines && column <= 7; column++) {
            canvas.drawLine(column * width / 7f, 2 * header, column * width / 7f, (2 + ROWS) * header, fillPaint);
        }
    }

    private void fill(Canvas canvas, int color, Rect bounds) {
        fillPaint.setColor(color);
        canvas.drawRect(bounds, fillPaint);
    }

    private void drawText(Canvas canvas, String text, Rect bounds, int gravity, int color) {
        textPaint.setColor(color);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        float y = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP
                ? bounds.top + textPaint.getTextSize() : bounds.exactCenterY() + textPaint.getTextSize() / 3;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    private static LocalDate toDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long toMillis(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
