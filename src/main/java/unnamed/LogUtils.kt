/*
 * Forwards a tag and message to android.util.Log at debug, info or error level. log and logDebug
 * both write at debug level and logInfo at info level, so each of these matches d or i apart from
 * its name.
 */
package unnamed

import android.util.Log

/**
 * The app's log helper: thin wrappers over [android.util.Log], callable from Java as static methods.
 * A null message is logged as "null" instead of throwing.
 */
object LogUtils {

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun logDebug(tag: String?, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun logInfo(tag: String?, msg: String?) {
        Log.i(tag, msg.toString())
    }
}
