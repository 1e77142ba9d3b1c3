/*
 * Drives the step home screen: HomeStepPresenter builds one HomeStepView and a set of request
 * models, hands each model either the presenter or a GoldCallback wrapper, and forwards calls from
 * the fragment and view to those models. Models report back through onRequestSuccess and
 * onRequestFailed, which pick a branch by comparing the integer type with each model's request
 * type and then update the view, show toasts, write SpHelper values or post EventBus events.
 * Reward models report through wrappers that stamp GoldBean.type before passing the bean to the
 * shared goldListener. Charge reward data sits in a companion LiveData that every presenter
 * instance shares and observes with its fragment as lifecycle owner.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.LoginEvent
import com.garrilix.common.event.VerifyEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.walk.gold.model.NewHomeBatteryModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.ShouQiViewModel
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.TaskDetailModel
import com.garrilix.walk.home.model.UserInfoModel
import com.garrilix.walk.home.model.RewardTaskModel
import com.garrilix.walk.home.model.SignModel
import com.garrilix.walk.home.model.SignInDataModel
import com.garrilix.walk.home.model.PayModel
import com.garrilix.walk.home.model.BatteryModel
import com.garrilix.walk.home.model.VerifyModel
import com.garrilix.walk.home.model.GoldModel
import com.garrilix.walk.home.model.SignRewardModel
import com.garrilix.walk.home.model.DeviceModel
import com.garrilix.walk.home.model.BaseRequestHelper
import com.garrilix.walk.home.model.AdModel
import com.garrilix.walk.home.model.WithdrawResultModel
import com.garrilix.walk.home.model.BaiYuanModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.view.HomeStepView
import org.greenrobot.eventbus.EventBus
import unnamed.AccountManager
import unnamed.AppConfigHolder
import unnamed.CountdownTimer
import unnamed.DelayedTask
import unnamed.GoldCallback
import unnamed.HandlerUtils
import unnamed.LogUtils
import unnamed.ModelCallback
import unnamed.PresenterCallback
import unnamed.QuickLoginModel
import unnamed.RefreshHelper
import unnamed.SpHelper
import unnamed.StepViewCallback
import unnamed.StepViewListener
import unnamed.TaskClickListener
import unnamed.WithdrawCallback

/**
 * 步数页面控制
 */

