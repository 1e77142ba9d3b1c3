/*
 * Holds the home screen's request models, each a thin wrapper around one backend call through
 * ApiService and deliver. Models built on a PresenterCallback report under their own request type
 * number so the presenter can tell answers apart, while GoldCallback models report a GoldBean with
 * an empty type. The home model turns a list of kind-tagged JSON items into typed beans, and two
 * LiveData holders serve the ad gold and the new user's withdraw.
 */
package com.garrilix.walk.home.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.google.gson.Gson
import billing.PayClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountManager
import unnamed.GoldCallback
import unnamed.ModelCallback
import unnamed.PresenterCallback
import unnamed.StepViewCallback
import unnamed.WithdrawCallback

/**
 * One Gson instance shared by every parse in this file.
 */
private val gson = Gson()
private val api get() = ApiService.api()
/**
 * A getter read on each request, so calls follow the current logged-in user; models that take a
 * uid parameter use the caller's value instead.
 */
private val uid get() = AccountManager.getInstance().getUserId()

/** The home item classes by the backend's kind. */
private val homeKinds = mapOf(
    "user" to HomeMainUserInfo::class.java, "header_tasks" to MainHeaderTaskBeanList::class.java,
    "task" to HomeTask.DataBean.ListBean::class.java, "video" to VideoTaskInfo::class.java,
    "category" to HomeTaskCategoryTitle::class.java, "divider" to HomeMeDivider::class.java,
    "image" to HomeImageTask::class.java, "single_image" to HomeSingleImageTask::class.java,
    "tool_image" to HomeToolImageTask::class.java, "lottery" to HomeLotteryTask::class.java,
    "atm" to ATMTaskInfo::class.java, "charge" to ChargeRewardBean::class.java
)

/** Reports a model's answer to the presenter under the model's request type. */
private fun <T> PresenterCallback<Any>.report(type: Int): Pair<(T?) -> Unit, (String?) -> Unit> =
    { data: T? -> onRequestSuccess(data, type) } to { msg: String? -> onRequestFailed(msg, type) }

/**
 * Success always reports an empty type, so gold from these models cannot be told apart by it.
 */
private fun GoldCallback.gold(): Pair<(GoldBean?) -> Unit, (String?) -> Unit> =
    { bean: GoldBean? -> onSuccess(bean, "") } to { msg: String? -> onFail(msg) }

/** The home page's items, then the countdown to the next refresh in seconds. */
class NewHomeStepModel(private val callback: PresenterCallback<Any>) {
    /**
     * Types 1 and 2 both come from one request: the item list first, then the countdown.
     */
    fun getHomeDataType() = 1
    fun getCountdownType() = 2

    fun loadHomeData(uid: String) = api.getHome(uid).deliver({ home ->
        val items = home?.getAsJsonArray("items")?.mapNotNull { item ->
            val kind = item.asJsonObject
            homeKinds[kind.get("kind").asString]?.let { gson.fromJson(kind.get("data"), it) }
        }
        // Reported even when items is missing, as an empty list, and always before the countdown.
        callback.onRequestSuccess(items ?: emptyList<Any>(), getHomeDataType())
        // The countdown is reported only when the answer carries one.
        home?.get("countdown")?.asInt?.let { callback.onRequestSuccess(it, getCountdownType()) }
    }, { callback.onRequestFailed(it, getHomeDataType()) })
}

class UserInfoModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 3

    fun request(uid: String) = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getHeaderTasks(uid).deliver(ok, fail) }
}

class TaskModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 4

    fun request() = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getTasks(uid).deliver(ok, fail) }
}

class TaskDetailModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 5

    fun request(bean: HomeTask.DataBean.ListBean) =
        callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getTaskDetail(uid, bean.id).deliver(ok, fail) }
}

/** A day's sign-in; the answer is the sign reward, or a flow reward. */
class SignModel(private val callback: PresenterCallback<Any>) {
    fun getSignRewardType() = 6
    fun getFlowRewardType() = 7

    fun requestSign(uid: String, day: String) = api.sign(uid, day).deliver({ answer ->
        if (answer?.get("kind")?.asString == "flow") {
            callback.onRequestSuccess(gson.fromJson(answer, FlowRewardBean::class.java), getFlowRewardType())
        } else {
            callback.onRequestSuccess(gson.fromJson(answer, SignRewardBean::class.java), getSignRewardType())
        }
    }, { (callback as StepViewCallback).onSignFailed(it ?: "") })
}

class SignRewardModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 8

    fun request(uid: String) = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getSignReward(uid).deliver(ok, fail) }
}

/** The week of sign-in days, for the sign-in dialog. */
class SignInDataModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 14

    fun request() = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getSignInData(uid).deliver(ok, fail) }
}

class WithdrawModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 9

    fun request() = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getWithdrawInfo(uid).deliver(ok, fail) }
}

