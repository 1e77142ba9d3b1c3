package unnamed

import android.os.CountDownTimer

/** Counts a span of milliseconds down, telling each second and the end together with the span's type. */
class CountdownTimer<T : Number>(
    private val onTick: (remainingMillis: Long, type: Int) -> Unit,
    private val onFinish: (type: Int) -> Unit
) {
    private var timer: CountDownTimer? = null

    fun start(millis: T, type: Int) {
        timer?.cancel()
        timer = object : CountDownTimer(millis.toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) = this@CountdownTimer.onTick(millisUntilFinished, type)

            override fun onFinish() = this@CountdownTimer.onFinish(type)
        }.start()
    }
}
