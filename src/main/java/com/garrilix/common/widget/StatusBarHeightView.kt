/*
 * Measures itself to the system status bar height, read from the framework's dimension resource.
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** An empty view as tall as the status bar, to push content below it. */
class StatusBarHeightView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier gives 0 when the resource is absent, and the view then measures 0 tall.
        val h = if (id > 0) resources.getDimensionPixelSize(id) else 0
        // The width follows the parent's spec; the height spec is ignored.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), h)
    }
}
