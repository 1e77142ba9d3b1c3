/*
 * Holds the ATM withdrawal's data and moves it along. load fills info, and start routes to either
 * binding or the check. The later steps only raise LiveData events, for an observer to answer with
 * the next call. The bind methods need setActivity first, and every network call reports its
 * failures through ToastHelper.
 */
package com.common.withdraw.tixian

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountManager
import unnamed.AuthCallback
import unnamed.ZfbSignHelper
import wechat.WxAuthService

/** The ATM withdrawal: the whole balance; big ones need a confirmation. */
class AtmInfo(val money: String?, val isBig: Boolean, val bigVerifyContent: String?, var bind_wx: Boolean, var bind_zfb: Boolean)

/**
 * A withdrawal's steps, each an event for the dialog: bind the account, the big-amount check, the phone
 * permission, the reward ad, then the payout. Pay types: the chooser's 1 WeChat / 2 Alipay are kept as 0 / 1.
 */
open class WithdrawBaseViewModel : BaseViewModel() {
    private val uid get() = AccountManager.getInstance().getUserId()
    private val toast: (String?) -> Unit = ToastHelper::show
    private var activity: Activity? = null
    /**
     * 0 for WeChat and 1 for Alipay, as mapped by start; it stays 1 until start runs.
     */
    private var withdrawType = 1
    val info = MutableLiveData<AtmInfo?>()
    private val payBindEvent = MutableLiveData<Int>()
    private val withdrawCheckEvent = MutableLiveData<Int>()
    private val permissionEvent = MutableLiveData<Unit>()
    private val dataChangedEvent = MutableLiveData<Unit>()
    private val rewardAdEvent = MutableLiveData<Unit>()
    private val withdrawSuccessEvent = MutableLiveData<AnswerWithdrawBean.WithdrawData>()

    fun getPayBindEvent(): LiveData<Int> = payBindEvent
    fun getWithdrawCheckEvent(): LiveData<Int> = withdrawCheckEvent
    fun getPermissionEvent(): LiveData<Unit> = permissionEvent
    fun getDataChangedEvent(): LiveData<Unit> = dataChangedEvent
    fun getRewardAdEvent(): LiveData<Unit> = rewardAdEvent
    fun getWithdrawSuccessEvent(): LiveData<AnswerWithdrawBean.WithdrawData> = withdrawSuccessEvent
    fun getWithdrawInfo() = info.value
    fun getSuccessDialogType() = if (info.value?.isBig == true) "big" else "normal"
    fun getWithdrawType() = withdrawType

    fun setActivity(activity: Activity) { this.activity = activity }

    fun load() = ApiService.api().getAtmInfo(uid).deliver({ info.value = it }, toast)

    /** Starts a withdrawal to the chooser's [payType]: binds its account first when it is not bound. */
    fun start(payType: Int) {
        // Set before the info check, so it changes even when start returns early: payType 1 gives
        // 0, and payType 2 (or any other value) gives 1.
        withdrawType = if (payType == 1) 0 else 1
        val info = info.value ?: return
        // A bound account goes straight to the check. For example, payType 2 with bind_zfb false
        // raises payBindEvent with 2 instead.
        if (if (payType == 1) info.bind_wx else info.bind_zfb) withdrawCheckEvent.value = payType else payBindEvent.value = payType
    }

    /**
     * With no activity set, nothing is started and null is returned. On success the account is
     * marked bound and the check event fires with 2, which resumes the chain.
     */
    fun bindAlipay() = activity?.let {
        ZfbSignHelper(it, object : AuthCallback {
            override fun onBindSuccess() { info.value?.bind_zfb = true; withdrawCheckEvent.value = 2 }
            override fun onAuthFailed(msg: String?) = toast(msg)
        }).signIn()
    }

    fun bindWechat() = activity?.let {
        WxAuthService.auth(it) { code, error ->
            if (code == null) toast(error)
            else ApiService.api().bindWx(uid, code).deliver({ info.value?.bind_wx = true; withdrawCheckEvent.value = 1 }, toast)
        }
    }

    fun withdraw() { permissionEvent.value = Unit }

    fun submitWithdraw() { rewardAdEvent.value = Unit }

    fun submitWechatWithdraw(info: AtmInfo?) = submit("1", info)

    fun submitAlipayWithdraw(info: AtmInfo?) = submit("2", info)

    /**
     * A null info sends no request. A success raises the success event and then the data-changed
     * event, in that order.
     */
    private fun submit(payType: String, info: AtmInfo?) = info?.let {
        ApiService.api().atmWithdraw(uid, payType).deliver({ withdrawSuccessEvent.value = it; dataChangedEvent.value = Unit }, toast)
    }
}
