/*
 * Draws the marker for one calendar day cell, picked from the title of the cell's first event and
 * compared against the start of the current day. Insert, remove and combined days that are not
 * today first paint the whole cell in the background colour and then redraw the day number in
 * bold, in the configured insert or remove colour. Every drawn day then gets an icon scaled into a
 * fixed square centred on the cell. The reference day is taken once at construction, so a renderer
 * kept alive past midnight still compares against the day it was created.
 */
package de.renlerix.myring.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

import androidx.core.content.ContextCompat

import com.telerik.widget.calendar.CalendarDayCell
import com.telerik.widget.calendar.events.EventRenderer

import de.renlerix.myring.R
import de.renlerix.myring.database.SettingsObject

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

class MyEventRenderer(context: Context, settingsObject: SettingsObject) : EventRenderer(context) {
    private var paint: Paint
    val context: Context
    val settingsObject: SettingsObject
    /**
     * Local midnight of the day the renderer was built; equality checks against it only match when
     * a cell's instant maps to exactly that local midnight.
     */
    private val today: LocalDateTime

    init {
        this.context = context
        this.settingsObject = settingsObject
        paint = Paint()
        paint.isAntiAlias = true
        today = LocalDate.now().atStartOfDay()
    }

    override fun renderEvents(canvas: Canvas, cell: CalendarDayCell) {
        val cellWidth: Int = cell.width
        val cellHeight: Int = cell.height
        val cellLeft: Int = cell.left
        val cellTop: Int = cell.top
        val cellCenterHorizontal: Int = cell.width / 2
        val cellCenterVertical: Int = cell.height / 2
        // The icon sizes are half-extents around the cell centre, so the icon is an 80 by 80
        // square: a cell at left 100, top 200, width 120, height 140 has its centre at (160, 270)
        // and gets the rectangle 120..200 by 230..310.
        val iconWidth = 40
        val iconHeight = 40
        val horizontalCenter: Int = cell.left + cellCenterHorizontal
        val verticalCenter: Int = cellCenterVertical + cell.top
        val bitmapLeft: Int = horizontalCenter - iconWidth
        val bitmapTop: Int = verticalCenter - iconHeight
        val bitmapRight: Int = horizontalCenter + iconWidth
        val bitmapBottom: Int = verticalCenter + iconHeight

        val bounds = Rect()
        val text: String
        // A cell without text returns before anything is drawn, so it gets neither the redrawn
        // number nor an icon.
        if (cell.getText() != null) {
            text = cell.getText()
        } else {
            return
        }
        cell.textPaint.getTextBounds(text, 0, text.length, bounds)
        // The cell's epoch-millisecond date is turned into local date-time in the system zone so
        // it can be compared with the local-midnight value in today.
        val cellDate =
            LocalDateTime.ofInstant(Instant.ofEpochMilli(cell.date), ZoneId.systemDefault())

        val bmp: Bitmap
        // Only the first event of the cell decides what is drawn; any further events on the same
        // day are ignored.
        when (cell.events.first().title) {
            Constants.REPLACE_RING_IDENTIFIER -> {
                if (cellDate == today) {
                    bmp = BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_in_out
                    )
                } else {
                    bmp = BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_in_out
                    )
                    // Text bounds are measured before the typeface is switched to bold, so the
                    // centring below uses the width of the text in the paint's earlier typeface.
                    val textPaint: Paint = cell.textPaint
                    val textBounds = Rect()
                    textPaint.getTextBounds(text, 0, text.length, textBounds)
                    textPaint.typeface = Typeface.DEFAULT_BOLD
                    textPaint.color = settingsObject.removeColor!!
                    val paint = Paint()
                    // A fresh paint fills the full cell rectangle in the background colour, so the
                    // bold number is drawn onto a blank area rather than over whatever was drawn
                    // there earlier.
                    paint.color = ContextCompat.getColor(context, R.color.colorBackground)
                    canvas.drawRect(
                        cell.left.toFloat(),
                        cell.top.toFloat(),
                        cell.right.toFloat(),
                        cell.bottom.toFloat(),
                        paint
                    )
                    // x centres the text on the cell and y puts the baseline a quarter of the way
                    // down plus an eighth of the text height; a cell at left 100, top 200, 120 by
                    // 140, with text 20 wide and 32 high gives x = 160 - 10 = 150 and y = 35 + 200
                    // + 4 = 239.
                    canvas.drawText(
                        text,
                        ((cellWidth shr 1) + cellLeft).toFloat() - (textBounds.width() shr 1).toFloat(),
                        ((cellHeight shr 2) + cellTop).toFloat() + (textBounds.height() shr 3).toFloat(),
                        textPaint
                    )
                }
            }
            Constants.LAST_RING_IDENTIFIER -> {
                bmp = BitmapFactory.decodeResource(
                    context.resources, R.mipmap.ic_ring_out
                )
                if (cellDate != today) {
                    val textPaint: Paint = cell.textPaint
                    val textBounds = Rect()
                    textPaint.getTextBounds(text, 0, text.length, textBounds)
                    textPaint.typeface = Typeface.DEFAULT_BOLD
                    textPaint.color =
                        settingsObject.removeColor!!
                    val paint = Paint()
                    paint.color = ContextCompat.getColor(context, R.color.colorBackground)
                    canvas.drawRect(
                        cell.left.toFloat(),
                        cell.top.toFloat(),
                        cell.right.toFloat(),
                        cell.bottom.toFloat(),
                        paint
                    )
                    // Same centring as the combined case, but the baseline sits 30 pixels higher;
                    // with the numbers above it lands at 209 instead of 239.
                    canvas.drawText(
                        text,
                        ((cellWidth shr 1) + cellLeft).toFloat() - (textBounds.width() shr 1).toFloat(),
                        ((cellHeight shr 2) + cellTop - 30).toFloat() + (textBounds.height() shr 3).toFloat(),
                        textPaint
                    )
                }
            }
            Constants.RING_IDENTIFIER -> {
                bmp = if (cellDate.isBefore(today)) {
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_calendar
                    )
                } else {
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_calendar
                    )
                }
            }
            Constants.FIRST_RING_IDENTIFIER -> {
                if (cellDate != today) {
                    val textPaint: Paint = cell.textPaint
                    val textBounds = Rect()
                    textPaint.getTextBounds(text, 0, text.length, textBounds)
                    // Insert days use the insert colour where the remove and combined cases use
                    // the remove colour; the layout is the same as for remove days, including the
                    // 30-pixel lift.
                    textPaint.color = settingsObject.insertColor!!
                    textPaint.typeface = Typeface.DEFAULT_BOLD
                    val paint = Paint()
                    paint.color = ContextCompat.getColor(context, R.color.colorBackground)
                    canvas.drawRect(
                        cell.left.toFloat(),
                        cell.top.toFloat(),
                        cell.right.toFloat(),
                        cell.bottom.toFloat(),
                        paint
                    )
                    canvas.drawText(
                        text,
                        ((cellWidth shr 1) + cellLeft).toFloat() - (textBounds.width() shr 1).toFloat(),
                        ((cellHeight shr 2) + cellTop - 30).toFloat() + (textBounds.height() shr 3).toFloat(),
                        textPaint
                    )
                }
                bmp = if (cellDate.isBefore(today)) {
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_in
                    )
                } else {
                    BitmapFactory.decodeResource(
                        context.resources, R.mipmap.ic_ring_in
                    )
                }
            }
            else -> {
                // Any other title falls back to a drawable rather than a mipmap icon.
                bmp = BitmapFactory.decodeResource(
                    context.getResources(), R.drawable.ic_ring_pause_cal
                )
            }
        }
        // The whole bitmap is the source rectangle, so the icon is scaled to fit the 80 by 80
        // target whatever its own size, and it is drawn last, over the redrawn number.
        canvas.drawBitmap(
            bmp,
            Rect(
                0,
                0,
                bmp.width,
                bmp.height
            ), Rect(
                bitmapLeft,
                bitmapTop,
                bitmapRight,
                bitmapBottom
            ), null
        )
    }


}
