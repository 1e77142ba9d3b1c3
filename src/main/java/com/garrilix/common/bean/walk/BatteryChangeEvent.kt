package com.garrilix.common.bean.walk

/** Posted on every battery broadcast: whether a charger is in, and BatteryManager's BATTERY_STATUS_*. */
data class BatteryChangeEvent(val isBatteryChanging: Boolean, val status: Int)
