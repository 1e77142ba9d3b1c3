// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves: popups laid over the activity's window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import kotlin.math.min

/** A popup whose content (getImplLayoutId) sits in the middle, at most getMaxWidth wide (72% of the screen unless set). */
open class CenterPopupView(context: Context) : BasePopupView(context) {
    protected lateinit var popupImplView: View
    protected val contentView get() = popupImplView

    protected open fun getImplLayoutId() = 0

    protected open fun getMaxWidth() = popupInfo?.maxWidth?.takeIf { it > 0 } ?: (resources.displayMetrics.widthPixels * 0.72f).toInt()

    protected open fun getMaxHeight() = popupInfo?.maxHeight?.takeIf { it > 0 } ?: resources.displayMetrics.heightPixels

    override fun initPopupContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        addView(popupImplView, LayoutParams(popupImplView.layoutParams).apply { gravity = Gravity.CENTER })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        val params = popupImplView.layoutParams
        popupImplView.measure(spec(params.width, min(width, getMaxWidth())), spec(params.height, min(height, getMaxHeight())))
    }

    private fun spec(size: Int, max: Int) = when {
        size >= 0 -> MeasureSpec.makeMeasureSpec(min(size, max), MeasureSpec.EXACTLY)
        size == LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY)
        else -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
    }
}
