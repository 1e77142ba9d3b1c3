/*
 * Runs a four-character idiom guessing round: the view model loads a question, and the fragment
 * fills a 4-cell guess grid and a 6-column grid of candidate characters. Tapping a candidate
 * writes it into the selected guess cell. When all four cells are filled, the guess is checked
 * against the stored answer, then the view model loads the next question or a red packet dialog
 * appears. Daily counts of tips and distractor removals are kept in SpHelper and can be refilled
 * through rewarded videos, whose completion arrives as an EventBus TaskDoneEvent. That event
 * adjusts the counts, and refreshItemCounts pushes them into the view model for display.
 */
package com.garrilix.walk.home.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.common.app.App
import com.garrilix.common.bean.IdentifyWordsRedBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.RewardPositions
import com.garrilix.common.event.TaskDoneEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.walk.databinding.FragmentAnswerPicGuessIdiomBinding
import com.garrilix.walk.dialog.PicGuessIdiomFinishDialog
import com.garrilix.walk.dialog.PicGuessIdiomNextDialog
import com.garrilix.walk.dialog.PicGuessIdiomRedDialog
import com.garrilix.walk.dialog.PicGuessIdiomTipsDialog
import com.garrilix.walk.dialog.RewardAccountDialog
import com.garrilix.walk.home.adapter.PicGuessIdiomAdapter
import com.garrilix.walk.home.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.walk.home.model.IdiomWordItem
import com.garrilix.walk.home.viewmodel.AnswerPicGuessIdiomViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventTracker
import unnamed.AdRequestBuilder
import unnamed.AdRequestCallback
import unnamed.SoundPlayer
import unnamed.SpHelper
import unnamed.StatusBarUtils
import unnamed.TimeUtils
import unnamed.ViewSizeHelper

