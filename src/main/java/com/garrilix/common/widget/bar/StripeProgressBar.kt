/*
 * Draws the bar in three layers: the track, a fill whose width is the progress share, and
 * translucent stripes clipped to the fill. The paint, rect and paths are fields reused on every
 * draw.
 */
package com.garrilix.common.widget.bar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Horizontal progress bar (0..100) drawn as a rounded track with a filled part that carries
 * diagonal stripes. Setting [progress] clamps the value and redraws.
 */
class StripeProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0. An unchanged
            // value skips the redraw.
            val clamped = value.coerceIn(0, MAX)
            if (field != clamped) {
                field = clamped
                invalidate()
            }
        }

    private val trackColor = Color.parseColor("#E8E8E8")
    private val progressColor = Color.parseColor("#2EC26A")
    private val stripeColor = Color.parseColor("#55FFFFFF")

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val clip = Path()
    private val stripe = Path()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default height is 12 dp, used when the parent's spec allows it.
        val defaultHeight = (12 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val right = (width - paddingRight).toFloat()
        val bottom = (height - paddingBottom).toFloat()
        // Padding larger than the view leaves nothing to draw.
        if (right <= left || bottom <= top) return
        val h = bottom - top
        // A radius of half the height rounds the ends into semicircles.
        val radius = h / 2f

        // track
        paint.color = trackColor
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, radius, radius, paint)

        // At 0 only the track is drawn.
        if (progress <= 0) return
        // A 200 px track at progress 30 fills to left + 60.
        val fillRight = left + (right - left) * progress / MAX
        rect.set(left, top, fillRight, bottom)
        paint.color = progressColor
        canvas.drawRoundRect(rect, radius, radius, paint)

        // stripes, clipped to the filled part
        val save = canvas.save()
        clip.reset()
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(clip)
        paint.color = stripeColor
        // Each stripe is a parallelogram with a base 0.6 h wide, leaning right by h, with gaps of
        // 0.6 h between stripes.
        val step = h * 1.2f
        // Starting h left of the fill lets the first stripe's slant cover the left end.
        var x = left - h
        while (x < fillRight) {
            stripe.reset()
            stripe.moveTo(x, bottom)
            stripe.lineTo(x + step / 2f, bottom)
            stripe.lineTo(x + step / 2f + h, top)
            stripe.lineTo(x + h, top)
            stripe.close()
            canvas.drawPath(stripe, paint)
            x += step
        }
        canvas.restoreToCount(save)
    }

    companion object {
        const val MAX = 100
    }
}
