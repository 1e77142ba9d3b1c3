/*
 * Binds each kind of home-list item to a row. Most binders extend LayoutBinder, which inflates one
 * layout into a Holder whose text lookups fill the row; the charge card uses its own view binding
 * instead. The binders keep no per-row state, and most binds rewrite both texts and listeners on
 * each bind. Clicks go to the listeners passed in: header and video rows reach header-task
 * handling, task rows reach a TaskClickListener, and charge buttons reach a StepViewListener. The
 * picture cards share ImageCardBinder, which loads the image with Glide.
 */
package com.garrilix.walk.home.view.binder

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMainUserInfo
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.walk.R
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import me.drakeet.multitype.ItemViewBinder
import unnamed.HeaderTaskListener
import unnamed.StepViewListener
import unnamed.TaskClickListener

class Holder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Looks the id up on every call with no caching; an id missing from the row's layout throws,
     * because the result is declared non-null.
     */
    fun text(id: Int): TextView = itemView.findViewById(id)
}

/** A binder whose rows come from one layout. */
abstract class LayoutBinder<T>(private val layout: Int) : ItemViewBinder<T, Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(layout, parent, false))
}

/** The header: the user's gold, money and steps, and the header tasks with their countdowns. */
class HomeUserInfoBinder(private val listener: HeaderTaskListener) : LayoutBinder<HomeMainUserInfo>(R.layout.item_home_user) {
    override fun onBindViewHolder(holder: Holder, item: HomeMainUserInfo) {
        // A header with no data returns at once and leaves the row as it is.
        val data = item.data ?: return
        holder.text(R.id.tvNickname).text = data.nickname
        holder.text(R.id.tvGold).text = "${data.gold}金币"
        holder.text(R.id.tvMoney).text = "≈${data.money}元"
        holder.text(R.id.tvMoney).setOnClickListener { BaseReplaceFragmentActivity.start(UserWalletFragment(), it.context as? Activity) }
        holder.text(R.id.tvSteps).text = "${data.steps}步"
        val tasks = holder.itemView.findViewById<LinearLayout>(R.id.headerTasks)
        // Cleared first, so a rebind does not stack new task chips onto the old ones.
        tasks.removeAllViews()
        item.taskBeanList.orEmpty().forEach { task ->
            tasks.addView(TextView(tasks.context).apply {
                // A times value above 1 shows the count, otherwise the gold: title Video with
                // times 30 reads "Video 30s", and with times 1 and gold 50 it reads "Video +50".
                text = if (task.times > 1) "${task.title} ${task.times}s" else "${task.title} +${task.gold}"
                // The padding is in raw pixels, not dp.
                setPadding(16, 8, 16, 8)
                setOnClickListener { listener.onHeaderTaskClick(task) }
            })
        }
        holder.itemView.setOnClickListener { listener.notifyCallbackRequested() }
    }
}

/** A task row; its button reads by the task's state and countdown. */
class HomeTaskItemBinder(private val eventType: Int, private val style: Int) :
    LayoutBinder<HomeTask.DataBean.ListBean>(R.layout.item_home_task) {
    private var listener: TaskClickListener? = null

    /**
     * Returns the binder so the call can be chained at registration; until it is set, the buttons
     * do nothing.
     */
    fun setListener(listener: TaskClickListener) = apply { this.listener = listener }

    override fun onBindViewHolder(holder: Holder, item: HomeTask.DataBean.ListBean) {
        holder.text(R.id.tvTaskTitle).text = "${item.title} +${item.gold}"
        holder.text(R.id.tvTaskDesc).text = item.desc
        holder.text(R.id.tvTaskButton).apply {
            // The order of the cases decides: status 2 shows its done label even with a countdown,
            // and a countdown wins over status 1, so status 1 with countdown 5 shows "5s".
            text = when {
                item.status == 2 -> "已完成"
                item.countdown > 0 -> "${item.countdown}s"
                item.status == 1 -> "领取"
                else -> "去完成"
            }
            setOnClickListener { listener?.onTaskClick(item) }
        }
    }
}

