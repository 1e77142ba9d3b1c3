/*
 * Draws a battery icon in three passes: a filled cap across the middle two fifths of the top, a
 * rounded outline below it, and a fill inside the outline whose height is proportional to level.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** Upright battery outline with a cap, filled from the bottom to [level] (0..100). */
class HomeBatteryView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var level: Int = 0
        set(value) {
            // Out-of-range values are clamped, so 130 draws as 100 and -5 as 0; every set asks for
            // a redraw.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
        color = Color.DKGRAY
    }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x4C, 0xAF, 0x50) }
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        val s = outline.strokeWidth
        val w = width.toFloat()
        val h = height.toFloat()
        // The cap takes the top twelfth of the height, and the body starts where the cap ends.
        val cap = h / 12
        rect.set(w * 0.3f, s / 2, w * 0.7f, cap)
        canvas.drawRect(rect, fill)
        rect.set(s / 2, cap, w - s / 2, h - s / 2)
        canvas.drawRoundRect(rect, 4 * density, 4 * density, outline)
        val inner = rect.height() - 2 * s
        // The fill rises from one and a half strokes above the bottom; with level 50 and an inner
        // height of 200 px it spans 100 px.
        rect.set(s * 1.5f, h - s * 1.5f - inner * level / 100f, w - s * 1.5f, h - s * 1.5f)
        canvas.drawRect(rect, fill)
    }
}
