/*
 * Holds a fixed list of battery-care tips as title-to-description text pairs for a view to show.
 */
package com.garrilix.xxcd.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolTipsViewModel: BaseViewModel() {

    /**
     * Immutable list of six pairs, created once for each view model instance.
     */
    val tips = listOf<Pair<String, String>>(
        "开启低电量模式" to "电量较低时，可以开启低电量模式以此降低电量消耗",
        "自动调节屏幕亮度" to "降低屏幕亮度或者打开自动调节屏幕亮度可有效延长使用时间",
        "后台App刷新" to "关闭不需要的App后台刷新功能，可以提升电池的使用时间",
        "避免边冲边用" to "充电时使用手机会使电池温度升高，损耗电池",
        "避免使用不正规的充电配件" to "使用盗版或未经认证的充电器和数据线，可能会对设备造成不可逆的伤害",
        "长期存放时，请保持一半的电量" to  "请勿完全充电或放电，长期处于完全充电或放电设备，可能会永久失去部分电池容量，缩短电池使用时间"
    )

}
