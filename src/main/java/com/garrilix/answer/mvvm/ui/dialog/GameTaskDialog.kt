/*
 * Shows a bottom-sheet list of game tasks split across two tabs, each task button either closing
 * the sheet to hand off through a callback or claiming a reward. The tab number held in the
 * binding's type is both the fetch parameter and the key into the view model's taskMap cache.
 * Fetch and reward results come back through two LiveData observers registered in onCreate, which
 * update that cache, the adapter and the per-tab refresh flags. Dismissal may start another fetch
 * and flags the tab not on screen for reloading.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogGameTaskBinding
import com.garrilix.answer.mvvm.ui.adapter.GameTaskAdapter
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.App
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.decoration.LinearSpacingItemDecoration
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Retryable
import com.garrilix.common.network.Status
import com.garrilix.common.utils.ClickThrottle
import com.lxj.xpopup.core.BottomPopupView
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.EventTracker
import unnamed.dp2px

/**
 * Every action leaves through the four callbacks: goAnswerListener, goAnswerWithdraw,
 * goSignInListener, and takeSuccessListener, which receives true only when the sheet closes itself
 * after the last claimable task is claimed.
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mContext: Context,
    mVm: AnswerHomeViewModel,
    private val goAnswerListener: () -> Unit,
    private val goAnswerWithdraw: () -> Unit,
    private val takeSuccessListener: (Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
    ) : BottomPopupView(mContext),Retryable {



    private var binding: DialogGameTaskBinding? = null

    private val viewModel = mVm

    /**
     * Starts true, but onCreate fetches without reading it; it is only consumed in onDismiss,
     * where it triggers one fetch and is cleared.
     */
    private var needLoad = true

    /**
     * Set in onDismiss when the hidden tab's cached list still has status 0 tasks, so loadTab
     * refetches that tab instead of replaying the cache.
     */
    private var needRefreshFirstTab = false

    private var needRefreshSecondTab = false


    /**
     * Index of the task whose reward claim is in flight; onTaskRewardResult writes status 2 back
     * to this slot in both the adapter and taskMap.
     */
    private var selectedPosition = -1

    private var selectedTask : GameTaskBean.Result.TaskItemBean? = null

    private val gameTaskAdapter by lazy {
        GameTaskAdapter()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_task
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            this.lifecycleOwner = this@GameTaskDialog
            // Tab 1 is shown first; getData sends this value as the task list type.
            type = 1
            vm = viewModel
            click = TabClickHandler()
            retry = this@GameTaskDialog
            refreshLayout.setOnRefreshListener {
                onRefreshTriggered(this)
            }
        }
        initRecyclerView()
        observeViewModel()
        getData()

    }

    override fun retry() {
        getData()
    }


    inner class TabClickHandler {
        fun onFirstTabClick() = loadTab(1)
        fun onSecondTabClick() = loadTab(2)
    }


    /**
     * Always fetches the tab currently held in binding.type, so loadTab must set the type before
     * calling this.
     */
    private fun getData() {
        viewModel.fetchTaskList(binding?.type.toString())
    }

    private fun onTaskButtonClick(view: View, position: Int) {
        if(!ClickThrottle.canClick()) return

        val task = gameTaskAdapter.getItem(position)
        when (view.id) {
            R.id.stv_btn -> {
                when (task.status) {
                    // Status 0 routes by task type; a type not listed here is ignored and the
                    // sheet stays open.
                    0 -> when (task.type) {
                        2, 4, 7 -> {
                            dismiss()
                            goAnswerListener.invoke()
                        }
                        8 -> {
                            dismiss()
                            goAnswerWithdraw.invoke()
                        }
                        1 -> {
                            dismiss()
                            // Forces a fetch on dismissal so the list is reloaded after the
                            // sign-in flow.
                            needLoad = true
                            goSignInListener.invoke()
                        }
                    }

                    1 -> {
                        selectedTask = gameTaskAdapter.getItem(position)
                        selectedPosition = position
                        EventTracker.getInstance().onEvent(App.context,"cgtasklist_dlqbutton_click")
                        viewModel.receiveTaskReward(selectedTask?.id.toString())
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        with(binding?.recyclerView) {
            this?.layoutManager = LinearLayoutManager(this?.context)
            this?.addItemDecoration(
                LinearSpacingItemDecoration(
                    dp2px(8), 0, false)
            )
            this?.adapter = gameTaskAdapter
        }
        // Only stv_btn is registered for child clicks, so onTaskButtonClick never sees any other
        // view id.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            onTaskButtonClick(view, position)
        }
    }

    private fun observeViewModel() {
        viewModel.taskListLiveData.observe(this){
            onTaskListResult(it)
        }
        viewModel.taskRewardLiveData.observe(this){
            onTaskRewardResult(it)
        }
    }

    /**
     * For example, with tab 1 showing and needRefreshSecondTab set, loadTab(2) switches type to 2,
     * clears both flags and fetches; clicking the tab that is already shown does nothing.
     */
    private fun loadTab(index: Int) {
        if (binding?.type == index)
            return
        binding?.type = index
        // 判断该页签是否被标记为需要重新加载
        if ((index == 1 && needRefreshFirstTab) || (index == 2 && needRefreshSecondTab)) {
            needRefreshFirstTab = false
            needRefreshSecondTab = false
            getData()
            return
        }
        // 查找缓存数据
        val taskList = viewModel.taskMap[index]

        if (!taskList.isNullOrEmpty()) {
            // Replaying the cache through the LiveData sends it through onTaskListResult, just
            // like a network answer.
            viewModel.taskListLiveData.value =
                NetworkResult.success(GameTaskBean.Result(taskList))
        } else {
            // 重新加载数据
            binding?.recyclerView?.gone()
            getData()
        }
    }

    private fun onTaskListResult(result: NetworkResult<GameTaskBean.Result>) {
        val tab = result.data?.tab
        if (tab != null && tab != binding?.type) {
            // A late answer for a tab the user has left is kept for that tab, not shown here.
            if (result.status == Status.SUCCESS) viewModel.taskMap[tab] = result.data?.taskList
            return
        }
        // Clears the pull-to-refresh spinner as soon as any result for the visible tab arrives,
        // ahead of the 4-second fallback.
        binding?.apply {
            refreshLayout.isRefreshing = false
            this.result = result
        }
        when (result.status) {
            Status.SUCCESS -> {
                binding?.recyclerView?.visible()
                val data = result.data?.taskList
                viewModel.taskMap[binding?.type] = data
                gameTaskAdapter.setList(data)
            }

            Status.EMPTY -> {
                // An empty answer keeps the previously cached list visible if there is one;
                // otherwise the list stays hidden.
                val old = viewModel.taskMap[binding?.type]
                if (!old.isNullOrEmpty()) {
                    gameTaskAdapter.setList(viewModel.taskMap[binding?.type])
                    binding?.recyclerView?.visible()
                }
            }
            else -> {}
        }


    }

    /**
     * Whichever comes first, a result in onTaskListResult or this delayed call, ends the refresh
     * spinner.
     */
    private fun onRefreshTriggered(binding: DialogGameTaskBinding) {
        getData()
        // 延迟 4 秒后取消刷新状态
        binding.root.postDelayed({
            stopRefresh(binding)
        }, 4000)
    }


    private fun stopRefresh(binding: DialogGameTaskBinding) {
        binding.refreshLayout.isRefreshing = false
    }


    private fun onTaskRewardResult(data: GameTaskResultBean.Result?) {
        if (data != null) {
            selectedTask?.status = 2
            // The cached list is updated too, so switching tabs and back does not bring back the
            // old status.
            viewModel.taskMap[binding?.type]?.get(selectedPosition)?.status = 2
            gameTaskAdapter.setData(selectedPosition,selectedTask!!)
            // Resetting to null, which this observer ignores, keeps the same reward from being
            // shown or applied a second time.
            viewModel.taskRewardLiveData.value = null
            ToastHelper.show("恭喜您领了${data.red}元")
            // If any task still has status 1 the sheet stays open and reports false; otherwise it
            // closes and reports true.
            if(gameTaskAdapter.data.filter { it.status ==1 }.isNotEmpty()){
                takeSuccessListener.invoke(false)
            }else{
                dismiss()
                takeSuccessListener.invoke(true)
            }
        }
    }





    override fun onDismiss() {
        super.onDismiss()
        // Any status 0 task left in the visible list forces a fetch now, whatever needLoad was
        // before.
        if(gameTaskAdapter.data.filter { it.status ==0 }.isNotEmpty()){
            needLoad = true
        }
        if(needLoad){
            needLoad = false
            getData()
        }
        // The other tab is flagged only if its list is already cached and holds a status 0 task;
        // an uncached tab is fetched anyway when opened.
        val otherIndex = if (binding?.type == 1) 2 else 1
        if (!viewModel.taskMap.isNullOrEmpty()) {
            val hasPendingTasks = viewModel.taskMap[otherIndex]?.any { it.status == 0 } == true
            if (hasPendingTasks) {
                if (otherIndex == 1) needRefreshFirstTab = true
                else needRefreshSecondTab = true
            }
        }

    }

}
