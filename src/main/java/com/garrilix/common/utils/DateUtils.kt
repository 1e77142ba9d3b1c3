/*
 * Formats the current time as a date string through TimeUtils.
 */
package com.garrilix.common.utils

import unnamed.TimeUtils

object DateUtils {
    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getToday(): String = TimeUtils.getStringByFormat(System.currentTimeMillis(), TimeUtils.formatYmd)
}
