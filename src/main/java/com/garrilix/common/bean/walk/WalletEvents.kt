package com.garrilix.common.bean.walk

/** A WeChat authorisation's code, for the screen at [position]. */
class BindWXEvent(val code: String?, val position: String?)

/** The end of the SMS phone check. */
class UserVerityEvent(val isSuccess: Boolean)
