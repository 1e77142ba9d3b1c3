/*
 * Covers three task flows. The header video shortcut pays 50, after which the video row answers
 * with a cool-down toast. The sign-in row goes from a to-do button to claimable to done. Tapping
 * the tool entry reloads the task list, so a device reported after load becomes claimable.
 */
package com.garrilix.walk

import android.view.View
import com.garrilix.common.network.ApiService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Job 3: a header task tap, task rows to do and ready, and "more tasks". */
class HomeTaskTest : HomeTestBase() {
    @Test
    fun headerVideoTaskTakesFlowRewardAndTheRowAnswersItsCoolDown() {
        openHome()
        click(view("看视频领金币 +50")!!)
        awaitMain { gold() == 100 && view("100金币") != null }
        assertEquals(100, gold())
        assertEquals("+50金币", ShadowToast.getTextOfLatestToast())
        click(taskButton("看视频领金币"))
        awaitMain { ShadowToast.getTextOfLatestToast().startsWith("视频奖励冷却中") }
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("视频奖励冷却中，请\\d+秒后再来")))
    }

    @Test
    fun taskToDoThenReadyThenDone() {
        openHome()
        fragment.presenter.requestSignDay(1)
        awaitMain { ShadowToast.getTextOfLatestToast() == "签到成功 +10金币" }
        click(taskButton("每日签到"))
        awaitMain { taskButton("每日签到").text == "领取" }
        click(taskButton("每日签到"))
        awaitMain { taskButton("每日签到").text == "已完成" }
        assertEquals("已完成", taskButton("每日签到").text)
        // 50 from launch, 10 from signing day 1 and 20 from claiming the sign-in row make 80.
        assertEquals(50 + 10 + 20, gold())
    }

    @Test
    fun moreTasksReloadsTaskList() {
        openHome()
        ApiService.api().reportDevice(uid, "d1").execute()
        click(view("充电小工具")!!.parent as View)
        awaitMain { taskButton("绑定设备").text == "领取" }
        assertEquals("领取", taskButton("绑定设备").text)
    }
}
