/*
 * Tests the charge-animation pager. ToolVideoListFragment gets a type, a next page, a start
 * position and a list of ChargeAnim items. It shows them in a ViewPager2 whose pages are
 * ToolVideoDetailFragment instances. Each page plays through a chain of player objects that is
 * reached by reflection. Swiping near the end loads the next page from the backend. The apply
 * button stores the current item's address unless the battery is absent. The app view model's
 * soundEnabled and each page's Switch control the player's volume and playback.
 */
package com.garrilix.xxcd

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.model.callshow.ChargeAnim
import com.garrilix.xxcd.ui.fragment.ToolVideoDetailFragment
import com.garrilix.xxcd.ui.fragment.ToolVideoListFragment
import com.google.android.exoplayer2.Player
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

class VideoPagerTest : ToolTest() {
    /** Opens the pager as the catalogue does: type 315873, its next page 1, at [at]. */
    private fun pager(count: Int, at: Int): ToolVideoListFragment {
        // Index i gives id and store count "i", name "Ai" and a silent address named "ai".
        val anims = (0 until count).map { ChargeAnim(id = "$it", nm = "A$it", url = SILENT.url("a$it"), store_num = "$it") }
        val activity = open(ToolVideoListFragment.Factory.newInstance("315873", 1, at, anims))
        return activity.supportFragmentManager.fragments.filterIsInstance<ToolVideoListFragment>().single()
    }
    /**
     * ViewPager2 tags a page "f" plus its item id, which here equals its position. A page that was
     * never created gives null.
     */
    private fun ToolVideoListFragment.page(i: Int) = childFragmentManager.findFragmentByTag("f$i") as ToolVideoDetailFragment?
    private fun player(page: ToolVideoDetailFragment?) = exo(page, "videoPlayer", "player", "exoPlayer")

    @Test
    fun swipesLoadsMoreNearEndAppliesTogglesAndCloses() {
        // The backend must be running before the pager asks for more items.
        server
        battery(50)
        val pager = pager(20, 0)
        val pages = pager.mDatabind.viewPager
        // At item 16 of 20 nothing more is loaded.
        pages.setCurrentItem(16, false); idle()
        assertEquals(20, pages.adapter!!.itemCount)
        pages.setCurrentItem(17, false)
        // Item 17, three from the end, loads ten more from the backend on another thread.
        awaitMain { pages.adapter!!.itemCount == 30 }
        pages.setCurrentItem(20, false); idle()
        // Item 20 is the first of the loaded ones and matches index 20 of the backend's catalog
        // for the type.
        assertEquals(server.state().callShowCatalog.ofType("315873")[20].name, pager.page(20)!!.mViewModel.videoName.value)

        // later() moves the clock past the click throttle before each click.
        pages.setCurrentItem(17, false); idle(); later()
        pager.mDatabind.tvApply.performClick()
        // Applying stores the current item's address.
        assertEquals(SILENT.url("a17"), SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))

        // An absent battery makes apply fail, so the stored address stays the one for item 17.
        battery(50, present = false)
        pages.setCurrentItem(18, false); idle(); later()
        pager.mDatabind.tvApply.performClick()
        assertEquals(SILENT.url("a17"), SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE"))
        // The failure toast uses a custom view, so its text is read from that view.
        assertEquals("设置失败", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.hintTv).text.toString())

        val selected = pager.mDatabind.selectView.isSelected
        later(); pager.mDatabind.selectView.performClick(); idle()
        assertNotEquals(selected, pager.mDatabind.selectView.isSelected)

        later(); pager.mDatabind.ivBack.performClick()
        assertTrue(pager.requireActivity().isFinishing)
    }

    @Test
    fun aRecreatedPagerKeepsItsListAndItsPagesPlay() {
        val pager = pager(3, 1)
        // The half-second idles let the pager create and bind its pages.
        idleFor(500)
        val again = shown<ToolVideoListFragment>(recreate(pager.requireActivity()))
        idleFor(500)
        // After recreation the pager still has its three items and reopens at item 1, which is
        // playing.
        assertEquals(3, again.mDatabind.viewPager.adapter!!.itemCount)
        assertEquals("A1", again.page(1)!!.mDatabind.tvTitle.text.toString())
        assertTrue(player(again.page(1))!!.playWhenReady)
    }

    @Test
    fun pagePlaysWhenSelectedAndFollowsMuteAndAutoplay() {
        // With soundEnabled true, the expected volume is 0. Setting it false later gives 1.
        getAppViewModel().soundEnabled.value = true
        val pager = pager(3, 0)
        idleFor(500)
        val first = pager.page(0)!!
        assertEquals("A0", first.mDatabind.tvTitle.text.toString())
        // The subtitle is the store count followed by "w".
        assertEquals("0w", first.mDatabind.tvSubtitle.text.toString())
        assertTrue(player(first)!!.playWhenReady)
        assertEquals(0f, player(first)!!.volume)
        // A page that is not selected does not play, and it may not exist at all.
        assertNotEquals(true, player(pager.page(1))?.playWhenReady)

        pager.mDatabind.viewPager.setCurrentItem(1, false)
        idleFor(500)
        val second = pager.page(1)!!
        // Selecting page 1 stops page 0 and starts page 1.
        assertNotEquals(true, player(first)?.playWhenReady)
        assertTrue(player(second)!!.playWhenReady)

        getAppViewModel().soundEnabled.value = false
        assertEquals(1f, player(second)!!.volume)
        // Each tap on the page's Switch flips playback: the first pauses and the second resumes.
        later(); second.view!!.find(Switch::class.java)!!.performClick(); idle()
        assertFalse(player(second)!!.playWhenReady)
        later(); second.view!!.find(Switch::class.java)!!.performClick(); idle()
        assertTrue(player(second)!!.playWhenReady)

        assertEquals(View.VISIBLE, second.mDatabind.ivCover.visibility)
        // The cover stays visible until the player reports READY, which is fed by hand because the
        // silent source never loads.
        second.onPlaybackStateChanged(Player.STATE_READY); idle()
        assertEquals(View.GONE, second.mDatabind.ivCover.visibility)
    }
}
