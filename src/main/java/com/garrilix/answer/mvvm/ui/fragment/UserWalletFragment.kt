/*
 * Shows the wallet balance and a list of withdrawal rules, and runs a withdrawal in several steps:
 * a row's button, account binding, an optional ad, a captcha and a phone check, then the final
 * request. UserWalletViewModel publishes data through LiveData streams, and createObserver
 * observes them. Each step's result arrives in an observer, an EventBus subscriber or an
 * AuthCallback method, and that handler calls the next step. The fields ruleItem, selectedIndex,
 * withdrawType and withdrawAsked carry the chosen rule and the progress between these callbacks,
 * so a row click must set them before onWithdrawClick runs. needRefresh holds back a reload until
 * the next onResume.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentUserWalletBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.adapter.WithdrawTaskAdapter
import com.garrilix.answer.mvvm.ui.dialog.EnergyOverDialog
import com.garrilix.answer.mvvm.ui.dialog.LimitedActivityDialog
import com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog
import com.garrilix.answer.mvvm.viewmodel.UserWalletViewModel
import com.garrilix.common.app.App
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.event.WalletConstants
import com.garrilix.common.event.WithdrawEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.RouterUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import me.hgj.jetpackmvvm.ext.view.gone
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequestBuilder
import unnamed.AdRequestCallback
import unnamed.AuthCallback
import unnamed.StatusBarUtils
import unnamed.LogUtils
import unnamed.ViewSizeHelper
import unnamed.ZfbSignHelper
import unnamed.dp2px
import unnamed.setClickListener

/**
 * Implements AuthCallback because ZfbSignHelper is built with this fragment and reports Alipay
 * binding through onBindSuccess and onAuthFailed. Implements Retryable so that retry reloads the
 * wallet data.
 */
