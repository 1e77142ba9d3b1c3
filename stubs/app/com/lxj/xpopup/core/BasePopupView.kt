// Stand-in for XPopup (com.github.li-xiaojun:XPopup), which no registry serves: popups laid over the activity's window.
package com.lxj.xpopup.core

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.lxj.xpopup.XPopup

/**
 * A popup over the whole window of its activity (the context): a dimmed layer that takes the touches, its content
 * made on the first show (onCreate), then onShow; dismiss takes it off (onDismiss). Resumed while shown; destroyed
 * (onDestroy) with its activity.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context), LifecycleOwner {
    internal var popupInfo: XPopup.Builder? = null
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var created = false

    init {
        setBackgroundColor(Color.parseColor("#7F000000"))
        setOnClickListener { if (popupInfo?.dismissOnTouchOutside != false) dismiss() }
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    val isShow get() = parent != null

    /** XPopup's window; none here, the popup lies in its activity's window. */
    val dialog: Dialog? = null

    val popupContentView: View get() = getChildAt(0)

    protected abstract fun initPopupContent()

    /**
     * No show animation: onShow runs right after the view is added, where the library calls it
     * once its animation ends.
     */
    open fun show(): BasePopupView {
        if (isShow) return this
        if (!created) {
            created = true
            (context as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) { lifecycleRegistry.currentState = Lifecycle.State.DESTROYED; onDestroy() }
            })
            initPopupContent()
            popupInfo?.shadowBgColor?.let { setBackgroundColor(it) }
            onCreate()
        }
        ((context as Activity).window.decorView as ViewGroup).addView(this, LayoutParams(-1, -1))
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        onShow()
        return this
    }

    /**
     * Takes the view off and calls onDismiss at once, without the library's dismiss animation.
     */
    open fun dismiss() {
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        onDismiss()
    }

    protected open fun onCreate() {}

    protected open fun onShow() {}

    protected open fun onDismiss() {}

    protected open fun onDestroy() {}
}
