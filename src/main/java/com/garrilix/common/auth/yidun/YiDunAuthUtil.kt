/*
 * Keeps one shared phone-check state. checkAuth stores the screen weakly along with the fallback.
 * setPermissionCallback later asks PhoneAuthService for a token and reads the line number.
 */
package com.garrilix.common.auth.yidun

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import java.lang.ref.WeakReference
import phoneauth.PhoneAuthService

/** The one-pass phone check: the operator's sign-in token and this phone's number, for the screen that readied it. */
class YiDunAuthUtil private constructor() {
    private var activity = WeakReference<Activity>(null)
    private var onFail: (() -> Unit)? = null

    /** Readies the check in [activity]; [onFail] (the SMS check) runs when the check cannot. */
    fun checkAuth(activity: Activity, onFail: () -> Unit) {
        this.activity = WeakReference(activity)
        this.onFail = onFail
    }

    /** Once the phone permission was asked: the token and number, or empties when the person refused. */
    fun setPermissionCallback(callback: (token: String, mobilePhone: String) -> Unit) {
        // With the screen gone or finishing, only the fallback runs, if one is set, and no token
        // is requested.
        val activity = activity.get()?.takeUnless { it.isFinishing } ?: return onFail?.invoke() ?: Unit
        PhoneAuthService.getToken(activity) { token, _ ->
            val phone = runCatching { (activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).line1Number }
            callback(token.orEmpty(), if (token == null) "" else phone.getOrNull().orEmpty())
        }
    }

    companion object {
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
