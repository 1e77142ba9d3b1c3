/*
 * Passes a fragment instance to a new activity through a static map keyed by a number, since the
 * intent carries only the id and not the fragment. onCreate takes the entry out and shows it as
 * the content.
 */
package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/** An activity that shows the fragment instance it was started with. */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The entry is removed whether or not it is used. A missing extra reads as -1 and gives
        // null.
        val fragment = pending.remove(intent.getIntExtra(EXTRA_FRAGMENT, -1))
        if (savedInstanceState == null && fragment != null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        } else if (fragment == null && supportFragmentManager.findFragmentById(android.R.id.content) == null) {
            finish()
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private val ids = AtomicInteger()
        private val pending = HashMap<Int, Fragment>()

        @JvmStatic
        fun start(fragment: Fragment, activity: Context?) {
            val context: Context = activity ?: return
            val id = ids.incrementAndGet()
            pending[id] = fragment
            // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            context.startActivity(Intent(context, BaseReplaceFragmentActivity::class.java).putExtra(EXTRA_FRAGMENT, id)
                .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        }
    }
}