class UserWalletFragment : BaseDbFragment<UserWalletViewModel, FragmentUserWalletBinding>(),
    AuthCallback, Retryable {

    /**
     * One adapter instance serves the list and the observers, and they update the clicked row's
     * flags through getItem(selectedIndex).
     */
    private val withdrawTaskAdapter by lazy {
        WithdrawTaskAdapter()
    }

    //当前提现账户数据
    private var withdrawResult: AnswerWithdrawBean.Result? = null

    //易盾监听回调
    private var captchaListener: CaptchaListener? = null

    // 插屏广告
    private var adPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Built on first use by showLimitedActivityDialog and reused after that, so later calls only
     * show it again.
     */
    private var limitedActivityPopup: BasePopupView? = null
    /**
     * Built once by showEnergyOverDialog, so its constructor arguments keep the withdrawResult
     * values from the first time it is shown.
     */
    private var energyOverPopup: BasePopupView? = null

    /**
     * Created in initView because it needs the host activity, and it is null before that.
     */
    private var zfbSignHelper: ZfbSignHelper? = null

    /**
     * Stays at -1 until onWithdrawClick sets it to 1 for WeChat or 2 for Alipay. It is sent as a
     * string to withdraw and passed to WithdrawAccountDialog.
     */
    private var withdrawType = -1
    /**
     * A row click resets it to false, the first non-null withdrawData response sets it to true,
     * and a null second-phase response resets it again. requestWithdraw reads it to choose type
     * "1" or "2".
     */
    private var withdrawAsked = false
    /**
     * onResume reads it and clears it, so at most one deferred reload happens for each time it is
     * set.
     */
    private var needRefresh = false
    /**
     * The adapter position of the last row whose withdraw button started a withdrawal. The flag
     * updates after each verification step write through it.
     */
    private var selectedIndex = -1
    /**
     * Set to the clicked row's rule before onWithdrawClick. Every later step reads its money,
     * verification flags, captcha settings and withdraw_id.
     */
    private var ruleItem: AnswerWithdrawBean.Result.Rule_list? = null
    override fun layoutId(): Int = R.layout.fragment_user_wallet

    //初始化 View
    override fun initView(savedInstanceState: Bundle?) {
        // EventBus registration is paired with the unregister in onDestroyView. The subscribers
        // also check isDetachedOrDestroyed().
        EventBus.getDefault().register(this)
        mDatabind.includeTitle.root.setBackgroundColor(Color.WHITE)
        // requireActivity() throws if the fragment is not attached, which is why this helper is
        // created here and not when the field is declared.
        zfbSignHelper = ZfbSignHelper(requireActivity(), this)
        initStatusBar()
        initYiDunAuth()
        initRecyclerView()
        initEvent()
    }

    override fun initData() {
        // Exposes the fragment to the layout as its click variable.
        mDatabind.click = this
        // Starts the first load; the result arrives through the walletData observer.
        refreshData()
    }

    override fun createObserver() {
        // The spinner is stopped before the detach and null checks, so even a null emission ends
        // the pull-to-refresh animation.
        mViewModel.walletData.observe(this) { resource ->
            mDatabind.result = resource
            mDatabind.refreshLayout.isRefreshing = false
            if (isDetachedOrDestroyed()) return@observe
            if (resource == null) {
                return@observe
            }
            // Replaced on every non-null emission, whatever its status, so a failed load can set
            // withdrawResult to that resource's data.
            withdrawResult = resource.data
            mDatabind.tvMoney.text = withdrawResult?.money
            // On SUCCESS an empty or null rule_list hides the level block and shows the empty
            // text. For example, an empty list gives flLevel GONE and tvNoData VISIBLE, while a
            // list of three rules gives the opposite.
            when(resource.status){
                Status.SUCCESS -> {
                    val levelWithdraw = withdrawResult?.level_withdraw
                    mDatabind.tvLevelTitle.text = levelWithdraw?.title
                    mDatabind.tvLevelDesc.text = levelWithdraw?.desc
                    val ruleList = levelWithdraw?.rule_list
                    mDatabind.flLevel.visibility = if (ruleList.isNullOrEmpty()) View.GONE else View.VISIBLE
                    withdrawTaskAdapter.setList(levelWithdraw?.rule_list)
                    mDatabind.tvNoData.visibility = if (ruleList.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                else -> {
                    // Any status other than SUCCESS hides the empty text but leaves the list and
                    // the level block as they were.
                    mDatabind.tvNoData.gone()

                }
            }

        }
        //提现
        mViewModel.withdrawData.observe(this) { resultBean ->
            if (isDetachedOrDestroyed()) return@observe
            // The withdrawal runs in two phases, and withdrawAsked tells them apart. While it is
            // false, this response answers the type "1" request. A non-null result flips it to
            // true and moves on to the ad (when jlsp_num is 1) or to the captcha check. Once it is
            // true, the response answers the type "2" request.
            if (!withdrawAsked) {
                withdrawAsked = resultBean != null
                if (resultBean != null) {
                    // When jlsp_num is 1 the ad runs first. onUserWalletWithdrawEvent then resumes
                    // the withdrawal, after setting jlsp_num to 0.
                    if (ruleItem?.jlsp_num == 1) {
                        loadAdThenWithdraw()
                    } else requestWithdraw(true)
                }
            } else {
                // On second-phase success the current withdrawData is shown in the account dialog,
                // and the wallet is reloaded now. needRefresh also asks for another reload on the
                // next onResume.
                if (resultBean != null) {
                    needRefresh = true
                    showWithdrawAccountDialog(withdrawType)
                    refreshData()
                } else {
                    // A null second-phase response lets the next requestWithdraw send type "1"
                    // again.
                    withdrawAsked = false
                }
            }
        }
        //冲关领取红包状态
        mViewModel.bmStatus.observe(this) { type ->
            if (isDetachedOrDestroyed()) return@observe
            // Only the value "1" is handled; any other value leaves everything unchanged.
            if (TextUtils.equals(type, "1")) {
                limitedActivityPopup?.dismiss()
                // Setting the local status to 2 makes goToWithdrawOrDetail skip the limited dialog
                // and open AnswerQYActivity. With 1, tryShowLimitedDialog would show the dialog
                // again.
                withdrawResult?.bmCgStatus = 2
                goToWithdrawOrDetail()
            }
        }

        // The energy popup is dismissed on every emission, including null, but the success toast
        // appears only for a non-null value.
        mViewModel.livesData.observe(this) {
            energyOverPopup?.dismiss()
            if (it != null) {
                ToastHelper.show("免费领能量成功")
            }
        }

        mViewModel.wxBindData.observe(this) {
            // The flag is set only on the local copy; the next wallet reload replaces it.
            // withdrawType keeps the value onWithdrawClick set before binding.
            if (it) {
                ToastHelper.show("绑定微信成功")
                withdrawResult?.bind_wx = true
                // Continues just as the tail of onWithdrawClick does: the phone check when
                // is_verify_phone is 1, otherwise a request without the captcha check.
                val isVerifyPhone = ruleItem?.is_verify_phone ?: 0 //0不需要检验手机号，1需要校验手机号
                if (isVerifyPhone == 1) {
                    checkPhonePermissionAndWithdraw()
                } else {
                    requestWithdraw(false)
                }
            } else {
                ToastHelper.show("绑定微信失败")
            }
        }

        mViewModel.phoneVerifyData.observe(this) {
            if (isDetachedOrDestroyed()) return@observe
            if (it) {
                // The phone flag is cleared on both the adapter row and ruleItem, so a repeated
                // request for this rule skips the phone step.
                withdrawTaskAdapter.getItem(selectedIndex).is_verify_phone = 0
                ruleItem?.is_verify_phone = 0
                ToastHelper.show("手机号认证成功")
                requestWithdraw(false)
            } else {
                //提交失败 再次请求认证
                YiDunAuthUtil.getInstance().checkAuth(activity!!) {
                    if (!isDetachedOrDestroyed()) {
                        openMessageAuthActivity()
                    }
                }
            }
        }

        mViewModel.captchaData.observe(this) { result ->
            if (isDetachedOrDestroyed()) return@observe
            // Only an explicit true continues the flow; false or null results stop it here.
            if (result.result == true) {
                // Clearing is_verify_captcha stops requestWithdraw(true) from showing the captcha
                // again for this rule.
                withdrawTaskAdapter.getItem(selectedIndex).is_verify_captcha = false
                ruleItem?.is_verify_captcha = false
                val isVerifyPhone = ruleItem?.is_verify_phone ?: 0
                if (isVerifyPhone == 1) {
                    checkPhonePermissionAndWithdraw()
                } else {
                    requestWithdraw(false)
                }
            }
        }

        mViewModel.captchaErrorData.observe(this) { result ->
            if (isDetachedOrDestroyed()) return@observe
            result?.run {
                // Only when captcha_verify_out is true is the captcha instance torn down. Any
                // exception from destroy is printed and ignored.
                if (captcha_verify_out == true) {
                    try {
                        Captcha.getInstance().destroy()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The message is shown whether or not the captcha was destroyed.
                if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                    ToastHelper.show(captcha_verify_out_text.toString())
                }
            }
        }
    }

    /**
     * 绑定微信 消息监听回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        // The detach check protects the mViewModel call below, since this subscriber can be called
        // while the fragment is still registered but detached.
        if (isDetachedOrDestroyed()) return
        if (event != null) {
            // The event is used only when it has a non-empty code and its position equals
            // WALLET_BIND_POSITION compared as a string. Events with any other position are
            // ignored.
            if (!TextUtils.isEmpty(event.code) && TextUtils.equals(event.position, "" + WalletConstants.WALLET_BIND_POSITION)) {
                mViewModel.bindWx(event.code)
            }
        }
    }

    /**
     * 初始化 StatusBar
     */
    private fun initStatusBar() {
        // 设置状态栏透明
        StatusBarUtils.setStatusBarTransparent(requireActivity())
        // 设置状态栏为浅色模式
        StatusBarUtils.setLightStatusBar(requireActivity())
        // 设置间距
        ViewSizeHelper.setHeight(mDatabind.flStatusBar, StatusBarUtils.getStatusBarHeight(requireActivity()))
    }

    /**
     * 初始化 易盾认证
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        // The callback below uses activity!!, so the method returns early while no activity is
        // attached.
        if (activity == null) return
        //初始化认证信息
        YiDunAuthUtil.getInstance().checkAuth(activity!!) {
            // The callback opens the message auth page only while the fragment is attached.
            if (!isDetachedOrDestroyed()) openMessageAuthActivity()
        }
    }

    /**
     * Starts only the permission step. The withdrawal continues later through phoneVerifyData or
     * onUserVerityEvent.
     */
    private fun checkPhonePermissionAndWithdraw() {
        if (isDetachedOrDestroyed()) return
        // When ClickThrottle refuses, nothing else runs in this chain, and the user must tap the
        // row again.
        if (!ClickThrottle.canClick()) return
        //校验 电话权限
        requestPhonePermissions()
    }

    override fun onDestroyView() {
        // Unregistering before super matches the register call in initView, so no subscriber runs
        // after the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * 初始化 点击事件
     */
    private fun initEvent() {
        mDatabind.ivBack.setClickListener {
            activity?.finish()
        }
        mDatabind.tvWithdrawDetail.setClickListener {
            RouterUtils.navigate("/b_walk_feed/NewWithDrawDataActivity")
        }
        mDatabind.tvBtnWithdraw.setClickListener {
            RouterUtils.navigate("/b_walk_feed/AtmWithDrawActivity")
        }
        // The spinner has two ways to stop: the walletData observer, and a 4-second fallback in
        // case no emission arrives.
        mDatabind.refreshLayout.setOnRefreshListener {
            refreshData()
            mDatabind.root.postDelayed({
                if (isDetachedOrDestroyed()) return@postDelayed
                mDatabind.refreshLayout.isRefreshing = false
            }, 4000)
        }
    }

    //去提现
    @SuppressLint("UseRequireInsteadOfGet")
    private fun onWithdrawClick() {
        //校验账户余额是否可以提现
        val selectMoney = ruleItem?.money?.toFloat() ?: 0f
        // A null money value on either side counts as 0. For example, a rule of "1.0" against a
        // balance of "0.5" shows the insufficient-balance toast and stops.
        val accountMoney = withdrawResult?.money?.toFloat() ?: 0f
        if (selectMoney > accountMoney) {
            ToastHelper.show("账户余额不足\n无法提现")
            return
        }
        val isBindWx = withdrawResult?.bind_wx
        val isBindZfb = withdrawResult?.bind_zfb
        // Holds the same value as selectMoney, and it decides the account branch. A rule of "0.05"
        // is below 0.1, so it forces Alipay with withdrawType 2.
        val minValue = ruleItem?.money?.toFloat() ?: 0f
        if (activity == null) return
        when{
            //小于0.1元 只能提现支付宝
            minValue < 0.1 -> {
                withdrawType = 2
                // Only an explicit false starts Alipay sign-in, and onBindSuccess resumes
                // afterwards. A null or true flag falls through to verification.
                if (isBindZfb == false) {
                    App.setWaiting(true)
                    zfbSignHelper?.signIn()
                    return
                }
            }
            //支付宝未绑定 微信未绑定 未绑定提现
            isBindZfb == false && isBindWx == false -> {
                // With no account bound, nothing more happens here. The withdrawal resumes only
                // when a bind result arrives, through the wxBindData observer or onBindSuccess.
                withdrawType = 1
                App.setWaiting(true)
                // Binding is started with the host activity, and this method returns at once.
                mViewModel.bindAccount(activity!!)
                return
            }
            else -> {
                //微信绑定 优先使用微信，否则使用支付宝
                withdrawType = if (isBindWx == true) 1 else 2
            }
        }
        // This tail is shared with the wxBindData observer, the captchaData observer and
        // onBindSuccess, so those paths check the same flags in the same order.
        val isVerifyPhone = ruleItem?.is_verify_phone ?: 0 //0不需要检验手机号，1需要校验手机号
        if (isVerifyPhone == 1) {
            checkPhonePermissionAndWithdraw()
        } else {
            requestWithdraw(false)
        }
    }

    /**
     * Only the first-phase withdrawData response and the ad event pass true, so the captcha can
     * appear only at those points, and only when is_verify_captcha is true.
     */
    private fun requestWithdraw(checkCaptcha: Boolean) {
        if (checkCaptcha && ruleItem?.is_verify_captcha == true) {
            showCaptcha()
        } else {
            // Type "1" is sent until the first non-null withdrawData response arrives, and "2"
            // after that. The captchaData, phone and bind paths therefore send "1" if they finish
            // before the first phase.
            val type = if (!withdrawAsked) "1" else "2"
            mViewModel.withdraw(type, ruleItem?.withdraw_id.toString(), withdrawType.toString())
        }
    }

    private fun showCaptcha() {
        App.setWaiting(true)
        // The listener is built once and reused, and it reads ruleItem when validation finishes,
        // so it always uses the current rule's captcha_id.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    LogUtils.d(TAG, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate token goes to verifyCaptcha, whose answer arrives in
                    // the captchaData observer. An empty one is reported through onCaptchaFail.
                    if (!TextUtils.isEmpty(validate)) {
                        LogUtils.d(TAG, "YiDunVerify 验证成功 ")
                        ruleItem?.let {
                            val captchaId = it.captcha_id ?: ""
                            mViewModel.verifyCaptcha(validate, captchaId)
                        }
                    } else {
                        LogUtils.d(TAG, "YiDunVerify 验证失败 ")
                        mViewModel.onCaptchaFail()
                    }
                }

                // Errors are only logged, so the withdrawal stays paused until the user starts it
                // again.
                override fun onError(code: Int, msg: String) {
                    LogUtils.d(TAG, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        //用户关闭验证码
                        Captcha.CloseType.USER_CLOSE -> LogUtils.d(TAG, "YiDunVerify onClose 用户关闭验证码 ")
                        //校验通过，自动关闭
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> LogUtils.d(TAG, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        //加载状态提示框关闭
                        Captcha.CloseType.TIP_CLOSE -> LogUtils.d(TAG, "YiDunVerify onClose loading关闭")
                        else -> {}
                    }
                }
            }
        }
        ruleItem?.let {
            // With an empty captcha_id no captcha is shown and no withdraw request is sent from
            // here.
            if(!TextUtils.isEmpty(it.captcha_id)){
                //易盾id
                val captchaId = it.captcha_id
                val modeType = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString()
                // verify_mode must equal the MODE_CAPTCHA enum name. Any other value, null
                // included, selects the no-sense mode.
                val isModeCaptcha = modeType == ruleItem?.verify_mode
                LogUtils.d(TAG, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .size("small")
                    .mode(
                        if (isModeCaptcha) {
                            //普通模式
                            CaptchaConfiguration.ModeType.MODE_CAPTCHA
                        } else {
                            //无感知模式
                            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                        }
                    )
                    .listener(captchaListener)
                    .timeout(10000)
                    .debug(App.isDebug)
                    .build(activity)
                // init must come before validate, because validate runs the captcha just
                // configured.
                Captcha.getInstance().init(configuration).validate()
            }
        }

    }

    /**
     * 显示冲关领取现金页面
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLimitedActivityDialog() {
        // The guard runs only on first use. After that the cached popup is shown again with its
        // original listener.
        if (limitedActivityPopup == null && activity != null) {
            limitedActivityPopup = popupBuilder().let {
                it.maxWidth(DensityUtil.getScreenWidth(context))
                val limitedActivityDialog = LimitedActivityDialog(activity!!, object : LimitedActivityDialog.Listener {
                    override fun onConfirm() {
                        // Confirming asks the view model for lives; the dialog is not dismissed
                        // here.
                        mViewModel.takeLives()
                    }

                    override fun onRuleClick() {
                        val activityRuleUrl = withdrawResult?.ctivity_rules_link
                        // With an empty or null link a toast is shown in place of the web page.
                        if (!TextUtils.isEmpty(activityRuleUrl)) {
                            val intent = Intent(context, WebViewActivity::class.java)
                            val bundle = bundleOf()
                            // "Url" and "web_titlebar_bg_is_alpha" are the extras passed to
                            // WebViewActivity.
                            bundle.putString("Url", activityRuleUrl)
                            bundle.putBoolean("web_titlebar_bg_is_alpha", true)
                            intent.putExtras(bundle)
                            activity?.startActivity(intent)
                        } else ToastHelper.show("暂无链接")
                    }

                    override fun onClose() {
                    }

                })
                it.asCustom(limitedActivityDialog)
            }
        }
        limitedActivityPopup?.show()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showEnergyOverDialog() {
        if (activity == null) return
        if (energyOverPopup == null) {
            energyOverPopup = popupBuilder().let {
                // The popup is 40dp narrower than the screen, while the limited dialog uses the
                // full width.
                it.maxWidth(DensityUtil.getScreenWidth(context) - dp2px(40))
                val energyOverDialog = EnergyOverDialog(
                    activity!!,
                    withdrawResult?.free_power_num_admin != "1",
                    withdrawResult?.day_video_get_life_value ?: 0
                ) {
                    // The result arrives in the livesData observer, which dismisses this popup.
                    mViewModel.takeFreeLives()
                }
                it.asCustom(energyOverDialog)
            }
        }
        energyOverPopup?.show()
    }

    /**
     * 页面数据请求
     */
    private fun refreshData() {
        // This is the single reload entry point; every caller receives the result through
        // walletData.
        mViewModel.loadData()
    }

    /**
     * 初始化 Recycler View
     */
    private fun initRecyclerView() {
        mDatabind.rvWithdraw.apply {
            layoutManager = LinearLayoutManager(context)
            // Rows are spaced 13dp apart.
            addItemDecoration(LinearSpacingItemDecoration(dp2px(13), 0, false))
            adapter = withdrawTaskAdapter
            // The row's button must be registered before the child click listener receives its
            // clicks.
            withdrawTaskAdapter.addChildClickViewIds(R.id.stv_status_btn)
            withdrawTaskAdapter.setOnItemChildClickListener { adapter, view, position ->
                val ruleItem = withdrawTaskAdapter.getItem(position)
                when (view.id) {
                    R.id.stv_status_btn -> {
                        // Status 1 goes to the game or detail flow and reloads on the next resume.
                        // Status 2 starts a withdrawal. Any other status does nothing.
                        when (ruleItem.withdraw_status) {
                            1 -> {
                                needRefresh = true
                                goToWithdrawOrDetail()
                            }

                            2 -> {
                                //去提现
                                withdrawAsked = false
                                // The shared state must be set before onWithdrawClick, because it
                                // reads ruleItem and later steps read selectedIndex.
                                this@UserWalletFragment.ruleItem = ruleItem
                                selectedIndex = position
                                onWithdrawClick()
                            }
                        }
                    }

                    else -> {

                    }
                }
            }
        }
    }

    /**
     * 尝试显示 冲关领取现金页面
     */
    private fun tryShowLimitedDialog(): Boolean {
        // A null status counts as 0. Only status 1 shows the limited dialog and returns true.
        when (withdrawResult?.bmCgStatus ?: 0) {
            1 -> {
                // 冲关活动待领取
                showLimitedActivityDialog()
                return true
            }
        }
        return false
    }

    private fun goToWithdrawOrDetail() {
        if (tryShowLimitedDialog()) return
        // Elvis binds tighter than the comparison, so a null lives value counts as 0. For example,
        // bmCgStatus 0 with lives 3 opens the idiom game, bmCgStatus 2 opens AnswerQYActivity, and
        // lives 0 with video_day_num 2 shows the energy dialog.
        if (withdrawResult?.bmCgStatus == 2
            || withdrawResult?.lives ?: 0 > 0
        ) {
            if (withdrawResult?.bmCgStatus == 2) {
                val intent = Intent(activity, AnswerQYActivity::class.java)
                startActivity(intent)
            } else {
                BaseReplaceFragmentActivity.start(AnswerPicGuessIdiomFragment(), activity)
            }
        } else {
            if (withdrawResult?.video_day_num ?: 0 > 0) {
                //显示免费领取能量弹窗
                showEnergyOverDialog()
            } else {
                // Reached when both lives and video_day_num are 0 or null.
                ToastHelper.show("可领取的体力值已领取完毕！")
            }

        }
    }

    private fun openMessageAuthActivity() {
        try {
            // The class is loaded by name, so if it cannot be found the exception is printed and
            // no page opens.
            val intent = Intent(activity, Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity"))
            // The position is sent as a string, in the same form that onBindWxEvent compares.
            intent.putExtra("position", WalletConstants.WALLET_BIND_POSITION.toString())
            activity?.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //展示插全屏广告
    private fun loadAdThenWithdraw() {
        if (adPresenter == null) {
            // The presenter is looked up once and kept for later ads.
            adPresenter = BestInterFullRewardAdPresenter.getInstance(requireActivity())
        }
        // The request is tagged with WALLET_INTERACTION_AD. onUserWalletWithdrawEvent continues
        // only for a WithdrawEvent with this type.
        val adRequest = AdRequestBuilder(requireActivity(), 1014).apply {
            addParam(
                WalletConstants.WALLET_INTERACTION_AD,
                "",
                ""
            )
            setListener(null)
        }
        adPresenter?.showAd(
            requireActivity(),
            adRequest.build(), AdRequestCallback(adRequest)
        )
    }

    /**
     * 显示提现账户信息弹窗
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showWithdrawAccountDialog(withdrawType: Int?) {
        if (activity == null) return
        // Unlike the other popups, a new dialog is built every time, showing whatever withdrawData
        // holds at that moment.
        popupBuilder()
            .let {
                it.maxWidth(DensityUtil.getScreenWidth(context))
                val dialog = WithdrawAccountDialog(
                    activity!!,
                    mViewModel.withdrawData.value,
                    withdrawType
                ) {
                    // The dialog's callback sets up a reload on the next resume and sends the user
                    // on through goToWithdrawOrDetail.
                    needRefresh = true
                    goToWithdrawOrDetail()
                }
                it.asCustom(dialog)
                dialog.show()
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloads once and clears the flag, so returning from a page opened after a withdrawal
        // refreshes the balance.
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (isDetachedOrDestroyed()) return
        //用户认证成功 刷新数据并重新提现
        event?.let {
            // After a successful verification, the phone flag is cleared on the rule and its row,
            // the data is reloaded and the withdrawal goes on without the captcha check.
            if (it.isSuccess) {
                refreshData()
                // Without a chosen rule, only the reload runs, because no withdrawal is in
                // progress.
                if (ruleItem != null) {
                    withdrawTaskAdapter.getItem(selectedIndex).is_verify_phone = 0
                    ruleItem?.is_verify_phone = 0
                    requestWithdraw(false)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserWalletWithdrawEvent(event: WithdrawEvent?) {
        // Unlike the other subscribers, this one does not check whether the fragment is detached.
        event?.let {
            if (it.type == WalletConstants.WALLET_INTERACTION_AD) {
                // jlsp_num is cleared on ruleItem and on the row, so this rule does not send the
                // user back to the ad. The request then checks the captcha and sends type "2",
                // because withdrawAsked is already true.
                ruleItem?.jlsp_num = 0
                withdrawTaskAdapter.getItem(selectedIndex).jlsp_num = 0
                requestWithdraw(true)
            }
        }
    }

    //重试
    override fun retry() {
        // Retrying reloads the whole wallet, not a single step.
        refreshData()
    }

    override fun onBindSuccess() {
        if (isDetachedOrDestroyed()) return
        ToastHelper.show("绑定支付宝成功")
        // Without a chosen rule the bind is only announced; no withdrawal continues.
        if (ruleItem == null) return
        // The flag is set only on the local copy, and the tail below matches onWithdrawClick.
        withdrawResult?.bind_zfb = true
        val isVerifyPhone = ruleItem?.is_verify_phone ?: 0
        if (isVerifyPhone == 1) {
            checkPhonePermissionAndWithdraw()
        } else {
            requestWithdraw(false)
        }
    }

    override fun onAuthFailed(errorMessage: String?) {
        if (isDetachedOrDestroyed()) return
        // Only a toast is shown, so the user must tap the row again to retry.
        ToastHelper.show("绑定支付宝失败，请稍后再试！")
    }

    /**
     * 获取手机权限
     */
    @SuppressLint("UseRequireInsteadOfGet")
    fun requestPhonePermissions() {
        val permissionArray = ArrayList<String>()
        if (context == null) return
        // 查看是否允许获取手机的一些信息
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11 获取手机号
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }
        try {
            // If the check throws, the exception is printed and the permission counts as granted,
            // because the list stays empty.
            if (ContextCompat.checkSelfPermission(context!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionArray.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //判断 读取手机号权限是否已授予
        if (permissionArray.isEmpty()) {
            // When the permission is already granted, only the YiDun callback is registered. Its
            // token and number go to verifyPhone, and the result arrives in phoneVerifyData.
            YiDunAuthUtil.getInstance().setPermissionCallback { token: String, mobilePhone: String ->
                //校验手机号
                if (token.isNotEmpty() && mobilePhone.isNotEmpty()) {
                    if (!isDetachedOrDestroyed()) mViewModel.verifyPhone(token, mobilePhone)
                } else {
                    //认证失败   重新打开认证页面
                    if (!isDetachedOrDestroyed()) openMessageAuthActivity()
                }
            }
        } else {
            try {
                // Request code 1000 is the one onRequestPermissionsResult handles. If the request
                // throws, the message auth page opens in its place.
                requestPermissions(permissionArray.toTypedArray(), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
                openMessageAuthActivity()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1000 is handled, and the same callback is registered whatever
        // grantResults contains.
        when (requestCode) {
            1000 -> {
                YiDunAuthUtil.getInstance().setPermissionCallback { token: String, mobilePhone: String ->
                    //校验手机号
                    if (token.isNotEmpty() && mobilePhone.isNotEmpty()) {
                        if (!isDetachedOrDestroyed()) mViewModel.verifyPhone(token, mobilePhone)
                    } else {
                        //认证失败 打开认证页面
                        if (!isDetachedOrDestroyed()) openMessageAuthActivity()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Used as the log tag for the captcha callbacks.
         */
        val TAG: String = UserWalletFragment::class.java.simpleName
    }
}
