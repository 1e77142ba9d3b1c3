/*
 * Holds the picture-idiom game's data: the mutable RewardVideoParam, which is zeroed until filled,
 * and read-only answers built from constructor values.
 */
package com.garrilix.common.bean

/** A rewarded video to show: what for (a RewardPositions value), the ad type and the ids it carries. */
class RewardVideoParam {
    /**
     * Stays 0 until a caller sets it, like type; taskId and did stay null when unset.
     */
    var position = 0
    var type = 0
    var taskId: String? = null
    var did: String? = null
}

/** A red-packet claim of the picture-idiom game: the gained exp and money (red), the level and the account's money. */
class IdentifyWordsRedBean(
    val exp: Int?, val red: String?, val money: String?, val current_level: Int?,
    val current_level_exp: Int?, val next_level_exp: Int?
)

/** The picture-idiom game's question with the day's counters; isFinish 1 once every question is answered. */
class PictureMatchWordsBean(
    val isFinish: Int, val redNum: Int, val allRealGold: Double, val xRealGold: Double, val exp: Int?,
    val kdcAdRate: Int, val withdrawalLimit: String?, val tipNum: Int, val tipNumAdd: Int,
    val removeInterferenceNum: Int, val removeInterferenceNumAdd: Int, val qestion: Question,
    val redPacketProgress: Progress
) {
    /**
     * Nested in PictureMatchWordsBean as the type of qestion. Its fields are all non-null, unlike
     * the bean's exp and withdrawalLimit.
     */
    class Question(val id: Int, val rightStr: String, val topic: String, val mixedCharacter: List<String>)

    /** Question [start] of the run that ends in a red packet at question [end]. */
    class Progress(val start: Int, val end: Int)
}
