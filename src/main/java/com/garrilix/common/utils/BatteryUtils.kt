/*
 * Reads the battery through the sticky ACTION_BATTERY_CHANGED intent, which battery fetches
 * without a receiver, and through BatteryManager properties. Each call reads a fresh intent. A
 * null context falls back to the application instance. Missing data gives 0, false or the unknown
 * label rather than an error.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.garrilix.common.app.App

/** Battery readings from the system's last battery broadcast and BatteryManager. */
object BatteryUtils {

    /**
     * Registering a null receiver only returns the last sticky broadcast, so nothing needs
     * unregistering.
     */
    private fun battery(context: Context?): Intent? =
        (context ?: App.instance).registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Level in percent. */
    @JvmStatic
    fun getBatteryLevel(context: Context?): Int {
        val intent = battery(context) ?: return 0
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Scales the raw level to percent: level 45 on scale 50 gives 90. A scale of 0 or less
        // gives 0 instead of dividing by it.
        return if (scale > 0) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale else 0
    }

    @JvmStatic
    fun getLevel(context: Context): Int = getBatteryLevel(context)

    @JvmStatic
    fun isCharging(context: Context): Boolean =
        (battery(context)?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0

    /** Temperature in tenths of a degree Celsius. */
    @JvmStatic
    fun getBatteryTemperature(context: Context): Int =
        battery(context)?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0

    /** Voltage in mV. */
    @JvmStatic
    fun getBatteryVoltage(context: Context?): Int =
        battery(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) ?: 0

    /** The charge state in words; with [withPlug] the charger's kind follows. */
    @JvmStatic
    fun getBatteryStatus(context: Context, withPlug: Boolean): String {
        val intent = battery(context)
        // A null intent gives a null status, which falls to the else label.
        val status = when (intent?.getIntExtra(BatteryManager.EXTRA_STATUS, 0)) {
            BatteryManager.BATTERY_STATUS_CHARGING -> "充电中"
            BatteryManager.BATTERY_STATUS_FULL -> "已充满"
            BatteryManager.BATTERY_STATUS_DISCHARGING -> "放电中"
            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> "未充电"
            else -> "未知"
        }
        if (!withPlug) return status
        // An unplugged or unlisted plug type leaves the label without a suffix.
        return when (intent?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) {
            BatteryManager.BATTERY_PLUGGED_AC -> "$status(AC)"
            BatteryManager.BATTERY_PLUGGED_USB -> "$status(USB)"
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> "$status(无线)"
            else -> status
        }
    }

    /**
     * Full capacity in mAh: with [design] the device's rated capacity from its power profile, else (or
     * where the profile has none) the charge counter scaled up from the present level.
     */
    @JvmStatic
    fun getBatteryCapacity(context: Context?, design: Boolean): Double {
        val ctx = context ?: App.instance
        if (design) {
            // PowerProfile is reached by reflection. Any failure, such as an absent class or
            // method, yields 0.0 and falls through to the counter estimate.
            val rated = runCatching {
                val profile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(Context::class.java).newInstance(ctx)
                profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double
            }.getOrDefault(0.0)
            if (rated > 0) return rated
        }
        val manager = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val counter = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)
        val level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // The counter is in microampere-hours. 2,000,000 µAh at level 50 gives 2000 mAh * 100 / 50
        // = 4000 mAh. A zero or negative reading on either property gives 0.0.
        return if (counter > 0 && level > 0) counter / 1000.0 * 100 / level else 0.0
    }

    /** Charge animations need a battery to follow. */
    @JvmStatic
    fun isSupported(activity: Activity): Boolean =
        battery(activity)?.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false) == true
}
