package com.garrilix.common.utils

import com.garrilix.common.helper.ToastHelper

/** Warning and success notes, shown as toasts. */
object TextUtils2 {
    @JvmStatic
    fun showWarning(text: String) = ToastHelper.showToast(text)

    @JvmStatic
    fun showSuccess(text: String) = ToastHelper.showToast(text)

    @JvmStatic
    fun showMessage(text: String) = ToastHelper.showToast(text)

    @JvmStatic
    fun showStatus(text: String) = ToastHelper.showToast(text)

    @JvmStatic
    fun showToast(text: String) = ToastHelper.showToast(text)
}
