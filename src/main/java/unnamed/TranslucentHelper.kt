/*
 * Replaces only the top padding and keeps the left, right and bottom values, so a status bar
 * height can be set as the top inset.
 */
package unnamed

import android.view.View

/** Pads a view below a translucent status bar. */
object TranslucentHelper {
    @JvmStatic
    fun applyTopPadding(view: View, top: Int) =
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
}
