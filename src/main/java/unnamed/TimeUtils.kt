/*
 * Formats epoch milliseconds with SimpleDateFormat in the default locale and time zone.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {
    const val formatYmd = "yyyy-MM-dd"
    const val formatHm2 = "HH:mm"

    @JvmStatic
    fun getStringByFormat(millis: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))

    /**
     * Compares yyyy-MM-dd strings, so 23:59 and 00:01 on the next day are different days.
     */
    @JvmStatic
    fun isToday(millis: Long) = getStringByFormat(millis, formatYmd) == getStringByFormat(System.currentTimeMillis(), formatYmd)
}
