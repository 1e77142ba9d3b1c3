/*
 * Loads game-task tabs into taskListLiveData as NetworkResult and posts claimed rewards to
 * taskRewardLiveData; taskMap is only declared here.
 */
package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.NetworkResult
import com.garrilix.common.network.Status
import com.garrilix.common.network.deliver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AccountManager

/** The answer screens' game tasks: the lists by tab (cached in taskMap by the dialog) and the claims. */
class AnswerHomeViewModel : BaseViewModel() {
    private val uid get() = AccountManager.getInstance().getUserId()
    val taskListLiveData = MutableLiveData<NetworkResult<GameTaskBean.Result>>()
    val taskRewardLiveData = MutableLiveData<GameTaskResultBean.Result?>()
    val taskMap = HashMap<Int?, List<GameTaskBean.Result.TaskItemBean>?>()

    /**
     * Tags the answer with its tab, so tab must be a numeric string. A null or empty task list
     * posts EMPTY, and any other list posts SUCCESS. A failure posts ERROR with no data, along
     * with the message.
     */
    fun fetchTaskList(tab: String) = ApiService.api().getGameTasks(uid, tab).deliver(
        { it?.tab = tab.toInt(); taskListLiveData.value = NetworkResult(if (it?.taskList.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS, it) },
        { taskListLiveData.value = NetworkResult(Status.ERROR, null, it) })

    /**
     * A failed claim only shows a toast, and taskRewardLiveData keeps its last value.
     */
    fun receiveTaskReward(taskId: String) = ApiService.api().claimGameTask(uid, taskId)
        .deliver({ taskRewardLiveData.value = it }, ToastHelper::show)
}
