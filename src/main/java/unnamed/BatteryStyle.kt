package unnamed

import com.garrilix.walk.R

/** The charge screen's battery icon and level colour (hex without '#'), chosen by a stored type. */
enum class BatteryStyle(val iconRes: Int, val color: String) {
    FULL(R.mipmap.pic_dc_full, "FFFFFF"),
    HALF(R.mipmap.pic_dc_half, "7CFC00"),
    LOW(R.mipmap.pic_dc, "FFD700");

    companion object {
        @JvmStatic
        fun fromType(type: Int): BatteryStyle = values().getOrElse(type) { FULL }
    }
}
