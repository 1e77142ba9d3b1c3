/*
 * The event that resumes a flow after a reward ad, and the wallet's bind position and ad key.
 */
package com.garrilix.common.event

/** A reward ad of slot [code] was watched: the flow that asked for it goes on. */
class ContinueEvent(val code: Int)

object WalletConstants {
    /** Where a WeChat bind or a phone check was started from: the wallet. */
    const val WALLET_BIND_POSITION = 7
    const val WALLET_INTERACTION_AD = "wallet_interaction_ad"
}
