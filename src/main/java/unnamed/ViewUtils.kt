/*
 * View helpers: a dp-to-pixel conversion, a click listener that honours ClickThrottle, and a
 * callback for a closing dialog.
 */
package unnamed

import android.view.View
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtil

/**
 * The Int is widened to Float for DensityUtil, and the context argument is always null.
 */
fun dp2px(dp: Int) = DensityUtil.dp2px(null, dp.toFloat())

/** A click listener that drops a second tap coming too soon (ClickThrottle). */
fun View.setClickListener(action: () -> Unit) = setOnClickListener { if (ClickThrottle.canClick()) action() }

/** Told when a dialog closes. */
fun interface DismissListener {
    fun onDismiss()
}
