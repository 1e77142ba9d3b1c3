package unnamed

import java.util.UUID

/** This device's user: an id made on first use and kept in the settings. */
class AccountManager private constructor() {

    fun getUserId(): String = SpHelper.getString(KEY_USER_ID).ifEmpty {
        UUID.randomUUID().toString().also { SpHelper.putString(KEY_USER_ID, it) }
    }

    companion object {
        private const val KEY_USER_ID = "KEY_USER_ID"
        private val instance = AccountManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
