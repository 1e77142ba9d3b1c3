/*
 * Runs the Alipay authorisation and sends the returned code with the signed-in user's id to the
 * backend to bind the account. A failure from either step goes to onAuthFailed, and only a
 * successful bind reaches onBindSuccess.
 */
package unnamed

import alipayauth.AlipayAuthService
import android.app.Activity
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver

/** Alipay sign-in: the authorisation's code binds the user's Alipay account on the backend. */
class ZfbSignHelper(private val activity: Activity, private val callback: AuthCallback) {
    fun signIn() = AlipayAuthService.auth(activity) { code, error ->
        if (code == null) callback.onAuthFailed(error)
        else ApiService.api().bindAlipay(AccountManager.getInstance().getUserId(), code)
            .deliver({ callback.onBindSuccess() }, { callback.onAuthFailed(it) })
    }
}
