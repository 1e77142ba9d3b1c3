/*
 * Hosts the top-level screens in one container under a bar of equal-width tab labels, built from a
 * list of titles and fragment factories. select shows one tab's fragment and hides the others,
 * making each fragment only the first time, and recolours the labels; the idiom tab instead starts
 * a separate activity. At start tabs 1 and 0 are selected in turn.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.walk.home.fragment.EmptyFragment
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.fragment.WallpaperListFragment
import com.garrilix.xxcd.ui.fragment.ChargeRecordFragment
import com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment
import com.garrilix.xxcd.ui.fragment.ToolMainFragment
import com.garrilix.xxcd.ui.fragment.ToolVideoTypeListFragment
import unnamed.AccountManager
import unnamed.AppConfigHolder

/** The app's start: the top-level screens behind a row of tabs, the home page first. */
class HomeActivity : AppCompatActivity() {

    /**
     * Each factory runs only while its tab has no fragment under the tag "tab" plus its index; the
     * list position gives both that tag and the label's place in the bar.
     */
    private val tabs: List<Pair<Int, () -> Fragment>> = listOf(
        R.string.walk_tab_home to { NewHomeStepFragment() },
        R.string.walk_tab_tool to { ToolMainFragment() },
        R.string.walk_tab_anim to { ToolVideoTypeListFragment() },
        R.string.walk_tab_record to { ChargeRecordFragment() },
        R.string.walk_tab_sound to { ToolLocalSoundFragment() },
        R.string.walk_tab_idiom to { AnswerPicGuessIdiomFragment() },
        R.string.walk_tab_wallpaper to { WallpaperListFragment() },
        R.string.walk_tab_mine to { EmptyFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The app's settings, once at start; AppConfigBean's own values stay only as defaults.
        ApiService.api().getAppConfig(AccountManager.getInstance().getUserId()).deliver({ it?.let { AppConfigHolder.config = it } }, {})
        setContentView(R.layout.activity_home)
        val bar = findViewById<LinearLayout>(R.id.homeTabs)
        // Labels are added in list order, so select can find tab i's label at child i when
        // colouring.
        tabs.forEachIndexed { index, (title, _) ->
            bar.addView(TextView(this).apply {
                setText(title)
                textSize = 12f
                gravity = Gravity.CENTER
                setOnClickListener { select(index) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        select(1) // the tool home fills the view model that the records tab shares
        // Selected last, so the home page is the one left visible, also each time the activity is
        // created again.
        select(0)
    }

    /** Shows tab [index], making its screen the first time; the game, which closes its activity, opens a screen of its own. */
    fun select(index: Int) {
        // Returns before building a transaction, so the visible tab and the label colours stay as
        // they were.
        if (tabs[index].first == R.string.walk_tab_idiom) return BaseReplaceFragmentActivity.start(tabs[index].second(), this)
        val transaction = supportFragmentManager.beginTransaction()
        tabs.indices.forEach { i ->
            val shown = supportFragmentManager.findFragmentByTag("tab$i")
            if (i == index) {
                if (shown == null) transaction.add(R.id.homeContainer, tabs[i].second(), "tab$i") else transaction.show(shown)
            } else if (shown != null) {
                transaction.hide(shown)
            }
            val color = if (i == index) R.color.walk_tab_on else R.color.walk_tab_off
            (findViewById<LinearLayout>(R.id.homeTabs).getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this, color))
        }
        // Committed at once, so the next select call already finds the fragment just added, as
        // select(0) does for tab 1 in onCreate.
        transaction.commitNow()
    }

    companion object {
        /** 0 once a home load failed; the home page's sign-in refresh runs only then. */
        @JvmField
        var loadState = 0
    }
}