class HomeStepPresenter : PresenterCallback<Any>, StepViewCallback, WithdrawCallback,
    TaskClickListener, HomePresenter {
    private val activity: Activity
    private val fragment: NewHomeStepFragment
    private val stepView: HomeStepView
    /**
     * Read once when the presenter is built, so every request below sends this same id even if the
     * account changes later.
     */
    private val uid = AccountManager.getInstance().getUserId()
    private var refreshHelper: RefreshHelper? = null
    private val signModel: SignModel
    private val userInfoModel: UserInfoModel
    private val stepModel: NewHomeStepModel
    private val taskModel: TaskModel
    private val withdrawModel: WithdrawModel
    private val verifyModel: VerifyModel
    private val quickLoginModel: QuickLoginModel
    private val withdrawResultModel: WithdrawResultModel
    private val signRewardModel: SignRewardModel
    private val baiYuanModel: BaiYuanModel
    private val goldModel: GoldModel
    private var taskDetailModel: TaskDetailModel
    private var payModel: PayModel
    /**
     * Set by startLoading and cleared only in onRtaResult, so repeated refresh requests before
     * that result arrives are ignored.
     */
    private var requesting = false
    /**
     * Stays null until setCountdownTimer is called; countdown results that arrive while it is null
     * are dropped.
     */
    private var countdownTimer: CountdownTimer<Long>? = null
    private var selectedRule: String = ""

    private val shouQiViewModel = ShouQiViewModel()

    private val signInDataModel = SignInDataModel(this)

    /**
     * Starts at -1 and is only stored and returned here; the presenter never reads it itself.
     */
    private var requestCode = -1

    /**
     * Final receiver for every gold result; the model wrappers below and the ShouQiViewModel
     * observer all forward into it.
     */
    private val goldListener: GoldCallback

    private var rewardPending = false

    private val batteryModel: BatteryModel

    private val rewardTaskModel: RewardTaskModel

    private val adModel: AdModel

    private var deviceModel: DeviceModel

    private val newHomeBatteryModel: NewHomeBatteryModel

    /**
     * 充电奖励数据
     */
    companion object {
        /**
         * Lives in the companion, so all presenter instances and the static helpers below read and
         * observe the same value.
         */
        @JvmField
        val chargeRewardLiveData = MutableLiveData<ChargeRewardBean?>()

        @JvmStatic
        fun hasReward(): Boolean {
            val liveData = chargeRewardLiveData.getValue()
            // True only when data is present and reward_gold is above zero; a value of 0 or no
            // data at all both give false.
            return liveData != null && liveData.getReward_gold() > 0
        }

        fun getRemainRewardGold(): Int {
            val liveData = chargeRewardLiveData.getValue()
            // Returns -1 when no data has been posted, which callers can tell apart from a real
            // remaining amount of 0.
            return if (liveData == null) -1 else liveData.getRemain_reward_gold()
        }
    }

    fun refreshChargeReward() {
        stepView.refreshChargeView()
    }

    constructor(
        context: Activity,
        fragment: NewHomeStepFragment,
        listener: StepViewListener,
        goldListener: GoldCallback
    ) {
        this.activity = context
        this.fragment = fragment
        this.goldListener = goldListener
        stepView = HomeStepView(context, this, listener)
        signModel = SignModel(this)
        userInfoModel = UserInfoModel(this)
        stepModel = NewHomeStepModel(this)
        taskModel = TaskModel(this)
        withdrawModel = WithdrawModel(this)
        verifyModel = VerifyModel(this)
        quickLoginModel = QuickLoginModel(this)
        withdrawResultModel = WithdrawResultModel(this)
        signRewardModel = SignRewardModel(this)
        baiYuanModel = BaiYuanModel(this)
        // Unlike the battery, reward task, ad and device wrappers, this one leaves bean.type as
        // the model set it.
        goldModel = GoldModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                goldListener.onSuccess(bean, type)
                // The task's reward is taken, so its row now reads done.
                stepView.reloadData()
            }
        })
        taskDetailModel = TaskDetailModel(this)
        payModel = PayModel(this)
        refreshHelper = RefreshHelper(this)
        batteryModel = BatteryModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                // bean.type records which model produced the gold: 0 here, 1 for reward tasks, 2
                // for ads and devices, 3 for the ShouQiViewModel result; a null bean is forwarded
                // without a type.
                bean?.type = 0
                goldListener.onSuccess(bean, type)
            }
        })
        rewardTaskModel = RewardTaskModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                bean?.type = 1
                goldListener.onSuccess(bean, type)
            }
        })
        adModel = AdModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                bean?.type = 2
                goldListener.onSuccess(bean, type)
            }
        })
        deviceModel = DeviceModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                bean?.type = 2
                goldListener.onSuccess(bean, type)
            }
        })
        // Forwards results unchanged, with no type stamp and no view reload.
        newHomeBatteryModel = NewHomeBatteryModel(object : GoldCallback {
            override fun onFail(msg: String?) {
                goldListener.onFail(msg)
            }

            override fun onSuccess(bean: GoldBean?, type: String?) {
                goldListener.onSuccess(bean, type)
            }
        })
        // Observed with the fragment as owner, so updates stop when the fragment's lifecycle ends;
        // a null value is reported as a failure with an empty message.
        shouQiViewModel.getGoldLiveData().observe(fragment) { goldBean: GoldBean? ->
            // 标记金币来源类型
            goldBean?.type = 3
            if (goldBean != null){
                this.goldListener.onSuccess(goldBean,"")
            } else {
                this.goldListener.onFail("")
            }
        }
        // 充电奖励数据改变
        chargeRewardLiveData.observe(fragment) { bean: ChargeRewardBean? ->
            if (bean == null) return@observe
            // Null values return before this line, so posting null makes hasReward false without
            // redrawing the charge view.
            stepView.refreshChargeView()
        }
    }

    private val isActivityFinished: Boolean
        /**
         * True once the activity is finishing or destroyed; result handlers check it so they do
         * not touch views or show dialogs on a dead screen.
         */
        private get() = (activity is Activity
                && activity.isFinishing
                || activity.isDestroyed)

    /**
     * 加载页面数据
     */
    fun loadPageData() {
        LogUtils.d("HomeStepView", "loadPageData--presenter")
        stepModel.loadHomeData(uid)
    }

    override fun loadHomeData(type: Int) {
        // Type 1 also starts the refresh request guarded by requesting; every type reloads the
        // home data.
        if (type == 1) startLoading()
        loadPageData()
    }

    fun startLoading() {
        // Guard against overlapping refreshes: a second call returns here until onRtaResult resets
        // the flag.
        if (requesting) return
        requesting = true
        refreshHelper?.request()
    }

    /**
     * 刷新步数页面
     */
    fun refreshSteps() {
        stepView.refreshUserInfo()
    }


    /**
     * 加载步数页面
     */
    fun refreshStepData() {
        stepView.reloadData()
    }

    /**
     * 电量
     */
    fun requestBatteryData() {
        batteryModel.request()
    }

    /**
     * 加载任务列表数据
     */
    fun loadTaskList() {
        taskModel.request()
    }

    fun loadSignData() {
        signRewardModel.request(uid)
    }

    fun loadSignInData() = signInDataModel.request()

    /**
     * 刷新步数
     */
    fun refreshStepCount() {
        stepView.refreshUserInfo()
    }

    fun loadBaiYuanList() {
        baiYuanModel.request(uid)
    }

    fun updateStepCountdown() {
        stepView.startStepCountdown()
    }

    /**
     * 设置倒计时控制器
     */
    fun setCountdownTimer(timer: CountdownTimer<Long>?) {
        this.countdownTimer = timer
    }

    override fun onSignFailed(error: String) {
        if (!TextUtils.isEmpty(error)) {
            ToastHelper.showToast(error)
        }
    }

    /**
     * 请求成功回调
     */
    override fun onRequestSuccess(data: Any?, type: Int) {
        // Results that arrive after the activity is finishing are dropped entirely, including
        // EventBus posts.
        if (isActivityFinished) return
        // Branches are tested top to bottom and the first matching type wins, so if two models
        // ever share a type, the earlier branch takes the result.
        if (type == stepModel.getHomeDataType()) {
            // 新首页接口
            if (data is List<*>) {
                // Only the first MainHeaderTaskBeanList in the list is used. For a list [A,
                // header, B], the view gets [A, B] and the header's data goes to
                // updateHeaderTasks.
                var headerTasks: MainHeaderTaskBeanList? = null
                for (obj in data) {
                    if (obj is MainHeaderTaskBeanList) {
                        headerTasks = obj
                        break
                    }
                }
                if (headerTasks != null) {
                    val homeItems: MutableList<Any?> = data.toMutableList()
                    homeItems.remove(headerTasks)
                    stepView.onHomeDataLoaded(homeItems)
                    stepView.updateHeaderTasks(headerTasks.data)
                } else {
                    // Without header tasks in the home response, user info is requested 300 ms
                    // later; its result reaches the userInfoModel branch below, which fills the
                    // header tasks.
                    HandlerUtils.postDelayed(object : DelayedTask() {
                        override fun run() {
                            this@HomeStepPresenter.loadUserInfo()
                        }
                    }, 300L)
                    stepView.onHomeDataLoaded(data.toMutableList())
                }
            }
        } else if (type == stepModel.getCountdownType()) {
            if (data != null && countdownTimer != null) {
                // The result must be an Int; it is multiplied by 1000, so 30 is passed to the
                // timer as 30000, together with the request type.
                countdownTimer?.start(data as Int * 1000L, type)
            }
        } else if (type == userInfoModel.getRequestType()) {
            if (data is List<*>) {
                // Elements that are not MainHeaderTaskBean are dropped before the view sees the
                // list.
                stepView.updateHeaderTasks(data.filterIsInstance<MainHeaderTaskBean>())
            }
        } else if (type == signModel.getSignRewardType()) {
            if (data is SignRewardBean) {
                stepView.showSignRewardDialog(data)
            }
        } else if (type == signModel.getFlowRewardType()) {
            if (data is FlowRewardBean) {
                stepView.showFlowReward(data)
                // After the flow reward is shown, both stored flow counters are reset to zero.
                SpHelper.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                SpHelper.putLong("KEY_FLOW_COUNT", 0L)
            }
        } else if (type == taskModel.getRequestType()) {
            stepView.reloadData()
        } else if (type == withdrawModel.getRequestType()) {
            if (data is HomeWithdrawMoneyInfo)
                stepView.showWithdrawInfo(data)

        } else if (type == verifyModel.requestType) {
            if (data is YiDunVerifyBean)
                EventBus.getDefault().post(VerifyEvent(data.isResult))

        } else if (type == quickLoginModel.requestType) {
            // Logs whether the login result was null; only a non-null result is treated as
            // success.
            Log.d("一键登录请求", (data == null).toString())
            if (data != null)// 一键登录成功
                EventBus.getDefault().post(LoginEvent(true))

        } else if (type == withdrawResultModel.requestType) {
            if (data is WithdrawResult) {
                EventBus.getDefault().post(WithdrawEvent().apply {
                    setWithdrawResult(data)
                    setResult(true)
                })
            }
        } else if (type == signRewardModel.getRequestType()) {
            if (data is GoldBean) {
                // Marks sign_tips on the user info the view already holds, then shows the gold
                // gained and stores the new user total as a string.
                stepView.getMainUserInfo()?.data?.sign_tips = true
                ToastHelper.showToast("恭喜获得" + data.gold + "金币补贴！")
                SpHelper.putString("KEY_USER_GOLD", "" + data.user_gold)
            }
            // Posted even when the result is not a GoldBean, so listeners refresh gold after any
            // sign reward response.
            EventBus.getDefault().post(GoldUpdateEvent())
        } else if (type == baiYuanModel.getRequestType()) {
            if (data is BaiYuanListBean)
                EventBus.getDefault().post(BaiYuanTKEvent(data))
        } else if (type == signInDataModel.getRequestType()) {
            // Sign-in data is handed to the fragment rather than the view.
            if (data is SignInDataHomeBean) fragment.showSignIn(data)
        } else if (type == taskDetailModel.getRequestType()) {
            // The task's page was seen, so its row may now offer the reward.
            stepView.reloadData()
        }
    }

    fun requestChargeReward(is_reward_all: String) {
        // Charging state is sent as "1" when charging and "2" otherwise, together with the
        // caller's is_reward_all value.
        if (BatteryUtils.isCharging(activity)) {
            newHomeBatteryModel.requestReward("1", is_reward_all)
        } else {
            newHomeBatteryModel.requestReward("2", is_reward_all)
        }
    }

    fun refreshRewardView() {
        stepView.refreshChargeView()
    }

    fun changeRewardStatus() {
        if (BatteryUtils.isCharging(activity)) {
            // Uses the same "1" charging / "2" not charging code as requestChargeReward.
            newHomeBatteryModel.requestChangeStatus("1")
        } else {
            newHomeBatteryModel.requestChangeStatus("2")
        }
    }

    fun requestSignDay(sign_day: Int) {
        // The day number is sent as its decimal string, for example 3 becomes "3".
        signModel.requestSign(uid, sign_day.toString() + "")
    }

    fun requestFlowReward(taskId: String) {
        rewardTaskModel.request(taskId)
    }

    override fun onRequestFailed(message: String?, type: Int) {
        // Only these five types react to failure; failures of any other model are ignored here. A
        // null message becomes an empty string before it is shown or posted.
        if (type == stepModel.getHomeDataType()) {
            stepView.showLoadError(message)
        } else if (type == taskModel.getRequestType()) {
            ToastHelper.showToast(message ?: "")
        } else if (type == verifyModel.requestType) {
            EventBus.getDefault().post(VerifyEvent(false))
        } else if (type == quickLoginModel.requestType) {
            EventBus.getDefault().post(LoginEvent(false).apply { setMessage(message ?: "") })
        } else if (type == withdrawResultModel.requestType) {
            EventBus.getDefault().post(WithdrawEvent().apply {
                setResult(false)
                setMessage(message ?: "")
            })
        }
    }

    override fun onRtaResult(isTargetBean: RtaIsTargetBean?) {
        // Ends the refresh started by startLoading, which lets the next startLoading call through
        // again.
        requesting = false
        stepView.onRefreshFinished()
        // The dialog appears only when the result marks the user as a target, the config's
        // Rta_is_tx flag is off, and the activity is still alive; its first action loads withdraw
        // info.
        if (isTargetBean?.is_target == true && !AppConfigHolder.config.isRta_is_tx() && !isActivityFinished)
            TargetWithdrawDialog.show(activity, { loadWithdrawInfo() }, {})
    }

    override fun onTaskClick(listBean: HomeTask.DataBean.ListBean?) {
        fragment.handleTaskClick(listBean)
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        stepView.refreshUserInfo()
    }

    fun requestVerify() {
        verifyModel.requestVerify()
    }

    fun requestDeviceInfo(did: String) {
        deviceModel.request(uid, did)
    }

    fun loadWithdrawInfo() {
        withdrawModel.request()
    }

    fun submitCaptcha(validate: String, captcha_id: String) {
        verifyModel.submit(validate, captcha_id)
    }

    fun setRewardPending(rewardPending: Boolean) {
        this.rewardPending = rewardPending
    }

    /**
     * 页面被销毁时回调
     */
    fun onDestroyView() {
        stepView.onDestroy()
    }

    fun refreshRewardDialog() {
        stepView.refreshChargeView()
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stepView.initialize(savedInstanceState)
    }

    /**
     * 上报广告收益
     */
    fun reportAdEcpm(ecpm: String) {
        adModel.report(ecpm)
    }

    fun requestBaseModel(type: String, callBack: ModelCallback<BaseRequestModel?>) {
        BaseRequestHelper(callBack).request(type)
    }

    fun requestAdConfig(qpgg: String) {
        shouQiViewModel.request(qpgg)
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo() {
        userInfoModel.request(uid)
    }

    fun getSelectedRule(): String {
        return selectedRule
    }

    fun setSelectedRule(selectedRule: String) {
        this.selectedRule = selectedRule
    }

    fun requestWithdraw(rule_id: String?, money: String?) {
        // The withdrawal is sent only when both values are non-null and non-empty; otherwise
        // nothing happens and no callback fires.
        if (!TextUtils.isEmpty(rule_id) && !TextUtils.isEmpty(money)) {
            withdrawResultModel.withdraw(uid, rule_id, money)
        }
    }

    fun requestTaskReward(taskId: String) {
        goldModel.request(uid, taskId)
    }

    fun requestTaskDetail(mListBean: HomeTask.DataBean.ListBean) {
        taskDetailModel.request(mListBean)
    }

    fun requestPayment(pay_type: String, prepay: String, rule_id: String, money: String) {
        payModel.requestPay(pay_type, prepay, rule_id, money)
    }

    fun quickLogin(token: String?, captcha_verify_param: String?) {
        quickLoginModel.login(uid, token, captcha_verify_param)
    }

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    fun getRequestCode(): Int {
        return requestCode
    }

    fun getRootView(): View? {
        return stepView.getView()
    }

    /**
     * 提现结果回调
     */
    override fun onWithdrawResult(result: WithdrawResult?) {
        // Success from the withdraw callback is passed to the fragment as true with the result.
        fragment.onWithdrawResult(true, result)
    }

    override fun onError(errMsg: String) {
        ToastHelper.showToast(errMsg)
        // On error the message is shown and the fragment gets a failure with no result.
        fragment.onWithdrawResult(false, null)
    }

    override fun onNetworkError(errMsg: String) {
        // Network errors are shown as a load error on the view, the same way as a failed home data
        // request.
        stepView.showLoadError(errMsg)
    }

    fun isRewardPending(): Boolean {
        return rewardPending
    }

    fun getStepView(): HomeStepView {
        return stepView
    }
}
