/*
 * Forwards isPlaying and pause to the shared MusicPlayer for callers that need only these two.
 */
package com.garrilix.qwcd.player.music

import com.garrilix.mvvm.music.MusicPlayer

/**
 * The app's background music as seen by the video screens: the shared [MusicPlayer], which a
 * video pauses when it starts playing so the two never sound together.
 */
object GlobalMusicPlayer {

    @JvmStatic
    fun isPlaying(): Boolean = MusicPlayer.getInstance().isPlaying()

    @JvmStatic
    fun pause() {
        MusicPlayer.getInstance().pause()
    }
}
