/*
 * Shows a centered daily sign-in popup with a grid of daily gold entries, a reminder switch, a
 * sign button and a close button. The public secondary constructor fills the lateinit fields that
 * onCreate reads. onCreate finds today's entry, tells every entry which day is today, marks the
 * last entry as a separate item type and passes the list to the adapter. The sign button hands
 * today's entry to onSignListener and dismisses. The close button calls dismissListener instead.
 * The switch writes the reminder setting through RemindUtils and then shows the stored state
 * again.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.App
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.RemindUtils
import com.garrilix.walk.widget.SmallTrackSwitch
import com.garrilix.common.utils.DensityUtil
import unnamed.EventTracker

@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog protected constructor(context: Activity) : BaseCenterPopupView(context) {

    /**
     * These lateinit fields are set only by the secondary constructor; if only the protected
     * constructor runs, onCreate fails when it reads them.
     */
    private lateinit var activity: Activity
    private lateinit var signInData: SignInDataHomeBean
    private lateinit var dismissListener: () -> Unit
    private lateinit var onSignListener: (SignInDataHomeBean.DailyGold) -> Unit
    /**
     * The lazy wrapper builds the adapter on its first use in onCreate and passes this dialog to
     * it.
     */
    private lateinit var itemAdapterLazy: Lazy<SignInTaskNewAdapter>
    private val itemAdapter get() = itemAdapterLazy.value

    /**
     * Stays null when no entry is flagged as today, so the sign click does nothing and the button
     * shows the plain image.
     */
    private var todayGold: SignInDataHomeBean.DailyGold? = null

    constructor(
        activity: Activity,
        signInData: SignInDataHomeBean,
        onSignListener: (SignInDataHomeBean.DailyGold) -> Unit,
        dismissListener: () -> Unit,
    ) : this(activity) {
        this.activity = activity
        this.signInData = signInData
        this.dismissListener = dismissListener
        this.onSignListener = onSignListener
        this.itemAdapterLazy = lazy {
            SignInTaskNewAdapter(this)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<SmallTrackSwitch>(R.id.reminder_sign_switch)?.let { sts ->
            sts.setShowText(false)
            sts.isChecked = RemindUtils.instance.isEnabled(activity)

            sts.setOnCheckedChangeListener { button, isChecked ->
                run {
                    onSwitchChanged(this, sts, button, isChecked)
                }
            }
        }

        // A 4-column grid decoration, with the 4dp and 10dp gaps converted to pixels for this
        // screen.
        findViewById<RecyclerView>(R.id.signInRv)?.let {
            it.addItemDecoration(
                GridSpacingItemDecoration(
                    4,
                    DensityUtil.dp2px(activity, 4f),
                    DensityUtil.dp2px(activity, 10f),
                    false
                )
            )
            it.adapter = itemAdapter
        }
        //今日领取数据
        var todayDay = 0
        // An empty list leaves the adapter without data and todayGold null.
        if (!signInData.getDaily_gold().isEmpty()) {
            // If more than one entry is flagged as today, the last one wins.
            for (item in signInData.getDaily_gold()) {
                if (item.is_today()) {
                    todayDay = item.getDay()
                    todayGold = item
                }
            }
            for (item in signInData.getDaily_gold()) {
                // Every entry gets today's day number, or 0 when no entry is today.
                item.setToday(todayDay)
            }
            //最后一个单独处理
            signInData.getDaily_gold().get(signInData.getDaily_gold().size - 1).setItemType(1)
            itemAdapter.setData(signInData.getDaily_gold())
        }

        findViewById<ImageView>(R.id.closeIv)?.let {
            it.setOnClickListener { v -> onCloseClick(this, v) }
        }

        findViewById<ImageView>(R.id.signInBtn)?.let {
            it.animation = AnimationUtils.loadAnimation(activity, R.anim.dialog_double_btn_anim)
            // An ad-style image is used only when today's jlsp_num is above 0; a null entry or 0
            // gets the plain image.
            if ((todayGold?.getJlsp_num() ?: 0) > 0) {
                it.setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                it.setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            it.setOnClickListener { v -> onSignClick(this, v) }
        }

    }

    private fun onSwitchChanged(
        dialog: KNewSignInTaskDialog,
        sts: SmallTrackSwitch,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        // Setting sts.isChecked below fires this listener again; this check stops that second call
        // because the state then already matches.
        if (isChecked != RemindUtils.instance.isEnabled(activity)) {
            if (isChecked) {
                EventTracker.getInstance().onEvent(App.instance, "homepg_signbegin_click")
            }
            RemindUtils().setEnabled(
                39321,
                activity,
                null,
                isChecked
            )
            // Reading the stored state back makes the switch flip back if setEnabled did not take
            // effect.
            sts.isChecked = RemindUtils.instance.isEnabled(activity)
        }
    }

    /**
     * 签到
     */
    private fun onSignClick(dialog: KNewSignInTaskDialog, view: View) {
        dialog.todayGold?.let {
            // is_today is checked again, so a stale entry cannot trigger the sign listener.
            if (it.is_today()) {
                EventTracker.getInstance().onEvent(activity, "homepage_sign_click")
                // The listener runs before dismiss, so the caller receives the entry while the
                // dialog is still showing.
                dialog.onSignListener.invoke(it)
                dismiss()
            }
        }
    }

    private fun onCloseClick(dialog: KNewSignInTaskDialog, view: View) {
        dialog.dismissListener.invoke()
        dismiss()
    }


}
