/*
 * Small mutable response holders whose fields start at zero, false or null and are filled after
 * construction; GoldBean carries the granted gold and user_gold.
 */
package com.garrilix.common.bean

/** Gold granted by a request; [type] tells the source (0 battery, 1 task or flow, 2 device or ad eCPM, 3 ad config). */
class GoldBean {
    var type: Int = 0
    var gold: Int = 0
    var user_gold: Int = 0
}

class RtaIsTargetBean {
    var is_target: Boolean = false
}

class YiDunVerifyBean {
    var isResult: Boolean = false
}

/** The answer of a generic base request: the type asked for and its value. */
class BaseRequestModel {
    var type: String = ""
    var value: String? = null
}
