/*
 * Tests the home screen of the battery tool and its charge records. Each test sends battery
 * broadcasts through ToolTest. The home screen shows level, temperature, voltage and state, starts
 * ChargeService and fetches a joke from the backend. ToolMainViewModel, scoped to the home
 * activity, turns plug-in and unplug into a charge record saved under the today key.
 * ChargeRecordFragment is added to the same activity, so it shares that view model. The fragment
 * shows a monthly count, today's rows and history rows, and moves records from an earlier day into
 * history.
 */
package com.garrilix.xxcd

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.bean.ChargeRecord
import com.garrilix.xxcd.charge.ChargeService
import com.garrilix.xxcd.ui.fragment.*
import com.garrilix.xxcd.viewmodel.ToolMainViewModel
import org.junit.Assert.*
import org.junit.Test
import com.garrilix.walk.home.activity.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import unnamed.TimeUtils

class ToolMainTest : ToolTest() {
    /**
     * The delegate is lazy, so each test opens one home screen on first use, after its broadcasts
     * and stored records.
     */
    private val home by lazy { open(ToolMainFragment()) }
    private val binding get() = shown<ToolMainFragment>(home).mDatabind
    /**
     * The view model is keyed to the home activity, so it is the same instance the home screen and
     * an added records screen use.
     */
    private val viewModel get() = ViewModelProvider(home).get(ToolMainViewModel::class.java)
    private val today = "KEY_TODAY_CHARGE_RECORD"
    private val history = "KEY_HISTORY_CHARGE_RECORD"

    /**
     * The default status is the finished state, so a record counts as a completed charge unless
     * one is passed.
     */
    private fun record(day: String, state: String = "充电完成") = ChargeRecord().apply { time = day; status = state }

    /** The records screen in the home screen's activity, whose view model it shares: title, rows and empty views. */
    private fun recordsScreen(then: () -> Unit = {}) = ChargeRecordFragment().also {
        // commitNow creates the fragment's view at once, so the idle that follows lets its
        // observers bind before the views are read.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
        idle()
        then()
    }.mDatabind.run { listOf(recordTitle.text.toString(), rvTodayRecord.adapter!!.itemCount, ivTodayEmpty.visibility,
        rvRecord.adapter!!.itemCount, ivEmpty.visibility) }

