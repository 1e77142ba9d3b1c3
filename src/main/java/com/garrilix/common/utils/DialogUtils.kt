/*
 * Starts an XPopup dialog builder for the given activity.
 */
package com.garrilix.common.utils

import android.app.Activity
import com.lxj.xpopup.XPopup

object DialogUtils {
    @JvmStatic
    fun builder(activity: Activity) = XPopup.Builder(activity)
}
