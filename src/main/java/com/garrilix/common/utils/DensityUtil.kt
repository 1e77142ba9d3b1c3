/*
 * Converts dp to pixels and reads the screen size, using the system resources when no context is
 * given.
 */
package com.garrilix.common.utils

import android.content.Context
import android.content.res.Resources

object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(dp: Float) = dp2px(null, dp)

    @JvmStatic
    fun getScreenWidth(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?) = (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
}
