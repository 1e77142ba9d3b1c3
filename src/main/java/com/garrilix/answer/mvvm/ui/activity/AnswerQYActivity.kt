/*
 * Builds a two-button home in code. One button opens the idiom game, and the other shows the
 * game-task popup. The popup's callbacks open the game, open the wallet, relabel the task button,
 * or return to HomeActivity with CLEAR_TOP.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import androidx.lifecycle.ViewModelProvider
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.HomeActivity
import com.lxj.xpopup.XPopup

/** The answer home: start the idiom game, or open the game tasks, which lead on to answering, the wallet or sign-in. */
class AnswerQYActivity : AppCompatActivity() {
    private lateinit var tasks: Button
    /**
     * Built on the first tap and then reused. Its view model comes from this activity's store, so
     * it lives as long as the activity. The label callback writes tasks, so tasks must be set
     * before the popup is first built.
     */
    private val taskDialog by lazy {
        XPopup.Builder(this).asCustom(GameTaskDialog(this, ViewModelProvider(this).get(AnswerHomeViewModel::class.java), ::openGame,
            { BaseReplaceFragmentActivity.start(UserWalletFragment(), this) },
            { allTaken -> tasks.text = if (allTaken) "任务" else "任务（有奖励待领取）" },
            { startActivity(Intent(this, HomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)) }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "答题闯关"
        tasks = Button(this).apply { text = "任务"; setOnClickListener { taskDialog.show() } }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply { text = "开始答题"; setOnClickListener { openGame() } })
            addView(tasks)
        })
    }

    private fun openGame() = BaseReplaceFragmentActivity.start(AnswerPicGuessIdiomFragment(), this)
}
