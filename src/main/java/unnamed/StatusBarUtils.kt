/*
 * Applies window flags and systemUiVisibility bits to an Activity's window. Each visibility change
 * ORs bits into the current value, so calls add to earlier ones and none clears a flag.
 * initImmersive combines the transparent status bar with a sticky hidden navigation bar.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager

/** Status bar looks of the app's full-screen and immersive pages. */
object StatusBarUtils {
    @JvmStatic
    fun setFullScreen(activity: Activity) =
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    @JvmStatic
    fun setTransparentStatus(window: Window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The transparent colour only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
        // above.
        window.statusBarColor = Color.TRANSPARENT
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps insets
        // fixed as bars show or hide.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun setStatusBarTransparent(activity: Activity) = setTransparentStatus(activity.window)

    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity) { activity.window.statusBarColor = Color.WHITE }

    @JvmStatic
    fun initImmersive(activity: Activity) {
        setTransparentStatus(activity.window)
        keepImmersive(activity)
    }

    @JvmStatic
    fun keepImmersive(activity: Activity) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                // With IMMERSIVE_STICKY, a swipe shows the hidden bars only briefly and they hide
                // again by themselves.
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val res = activity.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // Reads the platform's status_bar_height dimen in pixels; 0 when the id is not found.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
