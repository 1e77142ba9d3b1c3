/*
 * Draws a faint full ring with a yellow arc over it that starts at twelve o'clock and covers
 * progress/max of the circle. While the view is attached, tick reposts itself every TICK_MS. Each
 * run adds one step only while the view is shown and not yet full, and it calls onProgressComplete
 * on the step that reaches max.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.RewardListener

/**
 * A ring that fills by one step every [TICK_MS] while it is shown and tells its listener once it is full.
 * setProgress(0) starts it over.
 */
class CustomCircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 3 dp converted to pixels with the screen density.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val rect = RectF()
    private var listener: RewardListener? = null
    private var max = 6
    private var progress = 0
    private val tick = object : Runnable {
        override fun run() {
            // At max the runnable keeps rescheduling but changes nothing, so a later
            // setProgress(0) resumes filling without restarting the timer.
            if (isShown && progress < max) {
                setProgress(progress + 1)
                if (progress >= max) listener?.onProgressComplete()
            }
            postDelayed(this, TICK_MS)
        }
    }

    fun setRewardListener(listener: RewardListener?) {
        this.listener = listener
    }

    fun setMaxProgress(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(tick, TICK_MS)
    }

    override fun onDetachedFromWindow() {
        // Removing the callback ends the self-reposting loop; attaching the view again starts a
        // new one.
        removeCallbacks(tick)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth / 2
        rect.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawArc(rect, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#FFD54F")
        // coerceAtLeast(1) keeps a max of 0 from dividing by zero; with max 6 and progress 2 the
        // sweep is 360 * 2 / 6 = 120 degrees.
        canvas.drawArc(rect, -90f, 360f * progress / max.coerceAtLeast(1), false, paint)
    }

    companion object {
        const val TICK_MS = 1000L
    }
}
