/*
 * Builds toasts and places every one at the gravity stored by setGravity. That setting is
 * process-wide, and later toasts keep it until it is set again.
 */
package com.garrilix.common.helper

import android.app.Activity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.App

/** The app's toasts, shown at the position last given to setGravity. */
object ToastHelper {
    /**
     * While this is null, toasts keep the system's default placement.
     */
    private var position: Triple<Int, Int, Int>? = null

    @JvmStatic
    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        position = Triple(gravity, xOffset, yOffset)
    }

    @JvmStatic
    @JvmOverloads
    fun showToast(text: String, long: Boolean = false) =
        place(Toast.makeText(App.instance, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)).show()

    /**
     * A null text shows an empty toast.
     */
    @JvmStatic
    fun show(text: String?) = showToast(text.orEmpty())

    /**
     * Only this toast is built on the given activity; the others use the application. It always
     * lasts the short duration.
     */
    @JvmStatic
    fun showCustom(activity: Activity, view: View) = place(Toast(activity).apply {
        duration = Toast.LENGTH_SHORT
        @Suppress("DEPRECATION")
        this.view = view
    }).show()

    private fun place(toast: Toast) = toast.apply { position?.let { setGravity(it.first, it.second, it.third) } }
}
