/*
 * Callback interfaces that the reward widget, the reward dialog and the progress ring use to
 * report user actions to whoever listens.
 */
package unnamed

/** What the reward widget asks of its presenter. */
interface RewardCallback {
    fun onRewardClick()
    fun onRewardFinished()
}

/** The reward dialog's three buttons. */
interface RewardDialogListener {
    fun onNormalReward()
    fun onDoubleReward()
    fun onRewardClosed()
}

/** Told when the progress ring is full. */
interface RewardListener {
    fun onProgressComplete()
}
