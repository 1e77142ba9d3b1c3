/*
 * Reads and writes the "walk_settings" preferences file of App.instance. Writes use apply, so they
 * return before the data reaches disk. Lists go through Gson as a JSON string under the key, and
 * doubles are stored in their string form.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.App
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The app's key-value settings, kept in SharedPreferences; lists are stored as JSON. */
object SpHelper {
    private val gson = Gson()
    /**
     * A getter, not a stored field, so every call asks App.instance for the file.
     */
    private val sp get() = App.instance.getSharedPreferences("walk_settings", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, default: Long = 0L): Long = sp.getLong(key, default)

    @JvmStatic
    fun <T> getList(key: String, clazz: Class<T>): MutableList<T> {
        val json = getString(key)
        // An unset key reads as "" through getString's default, so an unset key and blank JSON
        // both give a new empty list.
        if (json.isBlank()) return mutableListOf()
        // TypeToken.getParameterized builds List of clazz at runtime, so elements come out as
        // clazz objects rather than generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
    }

    @JvmStatic
    fun <T> putList(key: String, list: List<T>) = putString(key, gson.toJson(list))

    @JvmStatic
    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    @JvmStatic
    fun put(key: String, value: String) = putString(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    /**
     * Stored as text under the key: 1.5 becomes "1.5".
     */
    @JvmStatic
    fun putDouble(key: String, value: Double) = putString(key, value.toString())
}
