/*
 * Checks the charging flow driven by system power broadcasts. A plug-in broadcast makes
 * ChargeService play the connect voice and then, after a delay, start ChargeAnimActivity; an
 * unplug broadcast stops the voice. The animation screen shows the battery level and closes when
 * its video ends, when the player fails, or when an unplugged battery broadcast arrives. Every
 * media address points at SILENT, so no player ever loads real media, and player states are fed to
 * the fragment by hand.
 */
package com.garrilix.xxcd

import android.content.Intent
import android.view.View
import com.garrilix.common.app.App
import com.garrilix.mvvm.music.MusicPlayer
import com.garrilix.xxcd.charge.ChargeAnimActivity
import com.garrilix.xxcd.charge.ChargeService
import com.garrilix.xxcd.charge.ToolChargeAnimFragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.SpHelper
import unnamed.VideoPlayer

class ChargeTest : ToolTest() {
    @Test
    fun plugInPlaysConnectSoundThenOpensAnimationAndUnplugStopsSound() {
        // The connect voice and the animation file are read from SpHelper, so both are stored
        // before the service is created.
        SpHelper.put("BATTERY_CHARGING_CONNECT_VOICE", SILENT.url("voice"))
        SpHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", SILENT.url("anim"))
        Robolectric.buildService(ChargeService::class.java).create()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED)); idle()
        assertTrue(MusicPlayer.getInstance().isPlaying())
        // The animation starts exactly 500 ms after the plug-in: nothing has started at 499 ms,
        // and one more millisecond starts it.
        idleFor(499)
        assertNull(shadowOf(app).peekNextStartedActivity())
        idleFor(1)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ChargeAnimActivity::class.java.name, started.component!!.className)
        // The start comes from a service rather than an activity, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for that.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED)); idle()
        assertFalse(MusicPlayer.getInstance().isPlaying())
    }

    @Test
    fun animationShowsLevelAndClosesOnEndErrorAndUnplug() {
        SpHelper.put("KEY_BATTERY_CHARGE_ANIM_FILE", SILENT.url("anim"))
        // The battery reads as plugged at 60 %, so the screen stays open until a closer runs. The
        // third closer sends the same level unplugged.
        battery(60, plugged = true)
        val closers = listOf<(ToolChargeAnimFragment) -> Unit>(
            { it.onPlaybackStateChanged(Player.STATE_ENDED) },
            { it.onPlayerError(PlaybackException("bad file", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED)) },
            { battery(60) })
        // Each closer finishes its screen, so every pass builds a fresh activity.
        for (close in closers) {
            val activity = Robolectric.buildActivity(ChargeAnimActivity::class.java).setup().get()
            idle()
            val screen = activity.supportFragmentManager.fragments.filterIsInstance<ToolChargeAnimFragment>().single()
            assertTrue(exo(VideoPlayer.getInstance(App.mApp), "exoPlayer")!!.playWhenReady)
            // READY is sent by hand because the silent source never loads. It is the state that
            // shows the video surface.
            screen.onPlaybackStateChanged(Player.STATE_READY)
            assertEquals(View.VISIBLE, screen.mDatabind.videoSurfaceView.visibility)
            assertEquals("60%", screen.mDatabind.tvChargeAmount.text.toString())
            assertFalse(activity.isFinishing)
            close(screen)
            assertTrue(activity.isFinishing)
        }
    }
}
