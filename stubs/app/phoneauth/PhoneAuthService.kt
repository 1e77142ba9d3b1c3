// Stand-in for the operator's one-tap phone-number sign-in service, which can't be had here: the person
// confirms in a dialog, and the service hands over a sign-in token ("token-<digits>") for the backend.
package phoneauth

import android.app.Activity
import android.app.AlertDialog

object PhoneAuthService {
    private var issued = 0

    @JvmStatic
    fun getToken(activity: Activity, callback: (token: String?, error: String?) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("本机号码一键登录")
            .setPositiveButton("一键登录") { _, _ -> callback("token-${System.currentTimeMillis() % 100000}${++issued}", null) }
            .setNegativeButton("取消") { _, _ -> callback(null, "已取消登录") }
            .show()
    }
}
