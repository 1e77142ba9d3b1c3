/*
 * Holds one shared request parameter key, so senders and readers spell it alike.
 */
package com.garrilix.common.event

/** Parameter names passed with an ad request. */
object AdEventConstants {
    const val DOUBLE_REWARD = "double_reward"
}
