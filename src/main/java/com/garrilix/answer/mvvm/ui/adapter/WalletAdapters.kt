/*
 * Binds the wallet's withdraw tiers and the game tasks to their item layouts, setting the amount,
 * the title and a button label taken from each item's status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean

/** The wallet's withdraw tiers: amount, title, and the button by the tier's state. */
class WithdrawTaskAdapter : BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {
    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // withdraw_status 2 shows the withdraw label; 1 or any other value shows the earn label.
        holder.setText(R.id.tv_money, "${item.money}元").setText(R.id.tv_title, item.title)
            .setText(R.id.stv_status_btn, if (item.withdraw_status == 2) "去提现" else "去赚钱")
    }
}

/** The game tasks: title, reward, and the button by the task's status. */
class GameTaskAdapter : BaseQuickAdapter<GameTaskBean.Result.TaskItemBean, BaseViewHolder>(R.layout.item_game_task) {
    override fun convert(holder: BaseViewHolder, item: GameTaskBean.Result.TaskItemBean) {
        // status indexes the three labels directly, so it must be 0, 1 or 2. red is shown as
        // +<red>元.
        holder.setText(R.id.tv_title, item.title).setText(R.id.tv_money, "+${item.red}元")
            .setText(R.id.stv_btn, arrayOf("去完成", "领取", "已领取")[item.status])
    }
}
