/*
 * Immutable record pairing a check timestamp with six values held as text.
 */
package com.garrilix.xxcd.bean

data class CheckRecord(
    val checkTime: Long,
    val chargeTime: String,
    val chargeNum: String,
    val chargeSpeed: String,
    val chargeCapacity: String,
    val capacitySpeed: String,
    val maxPower: String
)
