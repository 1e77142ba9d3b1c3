/*
 * Base dialog fragment for a withdrawal flow: it makes a full-screen, non-cancelable, dimmed
 * dialog window, inflates a data-binding layout from layoutId() and gets a fragment-scoped view
 * model of type VM. In onViewCreated the steps run in this order: view model, initView (EventBus
 * registration and the permission launcher), createObserver, then initData. The observers turn
 * view-model events into UI: a pay-binding popup, a verification dialog, a phone-state permission
 * request or a reward ad. A ContinueEvent with code 999 submits the withdrawal that matches the
 * view model's withdraw type. Both dismiss() and onDismiss(data) notify the registered
 * DismissListener before the dialog closes.
 */
package com.common.withdraw.dialog

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.common.withdraw.R
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.common.dialog.VerifyDialog
import com.garrilix.common.event.ContinueEvent
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.ext.getVmClazz
import me.hgj.jetpackmvvm.network.manager.NetState
import me.hgj.jetpackmvvm.network.manager.NetworkStateManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequestBuilder
import unnamed.AdRequestCallback
import unnamed.DismissListener

abstract class BaseWithdrawDialogFragment<VM : WithdrawBaseViewModel, DB : ViewDataBinding> : DialogFragment() {
    /**
     * Assigned in onViewCreated before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: VM
    /**
     * Assigned in onCreateView, so it is ready before onViewCreated and every hook it calls.
     */
    lateinit var mDatabind: DB

    abstract fun layoutId(): Int

    /**
     * Holds the value last passed to onDismiss(data).
     */
    private var dismissResult: Any? = null

    /**
     * When true, onDismiss(DialogInterface) skips the DialogFragment handling that runs when the
     * dialog window closes.
     */
    open fun isDismissDisabled(): Boolean = false

    open fun initData() {

    }

    /**
     * Delay in milliseconds between a qualifying onResume and the start of network-state
     * observation.
     */
    open fun lazyLoadTime(): Long = 300L

    /**
     * Gets network-state updates only after firstLoad has turned false, so values delivered while
     * the observer is still being registered are skipped.
     */
    open fun onNetworkStateChanged(netState: NetState) {}

    private var dismissListener: DismissListener? = null

    /**
     * Made with the constructing thread's looper; onDestroy clears every pending callback, so a
     * delayed onVisible task cannot run after destruction.
     */
    private val handler: Handler? = Handler()
    /**
     * Stays true until the delayed network observer is registered; onViewCreated sets it back to
     * true for each new view.
     */
    private var firstLoad = true
    private val gravity = Gravity.CENTER

    /**
     * Created on the first showRewardAd call and reused after that.
     */
    private var adPresenter: BestInterFullRewardAdPresenter? = null
    /**
     * Stays null until initView registers it, so before that a missing permission launches
     * nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null

    /**
     * The listener is notified before the superclass dismisses, so it fires even if
     * super.dismiss() throws.
     */
    override fun dismiss() {
        notifyDismissListener()
        super.dismiss()
    }

    fun setDismissListener(dismissListener: DismissListener) {
        this.dismissListener = dismissListener
    }

    // Starts observing the network state once, after a delay, the first time the dialog becomes visible
    private fun onVisible() {
        // Called from onResume, where the fragment lifecycle still reports STARTED because
        // ON_RESUME is dispatched after onResume returns, so this check passes on resume while
        // firstLoad is true.
        if (lifecycle.currentState == Lifecycle.State.STARTED && firstLoad) {
            handler?.postDelayed({
                // The host may have finished or detached during the delay.
                if (isHostInvalid()) {
                    return@postDelayed
                }
                NetworkStateManager.instance.mNetworkStateCallback.observeInFragment(this, Observer {
                    if (!firstLoad) {
                        onNetworkStateChanged(it)
                    }
                })
                firstLoad = false
            }, lazyLoadTime())
        }
    }

    private fun notifyDismissListener() {
        dismissListener?.onDismiss()
    }

