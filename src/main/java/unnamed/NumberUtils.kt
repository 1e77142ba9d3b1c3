/*
 * Parses text as a decimal and truncates it: " 3.9 " gives 3, "-2.5" gives -2, and null or "abc"
 * gives 0.
 */
package unnamed

object NumberUtils {
    /** The whole number in [text], 0 when there is none. */
    @JvmStatic
    fun parseNumber(text: String?): Int = text?.trim()?.toDoubleOrNull()?.toInt() ?: 0
}