class WithdrawResultModel(private val callback: PresenterCallback<Any>) {
    val requestType = 10

    fun withdraw(uid: String, ruleId: String?, money: String?) =
        callback.report<Any>(requestType).let { (ok, fail) -> api.withdraw(uid, ruleId, money).deliver(ok, fail) }
}

class VerifyModel(private val callback: PresenterCallback<Any>) {
    val requestType = 11

    /**
     * The request and the submit both report under type 11, so the receiver tells them apart by
     * context, as the home fragment's awaitingCaptcha flag does.
     */
    fun requestVerify() = callback.report<Any>(requestType).let { (ok, fail) -> api.requestVerify(uid).deliver(ok, fail) }

    fun submit(validate: String, captchaId: String) =
        callback.report<Any>(requestType).let { (ok, fail) -> api.submitVerify(uid, validate, captchaId).deliver(ok, fail) }
}

class BaiYuanModel(private val callback: PresenterCallback<Any>) {
    fun getRequestType() = 12

    fun request(uid: String) = callback.report<Any>(getRequestType()).let { (ok, fail) -> api.getBaiYuanList(uid).deliver(ok, fail) }
}

/** Pays through the payment service, then withdraws; the outcome comes back as a withdraw result or an error. */
class PayModel(callback: PresenterCallback<Any>) {
    /**
     * Cast at construction, so the callback must also be a WithdrawCallback.
     */
    private val withdrawCallback = callback as WithdrawCallback

    fun requestPay(payType: String, prepay: String, ruleId: String, money: String) = PayClient.pay(payType, prepay) { paid ->
        if (!paid) withdrawCallback.onError("支付未完成")
        else api.withdraw(uid, ruleId, money).deliver({ withdrawCallback.onWithdrawResult(it) }, { withdrawCallback.onError(it ?: "") })
    }
}

class GoldModel(private val callback: GoldCallback) {
    fun request(uid: String, taskId: String) = callback.gold().let { (ok, fail) -> api.takeTaskReward(uid, taskId).deliver(ok, fail) }
}

class RewardTaskModel(private val callback: GoldCallback) {
    fun request(taskId: String) = callback.gold().let { (ok, fail) -> api.takeFlowReward(uid, taskId).deliver(ok, fail) }
}

class BatteryModel(private val callback: GoldCallback) {
    fun request() = callback.gold().let { (ok, fail) -> api.getBatteryGold(uid).deliver(ok, fail) }
}

class DeviceModel(private val callback: GoldCallback) {
    fun request(uid: String, did: String) = callback.gold().let { (ok, fail) -> api.reportDevice(uid, did).deliver(ok, fail) }
}

class AdModel(private val callback: GoldCallback) {
    fun report(ecpm: String) = callback.gold().let { (ok, fail) -> api.reportAdEcpm(uid, ecpm).deliver(ok, fail) }
}

/** The ad config's gold, as LiveData (null when the request failed). */
class ShouQiViewModel {
    private val goldLiveData = MutableLiveData<GoldBean?>()

    fun getGoldLiveData(): LiveData<GoldBean?> = goldLiveData

    /**
     * A failure sets null, so observers see a failure as a null value rather than as an error.
     */
    fun request(qpgg: String) = api.getAdConfig(uid, qpgg).deliver({ goldLiveData.value = it }, { goldLiveData.value = null })
}

class BaseRequestHelper(private val callback: ModelCallback<BaseRequestModel?>) {
    /**
     * Results and failures are passed on untouched to the ModelCallback.
     */
    fun request(type: String) = api.getBase(uid, type).deliver({ callback.onResult(it) }, { callback.onFailed(it) })
}

/** A LiveData shared by many owners that tells each observer only the values set after it came. */
class ResultLiveData<T> : MutableLiveData<T>() {
    /**
     * Counts setValue calls; postValue ends in setValue on the main thread, so posted values count
     * too.
     */
    private var sent = 0

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The observer remembers the count at registration, e.g. 2 after two values; LiveData
        // replays the held value on start, but with the count still 2 it is dropped, and the third
        // value, raising the count to 3, passes.
        val since = sent
        super.observe(owner) { if (sent > since) observer.onChanged(it) }
    }

    override fun setValue(value: T) {
        sent++
        super.setValue(value)
    }
}

/** The new user's 1-yuan withdraw to Alipay: its result, null when it failed. */
class LoginViewModel : BaseViewModel() {
    /**
     * A ResultLiveData, so a screen that starts observing later is not handed an older withdraw
     * result.
     */
    val withdrawResult = ResultLiveData<WithdrawResult?>()

    /**
     * A failure sets null, which observers read as a failed withdraw.
     */
    fun withdraw() = api.rtaWithdraw(uid).deliver({ withdrawResult.value = it }, { withdrawResult.value = null })
}
