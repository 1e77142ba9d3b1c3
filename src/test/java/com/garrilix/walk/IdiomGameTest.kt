/*
 * Opens the picture-idiom game from the home activity's tab after seeding the backend with the
 * player's progress. It answers by clicking the character buttons. Assertions read the view
 * model's LiveData and both adapters' data directly. Answers, dialogs and next questions arrive
 * later, so the tests advance the looper or poll. Cases cover wrong and right answers with their
 * tone and vibration, red packets at the end of a run, and the tip and removal counters with their
 * daily reset. They also cover the finish dialog, closing the game and the placeholder tab.
 */
package com.garrilix.walk

import android.media.ToneGenerator.TONE_PROP_ACK
import android.media.ToneGenerator.TONE_PROP_NACK
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.IdiomApi
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.adapter.PicGuessIdiomAdapter
import com.garrilix.walk.home.adapter.PicGuessIdiomAnswerAdapter
import com.garrilix.walk.home.fragment.AnswerPicGuessIdiomFragment
import com.garrilix.xxcd.idleFor
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowToneGenerator
import unnamed.SpHelper

/** Job 1 (the picture-idiom game) and job 4 (the empty tab), opened from HomeActivity's tabs. */
class IdiomGameTest : HomeTestBase() {
    private lateinit var game: AnswerPicGuessIdiomFragment
    private val home get() = fragment.requireActivity() as HomeActivity
    private val vm get() = game.mViewModel
    private val cells get() = (game.mDatabind.rvIdiom.adapter as PicGuessIdiomAdapter).data
    private val chars get() = (game.mDatabind.rvAnswer.adapter as PicGuessIdiomAnswerAdapter).data

