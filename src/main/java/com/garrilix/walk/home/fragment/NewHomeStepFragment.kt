/*
 * Runs the home page through a HomeStepPresenter built in onCreateView, whose root view is the
 * page. The fragment answers the page's events as its StepViewListener, turns presenter and
 * EventBus results into toasts and dialogs, and drives the withdraw flow: a chosen tier may need a
 * captcha check and a quick login before its payment or withdraw, and each success event clears
 * one need and resumes. Every gold success posts a GoldUpdateEvent, which comes back here to
 * refresh the header.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.LoginEvent
import com.garrilix.common.event.VerifyEvent
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.walk.dialogk.KNewSignInTaskDialog
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.home.presenter.DpRewardPresenter
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import phoneauth.PhoneAuthService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.CountdownTimer
import unnamed.GoldCallback
import unnamed.SpHelper
import unnamed.StepViewListener

/** The home page: builds its presenter, shows the presenter's page, and answers what the page and the presenter report. */
class NewHomeStepFragment : Fragment(), StepViewListener {
    lateinit var presenter: HomeStepPresenter
    var rewardPresenter: DpRewardPresenter? = null
    /**
     * True from verify until the backend's captcha challenge arrives; onVerify uses it to tell
     * that challenge from a failed check.
     */
    private var awaitingCaptcha = false
    /**
     * The tier last clicked; its need flags are cleared here as each step succeeds.
     */
    private var withdrawRule: HomeWithdrawMoneyInfo.Rule? = null

