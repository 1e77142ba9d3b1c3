/*
 * Shows a centered withdrawal-success popup filled from a WithdrawResult. onCreate loads a bottom
 * ad unless ads are off, reads the reminder state and fills the icon, tips, amount and submit
 * label. The submit button has three modes: for big amounts it opens a feedback web page, while
 * the reminder is off and offered it turns the reminder on and stays open, and otherwise it calls
 * back with 0 and dismisses.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopup
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.BottomADParam
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.walk.R
import com.garrilix.walk.utils.RemindUtils
import unnamed.TrackHelper

/**
 * 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(
    private val activity: Activity,
    private val dataBean: WithdrawResult,
    private val callback: (Int) -> Unit
) : BaseCenterPopup(activity) {

    /**
     * 签到提醒顺便勾选了
     */
    private var calendarRemindChecked = false


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tx_success_new_k
    }

    /**
     * onCreate overwrites this flag with the stored reminder state, so a value set before creation
     * is lost.
     */
    fun setChecked(check:Boolean){
        calendarRemindChecked = check
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        loadAd()
        calendarRemindChecked = RemindUtils.instance.isEnabled(activity)
        findViewById<ImageView>(R.id.topIv)?.let {
            // Pay type 2 gets the blue zfb icon; any other type gets the WeChat icon.
            if (dataBean.getPayType() == 2) {
                it.setImageResource(R.mipmap.tx_icon_zfb_blue)
            } else {
                it.setImageResource(R.mipmap.dialog_icon_wechat_top)
            }
        }
        findViewById<TextView>(R.id.titleTv)?.let {
            it.text = dataBean.getWithdraw_tips1()
        }

        findViewById<TextView>(R.id.desTv)?.let {
            it.text = dataBean.getWithdraw_tips2()
        }

        findViewById<TextView>(R.id.moneyTv)?.let {
            // Example: a money value of "0.30" is shown as "+0.30".
            it.text = "+" + dataBean.getMoney()
        }

        findViewById<TextView>(R.id.submitBtnTv)?.let {
            // isIs_big wins over the reminder state; the reminder label appears only when the
            // reminder is offered and not yet on.
            it.text = if (dataBean.isIs_big()) dataBean.getDetx_btn_text()
            else if (calendarRemindChecked || !dataBean.isShowCalendarRemind()) "继续赚钱"
            else "提醒我明日签到"
            it.setOnClickListener { v -> onSubmitClick(this, it, v) }
        }

        findViewById<ImageView>(R.id.close_btn)?.let {
            // Big amounts hide the close button and its word, so the submit button is the only way out.
            it.visibility = if (dataBean.isIs_big()) View.GONE else View.VISIBLE
            (it.parent as View).visibility = it.visibility
            it.setOnClickListener { v -> onCloseClick(this, v) }
        }

    }


    private fun onSubmitClick(dialog: KNewTxSuccessDialog, submitView: TextView, view: View) {
        // For big amounts, a click opens the feedback page and dismisses without calling the
        // callback.
        if (dataBean.isIs_big()) {
            TrackHelper.reportServiceClick()
            val intent = Intent(activity, WebViewActivity::class.java)
            val bundle = Bundle()
            // WebViewActivity receives the page address, task and title through these bundle keys.
            bundle.putString("Url", dataBean.getWaiter_url())
            bundle.putString("Task", "Login")
            bundle.putString("Title", "客服反馈")
            intent.putExtras(bundle)
            activity.startActivity(intent)
            dismiss()
            return
        }
        // The first click turns the reminder on and keeps the dialog open; because the flag is
        // set, the next click goes to the else branch.
        if (!calendarRemindChecked && dataBean.isShowCalendarRemind()) {
            RemindUtils().setEnabled(
                39321,
                activity,
                null,
                true
            ) //开启提醒
            calendarRemindChecked = true
            submitView.text = "继续赚钱"
        } else {
            callback.invoke(0)
            dismiss()
        }
    }

    /**
     * Closing reports 0, the same as finishing through the submit button.
     */
    private fun onCloseClick(dialog: KNewTxSuccessDialog, view: View) {
        callback.invoke(0)
        dismiss()
    }

    private fun loadAd() {
        // With ads turned off, the ad container stays empty.
        if (App.instance.isNoAd()) {
            return
        }
        findViewById<FrameLayout>(R.id.adContainerFly)?.let {
            loadBottomAd(
                it, BottomADParam(
                    true, "提现成功弹窗", ""
                )
            )
        }
    }

}
