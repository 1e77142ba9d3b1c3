package com.garrilix.qwcd.player.video

import android.annotation.SuppressLint
import com.garrilix.common.app.App

/**
 *  进程上下文。统一App入口
 **/
@SuppressLint("StaticFieldLeak")
val globalContext: App = App.instance