    /** Every gold source ends here, told apart by GoldBean.type. */
    private val goldCallback = object : GoldCallback {
        override fun onSuccess(bean: GoldBean?, type: String?) {
            // A null bean is dropped with no toast and no refresh.
            bean ?: return
            // The total gold is stored as text under KEY_USER_GOLD.
            SpHelper.putString("KEY_USER_GOLD", "" + bean.user_gold)
            ToastHelper.showToast("+${bean.gold}金币")
            // This fragment receives the event itself in onGoldUpdate, which reloads the header.
            EventBus.getDefault().post(GoldUpdateEvent())
        }

        override fun onFail(msg: String?) {
            // A null or empty message fails silently.
            if (!msg.isNullOrEmpty()) ToastHelper.showToast(msg)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        presenter = HomeStepPresenter(requireActivity(), this, this, goldCallback)
        // The countdown's ticks are ignored; when it ends, the page data is loaded again.
        presenter.setCountdownTimer(CountdownTimer({ _, _ -> }, { presenter.loadPageData() }))
        presenter.restoreState(savedInstanceState)
        return presenter.getRootView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered with the view and unregistered in onDestroyView, so events reach this
        // fragment only while its view exists.
        EventBus.getDefault().register(this)
        presenter.loadWithdrawInfo()
        presenter.loadSignData()
        presenter.loadBaiYuanList()
        // The backend hears plug changes only, not every battery broadcast.
        Transformations.distinctUntilChanged(appViewModel.chargeState).observe(viewLifecycleOwner) { presenter.changeRewardStatus() }
        rewardPresenter = DpRewardPresenter(requireActivity())
    }

    override fun onResume() {
        super.onResume()
        presenter.getStepView().onResume()
        // Runs on every return to the page; onHiddenChanged does the same when HomeActivity shows
        // or hides this tab.
        rewardPresenter?.showView(requireActivity())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (hidden) rewardPresenter?.hideView() else rewardPresenter?.showView(requireActivity())
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        presenter.onDestroyView()
        rewardPresenter?.destroy()
        super.onDestroyView()
    }

    /** A task row: a ready reward is taken, a task to do asks its detail, a done one only says so. */
    fun handleTaskClick(task: HomeTask.DataBean.ListBean?) {
        // A null task or any other status does nothing.
        when (task?.status) {
            0 -> presenter.requestTaskDetail(task)
            1 -> presenter.requestTaskReward(task.id)
            2 -> ToastHelper.showToast("任务已完成")
        }
    }

    fun onWithdrawResult(success: Boolean, result: WithdrawResult?) {
        // The success dialog appears only with a result; in every case the selection is cleared
        // and the tiers are reloaded.
        if (success && result != null) XPopup.Builder(requireActivity()).asCustom(KNewTxSuccessDialog(requireActivity(), result) {}).show()
        presenter.setSelectedRule("")
        presenter.loadWithdrawInfo()
    }

    override fun onWithdrawClick(rule: HomeWithdrawMoneyInfo.Rule) {
        withdrawRule = rule
        presenter.setSelectedRule(rule.rule_id)
        withdrawSelected()
    }

    /** Goes on with the selected tier: the captcha and the login it asks for first, then its payment or its withdraw. */
    private fun withdrawSelected() {
        // Resumes only while the remembered tier is still the selected one; once onWithdrawResult
        // has cleared the selection, a late verify or login event does nothing.
        val rule = withdrawRule?.takeIf { it.rule_id == presenter.getSelectedRule() } ?: return
        // Checked in the order verify, login, pay, withdraw: a tier needing both a check and a
        // login shows the captcha first, then a VerifyEvent success clears need_verify and returns
        // here for the login, and a LoginEvent success clears need_login and goes on to pay or
        // withdraw.
        when {
            rule.need_verify -> verify()
            rule.need_login -> quickLogin()
            rule.prepay.isNotEmpty() -> presenter.requestPayment(rule.pay_type, rule.prepay, rule.rule_id, rule.money)
            else -> presenter.requestWithdraw(rule.rule_id, rule.money)
        }
    }

    override fun updateGold(gold: String) = ToastHelper.showToast("+${gold}金币")

    override fun onStepNotify() = presenter.refreshStepCount()

    override fun showGoldReward(gold: Int, isSign: Boolean) =
        ToastHelper.showToast(if (isSign) "签到成功 +${gold}金币" else "+${gold}金币")

    override fun allTasksFinished() = ToastHelper.showToast("今日任务已完成")

    override fun onFloatingWidgetClick() = presenter.loadSignInData()

    /** The sign-in popup; its sign button signs today. */
    fun showSignIn(data: SignInDataHomeBean) = XPopup.Builder(requireActivity())
        .asCustom(KNewSignInTaskDialog(requireActivity(), data, { presenter.requestSignDay(it.getDay()) }, {})).show()

    override fun openMoreTasks() = presenter.loadTaskList()

    /** A header task: battery gold, the video's flow reward, or the daily subsidy, once its wait is over. */
    override fun handleHeaderTask(bean: MainHeaderTaskBean) = when {
        // Any wait above one second only shows it, e.g. a times of 30 shows a 30-second wait; a
        // times of 0 or 1 goes on to the reward.
        bean.times > 1 -> ToastHelper.showToast("${bean.times}秒后可领取")
        bean.id == "battery" -> presenter.requestBatteryData()
        bean.id == "video" -> presenter.requestFlowReward(bean.id)
        else -> presenter.loadSignData()
    }

    override fun onChargeRewardClick(all: Boolean) = presenter.requestChargeReward(if (all) "1" else "0")

    /** New gold: the header shows it, and its tasks (the battery gold's wait) come again from the backend. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdate(event: GoldUpdateEvent) {
        presenter.refreshUserInfo()
        presenter.loadUserInfo()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWithdraw(event: WithdrawEvent) {
        // Events carrying a type are ignored here.
        if (event.type != null) return
        if (event.result) onWithdrawResult(true, event.withdrawResult) else ToastHelper.showToast(event.message)
    }

    /** Asks the backend for a captcha; its challenge is answered through the captcha service. */
    fun verify() {
        awaitingCaptcha = true
        presenter.requestVerify()
    }

    /** One-click login with the token of the phone-number sign-in service. */
    fun quickLogin() = PhoneAuthService.getToken(requireActivity()) { token, error ->
        if (token != null) presenter.quickLogin(token, null) else ToastHelper.showToast(error ?: "")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVerify(event: VerifyEvent) {
        // A result event means the captcha check passed; a non-result event is the challenge while
        // a captcha is awaited, and a failure otherwise.
        if (event.isResult) {
            ToastHelper.showToast("验证成功")
            withdrawRule?.need_verify = false
            withdrawSelected()
        } else if (!awaitingCaptcha) ToastHelper.showToast("验证未通过")
        else showCaptcha()
    }

    private fun showCaptcha() {
        // Cleared first, so the next non-result event counts as a failed check.
        awaitingCaptcha = false
        // The same id serves init and submitCaptcha for as long as this presenter lives.
        val captchaId = "home-" + presenter.hashCode()
        val listener = object : CaptchaListener {
            override fun onReady() {}
            override fun onValidate(result: String, validate: String, msg: String) = presenter.submitCaptcha(validate, captchaId)
            override fun onError(code: Int, msg: String) = ToastHelper.showToast(msg)
            override fun onClose(closeType: Captcha.CloseType) {}
        }
        Captcha.getInstance().init(CaptchaConfiguration.Builder().captchaId(captchaId).listener(listener).build(requireActivity())).validate()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogin(event: LoginEvent) {
        ToastHelper.showToast(if (event.isSuccess) "登录成功" else event.message)
        // A failed login stops here with its message; a successful one clears need_login and
        // resumes the tier.
        if (!event.isSuccess) return
        withdrawRule?.need_login = false
        withdrawSelected()
    }
}
