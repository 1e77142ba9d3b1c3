/*
 * Shows the device's live battery state and keeps a per-day log of charging sessions. The app view
 * model's chargeState drives onChargeStateChanged, which refreshes the labels and, when the state
 * flips between charging and not charging, calls startCharging or finishCharging. Those two edit
 * todayRecordList and republish it through the activity-scoped ToolMainViewModel. initData loads
 * the stored lists first and moves finished records from an earlier day into history; only
 * finishCharging writes today's list back.
 */
package com.garrilix.xxcd.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import androidx.lifecycle.ViewModelProvider
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.ChargeRecord
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.music.MusicManager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.xxcd.R
import com.garrilix.xxcd.charge.ChargeService
import com.garrilix.xxcd.databinding.FragmentToolMainBinding
import com.garrilix.xxcd.viewmodel.ToolMainViewModel
import kotlin.math.floor
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper
import unnamed.TimeUtils

class ToolMainFragment : BaseDbFragment<BaseViewModel, FragmentToolMainBinding>() {
    /**
     * 当前充电的信息
     */
    private var currentChargeInfo: ChargeRecord? = null

    /**
     * The last charge state acted on. It starts false, so a not-charging event that arrives before
     * any charge has started does nothing.
     */
    private var isCharging: Boolean = false

    /**
     * 充电的开始时间
     */
    private var chargeStartTime: Long = 0

    /**
     * 今天的充电记录
     */
    private val todayRecordList by lazy { arrayListOf<ChargeRecord>() }

    /**
     * Taken from the host activity's ViewModelProvider, so other fragments in the same activity
     * read the same record lists and loading flag.
     */
    private val shareViewModel: ToolMainViewModel by lazy {
        ViewModelProvider(mActivity).get(ToolMainViewModel::class.java)
    }

    override fun createObserver() {
        super.createObserver()
        getAppViewModel().chargeState.observeInFragment(this) {
            onChargeStateChanged(it)
        }
    }

    override fun initData() {
        super.initData()
        // 今日的充电记录
        val chargeRecordList = SpHelper.getList("KEY_TODAY_CHARGE_RECORD", ChargeRecord::class.java)
        // This local shadows the field of the same name, which is why the code below writes
        // this.todayRecordList.
        val todayRecordList = chargeRecordList.filter { it.status == "充电完成" }
        // 历史的充电记录
        val historyRecordList = SpHelper.getList("KEY_HISTORY_CHARGE_RECORD", ChargeRecord::class.java)
        val historyDataList = historyRecordList.filter { it.status == "充电完成" }.toMutableList()

        if (todayRecordList.isNotEmpty()) {
            // 判断是否为当天
            val todayDateStr = TimeUtils.getStringByFormat(System.currentTimeMillis(), TimeUtils.formatYmd)
            // Only the first record's date is compared. startCharging prepends, so the first
            // record is the newest, and the whole batch moves together.
            if (todayDateStr == todayRecordList.first().time) {
                // 还是今天的数据
                this.todayRecordList.addAll(todayRecordList)
            } else {
                // 不是今天了的数据
                historyDataList.addAll(0, todayRecordList)
                SpHelper.putList("KEY_HISTORY_CHARGE_RECORD", historyDataList)
                SpHelper.putString("KEY_TODAY_CHARGE_RECORD", "")
            }
        }
        shareViewModel.chargeRecords.value = this.todayRecordList
        shareViewModel.recordHistory.value = historyDataList

        shareViewModel.requestHomeTips()
        recordFirstStartTime()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = shareViewModel
        mDatabind.listener = ClickProxy()

        ChargeService.startService(activity)

        MusicManager.init(mActivity)
    }

    /**
     * 充电状态发生改变
     */
    @SuppressLint("SetTextI18n")
    private fun onChargeStateChanged(isCharge: Boolean) {
        // loading simply mirrors the charge flag. The labels below are refreshed on every event,
        // including repeated ones.
        shareViewModel.loading.value = isCharge
        //电池百分比
        val level = BatteryUtils.getBatteryLevel(context)
        mDatabind.progressPrimary.progress = level
        mDatabind.progressSecondary.progress = level

        mDatabind.tvLabelFive.text = level.toString() + "%"
        // A reading of 315 divided by 10.0 shows as 31.5℃. The voltage below divides by 1000.0, so
        // 4200 shows as 4.2V.
        mDatabind.tvLabelSix.text =
            String.format("%.1f℃", BatteryUtils.getBatteryTemperature(requireContext()) / 10.0)
        mDatabind.tvLabelOne.text = BatteryUtils.getBatteryStatus(requireContext(), false)
        mDatabind.tvLabelThree.text =
            String.format("%.1fV", BatteryUtils.getBatteryVoltage(context) / 1000.0)
        updateDurationText()
        // Icon thresholds: 96 and above shows the full icon, 51 to 95 the half icon, and 50 and
        // below the plain one.
        if (level > 95) {
            mDatabind.ivIcon.setImageResource(R.mipmap.pic_dc_full)
        }else if (level > 50) {
            mDatabind.ivIcon.setImageResource(R.mipmap.pic_dc_half)
        }else {
            mDatabind.ivIcon.setImageResource(R.mipmap.pic_dc)
        }

        // The isCharging guard keeps repeated true events from adding duplicate records, and
        // repeated false events from restamping a record that is already finished.
        if (isCharge) {
            if (!isCharging) {
                startCharging()
                isCharging = true
            }
        } else if (isCharging) {
            isCharging = false
            finishCharging()
        }

    }

