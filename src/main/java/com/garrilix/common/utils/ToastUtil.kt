package com.garrilix.common.utils

import com.garrilix.common.helper.ToastHelper

object ToastUtil {
    @JvmStatic
    fun showToast(text: String) = ToastHelper.showToast(text)
}
