/*
 * Forwards a context to the shared MusicPlayer, which keeps it for building its player later.
 */
package com.garrilix.mvvm.music

import android.content.Context

/**
 * Sets up the app's [MusicPlayer]: called once from the battery tool home screen with its
 * activity (only the application context is kept).
 */
object MusicManager {

    @JvmStatic
    fun init(context: Context) {
        MusicPlayer.getInstance().init(context)
    }
}