    /**
     * 更新预计时长的文字
     */
    private fun updateDurationText() {
        // The estimate grows linearly with the level. Level 50 gives 610.0 minutes, which is 10
        // hours and 10 minutes, shown as 10小时10分钟.
        val level = BatteryUtils.getBatteryLevel(context)
        val totalMinute = level * 12.2
        // 小时的显示
        val hourTextNum = floor(totalMinute / 60).toInt()
        // 分钟的显示
        val minuteTextNum = (totalMinute % 60).toInt()

        val showText = SpannableStringBuilder()
        // Each unit is first appended as plain text. Its last two characters are then replaced
        // with a copy that carries a 20dp size span, so only the unit text is resized and the
        // number keeps the view's own size.
        if (hourTextNum > 0) {
            val value = if (hourTextNum < 10) "0$hourTextNum" else "$hourTextNum"
            showText.append(value)
            showText.append("小时")
            val spannable = SpannableString("小时")
            val absoluteSizeSpan = AbsoluteSizeSpan(20, true)
            spannable.setSpan(absoluteSizeSpan, 0,
                spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            showText.replace(showText.length - 2, showText.length, spannable)
        }
        // Level 4 gives 48.8 minutes, which means no hour part and 48 minutes. At level 0 both
        // parts are skipped and the label is set to empty text.
        if (minuteTextNum > 0) {
            val value = if (minuteTextNum < 10) "0$minuteTextNum" else "$minuteTextNum"
            showText.append(value)
            showText.append("分钟")
            val spannable = SpannableString("分钟")
            val absoluteSizeSpan = AbsoluteSizeSpan(20, true)
            spannable.setSpan(absoluteSizeSpan, 0,
                spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            showText.replace(showText.length - 2, showText.length, spannable)
        }

        mDatabind.tvLabelTwo.text = showText
    }

    /**
     * 记录安装后第一次启动的时间
     */
    private fun recordFirstStartTime() {
        // The current time is written only when the stored value reads 0, so later starts keep the
        // first timestamp.
        if (SpHelper.getLong("KEY_FIRST_START_TIME") == 0L) {
            SpHelper.putLong("KEY_FIRST_START_TIME", System.currentTimeMillis())
        }
    }

    /**
     * 开始充电
     */
    @SuppressLint("SimpleDateFormat")
    private fun startCharging() {
        // Kept in a field because finishCharging builds the time range from it.
        chargeStartTime = System.currentTimeMillis()

        currentChargeInfo = ChargeRecord().apply {
            time = TimeUtils.getStringByFormat(chargeStartTime, TimeUtils.formatYmd)
            status = "正在充电"
            chargeTime =
                TimeUtils.getStringByFormat(chargeStartTime, TimeUtils.formatHm2)
            electricity = "— —%"
        }
        // The running record is prepended and shown at once but is not stored. Only finishCharging
        // writes the list to storage.
        todayRecordList.add(0,currentChargeInfo!!)
        shareViewModel.chargeRecords.value = todayRecordList
    }

    /**
     * 充电完成
     */
    private fun finishCharging() {
        // Does nothing when no session was started in this fragment instance.
        currentChargeInfo?.apply {
            status = "充电完成"
            // chargeTime becomes the start time and the current time, both in formatHm2, joined by
            // a hyphen.
            chargeTime = TimeUtils.getStringByFormat(chargeStartTime,
                TimeUtils.formatHm2) + TimeUtils.getStringByFormat(System.currentTimeMillis(),
                TimeUtils.formatHm2).let { "-$it" }
            electricity= BatteryUtils.getBatteryLevel(context).toString()+"%"
            // The record is edited in place inside todayRecordList, so posting the list again is
            // enough to refresh the display.
            shareViewModel.chargeRecords.value=todayRecordList
            // The entire today list is stored, and initData reads and filters it on the next
            // start.
            SpHelper.putList("KEY_TODAY_CHARGE_RECORD", todayRecordList)
        }
    }

    inner class ClickProxy {
        fun toCheckRecord() {
            // Each navigation below is skipped when ClickThrottle.canClick returns false.
            if (!ClickThrottle.canClick())
                return
            BaseReplaceFragmentActivity.start(CheckRecordFragment(), mActivity)
        }

        fun toToolTips() {
            if (!ClickThrottle.canClick())
                return
            BaseReplaceFragmentActivity.start(ToolTipsFragment(), mActivity)
        }

        fun toCheckCharge() {
            if (!ClickThrottle.canClick())
                return
            BaseReplaceFragmentActivity.start(CheckChargeFragment(), mActivity)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
