package com.garrilix.common.bean.walk

/** Posted on every battery broadcast: the battery state changed (always true from App), and BatteryManager's BATTERY_STATUS_*. */
data class BatteryChangeEvent(val isBatteryChanging: Boolean, val status: Int)
