// Stand-in for the WeChat login SDK (OpenSDK), which can't be had here: the person confirms in a dialog, and the
// SDK hands over an auth code ("wx-<digits>") for the backend to bind.
package wechat

import android.app.Activity
import android.app.AlertDialog

object WxAuthService {
    private var issued = 0

    @JvmStatic
    fun auth(activity: Activity, callback: (code: String?, error: String?) -> Unit) {
        // OpenSDK asks for consent in the WeChat app itself.
        AlertDialog.Builder(activity)
            .setTitle("微信授权")
            .setPositiveButton("授权") { _, _ -> callback("wx-${System.currentTimeMillis() % 100000}${++issued}", null) }
            .setNegativeButton("取消") { _, _ -> callback(null, "已取消授权") }
            .show()
    }
}
