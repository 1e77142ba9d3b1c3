/*
 * Tests the charge speed check. A check is refused when unplugged or above 80 %. It fails when
 * shorter than 120 s, and it is cancelled by an unplug. Otherwise it opens CheckResultFragment
 * with a CheckChargeInfo built from its duration and its start and end levels. The result screen
 * turns that info, plus the current and voltage, into six texts. It saves them as a CheckRecord at
 * the front of the KEY_CHECK_RECORD list, and only once, even across a recreation. checkFor
 * controls the check's length to the millisecond by topping up whatever the timer has already
 * counted.
 */
package com.garrilix.xxcd

import android.os.BatteryManager
import com.garrilix.xxcd.bean.*
import com.garrilix.xxcd.ui.fragment.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper
import java.time.Duration

/** The charge speed check and its result screen. */
class CheckChargeTest : ToolTest() {
    private lateinit var screen: CheckChargeFragment

    /**
     * The battery state is sent before the screen opens, so the sticky broadcast is what the
     * screen finds when it registers.
     */
    private fun checkAt(level: Int, plugged: Boolean = true) {
        battery(level, plugged)
        screen = shown(open(CheckChargeFragment()))
    }

    private fun tapStart() = click(screen.mDatabind.rightButton)

    /** Runs a check of exactly [millis] ending at [endLevel]; frames move the clock too, so only the rest is added. */
    private fun checkFor(millis: Long, endLevel: Int = 50) {
        tapStart()
        battery(endLevel, true)
        // For example, if frames have already moved the timer to 300 ms, advancing 119_700 ms
        // brings it to exactly 120_000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis - screen.mChargeTimer.elapsedMillis()))
        screen.mDatabind.rightButton.performClick()
        idle()
    }

    private fun assertRefused(toast: String) {
        assertEquals(toast, ShadowToast.getTextOfLatestToast())
        // A refusal leaves the button on its start label and starts no result activity.
        assertEquals("开始", screen.mDatabind.startText.text.toString())
        assertNull(shadowOf(screen.requireActivity()).nextStartedActivity)
    }

    /** The result screen's texts for [info], charging at 2 A and 4 V. */
    private fun result(info: CheckChargeInfo): List<String> {
        battery(60, true)
        // CURRENT_NOW is in microamperes, so this is 2 A. With the 4 V that battery() sends, the
        // result's power is 8.0W.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 2_000_000)
        return with(shown<CheckResultFragment>(open(CheckResultFragment.newInstance(info))).mDatabind) {
            // The order is duration, level range, time per percent, capacity, capacity per minute
            // and power, the same order the saved record fields are compared in below.
            listOf(tvChargeTime, tvChargeNum, tvChargeSpeed, tvChargeCapacity, tvCapacitySpeed, tvMaxPower).map { it.text.toString() }
        }
    }

    @Test
    fun refusedWhileUnplugged() {
        checkAt(50, plugged = false)
        tapStart()
        assertRefused("连接充电线后才能进行检测！")
    }

    @Test
    fun refusedAbove80AndStartsAt80() {
        // This test and the next three pin the boundaries: 81 % is refused, 80 % starts, 119_999
        // ms fails and 120_000 ms opens the result.
        checkAt(81)
        tapStart()
        assertRefused("检测失败，请在电量80%以下检测！")
        battery(80, true)
        tapStart()
        assertEquals("结束", screen.mDatabind.startText.text.toString())
    }

    @Test
    fun aCheckShorterThan120sFails() {
        checkAt(50)
        checkFor(119_999)
        assertRefused("检测时长过短，检测失败！")
    }

    @Test
    fun unplugDuringACheckCancelsIt() {
        checkAt(50)
        tapStart()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(75))
        // The charge timer updates the text from another thread, so the test waits for it. 75 s
        // shows as 1m15s.
        awaitMain { screen.mDatabind.timeText.text.toString() == "充电检测时长：1m15s" }
        assertEquals("充电检测时长：1m15s", screen.mDatabind.timeText.text.toString())
        // An unplugged broadcast mid-check cancels the check and resets the timer to zero.
        battery(50)
        assertRefused("充电线已被拔掉，检测失败！")
        assertEquals(0L, screen.mChargeTimer.elapsedMillis())
    }

    @Test
    fun a120sCheckOpensTheResult() {
        checkAt(50)
        checkFor(120_000, endLevel = 53)
        val result = shown<CheckResultFragment>(startedActivity(screen.requireActivity()))
        assertEquals(CheckChargeInfo(120_000, 50, 53), result.mChargeInfo)
        assertEquals("开始", screen.mDatabind.startText.text.toString())
    }

    @Test
    fun resultShowsTheCheckAndSavesItFirst() {
        val older = CheckRecord(1, "00:02:00", "10%-11%", "2分0秒/1%", "10.0mAh", "5mAh/分钟", "1.0W")
        SpHelper.putList("KEY_CHECK_RECORD", listOf(older))
        // Trace for 600_000 ms from 50 % to 60 %: 00:10:00. 600 s over 10 % gives 1分0秒 per 1 %. 10
        // % gives 100.0mAh, which is 10 mAh per percent. 100 mAh over 10 minutes gives 10mAh/分钟. 2
        // A × 4 V gives 8.0W.
        val shown = result(CheckChargeInfo(600_000, 50, 60))
        assertEquals(listOf("00:10:00", "50%-60%", "1分0秒/1%", "100.0mAh", "10mAh/分钟", "8.0W"), shown)
        val saved = SpHelper.getList("KEY_CHECK_RECORD", CheckRecord::class.java)
        // The new record is inserted at index 0, so the earlier one moves to index 1.
        assertEquals(older, saved[1])
        assertEquals(shown, saved[0].run { listOf(chargeTime, chargeNum, chargeSpeed, chargeCapacity, capacitySpeed, maxPower) })
    }

    @Test
    fun aRecreatedResultShowsTheSameCheckAndSavesItOnce() {
        battery(60, true)
        // If the saved list still has one entry after the recreation, the save did not run again.
        val again = shown<CheckResultFragment>(recreate(open(CheckResultFragment.newInstance(CheckChargeInfo(600_000, 50, 60)))))
        assertEquals("50%-60%", again.mDatabind.tvChargeNum.text.toString())
        assertEquals(1, SpHelper.getList("KEY_CHECK_RECORD", CheckRecord::class.java).size)
    }

    @Test
    fun resultOfAnHourLongCheckAndOfOneWithoutARise() {
        // 3_725_000 ms is 1 h 2 min 5 s. With a 1 % rise, the time per percent equals the whole
        // duration, and the capacity is the 10 mAh of one percent.
        assertEquals(listOf("01:02:05", "50%-51%", "1小时2分5秒/1%", "10.0mAh"), result(CheckChargeInfo(3_725_000, 50, 51)).take(4))
        // With no rise, the time per percent is "-", and the capacity and its rate are zero.
        assertEquals(listOf("50%-50%", "-", "0.0mAh", "0mAh/分钟"), result(CheckChargeInfo(150_000, 50, 50)).subList(1, 5))
    }
}
