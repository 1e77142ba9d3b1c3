/*
 * Throttles clicks per view, keyed by the view's identity hash, with a default interval of 500.
 */
package unnamed

import android.view.View
import com.garrilix.common.utils.ClickThrottle

/** Click listeners that drop a click within the interval of the view's last accepted one. */
object ViewClickHelper {
    fun clickNoRepeat(view: View, interval: Long, action: () -> Unit) = view.onClickThrottled(interval) { action() }
}

fun View.onClickThrottled(debounceTime: Long = 500, action: (View) -> Unit) = setOnClickListener {
    // The key comes from the clicked view, so two views sharing one action are throttled
    // separately.
    if (ClickThrottle.canClick("view" + System.identityHashCode(it), debounceTime.toInt())) action(it)
}