    /**
     * Runs from onCreateView, before DialogFragment sets the dialog's content; requestFeature only
     * works before content is set.
     */
    private fun initDialogWindow() {
        val window: Window? = dialog?.window
        if (activity == null || window == null) {
            return
        }
        // Outside touches and back presses cannot close the dialog; it closes only through
        // dismiss() or onDismiss(data).
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        val layoutParams: WindowManager.LayoutParams = window.attributes
        layoutParams.gravity = gravity
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.decorView.setBackgroundColor(Color.TRANSPARENT)
        // A transparent window background with a 0.82 dim fills the whole screen with a dark
        // overlay behind the layout.
        window.setDimAmount(0.82f)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    /**
     * Only READ_PHONE_STATE is checked. If it is already granted the withdrawal is submitted at
     * once; otherwise the launcher asks for it, and its callback in initView submits whatever the
     * result.
     */
    private fun requestPhoneStatePermission() {
        val activity: Activity = activity ?: return
        val deniedList = ArrayList<String>()
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            deniedList.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (deniedList.isEmpty()) {
            mViewModel.submitWithdraw()
        } else {
            permissionLauncher?.launch(deniedList.toTypedArray())
        }
    }

    /**
     * Scoped to this fragment, so the view model lives as long as the fragment and not its
     * activity.
     */
    private fun createViewModel(): VM {
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    open fun createObserver() {
        Log.e("devuser", "base-createObserver")
        mViewModel.getPayBindEvent().observe(this, Observer {
            Log.e("devuser", "base-收到事件")
            showPayBindDialog(it)
        })
        // When isBig is true a verification dialog must be confirmed before withdraw(); a null
        // bigVerifyContent then throws a NullPointerException from the !! operator.
        mViewModel.getWithdrawCheckEvent().observe(this, Observer {
            if (mViewModel.getWithdrawInfo()?.isBig == true) {
                showVerifyDialog(mViewModel.getWithdrawInfo()?.bigVerifyContent!!)
            } else {
                mViewModel.withdraw()
            }
        })
        mViewModel.getPermissionEvent().observe(this, Observer {
            requestPhoneStatePermission()
        })
        mViewModel.getDataChangedEvent().observe(this, Observer {
        })
        // Slot 999 is the same number that onContinueEvent matches as its event code.
        mViewModel.getRewardAdEvent().observe(this, Observer {
            showRewardAd(requireActivity(), 999)
        })
        mViewModel.getWithdrawSuccessEvent().observe(this, Observer {
            Log.e("devuser", "successDialogType:" + mViewModel.getSuccessDialogType())
            mViewModel.getSuccessDialogType()
        })
    }

    open fun initView(savedInstanceState: Bundle?) {
        // EventBus throws if the same subscriber registers twice, and initView runs for every new
        // view, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mViewModel.setActivity(requireActivity())
        // Registered during onViewCreated, before the fragment starts, which
        // registerForActivityResult requires.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            mViewModel.submitWithdraw()
        }
    }

    /**
     * A null event, any code other than 999 or a withdraw type other than 0 or 1 does nothing;
     * type 0 takes the Wechat submit and type 1 the Alipay submit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        when (event?.code) {
            999 -> when (mViewModel.getWithdrawType()) {
                0 -> mViewModel.submitWechatWithdraw(mViewModel.getWithdrawInfo())
                1 -> mViewModel.submitAlipayWithdraw(mViewModel.getWithdrawInfo())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initDialogWindow()
        // attachToParent is false because DialogFragment places the returned root into the dialog
        // itself.
        mDatabind = DataBindingUtil.inflate(inflater, layoutId(), container, false)
        mDatabind.lifecycleOwner = this
        return mDatabind.root
    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in initView, so every view's lifetime is one register and
        // one unregister.
        EventBus.getDefault().unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipping super means the fragment itself is not removed when the dialog window closes.
        if (!isDismissDisabled()) {
            super.onDismiss(dialog)
        }
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting per view lets the network observer be registered again on the next resume
        // after a view is recreated.
        firstLoad = true
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Removes this instance from the manager first so that showing it again does not add
            // it twice. Exceptions such as a commit after state save are printed, and the dialog
            // is then not shown.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun showVerifyDialog(verifyContent: String) {
        val verifyDialog = VerifyDialog(activity, true)
        verifyDialog.setCanceledOnTouchOutside(true)
        val view = View.inflate(activity, R.layout.dialog_withdraw_verify, null)
        val tvMsg = view.findViewById<TextView>(R.id.tv_msg)
        val verifyBtn = view.findViewById<TextView>(R.id.verify_btn)
        val closeIv = view.findViewById<ImageView>(R.id.closeIv)
        // The verify content is rendered as HTML markup.
        tvMsg.text = Html.fromHtml(verifyContent)
        verifyBtn.setOnClickListener {
            verifyDialog.dismiss()
            // Confirming continues with the same withdraw() call that the non-verified path makes;
            // the close icon only dismisses.
            mViewModel.withdraw()
        }
        closeIv.setOnClickListener {
            verifyDialog.dismiss()
        }
        verifyDialog.setView(view)
        if (!verifyDialog.isShowing) {
            verifyDialog.show()
        }
    }

    open fun isHostInvalid(): Boolean {
        val fragmentActivity: Activity? = activity
        return fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed || !isAdded || isDetached
    }

    // Keeps the given result, notifies the dismiss listener and closes the dialog
    open fun onDismiss(data: Any? = null) {
        dismissResult = data
        notifyDismissListener()
        try {
            // State loss is allowed so closing after onSaveInstanceState does not throw; the
            // listener has already been notified.
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRewardAd(activity: Activity, slotIndex: Int) {
        // One presenter is fetched per fragment with the first activity passed in, then reused.
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.getInstance(activity)
        }
        val adRequest = AdRequestBuilder(activity, 5000)
        adRequest.setSlot(slotIndex, "", "")
        adRequest.setListener(null)
        adPresenter?.showAd(activity, adRequest.build(), AdRequestCallback(adRequest))
    }

    /**
     * Does nothing without an activity. The popup's callback maps type 2 to bindAlipay and any
     * other value to bindWechat.
     */
    private fun showPayBindDialog(type: Int) {
        val activity = activity ?: return
        val builder = XPopup.Builder(activity)
        val bindDialog = PayBindDialog(activity, type, { bindType ->
            if (bindType == 2) {
                mViewModel.bindAlipay()
            } else {
                mViewModel.bindWechat()
            }
        })
        // asCustom applies the builder's popup settings to bindDialog before it is shown.
        builder.asCustom(bindDialog)
        bindDialog.show()
    }
}
