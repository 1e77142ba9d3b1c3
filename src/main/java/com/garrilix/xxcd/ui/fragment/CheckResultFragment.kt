/*
 * Shows the result of one charging check and saves it. newInstance stores a CheckChargeInfo in the
 * arguments and mChargeInfo reads it back. initView derives the duration, the level range, the
 * time per percent, the charged mAh, the mAh per minute and the power, and writes each value to a
 * view. It then builds a CheckRecord from those same texts and puts it first in the list that
 * SpHelper keeps under "KEY_CHECK_RECORD".
 */
package com.garrilix.xxcd.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.BatteryManager
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.xxcd.R
import com.garrilix.xxcd.bean.CheckChargeInfo
import com.garrilix.xxcd.bean.CheckRecord
import com.garrilix.xxcd.databinding.FragmentCheckResultBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.SpHelper

class CheckResultFragment : BaseDbFragment<BaseViewModel, FragmentCheckResultBinding>() {

    /**
     * Read from the arguments that newInstance sets, so a screen the system recreates gets it back.
     */
    val mChargeInfo: CheckChargeInfo by lazy { requireArguments().getParcelable<CheckChargeInfo>("CHARGE_INFO")!! }

    /**
     * The "CHARGE_INFO" key here must match the key that mChargeInfo reads.
     */
    companion object {
        fun newInstance(info: CheckChargeInfo): Fragment = CheckResultFragment().apply {
            arguments = Bundle().apply { putParcelable("CHARGE_INFO", info) }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        mDatabind.titleBar.apply {
            setLeftIcon(R.mipmap.icon_white_back)
            setTitle("检测结果")
            setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) {
                    activity?.finish()
                }
            })
        }
        //充电时间
        mDatabind.tvChargeTime.text = formatClock(mChargeInfo.time)
        //充电百分比
        mDatabind.tvChargeNum.text = "${mChargeInfo.startLevel}%-${mChargeInfo.endLevel}%"
        //充电速度
        val levelDifference = mChargeInfo.endLevel - mChargeInfo.startLevel
        // levelDifference is zero or negative when the level did not rise; formatTimePerPercent
        // then shows "-".
        val chargeSpeed = formatTimePerPercent(mChargeInfo.time, levelDifference)
        mDatabind.tvChargeSpeed.text = chargeSpeed
        //充电容量
        val batteryCapacity = BatteryUtils.getBatteryCapacity(context, true)
        // Example: a capacity of 4000 and a difference of 10 give 4000 / 100 * 10 = 400.0,
        // displayed as "400.0mAh" through the Double's default text.
        val chargeCapacity = batteryCapacity.toDouble() / 100 * levelDifference
        mDatabind.tvChargeCapacity.text = "${chargeCapacity}mAh"
        //充电容量速度
        val mahPerMinute = calcMahPerMinute(mChargeInfo.time, chargeCapacity)
        // Example: 400.0 mAh over 600 000 ms (10 minutes) gives 40.0, shown as "40mAh/分钟"; toInt
        // drops any fraction.
        mDatabind.tvCapacitySpeed.text = "${mahPerMinute.toInt()}mAh/分钟"
        //最大功率
        val batteryManager = context?.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        // The current is read once, when this screen is built, then multiplied by the voltage from
        // BatteryUtils.
        val power = calcPower(
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                .toDouble(),
            BatteryUtils.getBatteryVoltage(context).toDouble()
        )
        mDatabind.tvMaxPower.text = "${power}W"
        //保存到本地
        val checkRecord = CheckRecord(
            checkTime = System.currentTimeMillis(),
            chargeTime = mDatabind.tvChargeTime.text.toString(),
            chargeNum = mDatabind.tvChargeNum.text.toString(),
            chargeSpeed = chargeSpeed,
            chargeCapacity = mDatabind.tvChargeCapacity.text.toString(),
            capacitySpeed = mDatabind.tvCapacitySpeed.text.toString(),
            maxPower = mDatabind.tvMaxPower.text.toString()
        )
        // The record stores the texts shown on screen, so saved values match the display. Only the
        // first run of initView saves it; a screen the system recreates shows the same check.
        if (savedInstanceState == null) saveRecord(checkRecord)
    }

    private fun saveRecord(checkRecord: CheckRecord) {
        // The whole list is read, the new record is put at index 0 so the newest comes first, and
        // the list is written back in full.
        val list = SpHelper.getList("KEY_CHECK_RECORD", CheckRecord::class.java)
        list.apply {
            add(0, checkRecord)
        }
        SpHelper.putList("KEY_CHECK_RECORD", list)
    }


    /**
     * Formatting in UTC turns a duration into a clock reading, so 3 723 000 ms becomes "01:02:03".
     * Durations of 24 hours or more wrap, because HH stops at 23.
     */
    private fun formatClock(time: Long): String {
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date(time))
    }

    private fun formatTimePerPercent(time: Long, percentage: Int): String {
        if (percentage <= 0) {
            // 防止除以零或负数
            return "-"
        }
        // Integer division gives milliseconds per percent. For example, 600 000 ms over 10% gives
        // 60 000, shown as "1分0秒/1%"; the %% prints a literal percent sign.
        val timePerPercent = time / percentage
        val seconds = (timePerPercent / 1000) % 60
        val minutes = (timePerPercent / (1000 * 60)) % 60
        val hours = (timePerPercent / (1000 * 60 * 60))

        // The largest nonzero unit picks the format, and smaller units are shown even when they
        // are zero.
        return when {
            hours > 0 -> String.format("%d小时%d分%d秒/1%%", hours, minutes, seconds)
            minutes > 0 -> String.format("%d分%d秒/1%%", minutes, seconds)
            else -> String.format("%d秒/1%%", seconds)
        }
    }


    fun calcMahPerMinute(totalTime: Long, capacityMah: Double): Double {
        // A zero time would divide to Infinity; the check screen only opens this one after at
        // least 120 seconds.
        val timeInMinutes = totalTime / 60000.0
        return capacityMah / timeInMinutes
    }

    fun calcPower(current: Double, voltage: Double): Double {
        // Example: a current of 1 000 000 and a voltage of 4 000 give 4e9 / 1e9 = 4.0.
        return current * voltage / 1000000000.0 // 结果以瓦特(Watts)为单位
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initStatusBar() {
        ImmersionBar.with(this).apply {
            fitsSystemWindows(false)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            keyboardEnable(true)
            statusBarColor("#ffffff")
            navigationBarColor("#ffffff")
            init()
        }
    }
}
