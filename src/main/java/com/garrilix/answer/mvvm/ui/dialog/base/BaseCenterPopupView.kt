package com.garrilix.answer.mvvm.ui.dialog.base

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/** The app's centred popups. */
open class BaseCenterPopupView(context: Context) : CenterPopupView(context)
