/*
 * Sends the quick-login request and reports success or failure to the presenter, each with
 * requestType so the presenter knows which model answered.
 */
package unnamed

import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver

/** One-click login with the token the phone-number sign-in service gave. */
class QuickLoginModel(private val callback: PresenterCallback<Any>) {
    val requestType = 13

    fun login(uid: String, token: String?, captchaVerifyParam: String?) = ApiService.api().quickLogin(uid, token, captchaVerifyParam)
        .deliver({ callback.onRequestSuccess(it, requestType) }, { callback.onRequestFailed(it, requestType) })
}
