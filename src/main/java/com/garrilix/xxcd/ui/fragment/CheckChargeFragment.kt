/*
 * Runs a timed charging check behind one button that starts or finishes it. Starting needs a
 * connected charger and a battery at or below 80%; it starts mChargeTimer, records the start
 * level, and the timer's callback keeps timeText updated with the elapsed time. Finishing after at
 * least 120 seconds builds a CheckChargeInfo from the elapsed time and the start and end levels,
 * then opens CheckResultFragment. A shorter run, or unplugging during a check as reported by
 * appViewModel.chargeState, resets the timer, the isChecking flag and the hints. mChargeTimer is
 * created in initData and released in onDestroy, so the button must not be used before initData
 * runs.
 */
package com.garrilix.xxcd.ui.fragment

import android.os.Bundle
import android.view.Gravity

import com.gyf.immersionbar.ImmersionBar
import com.garrilix.common.app.appViewModel
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.xxcd.bean.CheckChargeInfo
import com.garrilix.xxcd.databinding.FragmentCheckChargeBinding
import com.garrilix.xxcd.viewmodel.CheckChargeViewModel

import java.util.concurrent.TimeUnit

import unnamed.ChargeTimer
import unnamed.DpUtils

//电量检测
class CheckChargeFragment : BaseDbFragment<CheckChargeViewModel, FragmentCheckChargeBinding>() {

    /**
     * Every method that touches the timer assumes initData has already assigned it.
     */
    lateinit var mChargeTimer: ChargeTimer
    /**
     * Start level of the current check, later passed to CheckChargeInfo as the start level.
     */
    private var batteryLevel = 0//初始电量
    /**
     * Decides whether the button starts or finishes a check, and whether unplugging counts as a
     * failure.
     */
    private var isChecking = false//是否正在检测

    private fun resetHints() {
        mDatabind.timeText.text = "点击开始检测"
        mDatabind.hintText.text = "请勿拔掉充电线"
        mDatabind.startText.text = "开始"
    }

    private fun showCheckingHints() {
        mDatabind.hintText.text = "检测中，请保证检测时长在120s以上，否则将检测失败"
        mDatabind.startText.text = "结束"
    }

    override fun createObserver() {
        appViewModel.chargeState.observeInFragment(this) {
            // Only a false value during a check fails it; plug events while idle change nothing.
            if (!it && isChecking) {
                stopCheck()
                ToastHelper.showToast("充电线已被拔掉，检测失败！")
            }
        }
    }

    override fun initData() {
        mChargeTimer = ChargeTimer { elapsedMillis ->
            activity?.runOnUiThread {
                mDatabind.timeText.text =
                    "充电检测时长：${formatDuration(elapsedMillis)}"
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.fragment = this
        initStatusBar()
        ToastHelper.setGravity(
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL,
            0,
            DpUtils.dpToPx(122).toInt()
        )//全局向上偏移距离
    }

    //开始结束按钮点击事件
    fun startCheck() {
        // A second press of the same button finishes the running check.
        if (isChecking) {
            completeCheck()
            return
        }
        // Comparing with true also rejects null, which is the case before any charge state has
        // been posted.
        if (appViewModel.chargeState.value != true) {
            ToastHelper.showToast("连接充电线后才能进行检测！")
            return
        }
        // Exactly 80% is still accepted; only levels above 80 are refused.
        if (BatteryUtils.getBatteryLevel(context) > 80) {
            ToastHelper.showToast("检测失败，请在电量80%以下检测！")
            return
        }
        isChecking = true
        mChargeTimer.start()
        // The start level is read right after the timer starts, so both mark the same starting
        // point.
        recordBatteryLevel()
        showCheckingHints()
    }

    private fun stopCheck() {
        mChargeTimer.reset()
        isChecking = false
        resetHints()
    }

    private fun completeCheck() {
        // toSeconds truncates, so 119 999 ms gives 119 and fails, while 120 000 ms passes.
        if (TimeUnit.MILLISECONDS.toSeconds(mChargeTimer.elapsedMillis()) < 120) {
            stopCheck()
            ToastHelper.showToast("检测时长过短，检测失败！")
            return
        }
        val endLevel = BatteryUtils.getBatteryLevel(context)
        val chargeInfo =
            CheckChargeInfo(
                mChargeTimer.elapsedMillis(),
                batteryLevel,
                endLevel
            )
        // chargeInfo already holds the elapsed time, so stopCheck can reset the timer afterwards
        // and leave this screen idle for the user's return.
        showResult(chargeInfo)
        stopCheck()
    }

    private fun showResult(chargeInfo: CheckChargeInfo) {
        BaseReplaceFragmentActivity.start(CheckResultFragment.newInstance(chargeInfo), mActivity)
    }

    /**
     * Example: 754 000 ms is 754 s, which gives 12 min 34 s and "12m34s"; 65 000 ms gives "1m5s";
     * 5 000 ms gives "5s". Values under 10 are not padded.
     */
    private fun formatDuration(elapsedMillis: Long): String {
        val elapsedSeconds = elapsedMillis / 1000
        val minutes = elapsedSeconds / 60
        val seconds = elapsedSeconds % 60
        return if (minutes > 0) {
            "${if (minutes < 10) minutes.toString() else String.format("%02d", minutes)}m" +
                    "${if (seconds < 10) seconds.toString() else String.format("%02d", seconds)}s"
        } else {
            "${if (seconds < 10) seconds.toString() else String.format("%02d", seconds)}s"
        }
    }

    private fun recordBatteryLevel() {
        batteryLevel = BatteryUtils.getBatteryLevel(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Release runs before super.onDestroy and is the timer's final call.
        mChargeTimer.release()
        super.onDestroy()
    }

    fun finishActivity() {
        activity?.finish()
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