    @Test
    fun homeShowsTheBatteryStartsTheServiceAndAsksForTips() {
        battery(60, true)
        with(binding) {
            // 315 tenths of a degree gives 31.5℃, and 4000 mV gives 4.0V.
            assertEquals(listOf("60%", "31.5℃", "4.0V", "充电中", "正在充电", "12小时12分钟"),
                listOf(tvLabelFive, tvLabelSix, tvLabelThree, tvLabelOne, tvLabelFour, tvLabelTwo).map { it.text.toString() })
            assertEquals(60, progressPrimary.progress)
            // At 60 % the home screen uses the half-charge icon.
            assertEquals(R.mipmap.pic_dc_half, shadowOf(ivIcon.drawable).createdFromResId)
        }
        assertEquals(ChargeService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The joke comes from the backend on another thread, so the test waits for it.
        awaitMain { viewModel.joke.value != null }
        assertTrue(viewModel.joke.value!!.isNotBlank())
    }

    @Test
    fun plugInStartsARecordAndUnplugFinishesAndSavesIt() {
        battery(60, true)
        // Plugging in opens one record in the in-progress state.
        assertEquals("正在充电", viewModel.chargeRecords.value!!.single().status)
        battery(72)
        // The unplug at 72 % finishes the record with that level.
        battery(70) // a later broadcast, still unplugged, leaves the finished record as it was
        val record = viewModel.chargeRecords.value!!.single()
        assertEquals("充电完成" to "72%", record.status to record.electricity)
        // The charge time is a pair of HH:mm clock times, start and end.
        assertTrue(record.chargeTime, record.chargeTime.matches(Regex("\\d\\d:\\d\\d-\\d\\d:\\d\\d")))
        assertEquals("72%", SpHelper.getList(today, ChargeRecord::class.java).single().electricity)
        assertEquals("未充电", binding.tvLabelFour.text.toString())
    }

    @Test
    fun theHomeFollowsEachBroadcastWhileThePlugStays() {
        battery(41, true)
        // 401 gives 40.1℃, and 4300 mV gives 4.3V. The charge stays one in-progress record because
        // the plug never changes.
        battery(46, true, temperature = 401, voltage = 4300)
        assertEquals(listOf("46%", "40.1℃", "4.3V"), with(binding) { listOf(tvLabelFive, tvLabelSix, tvLabelThree).map { it.text.toString() } })
        assertEquals(46, binding.progressPrimary.progress)
        assertEquals("正在充电", viewModel.chargeRecords.value!!.single().status)
    }

    @Test
    fun panelsOpenCheckChargeCheckRecordsAndTips() {
        battery(50, true)
        mapOf(R.string.xxcd_check_charge to CheckChargeFragment::class, R.string.xxcd_check_record to CheckRecordFragment::class,
            R.string.xxcd_tool_tips to ToolTipsFragment::class).forEach { (label, screen) ->
            idleFor(1_000)
            // The panel is found by its label text, and the label's parent is the clickable view.
            val panel = arrayListOf<View>().also { home.window.decorView.findViewsWithText(it, home.getString(label), View.FIND_VIEWS_WITH_TEXT) }
            click(panel.single().parent as View)
            assertTrue(screen.isInstance(shown(startedActivity(home))))
        }
    }

    @Test
    fun chargeRecordsWithoutRecordsShowBothEmptyViews() {
        battery(50)
        assertEquals(listOf("本月累计充电次数0次", 0, View.VISIBLE, 0, View.VISIBLE), recordsScreen())
    }

    @Test
    fun chargeRecordsListTodaysFinishedAndCurrentChargesAndHistory() {
        SpHelper.putList(today, listOf(record(TimeUtils.getStringByFormat(System.currentTimeMillis(), TimeUtils.formatYmd)),
            record("2020-01-01", "正在充电")))
        SpHelper.putList(history, listOf(record("2020-01-01"), record("2019-12-31")))
        battery(50, true)
        // The today list holds today's finished record and an in-progress one, and the history
        // holds two, so each list shows two rows and no empty view.
        assertEquals(listOf("本月累计充电次数4次", 2, View.GONE, 2, View.GONE), recordsScreen())
    }

    @Test
    fun chargeRecordsThatEmptyClearTheirRows() {
        SpHelper.putList(today, listOf(record(TimeUtils.getStringByFormat(System.currentTimeMillis(), TimeUtils.formatYmd))))
        SpHelper.putList(history, listOf(record("2020-01-01")))
        battery(50)
        assertEquals(listOf("本月累计充电次数0次", 0, View.VISIBLE, 0, View.VISIBLE),
            recordsScreen { viewModel.chargeRecords.value = emptyList(); viewModel.recordHistory.value = emptyList() })
    }

    @Test
    fun theRecordsTabOpenedFirstShowsTheStoredRecords() {
        SpHelper.putList(today, listOf(record(TimeUtils.getStringByFormat(System.currentTimeMillis(), TimeUtils.formatYmd))))
        SpHelper.putList(history, listOf(record("2020-01-01")))
        battery(50)
        val start = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // Tab 3 is shown first, so the records screen reads the stored lists without the home
        // screen having run.
        start.get().select(3)
        val records = start.get().supportFragmentManager.findFragmentByTag("tab3") as ChargeRecordFragment
        assertEquals(listOf("本月累计充电次数2次", 1, 1), records.mDatabind.run { listOf(recordTitle.text.toString(), rvTodayRecord.adapter!!.itemCount, rvRecord.adapter!!.itemCount) })
        // This controller is not tracked by ToolTest, so the test tears it down itself.
        start.pause().stop().destroy()
    }

    @Test
    fun anEarlierDaysRecordsMoveToHistoryOnANewDay() {
        SpHelper.putList(today, listOf(record("2020-01-02")))
        SpHelper.putList(history, listOf(record("2020-01-01")))
        battery(50)
        // The stored today record is from 2020-01-02, not today, so it moves to history. That
        // leaves no rows today and two in history.
        assertEquals(listOf("本月累计充电次数2次", 0, View.VISIBLE, 2, View.GONE), recordsScreen())
        assertEquals("", SpHelper.getString(today))
        // The moved record goes in front of the older history.
        assertEquals(listOf("2020-01-02", "2020-01-01"), SpHelper.getList(history, ChargeRecord::class.java).map { it.time })
    }
}
