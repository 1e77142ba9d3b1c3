// Stand-in for the Alipay authorisation SDK, which can't be had here: the person confirms in a dialog, and the
// service hands over an auth code ("auth-<digits>") for the backend to bind.
package alipayauth

import android.app.Activity
import android.app.AlertDialog

object AlipayAuthService {
    private var issued = 0

    @JvmStatic
    fun auth(activity: Activity, callback: (authCode: String?, error: String?) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle("支付宝授权")
            .setPositiveButton("授权") { _, _ -> callback("auth-${System.currentTimeMillis() % 100000}${++issued}", null) }
            .setNegativeButton("取消") { _, _ -> callback(null, "已取消授权") }
            .show()
    }
}
