/*
 * Gives the wallet page and the game-task dialog typed view holders that also show a failed load.
 * Each keeps the latest NetworkResult, and in bind it shows tv_error only for an ERROR status.
 * Setting result, type or the wallet's click calls changed() after the new value is stored; the
 * other fields are plain. Both error views send a tap to a retry owner that may still be null.
 */
package com.garrilix.answer.databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.binding.ViewsBinding
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status

/** fragment_user_wallet: a failed load shows tv_error, whose tap retries through click. */
class FragmentUserWalletBinding(root: View) : ViewsBinding(root) {
    val includeTitle = ViewsBinding(root.findViewById(R.id.include_title))
    val flStatusBar: View = root.findViewById(R.id.fl_status_bar)
    val ivBack: View = root.findViewById(R.id.iv_back)
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refresh_layout)
    val tvMoney: TextView = root.findViewById(R.id.tv_money)
    val tvWithdrawDetail: View = root.findViewById(R.id.tv_withdraw_detail)
    val tvBtnWithdraw: View = root.findViewById(R.id.tv_btn_withdraw)
    val flLevel: View = root.findViewById(R.id.fl_level)
    val tvLevelTitle: TextView = root.findViewById(R.id.tv_level_title)
    val tvLevelDesc: TextView = root.findViewById(R.id.tv_level_desc)
    val rvWithdraw: RecyclerView = root.findViewById(R.id.rv_withdraw)
    val tvNoData: View = root.findViewById(R.id.tv_no_data)
    private val tvError: TextView = root.findViewById(R.id.tv_error)
    var click: UserWalletFragment? = null
        set(value) { field = value; changed() }
    var result: NetworkResult<AnswerWithdrawBean.Result>? = null
        set(value) { field = value; changed() }

    /**
     * Installed once at construction, so a tap made before click is set does nothing.
     */
    init { tvError.setOnClickListener { click?.retry() } }

    override fun bind() = error(tvError, result)
}

/** dialog_game_task: the two tabs (the shown one selected), and a failed load's tv_error that retries. */
class DialogGameTaskBinding(root: View) : ViewsBinding(root) {
    val refreshLayout: SwipeRefreshLayout = root.findViewById(R.id.refresh_layout)
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)
    private val tabs = listOf<View>(root.findViewById(R.id.tv_tab1), root.findViewById(R.id.tv_tab2))
    private val tvError: TextView = root.findViewById(R.id.tv_error)
    var type: Int? = null
        set(value) { field = value; changed() }
    var vm: AnswerHomeViewModel? = null
    /**
     * Unlike type and result, setting vm, click or retry does not call changed(). The tab
     * listeners read click at the moment of the tap.
     */
    var click: GameTaskDialog.TabClickHandler? = null
    var retry: Retryable? = null
    var result: NetworkResult<GameTaskBean.Result>? = null
        set(value) { field = value; changed() }

    init {
        tabs[0].setOnClickListener { click?.onFirstTabClick() }
        tabs[1].setOnClickListener { click?.onSecondTabClick() }
        tvError.setOnClickListener { retry?.retry() }
    }

    override fun bind() {
        // Tab i is selected when type equals i + 1. Type 1 selects the first tab and 2 the second,
        // while null or any other value selects neither.
        tabs.forEachIndexed { i, tab -> tab.isSelected = type == i + 1 }
        error(tvError, result)
    }
}

/**
 * The text is rebuilt on every bind, even while the view is hidden. A null message leaves an empty
 * first line above the retry prompt.
 */
private fun error(view: TextView, result: NetworkResult<*>?) {
    view.visibility = if (result?.status == Status.ERROR) View.VISIBLE else View.GONE
    view.text = "${result?.msg.orEmpty()}\n加载失败，点击重试"
}
