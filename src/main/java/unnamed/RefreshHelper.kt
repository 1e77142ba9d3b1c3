/*
 * Asks getRta for the signed-in user id and always ends in onRtaResult: with the answer on
 * success, and with null on failure.
 */
package unnamed

import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver

/** Asks whether this user is a target of the current campaign; the answer, or null, ends a refresh. */
class RefreshHelper(private val callback: StepViewCallback) {
    fun request() = ApiService.api().getRta(AccountManager.getInstance().getUserId())
        .deliver({ callback.onRtaResult(it) }, { callback.onRtaResult(null) })
}
