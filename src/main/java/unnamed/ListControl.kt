/*
 * Decides which pager pages hold players and in what order they preload. Writing selectedIndex
 * clears the round and publishes offset 0. advance then walks cursorStep through supportTypes, one
 * entry per onPlayerReady, per checkPlaying while still on step 0, or per stall timeout.
 * cursorStep and the published offset only change together, in moveCursorTo or in the reset inside
 * selectedIndex. isActive and the skip of negative pages both read currentIndex, so the latest
 * onResumed decides which offsets count.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Playback state shared by the pages of one video pager (each page holds a
 * [com.garrilix.qwcd.player.video.ListVideoPlayer] built on the same ListControl).
 * All calls are made on the main thread.
 *
 * - [currentIndex]: the page last reported by [onResumed] (the page on screen); -1 before any.
 * - [selectedIndex]: the page whose playback actually started (set by that page 300/500 ms after it
 *   resumed). Every new value starts a new "round": the pages inside the active window around it
 *   ([isActive]) create their players, the others release theirs.
 * - Active window: the current page plus the page offsets given to [setSupportTypes], e.g.
 *   `[1, 2, -1, -2, 3]` = next, the one after, previous, the one before, third next. The order is
 *   also the preload order.
 * - [activeIndex]: the preload cursor of the round, an OFFSET from [currentIndex]. It is 0 (the
 *   current page) right after a selection; the page at currentIndex + offset prepares its player
 *   when it sees its offset. Each [onPlayerReady] moves the cursor to the next offset of the list
 *   (offsets pointing before page 0 are skipped), so the neighbours are loaded one at a time, in
 *   order, after the current page is ready. When a page does not report ready within
 *   [stallTimeoutMillis] (no such page, load error, slow network) the cursor moves on anyway. After
 *   the last offset it stays where it is. Between rounds it is null (pages ignore null).
 * - [checkPlaying]: the current page has been playing for [playDelay]; if the cursor is still on the
 *   current page it moves on.
 * - [setUrl]/[selectedAnimFile]: the url of the page resumed last, i.e. the one on screen.
 */
class ListControl {

    /** Page on screen (last [onResumed]); -1 before any page resumed. */
    var currentIndex: Int = -1
        private set

    /** Set by whoever tracks the pager's scroll state; a resumed page waits longer while true. */
    var isScrolling: Boolean = false

    /** How long the current page must play before [checkPlaying] is called, in ms. */
    var playDelay: Long = 1000L

    /** How long the preload cursor waits for a page to report ready before moving on, in ms. */
    var stallTimeoutMillis: Long = 5000L

    /**
     * Kept private so only moveCursorTo and the selection reset write it, which keeps it in step
     * with cursorStep.
     */
    private val cursor = MutableLiveData<Int?>()

    /** Preload cursor, as an offset from [currentIndex] (see the class comment). */
    val activeIndex: LiveData<Int?> get() = cursor

    /** Page whose playback started; writing a new value starts a new preload round. */
    val selectedIndex: MutableLiveData<Int?> = object : MutableLiveData<Int?>() {
        // Any write, even of the same index, restarts the round: selecting page 4 publishes cursor
        // null, then selection 4, then cursor 0, so page 4 prepares before any neighbour.
        override fun setValue(value: Int?) {
            // The cursor is cleared first, so pages that start observing it while the selection is
            // dispatched do not act on the previous round's offset.
            cancelStallTimeout()
            // While the step is -1, an onPlayerReady or checkPlaying that arrives during the
            // dispatch below changes nothing.
            cursorStep = -1
            cursor.value = null
            super.setValue(value)
            moveCursorTo(0)
        }
    }

    /**
     * By default only the next page is in the window: with currentIndex 2, isActive holds for
     * pages 2 and 3.
     */
    private var supportTypes: List<Int> = listOf(1)
    private var refreshEnabled = true
    private var url: String = ""

    /**
     * Position of the cursor in the preload order: -1 = no round, 0 = current page,
     * n = supportTypes[n - 1].
     */
    private var cursorStep = -1

    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable, so removeCallbacks in cancelStallTimeout cancels whichever step armed it.
     */
    private val stallTimeout = Runnable { advance() }

    /** Whether the page at [index] belongs to the active window around [currentIndex]. */
    fun isActive(index: Int): Boolean {
        val current = currentIndex
        if (current < 0 || index < 0) {
            return false
        }
        // Matches by offset: currentIndex 5 with supportTypes [1, -1] makes pages 4, 5 and 6
        // active.
        return index == current || supportTypes.contains(index - current)
    }

    /** A page (normally the one under the cursor) has its player ready: preload the next one. */
    fun onPlayerReady() {
        advance()
    }

    /** The current page has been playing for [playDelay] ms. */
    fun checkPlaying() {
        // Once onPlayerReady or the timeout has moved the cursor off the current page, this call
        // changes nothing.
        if (cursorStep == 0) {
            advance()
        }
    }

    /** The page [index] came on screen. */
    fun onResumed(index: Int) {
        currentIndex = index
    }

    /** Url of the page on screen; each page calls this when it resumes. */
    fun setUrl(url: String) {
        this.url = url
    }

    /** The url stored by the last [setUrl], or "" before any page resumed. */
    fun selectedAnimFile(): String = url

    /** The pager loads more items when the current page is this close to the end. */
    fun preloadThreshold(): Int = PRELOAD_THRESHOLD

    fun canRefresh(): Boolean = refreshEnabled

    fun setCanRefresh(canRefresh: Boolean) {
        refreshEnabled = canRefresh
    }

    /** Page offsets (relative to the current page) kept active and preloaded, in preload order. */
    fun setSupportTypes(types: Array<Int>) {
        // Zero is dropped because the current page is always step 0. Repeats are dropped because
        // each step is one preload: [1, 0, 1, -1] becomes [1, -1].
        supportTypes = types.filter { it != 0 }.distinct()
    }

    private fun advance() {
        if (cursorStep < 0) {
            return
        }
        // Example: currentIndex 1, supportTypes [1, -1, -2], cursor at step 2 (offset -1, page 0).
        // Step 3 is offset -2, page -1, so it is skipped and step becomes 4.
        var step = cursorStep + 1
        // Offsets pointing before the first page have no page to report ready; skip them.
        while (step <= supportTypes.size && currentIndex + supportTypes[step - 1] < 0) {
            step++
        }
        if (step > supportTypes.size) {
            // Past the last offset the cursor keeps its value and nothing is left pending, so it
            // rests there until the next selection.
            cancelStallTimeout()
            return
        }
        moveCursorTo(step)
    }

    private fun moveCursorTo(step: Int) {
        // Cancelled first so a timeout armed for the previous step cannot fire after this one.
        cancelStallTimeout()
        cursorStep = step
        // Armed before publishing: a page that is already ready advances the cursor (and re-arms
        // the timeout) from inside the dispatch below.
        if (step > 0) {
            // Step 0 arms no timeout, so the current page holds the cursor until it reports ready
            // or checkPlaying moves it on.
            handler.postDelayed(stallTimeout, stallTimeoutMillis)
        }
        // Publishes an offset, not a page index: step n maps to supportTypes[n - 1].
        cursor.value = if (step == 0) 0 else supportTypes[step - 1]
    }

    private fun cancelStallTimeout() {
        handler.removeCallbacks(stallTimeout)
    }

    private companion object {
        const val PRELOAD_THRESHOLD = 3
    }
}
