/*
 * Opens a fragment screen for a path through BaseReplaceFragmentActivity.
 */
package com.garrilix.common.utils

import androidx.fragment.app.Fragment
import com.common.withdraw.dialog.AtmWithdrawFragment
import com.garrilix.answer.mvvm.ui.fragment.WithdrawHistoryFragment
import com.garrilix.common.app.App
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/** The app's screens by path; an unknown path opens nothing. */
object RouterUtils {
    /**
     * Each entry is a constructor reference, so every navigate builds a new fragment.
     */
    private val routes = mapOf<String, () -> Fragment>(
        "/b_walk_feed/NewWithDrawDataActivity" to ::WithdrawHistoryFragment,
        "/b_walk_feed/AtmWithDrawActivity" to ::AtmWithdrawFragment
    )

    /**
     * Starts from the application context, which makes start add FLAG_ACTIVITY_NEW_TASK.
     */
    @JvmStatic
    fun navigate(path: String) = routes[path]?.let { BaseReplaceFragmentActivity.start(it(), App.instance) }
}
