/*
 * Loads the game's questions and claims its rewards through ApiService, and posts the answers to
 * LiveData for the screen to observe. A loaded question goes to questionLoaded; a failed load only
 * shows a toast and posts nothing. A claim posts the returned info to topInfo on success, or the
 * failure message to rewardResult.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ApiResult
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.PictureMatchWordsBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiService
import com.garrilix.common.network.deliver
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import retrofit2.Call
import unnamed.AccountManager

/** The picture-idiom game: the question from the backend, the counters the screen shows, and the red-packet claims. */
class AnswerPicGuessIdiomViewModel : BaseViewModel() {
    val tipsNum = MutableLiveData<Int>()
    val tipsAdAvailable = MutableLiveData<Boolean>()
    val removeNum = MutableLiveData<Int>()
    val removeAdAvailable = MutableLiveData<Boolean>()
    val redNum = MutableLiveData<Int>()
    val redPaper1Flag = MutableLiveData<Boolean>()
    val redPaper2Flag = MutableLiveData<Boolean>()
    val redPaper3Flag = MutableLiveData<Boolean>()
    val redPaper4Flag = MutableLiveData<Boolean>()
    val withdrawalLimit = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()
    val totalText = MutableLiveData<String>()
    val topic = MutableLiveData<String>()
    val progressPercent = MutableLiveData<Int>()
    val questionLoaded = MutableLiveData<PictureMatchWordsBean>()
    /** A refused claim's message; the screen then reloads. */
    val rewardResult = MutableLiveData<String?>()
    val topInfo = MutableLiveData<IdentifyWordsRedBean?>()

    /**
     * Read on every call, so a change of account applies to the next request.
     */
    private val uid get() = AccountManager.getInstance().getUserId()

    fun loadData() = question(ApiService.api().getIdiomQuestion(uid))

    /** Moves on after a right answer. */
    fun loadNext() = question(ApiService.api().nextIdiomQuestion(uid))

    /** Claims a red packet: "one" or "all" (the big one after a run), "cai" (a small one). */
    fun reportEvent(type: String, did: String = "0") =
        ApiService.api().claimIdiomReward(uid, type, did).deliver({ topInfo.value = it }, { rewardResult.value = it })

    /**
     * Shared by the first load and by the next question, so both post to questionLoaded and fail
     * the same way; a null message toasts an empty text.
     */
    private fun question(call: Call<ApiResult<PictureMatchWordsBean>>) =
        call.deliver({ questionLoaded.value = it }, { ToastHelper.showToast(it.orEmpty()) })
}
