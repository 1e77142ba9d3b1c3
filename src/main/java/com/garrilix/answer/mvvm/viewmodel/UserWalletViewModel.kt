/*
 * Wraps the wallet's backend calls, each posting its outcome to its own LiveData for the wallet
 * screen to observe. Failures that need a visible end post null or false; the others only show a
 * toast.
 */
package com.garrilix.answer.mvvm.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.event.WalletConstants
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.common.network.deliver
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import unnamed.AccountManager
import wechat.WxAuthService

/** The wallet's requests; a refused one shows its message. */
class UserWalletViewModel : BaseViewModel() {
    private val uid get() = AccountManager.getInstance().getUserId()
    private val api get() = ApiService.api()
    private val toast: (String?) -> Unit = ToastHelper::show

    /** On a failed load: ERROR, keeping the last wallet. */
    val walletData = MutableLiveData<NetworkResult<AnswerWithdrawBean.Result>?>()
    val withdrawData = MutableLiveData<AnswerWithdrawBean.WithdrawData?>()
    val bmStatus = MutableLiveData<String?>()
    val livesData = MutableLiveData<JsonObject?>()
    val wxBindData = MutableLiveData<Boolean>()
    val phoneVerifyData = MutableLiveData<Boolean>()
    val captchaData = MutableLiveData<AnswerWithdrawBean.CaptchaData>()
    val captchaErrorData = MutableLiveData<AnswerWithdrawBean.CaptchaData?>()

    /**
     * A null wallet posts EMPTY. A failure posts ERROR but keeps the previous data, so the last
     * balance is still available.
     */
    fun loadData() = api.getWallet(uid).deliver(
        { walletData.value = NetworkResult(if (it == null) Status.EMPTY else Status.SUCCESS, it) },
        { walletData.value = NetworkResult(Status.ERROR, walletData.value?.data, it) })

    /**
     * A failure shows a toast and then posts null, so an observer waiting on withdrawData gets a
     * value on both outcomes.
     */
    fun withdraw(type: String, withdrawId: String, payType: String) =
        api.answerWithdraw(uid, type, withdrawId, payType).deliver({ withdrawData.value = it }, { toast(it); withdrawData.value = null })

    /** WeChat's authorisation; its code comes back as BindWXEvent for the wallet. */
    fun bindAccount(activity: Activity) = WxAuthService.auth(activity) { code, _ ->
        EventBus.getDefault().post(BindWXEvent(code, "" + WalletConstants.WALLET_BIND_POSITION))
    }

    /**
     * Posts true or false for either outcome, with no toast; a null code is sent as an empty
     * string.
     */
    fun bindWx(code: String?) = api.bindWx(uid, code.orEmpty()).deliver({ wxBindData.value = true }, { wxBindData.value = false })

    fun verifyPhone(token: String, mobilePhone: String) =
        api.verifyPhone(uid, token, mobilePhone).deliver({ phoneVerifyData.value = true }, { toast(it); phoneVerifyData.value = false })

    /**
     * result true posts to captchaData, and false or null posts the answer to captchaErrorData. A
     * failed request posts onCaptchaFail's locally built failure instead.
     */
    fun verifyCaptcha(validate: String, captchaId: String) = api.verifyCaptcha(uid, validate, captchaId).deliver(
        { if (it?.result == true) captchaData.value = it else captchaErrorData.value = it }, { onCaptchaFail() })

    fun onCaptchaFail() {
        captchaErrorData.value = AnswerWithdrawBean.CaptchaData(false, false, "验证失败，请重试")
    }

    /**
     * Both methods call takeLives, with 0 here and 1 for the free lives. This one reads only the
     * bmStatus string, while the free one posts the whole answer, or null after a failure.
     */
    fun takeLives() = api.takeLives(uid, 0).deliver({ bmStatus.value = it?.get("bmStatus")?.asString }, toast)

    fun takeFreeLives() = api.takeLives(uid, 1).deliver({ livesData.value = it }, { toast(it); livesData.value = null })
}
