/*
 * Checks the step fragment's list after openHome: its rows and texts, the header and video
 * countdowns ticking, and the floating widget. It also checks the empty view shown when the first
 * load fails and cleared by tapping it, and pull to refresh reloading tasks and posting one
 * TabConfigEvent. The tests change backend state through ApiService before or after opening the
 * page. The page shows that state only on its next load.
 */
package com.garrilix.walk

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.network.ApiService
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.walk.widget.FloatingWidget
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.*
import org.junit.Test

/** Job 2: the home page's rows, countdowns, widgets, load error with reload, and pull to refresh. */
class HomePageTest : HomeTestBase() {
    /**
     * Looked up on every access, so it always reads the current fragment's view.
     */
    private val root get() = fragment.requireView()

    @Test
    fun rowsCountdownsAndWidgets() {
        // Taking the video reward before the page loads makes the video row load with a running
        // countdown, which the regex further down checks.
        ApiService.api().takeFlowReward(uid, "video").execute()
        openHome()
        val list = root.findViewById<RecyclerView>(R.id.recycler_view)
        // All 16 rows are laid out only because HomeTestBase's tall-screen qualifier fits them.
        assertEquals(16, list.childCount)
        listOf("每日任务", "更多福利", "每日签到 +20", "绑定设备 +50", "看视频领金币 +50", "可领取0金币", "今日还可赚200金币",
            "天天领红包", "步数换好礼", "充电小工具", "幸运抽奖", "金币提现").forEach { assertNotNull(it, view(it)) }
        awaitText("电量金币 3")
        // The header text is kept so the wait below can tell when it has changed.
        val header = view("电量金币 ")!!.text.toString()
        val video = taskButton("看视频领金币").text.toString()
        // Both countdowns must tick at least once: the old header text is gone and the video
        // button text differs.
        awaitMain { view(header) == null && taskButton("看视频领金币").text != video }
        // Requires a header countdown between 3500 and 3599 seconds, for example 电量金币 3587s.
        assertTrue(view("电量金币 ")!!.text.matches(Regex("电量金币 35\\d\\ds")))
        // Requires a video countdown between 200 and 299 seconds.
        assertTrue(taskButton("看视频领金币").text.matches(Regex("2\\d\\ds")))
        val widget = root.findViewById<FloatingWidget>(R.id.floatingWidget)!!
        awaitMain { widget.drawable != null }
        assertTrue(widget.isShown && widget.drawable != null)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.animationLay).visibility)
    }

    @Test
    fun videoRowWithoutDataKeepsCountdown() {
        ApiService.api().takeFlowReward(uid, "video").execute()
        openHome()
        val shown = (root.findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeAdapter).items
        // Appends an empty VideoTaskInfo to the items already shown; the video button's countdown
        // must keep changing anyway.
        presenter.getStepView().onHomeDataLoaded(shown + VideoTaskInfo())
        val video = taskButton("看视频领金币").text.toString()
        awaitMain { taskButton("看视频领金币").text != video }
        assertNotEquals(video, taskButton("看视频领金币").text)
    }

    @Test
    fun loadErrorShowsEmptyViewAndTapReloads() {
        // While this base URL is in force the first load fails, and the empty view must appear.
        withBaseUrl("http://127.0.0.1:9/") {
            openHome(settle = false)
            awaitMain { root.findViewById<View>(R.id.empty_view).isShown }
            assertTrue(root.findViewById<View>(R.id.empty_view).isShown)
        }
        // Outside withBaseUrl the normal backend answers again, so the reload triggered by the tap
        // succeeds.
        click(root.findViewById(R.id.empty_view))
        awaitText("步行达人")
        assertNotNull(view("每日签到 +20"))
        assertFalse(root.findViewById<View>(R.id.empty_view).isShown)
    }

    /**
     * Counts the TabConfigEvents received while this object is registered with EventBus.
     */
    var tabConfigs = 0

    @Subscribe
    fun onTabConfig(event: TabConfigEvent) { tabConfigs++ }

    @Test
    fun pullToRefreshReloadsAndPostsTabConfig() {
        openHome()
        // The device is reported after the page has loaded, so only a reload can make the device
        // row claimable.
        ApiService.api().reportDevice(uid, "d1").execute()
        EventBus.getDefault().register(this)
        try {
            val layout = root.findViewById<PullRefreshLayout>(R.id.pull_refresh_layout)
            // Reads SmartRefreshLayout's private listener by reflection and calls it in place of a
            // pull gesture.
            val listener = SmartRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }.get(layout)
            (listener as OnRefreshListener).onRefresh(layout)
            awaitMain { taskButton("绑定设备").text == "领取" }
        } finally {
            // Unregistering in finally keeps the default EventBus from holding this object after a
            // failed wait.
            EventBus.getDefault().unregister(this)
        }
        assertEquals("领取", taskButton("绑定设备").text)
        // Exactly one TabConfigEvent is received during the refresh.
        assertEquals(1, tabConfigs)
    }
}
