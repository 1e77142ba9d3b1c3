/*
 * Numbers naming why a rewarded video runs, and the event that reports one finished, carrying its
 * position and did.
 */
package com.garrilix.common.event

/** What a rewarded video is watched for. */
object RewardPositions {
    const val TIPS_AD = 1
    const val REMOVE_AD = 2
    const val GUESS_RED = 3
    const val GUESS_ALL_RED = 4
}

/** Posted when the rewarded video for [position] was watched to the end. */
class TaskDoneEvent(val position: Int, val did: String?)