    /**
     * Waits, then asserts, so a wait that ends with the condition still unmet fails the test.
     */
    private fun until(done: () -> Boolean) = awaitMain(done).also { assertTrue(done()) }
    /**
     * Searches the home window and, once the game is open, the game activity's window as well, so
     * texts in either are found.
     */
    private fun tv(text: String) = (views(home.window.decorView) + if (::game.isInitialized) views(game.requireActivity().window.decorView) else emptyList())
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.startsWith(text) }
    private fun tap(text: String) = click(tv(text)!!)
    /**
     * For each character, the first answer button showing it is clicked.
     */
    private fun type(word: String) = word.forEach { c -> click(views(game.mDatabind.rvAnswer).first { (it as? TextView)?.text == "$c" }) }

    /** Opens the game's tab with the player [done] questions in, and waits for its question. */
    private fun open(done: Int = 0) {
        openHome()
        // Writes the player's progress under the state object's lock before the game asks for its
        // question.
        synchronized(server.state()) { server.state().idiomUsers[uid] = IdiomApi.User().apply { this.done = done } }
        home.select(5)
        game = shown(startedActivity(home))
        // The game is ready when either the 12-character answer pad or the finish dialog shows;
        // open(6) gives the dialog.
        awaitMain { chars.size == 12 || tv("恭喜通关") != null }
    }

    @Test
    fun questionWrongThenRightAnswerShowsNextDialogAndLoadsNext() {
        open()
        assertEquals(listOf("第1题", "3题", 3, 2, 0), listOf(vm.progressText.value, vm.totalText.value, vm.tipsNum.value, vm.removeNum.value, vm.progressPercent.value))
        assertTrue(vm.topic.value!!.endsWith("files/idiom/1.png") && chars.map { it.text }.containsAll(listOf("画", "蛇", "添", "足")))
        type("蛇画")
        // After 蛇画 the first two cells hold those characters, and the third is still empty with
        // state 1.
        assertEquals(listOf("蛇", "画", null, null, 1), cells.map { it.text } + cells[2].state)
        type("添足")
        // A full wrong word sets all four cells to state 3, plays the NACK tone and vibrates with
        // the pattern 0, 500.
        assertEquals(List(4) { 3 }, cells.map { it.state })
        assertEquals(TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().last().type())
        assertArrayEquals(longArrayOf(0, 500), shadowOf(app.getSystemService(Vibrator::class.java)).pattern)
        assertTrue(chars.all { it.isEnable })
        idleFor(1_000)
        type("画蛇添足")
        assertEquals(TONE_PROP_ACK, ShadowToneGenerator.getPlayedTones().last().type())
        idleFor(1_000)
        // With no questions done before, this first right answer leaves two more before the red
        // packet.
        assertEquals("答案：画蛇添足\n再答对2题领红包", tv("答案")!!.text)
        tap("下一题")
        until { vm.progressText.value == "第2题" }
    }

    @Test
    fun lastQuestionOfRunGivesRedPacketsWithTopBar() {
        // open(2) starts the player on the third question, the last of the three-question run
        // shown by totalText.
        open(2)
        type("对牛弹琴")
        idleFor(1_000)
        tap("直接领0.05元")
        val bar = game.mDatabind.includeRewardTopBar
        until { bar.txMoneyTv.text == "¥0.05" }
        // Claiming the red packet takes gold from 50 to 550.
        assertEquals(listOf("1级", 550), listOf(bar.tvExp.text, gold()))
        idleFor(2_000)
        assertEquals(View.GONE, bar.root.visibility)
        // Red packet icons are picked out as shown ImageViews narrower than 100 pixels.
        fun packets() = views(game.mDatabind.root).filter { it is ImageView && it.isShown && it.width < 100 }
        until { vm.progressText.value == "第4题" }
        click(packets().last())
        // The clicked packet adds 200 gold, taking 550 to 750.
        until { gold() == 750 && vm.redNum.value == 3 && packets().size == 3 }
    }

    @Test
    fun tipShowsAnswerAndRemovalsStopAtThreeRefilledByVideo() {
        open()
        tap("提示(3)")
        assertNotNull(tv("答案：画蛇添足"))
        assertEquals(2, vm.tipsNum.value)
        tap("去除干扰项(2)")
        tap("去除干扰项(1)")
        // Two removals take out 8 of the 12 characters.
        assertEquals(8, chars.count { it.isRemoved })
        tap("去除干扰项(看视频)")
        // With both free removals used, the video option refills the count to 2 and records one
        // video use in preferences.
        assertEquals(listOf(2, 1), listOf(vm.removeNum.value, SpHelper.getInt("PIC_GUESS_IDIOM_REMOVE_AD")))
        tap("去除干扰项(2)")
        tap("去除干扰项(1)")
        // The two earlier removals and the first one after the refill reach the per-question limit
        // of three, so the last tap is refused and the count stays at 1.
        assertEquals("一题最多可使用3次", ShadowToast.getTextOfLatestToast())
        assertEquals(1, vm.removeNum.value)
    }

    @Test
    fun countersKeptForTheDayAndResetOnANewDay() {
        // A save time of now keeps today's counters, so the tip button reads 0 and tapping it is
        // refused.
        SpHelper.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis())
        open()
        tap("提示(0)")
        assertEquals("提示次数已用完", ShadowToast.getTextOfLatestToast())
        // Moving the save time back 86,400,000 ms, one full day, makes the reload reset tips to 3.
        SpHelper.putLong("PIC_GUESS_IDIOM_SAVE_TIME", System.currentTimeMillis() - 86_400_000)
        vm.loadData()
        until { vm.tipsNum.value == 3 }
    }

    @Test
    fun lastQuestionsPacketIsClaimedBeforeTheFinishDialog() {
        open(5)
        type("掩耳盗铃")
        idleFor(1_000)
        until { vm.questionLoaded.value?.isFinish == 1 }
        // The finish dialog must not appear until the last question's packet is claimed.
        assertNull(tv("恭喜通关"))
        tap("直接领0.05元")
        until { gold() == 550 && tv("恭喜通关") != null }
        tap("好的")
        assertTrue(game.requireActivity().isFinishing)
    }

    @Test
    fun allDoneShowsFinishDialogThatClosesTheGame() {
        open(6)
        tap("好的")
        // With all six questions done, the finish dialog shows at once; confirming it closes the
        // game and stores the finish flag.
        assertTrue(game.requireActivity().isFinishing && SpHelper.getBoolean("PIC_GUESS_IDIOM_FINISH_ALL"))
    }

    @Test
    fun closeClosesAndEmptyTabShowsPlaceholder() {
        open()
        // Tab 7 is the empty tab that shows the placeholder.
        home.select(7)
        assertNotNull(tv("敬请期待"))
        tap("关闭")
        assertTrue(game.requireActivity().isFinishing)
    }
}
