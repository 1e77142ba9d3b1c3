/*
 * A single shared instance resolves string resource ids through App.instance.
 */
package unnamed

import androidx.annotation.StringRes
import com.garrilix.common.app.App

/** Strings from the app's resources for code that has no Context at hand. */
class StringProvider private constructor() {
    fun getString(@StringRes id: Int): String = App.instance.getString(id)

    companion object {
        @JvmStatic
        val instance = StringProvider()
    }
}