class AnswerPicGuessIdiomFragment :
    BaseDbFragment<AnswerPicGuessIdiomViewModel, FragmentAnswerPicGuessIdiomBinding>() {

    /**
     * Click targets for the layout, attached to the binding in initView, so each method reads the
     * fragment's current question state (correctAnswer, questionId, counters).
     */
    inner class ClickHandler {
        @SuppressLint("NotifyDataSetChanged")
        fun onRemoveClick() {
            EventTracker.getInstance().onEvent(
                App.context,
                "ktc_qcgrxbtn_click"
            )
            // The free removal count shown in the view model decides the path: with free uses
            // left, distractors are hidden locally; with none left, a rewarded video is offered if
            // the ad-refill count (key 4) is still positive.
            if (Integer.parseInt(mViewModel.removeNum.value.toString()) > 0) {
                // removeUsedCount is reset to 0 each time a question loads, so this caps removals
                // at three per question regardless of how many free uses remain for the day.
                if (removeUsedCount < 3) {
                    var i = 0
                    // Walks the candidates in order and marks up to four that are not characters
                    // of the answer; already removed items count as "has", so they are skipped and
                    // not counted again. For example, with answer "ABCD" and candidates
                    // A,x,B,y,z,C,w,D,v, one click removes x, y, z and w.
                    for (it in answerAdapter.data) {
                        var has = it.isRemoved
                        for (k in correctAnswer.indices) {
                            if (it.text == correctAnswer[k].toString()) {
                                has = true
                                break
                            }
                        }
                        if (!has) {
                            it.isRemoved = true
                            i++
                        }
                        if (i >= 4) {
                            break
                        }
                    }
                    removeUsedCount++
                    SpHelper.putInt("PIC_GUESS_IDIOM_REMOVE_FREE", getItemCount(3) - 1)
                    refreshItemCounts()
                } else {
                    ToastHelper.showToast("一题最多可使用3次")
                }
                answerAdapter.notifyDataSetChanged()
            } else {
                if (getItemCount(4) > 0) {
                    val rewardVideoParam = RewardVideoParam()
                    rewardVideoParam.position = RewardPositions.REMOVE_AD
                    rewardVideoParam.type = 5000
                    requestRewardVideo(rewardVideoParam)
                } else {
                    ToastHelper.showToast("去除干扰项次数已用完")
                }
            }
        }

        fun onTipClick() {
            EventTracker.getInstance().onEvent(
                App.context,
                "ktc_tipbtn_click"
            )
            // A tip is shown only when the free tip count is positive and the answer has at least
            // four characters.
            if (Integer.parseInt(mViewModel.tipsNum.value.toString()) > 0) {
                if (correctAnswer.length >= 4) {
                    showAnswerTipsDialog(correctAnswer)
                    // tipsQuestionId starts at -1, so the first tip on any question costs one free
                    // use; repeated tips on the same questionId show the dialog again without
                    // charging.
                    if (tipsQuestionId != questionId) {
                        tipsQuestionId = questionId
                        SpHelper.putInt("PIC_GUESS_IDIOM_TIPS_FREE", getItemCount(1) - 1)
                        refreshItemCounts()
                    }
                }
            } else {
                // Key 2 holds the remaining ad refills for tips; the refill itself is applied in
                // onTaskDoneEvent once the video finishes.
                if (getItemCount(2) > 0) {
                    val rewardVideoParam = RewardVideoParam()
                    rewardVideoParam.position = RewardPositions.TIPS_AD
                    rewardVideoParam.type = 5000
                    requestRewardVideo(rewardVideoParam)
                } else {
                    ToastHelper.showToast("提示次数已用完")
                }
            }
        }

        fun onCloseClick() {
            activity?.finish()
        }

        /**
         * Requests a rewarded video for the GUESS_RED position with no count check here; its
         * completion opens one red packet flag in onTaskDoneEvent.
         */
        fun onFreeRewardClick() {
            val rewardVideoParam = RewardVideoParam()
            rewardVideoParam.position = RewardPositions.GUESS_RED
            rewardVideoParam.type = 5000
            requestRewardVideo(rewardVideoParam)
        }
    }

    /**
     * Created lazily by requestRewardVideo and cleared in onDetach, so a later request fetches the
     * instance again.
     */
    private var redPaperPresenter: BestInterFullRewardAdPresenter? = null

    /**
     * Set once all four guess cells are filled; blocks candidate taps until initEnterAnswerList
     * clears it after its delay.
     */
    private var answerLocked = false

    /**
     * Question id on which a free tip was last charged; compared with questionId in onTipClick.
     */
    private var tipsQuestionId: Int = -1

    private val answerAdapter by lazy {
        PicGuessIdiomAnswerAdapter()
    }

    /**
     * The idiom to match, set from each loaded question; the guess is compared with it character
     * for character as a concatenated string.
     */
    private var correctAnswer: String = ""

    /**
     * Correct answers since the last interstitial; compared with kdcAdRate in
     * maybeShowInterstitial.
     */
    private var rightAnswerCount = 0

    /**
     * Per-question free amounts taken from the loaded question; onTaskDoneEvent adds them to the
     * stored free counts after a refill video.
     */
    private var tipNum = 0
    private var removeNum = 0
    private var removeUsedCount = 0

    private val guessAdapter by lazy {
        PicGuessIdiomAdapter()
    }

    private var questionId = 0

    private var isFinished = false

    /**
     * Questions left in the current red packet range, counting the current one; recomputed on
     * every load, and the value 1 marks the last question before the red packet.
     */
    private var totalQuestions = 10

    /**
     * Red packet amounts shown by PicGuessIdiomRedDialog; overwritten from every loaded question.
     */
    private var allRealGold = 1.25
    private var xRealGold = 0.01

    /**
     * Number of correct answers between interstitials; replaced by each question's kdcAdRate.
     */
    private var kdcAdRate: Int = 5

    private var expReward = 0

    private var focusView: View? = null

    private var redPaperDialog: BasePopupView? = null

    /**
     * Updates the reward top bar from the account info: the level progress bar, and the level
     * group, which stays hidden while exp is 0 or missing. The money is shown without trailing
     * zeros (e.g. 3.50 becomes ¥3.5 and 3.00 becomes ¥3). RewardAccountDialog then runs with the
     * exp and red values and the two target icons, and its callback hides the bar again.
     */
    private fun onTopRewardInfo(topInfo: IdentifyWordsRedBean?) {
        mViewModel.loadData()
        val binding = mDatabind.includeRewardTopBar
        binding.pbExp.max = topInfo?.next_level_exp ?: 0
        binding.pbExp.progress = topInfo?.current_level_exp ?: 0
        if ((topInfo?.exp ?: 0) <= 0) {
            binding.gpExp.gone()
        } else {
            binding.gpExp.visible()
            binding.tvExp.text = "${topInfo?.current_level}级"
        }
        binding.txMoneyTv.text = "¥" + topInfo!!.money?.toBigDecimal()?.stripTrailingZeros()
            ?.toPlainString()
        binding.root.visible()
        RewardAccountDialog.show(
            mActivity,
            topInfo.exp,
            topInfo.red.toString(),
            binding.ivExp,
            binding.ivTopSmallRed
        ) {
            binding.root.gone()
        }
    }

    /**
     * Builds an ad request from the param's type and position, with no listener of its own, and
     * shows it through the shared full-screen reward presenter. The reward is not handled here; it
     * comes back as a TaskDoneEvent with the same position.
     */
    private fun requestRewardVideo(rewardVideoParam: RewardVideoParam) {
        if (redPaperPresenter == null) {
            redPaperPresenter = BestInterFullRewardAdPresenter.getInstance(mActivity)
        }
        val build = AdRequestBuilder(mActivity, rewardVideoParam.type)
        build.setPosition(rewardVideoParam.position, rewardVideoParam.taskId, rewardVideoParam.did)
        build.setListener(null)
        redPaperPresenter?.showAd(
            mActivity,
            build.build(),
            AdRequestCallback(build)
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecyclerViews() {
        // Guess grid: tapping a cell makes it the only one with state 1 (selected), so the next
        // candidate tap fills it.
        mDatabind.rvIdiom.init(GridLayoutManager(context, 4), guessAdapter, false)
        guessAdapter.setOnItemClickListener { _, _, position ->
            SoundPlayer.playClick()
            for (i in guessAdapter.data.indices) {
                guessAdapter.data[i].state = 0
            }
            guessAdapter.data[position].state = 1
            guessAdapter.notifyDataSetChanged()
        }
        mDatabind.rvAnswer.init(GridLayoutManager(context, 6), answerAdapter, false)
        answerAdapter.setOnItemClickListener { _, _, position ->
            SoundPlayer.playClick()
            if (answerLocked) return@setOnItemClickListener
            val item = answerAdapter.data[position]
            // Disabled items are already placed in a guess cell, and removed items were hidden as
            // distractors; neither can be placed.
            if (!item.isEnable || item.isRemoved) return@setOnItemClickListener

            // 把点击的字填入成语区域中处于选中态（state == 1）的格子
            for (selectedIndex in guessAdapter.data.indices) {
                if (guessAdapter.data[selectedIndex].state == 1) {
                    val text = item.text
                    // 格子里原来有字时，让答案区域中对应的字重新可选
                    if (!TextUtils.isEmpty(guessAdapter.data[selectedIndex].text)) {
                        for (index in answerAdapter.data.indices) {
                            // Re-enables only the first candidate with the same text, so with
                            // duplicate characters one copy returns to play.
                            if (guessAdapter.data[selectedIndex].text == answerAdapter.data[index].text) {
                                answerAdapter.data[index].isEnable = true
                                break
                            }
                        }
                    }
                    guessAdapter.data[selectedIndex].text = text
                    guessAdapter.data[selectedIndex].state = 0
                    // The candidate is disabled while it sits in a cell; a wrong answer or
                    // replacing the cell's text enables it again.
                    item.isEnable = false

                    var currentAnswer = ""
                    var isFull = true
                    for (it in guessAdapter.data) {
                        if (TextUtils.isEmpty(it.text)) {
                            currentAnswer += text
                            isFull = false
                        } else {
                            currentAnswer += it.text
                        }
                    }

                    // Moves the selection forward to the next empty cell, wrapping to the start.
                    // For example, when cell 3 is filled it wraps to the first empty of cells 0–2;
                    // when cell 1 is filled with cell 2 taken and cell 3 empty, cell 3 is
                    // selected. Each branch breaks out of the outer loop, so the answer is checked
                    // only once all cells are full.
                    if (!isFull) {
                        // 未填满：把选中态移到下一个空格子
                        val next = selectedIndex + 1
                        if (next >= 4) {
                            if (TextUtils.isEmpty(guessAdapter.data[0].text)) {
                                guessAdapter.data[0].state = 1
                            } else if (TextUtils.isEmpty(guessAdapter.data[1].text)) {
                                guessAdapter.data[1].state = 1
                            } else if (TextUtils.isEmpty(guessAdapter.data[2].text)) {
                                guessAdapter.data[2].state = 1
                            }
                            break
                        }
                        if (TextUtils.isEmpty(guessAdapter.data[next].text)) {
                            guessAdapter.data[next].state = 1
                            break
                        }
                        val next2 = selectedIndex + 2
                        if (next2 < 4 && TextUtils.isEmpty(guessAdapter.data[next2].text)) {
                            guessAdapter.data[next2].state = 1
                            break
                        }
                        val next3 = selectedIndex + 3
                        if (next3 < 4 && TextUtils.isEmpty(guessAdapter.data[next3].text)) {
                            guessAdapter.data[next3].state = 1
                            break
                        }
                        if (TextUtils.isEmpty(guessAdapter.data[0].text)) {
                            guessAdapter.data[0].state = 1
                            break
                        }
                        guessAdapter.data[1].state = 1
                        break
                    }
                    // Locks input and schedules the guess cells to be cleared after 1000 ms
                    // whether the guess is right or wrong.
                    answerLocked = true
                    initEnterAnswerList(1000)

                    // State 2 marks a correct guess and state 3 a wrong one, as these values are
                    // passed to the adapter's items.
                    val isRight = correctAnswer == currentAnswer
                    if (isRight) {
                        SoundPlayer.playRight()
                        guessAdapter.data.forEach {
                            it.state = 2
                        }

                        lifecycleScope.launch(Dispatchers.Main) {
                            delay(1000)
                            // When totalQuestions is 1, this was the last question of the range,
                            // so the red packet dialog replaces the next-question dialog.
                            // Otherwise the dialog shows the remaining count: for example, start 3
                            // and end 10 give 8, so "7题" is shown. The next question is requested
                            // in both cases.
                            if (totalQuestions - 1 == 0) {
                                showRedPaperDialog(allRealGold, xRealGold)
                                mViewModel.loadNext()
                            } else {
                                showAnswerRightDialog((totalQuestions - 1).toString() + "题")
                                mViewModel.loadNext()
                            }
                        }
                    } else {
                        SoundPlayer.playWrong()
                        guessAdapter.data.forEach {
                            it.state = 3
                        }
                        // On a wrong guess every candidate becomes selectable again, including
                        // distractors hidden by removal, whose isRemoved flag still keeps them
                        // untappable.
                        answerAdapter.data.forEach {
                            it.isEnable = true
                        }
                        vibrate(mActivity)
                    }
                }
            }
            answerAdapter.notifyDataSetChanged()
            guessAdapter.notifyDataSetChanged()
        }
    }

    override fun initData() {
        // The counts are read from SpHelper right away, so values saved on an earlier day show
        // until the first question load resets them.
        mViewModel.loadData()
        refreshItemCounts()

        initEnterAnswerList()
        // Registers only once, because initData may run again on the same instance; onDetach
        // unregisters.
        if ((!EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this)
        }
        EventTracker.getInstance().onEvent(
            App.context,
            "ktc_view"
        )
    }

    /**
     * A flag is true while the matching red packet has not been opened today; the stored booleans
     * record opened packets and are reset daily in the question observer.
     */
    private fun loadRedPaperFlags() {
        mViewModel.redPaper1Flag.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1")
        mViewModel.redPaper2Flag.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2")
        mViewModel.redPaper3Flag.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3")
        mViewModel.redPaper4Flag.value = !SpHelper.getBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4")
    }

    /**
     * Maps 1 to free tips, 2 to ad tip refills, 3 to free removals and any other value to ad
     * removal refills. All four are persisted counts.
     */
    private fun getItemCount(i: Int): Int {
        return when (i) {
            1 -> SpHelper.getInt("PIC_GUESS_IDIOM_TIPS_FREE")
            2 -> SpHelper.getInt("PIC_GUESS_IDIOM_TIPS_AD")
            3 -> SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_FREE")
            else -> SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_AD")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.clickHandler = ClickHandler()
        StatusBarUtils.setLightStatusBar(mActivity)
        StatusBarUtils.setStatusBarColor(mActivity)
        ViewSizeHelper.setHeight(
            mDatabind.flTranslucent,
            StatusBarUtils.getStatusBarHeight(mActivity)
        )
        // Pads both the translucent header and the top bar's status bar strip by the status bar
        // height so content starts below it.
        val p = mDatabind.includeRewardTopBar.flStatusBar.layoutParams as ConstraintLayout.LayoutParams
        p.height = StatusBarUtils.getStatusBarHeight(mActivity)
        mDatabind.includeRewardTopBar.flStatusBar.layoutParams = p
        initRecyclerViews()

    }

    override fun onDetach() {
        super.onDetach()
        redPaperPresenter = null
        if ((EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The ad-available flags are true only when the free count is zero and ad refills remain, so
     * the UI offers a video only after free uses run out.
     */
    private fun refreshItemCounts() {
        mViewModel.tipsNum.value = getItemCount(1)
        if (getItemCount(1) > 0) {
            mViewModel.tipsAdAvailable.value = false
        } else {
            mViewModel.tipsAdAvailable.value = getItemCount(2) > 0
        }
        mViewModel.removeNum.value = getItemCount(3)
        if (getItemCount(3) > 0) {
            mViewModel.removeAdAvailable.value = false
        } else {
            mViewModel.removeAdAvailable.value = getItemCount(4) > 0
        }
    }

    /**
     * Builds four empty guess cells with the first one selected. The list is swapped in on the
     * main thread after delayTime, and the lock is cleared in that same step, so taps stay blocked
     * until the fresh cells are shown.
     */
    private fun initEnterAnswerList(delayTime: Long = 0) {
        val entityList = ArrayList<IdiomWordItem>()
        for (i in 0..3) {
            entityList.add(IdiomWordItem(state = if (i == 0) 1 else 0))
        }
        lifecycleScope.launch(Dispatchers.Main) {
            delay(delayTime)
            // 新一轮答题重新开放交互与选中态
            answerLocked = false
            guessAdapter.setList(entityList)
        }
    }

    private fun vibrate(mContext: Context) {
        val vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        //pattern 指的是延迟和置零时间的数组
        val pattern = longArrayOf(0, 500)
        //指定重复的索引，指定重复的索引表示一直重复，index = -1 表示不重复
        vibrator.vibrate(pattern, -1)
    }

    /**
     * The claim button requests the GUESS_ALL_RED rewarded video, whose completion reports the
     * "all" event. The other button reports "one" and shows interstitial 1109. The dialog is kept
     * in redPaperDialog so the question observer can tell it is open.
     */
    private fun showRedPaperDialog(allRealGold: Double, xRealGold: Double) {
        EventTracker.getInstance().onEvent(
            App.context,
            "ktc_taskhbpop_view"
        )

        redPaperDialog = XPopup.Builder(mActivity)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .dismissOnTouchOutside(false)
            .asCustom(
                PicGuessIdiomRedDialog(
                    mActivity,
                    allRealGold,
                    xRealGold,
                    expReward,
                    {
                        val rewardVideoParam = RewardVideoParam()
                        rewardVideoParam.position = RewardPositions.GUESS_ALL_RED
                        rewardVideoParam.type = 5000
                        requestRewardVideo(rewardVideoParam)
                        EventTracker.getInstance().onEvent(
                            App.context,
                            "ktc_taskhb_recevie"
                        )
                    },
                    {
                        focusView =
                            mDatabind.flFocus
                        mViewModel.reportEvent("one")
                        showInterstitialAd(1109)
                    }
                )
            ).show()
    }

    private fun showAnswerTipsDialog(msg: String) {
        XPopup.Builder(mActivity)
            .asCustom(
                PicGuessIdiomTipsDialog(mActivity, msg) {
                }
            ).show()
    }

    /**
     * Counts each correct answer before the dialog opens; both of its buttons then call
     * maybeShowInterstitial.
     */
    private fun showAnswerRightDialog(msg: String) {
        rightAnswerCount++
        XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(
                PicGuessIdiomNextDialog(
                    mActivity,
                    msg,
                    correctAnswer,
                    {
                        maybeShowInterstitial()
                    },
                    {
                        maybeShowInterstitial()
                    }
                )
            ).show()
    }

    /**
     * For example, with kdcAdRate 5, the fifth correct answer's dialog shows interstitial 1107
     * when dismissed, and counting starts again from 0.
     */
    private fun maybeShowInterstitial() {
        if (rightAnswerCount >= kdcAdRate) {
            showInterstitialAd(1107)
            rightAnswerCount = 0
        }
    }

    private fun showInterstitialAd(positionId: Int) {
        if (isVipOrHidden()) return
        InterFullSinglePresenter.getPresenter(mActivity).showAd(positionId, mActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskDoneEvent(event: TaskDoneEvent?) {
        // Events can arrive after the fragment leaves its activity; those are dropped.
        if (isDetached) return

        if (null != event) {
            // An ad refill adds the per-question free amount to the free count and spends one ad
            // refill. For example, free 0, ad 2 and tipNum 3 become free 3, ad 1.
            if (event.position == RewardPositions.TIPS_AD) {
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_FREE",
                    getItemCount(1) + tipNum
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_AD",
                    getItemCount(2) - 1
                )
                refreshItemCounts()
            } else if (event.position == RewardPositions.REMOVE_AD) {
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_FREE",
                    getItemCount(3) + removeNum
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_AD",
                    getItemCount(4) - 1
                )
                refreshItemCounts()
            } else if (event.position == RewardPositions.GUESS_RED) {
                // redNum never drops below 0. Only one packet opens per event, taking the
                // highest-numbered packet still closed (4, then 3, 2, 1), and it is persisted as
                // opened.
                val value = mViewModel.redNum.value
                if (null != value && value > 0) {
                    mViewModel.redNum.value = value - 1
                }
                if (mViewModel.redPaper4Flag.value == true) {
                    mViewModel.redPaper4Flag.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4",
                        true
                    )
                } else if (mViewModel.redPaper3Flag.value == true) {
                    mViewModel.redPaper3Flag.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3",
                        true
                    )
                } else if (mViewModel.redPaper2Flag.value == true) {
                    mViewModel.redPaper2Flag.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2",
                        true
                    )
                } else if (mViewModel.redPaper1Flag.value == true) {
                    mViewModel.redPaper1Flag.value = false
                    SpHelper.putBoolean(
                        "IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1",
                        true
                    )
                }
                mDatabind.flFocus
                mViewModel.reportEvent(
                    "cai", event.did ?: "0"
                )
            } else if (event.position == RewardPositions.GUESS_ALL_RED) {
                mDatabind.flFocus
                mViewModel.reportEvent(
                    "all", event.did ?: "0"
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        // Handles each loaded question: it stores the answer, rewards and progress, fills the
        // candidate grid, does the once-a-day reset of counts and red packet states, and resets
        // the per-question counters.
        mViewModel.questionLoaded.observe(viewLifecycleOwner) { pictureMatchWords ->
            isFinished = pictureMatchWords.isFinish == 1
            // While the red packet is open the end waits: its claim reloads the question.
            if (isFinished && redPaperDialog?.isShow == true) return@observe
            if (isFinished) {
                showFinishDialog()
                return@observe
            }
            mViewModel.redNum.value = pictureMatchWords.redNum
            allRealGold = pictureMatchWords.allRealGold
            xRealGold = pictureMatchWords.xRealGold
            expReward = pictureMatchWords.exp ?: 0
            kdcAdRate = pictureMatchWords.kdcAdRate
            correctAnswer = pictureMatchWords.qestion.rightStr
            questionId = pictureMatchWords.qestion.id
            mViewModel.withdrawalLimit.value = "\uFFE5${pictureMatchWords.withdrawalLimit}"
            mViewModel.progressText.value = "第${pictureMatchWords.redPacketProgress.start}题"
            totalQuestions = pictureMatchWords.redPacketProgress.end + 1 - pictureMatchWords.redPacketProgress.start
            mViewModel.totalText.value = "${totalQuestions}题"
            mViewModel.topic.value = pictureMatchWords.qestion.topic
            // For example, start 5 and end 10 give 4*100/9 = 44 percent with integer division, and
            // start 1 gives 0.
            mViewModel.progressPercent.value = (pictureMatchWords.redPacketProgress.start - 1) * 100 / (pictureMatchWords.redPacketProgress.end - 1)

            val entityList = ArrayList<IdiomWordItem>()
            pictureMatchWords.qestion.mixedCharacter.forEach {
                entityList.add(IdiomWordItem(text = it))
            }
            answerAdapter.setList(entityList)

            // 每日第一次断层更新
            if (!TimeUtils.isToday(SpHelper.getLong("PIC_GUESS_IDIOM_SAVE_TIME"))) {
                SpHelper.putLong(
                    "PIC_GUESS_IDIOM_SAVE_TIME",
                    System.currentTimeMillis()
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_FREE",
                    pictureMatchWords.tipNum
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_TIPS_AD",
                    pictureMatchWords.tipNumAdd
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_FREE",
                    pictureMatchWords.removeInterferenceNum
                )
                SpHelper.putInt(
                    "PIC_GUESS_IDIOM_REMOVE_AD",
                    pictureMatchWords.removeInterferenceNumAdd
                )
                // 首次加载当天数据：刷新按钮使用次数
                refreshItemCounts()

                // 首次加载当天数据：重置弹窗相关 SP 的今日状态
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_1", false)
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_2", false)
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_3", false)
                SpHelper.putBoolean("IS_OPEN_PIC_GUESS_IDIOM_RED_PAPER_4", false)
            }

            // Read after the daily reset so that a new day shows every red packet as available.
            loadRedPaperFlags()

            tipNum = pictureMatchWords.tipNum

            removeNum = pictureMatchWords.removeInterferenceNum
            // Starts the three-removals-per-question limit again for the new question.
            removeUsedCount = 0
        }

        // A finished reward triggers a fresh load of the data.
        mViewModel.rewardResult.observe(viewLifecycleOwner) {
            mViewModel.loadData()
        }

        mViewModel.topInfo.observe(viewLifecycleOwner) { info ->
            onTopRewardInfo(info)
        }
    }

    /**
     * Shown once the server marks the round finished; confirming records that everything is
     * finished in SpHelper and closes the activity.
     */
    private fun showFinishDialog() {
        XPopup.Builder(mActivity)
            .dismissOnTouchOutside(false)
            .shadowBgColor(Color.parseColor("#CC000000"))
            .asCustom(
                PicGuessIdiomFinishDialog(mActivity) {
                    SpHelper.putBoolean("PIC_GUESS_IDIOM_FINISH_ALL", true)
                    activity?.finish()
                }
            ).show()
    }
}
