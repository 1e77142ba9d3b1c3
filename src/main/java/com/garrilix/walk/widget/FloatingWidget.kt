/*
 * Bobs an image up and down with an endlessly reversing animator and shows or hides its parent
 * along with itself. bindActivity lets start() skip an activity that is finishing. stop() cancels
 * the animator and hides both views, and init() stops and then resets the vertical offset.
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.utils.DensityUtil

/** A picture that floats up and down over the home page while started; its frame (with its word) shows with it. */
class FloatingWidget(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var activity: Activity? = null
    private var range = 8
    private var animator: ObjectAnimator? = null

    fun init() {
        stop()
        translationY = 0f
    }

    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    fun setFloatRange(dp: Int) {
        range = dp
    }

    fun start() {
        if (activity?.isFinishing == true) return
        visibility = VISIBLE
        (parent as View).visibility = VISIBLE
        // The animator moves between -px and +px in 1200 ms passes and reverses after each one, so
        // one full up-and-down cycle takes 2400 ms.
        val px = DensityUtil.dp2px(context, range.toFloat()).toFloat()
        animator = ObjectAnimator.ofFloat(this, "translationY", -px, px).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        visibility = GONE
        (parent as View).visibility = GONE
    }
}
