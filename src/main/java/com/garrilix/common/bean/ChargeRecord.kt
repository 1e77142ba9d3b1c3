/*
 * Plain mutable holder in which every field starts as an empty string until it is filled.
 */
package com.garrilix.common.bean

/** One charge of the battery: its day (yyyy-MM-dd), status, time span and level reached. */
class ChargeRecord {
    var time: String = ""
    var status: String = ""
    var chargeTime: String = ""
    var electricity: String = ""
}