class TaskCategoryTitleBinder : LayoutBinder<HomeTaskCategoryTitle>(R.layout.item_home_title) {
    override fun onBindViewHolder(holder: Holder, item: HomeTaskCategoryTitle) {
        holder.text(R.id.tvTitle).text = item.title
    }
}

class HomeDividerBinder : LayoutBinder<HomeMeDivider>(R.layout.item_home_divider) {
    override fun onBindViewHolder(holder: Holder, item: HomeMeDivider) {}
}

/** The video row; its button does what the header's video task does. */
class VideoTaskBinder(private val listener: StepViewListener?) : LayoutBinder<VideoTaskInfo>(R.layout.item_home_task) {
    override fun onBindViewHolder(holder: Holder, item: VideoTaskInfo) {
        val data = item.data ?: return
        holder.text(R.id.tvTaskTitle).text = "${data.title} +${data.gold}"
        holder.text(R.id.tvTaskDesc).text = ""
        holder.text(R.id.tvTaskButton).text = if (data.remain_time > 0) "${data.remain_time}s" else "去观看"
        holder.text(R.id.tvTaskButton).setOnClickListener {
            // The bean's times carries remain_time, so a countdown of 12 reaches the handler as
            // times 12.
            listener?.handleHeaderTask(MainHeaderTaskBean().apply { id = "video"; times = data.remain_time })
        }
    }
}

/** The picture cards; [onMore] is the "more tasks" tap of the tool card. */
open class ImageCardBinder<T : HomeImageTask>(private val onMore: Runnable? = null) : LayoutBinder<T>(R.layout.item_home_image) {
    override fun onBindViewHolder(holder: Holder, item: T) {
        holder.text(R.id.tvTitle).text = item.title
        Glide.with(holder.itemView).load(item.image).into(holder.itemView.findViewById<ImageView>(R.id.ivImage))
        // With no onMore the listener is set to null, which clears any click a recycled row had.
        holder.itemView.setOnClickListener(onMore?.let { more -> View.OnClickListener { more.run() } })
    }
}

class HomeImageTaskBinder : ImageCardBinder<HomeImageTask>()

class HomeSingleImageTaskBinder : ImageCardBinder<HomeSingleImageTask>()

class HomeLotteryTaskBinder : ImageCardBinder<HomeLotteryTask>()

class AtmTaskBinder : ImageCardBinder<ATMTaskInfo>()

class HomeToolImageTaskBinder(onMore: Runnable) : ImageCardBinder<HomeToolImageTask>(onMore)

/** The charge card: the battery, the gold ready and still to earn today, the take buttons, and the withdraw of [rule]. */
class HomeChargeBinder(private val listener: StepViewListener?) : ItemViewBinder<ChargeRewardBean, HomeChargeBinder.ChargeHolder>() {
    class ChargeHolder(val binding: MainChargeItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    var rule: HomeWithdrawMoneyInfo.Rule? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        ChargeHolder(MainChargeItemLayoutBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: ChargeHolder, item: ChargeRewardBean) = with(holder.binding) {
        // The level is read from the device on each bind, not from item; the setter clamps it, so
        // the percent text shows the clamped value.
        homeBattery.level = BatteryUtils.getBatteryLevel(root.context)
        textOne.text = "${homeBattery.level}%"
        textTwo.text = "可领取${item.reward_gold}金币"
        textThree.text = "今日还可赚${item.remain_reward_gold}金币"
        textFour.text = if (item.status == 1) "充电中" else "未充电"
        // The two take buttons differ only in the flag they pass.
        shapeTextOne.setOnClickListener { listener?.onChargeRewardClick(false) }
        shapeTextTwo.setOnClickListener { listener?.onChargeRewardClick(true) }
        // rule is read at bind time, so setting it later changes this text only on the next bind,
        // while the click reads it at tap time.
        shapeTextThree.text = rule?.let { "提现${it.money}元" } ?: root.context.getString(R.string.walk_withdraw)
        // With no rule, a tap does nothing.
        shapeTextThree.setOnClickListener { rule?.let { listener?.onWithdrawClick(it) } }
    }
}
