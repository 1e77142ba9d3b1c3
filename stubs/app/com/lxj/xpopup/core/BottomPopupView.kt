// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves: popups laid over the activity's window.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

/** A popup whose content (getImplLayoutId) sits at the bottom, the full width. */
open class BottomPopupView(context: Context) : BasePopupView(context) {
    protected lateinit var popupImplView: View

    protected open fun getImplLayoutId() = 0

    /**
     * Unlike the library's, the content can't be dragged down to close.
     */
    override fun initPopupContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        addView(popupImplView, LayoutParams(-1, popupImplView.layoutParams.height, Gravity.BOTTOM))
    }
}
