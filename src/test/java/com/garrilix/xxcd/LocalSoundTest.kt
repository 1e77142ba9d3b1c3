/*
 * Tests the local ringtone screen against a fake MediaStore. AudioProvider is registered under the
 * media authority and answers the external audio query with two silent entries.
 * ToolLocalSoundFragment lists them through ToolNewMusicAdapter and previews a row through
 * SoundPlayer. Setting a row stores its address and display name as the connect sound. Other tests
 * check that closing the screen removes its listener from SoundPlayer's ExoPlayer, and that a
 * denied storage permission shows a toast, opens the app settings and loads nothing.
 */
package com.garrilix.xxcd

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore.Audio.Media
import android.provider.Settings
import android.widget.TextView
import com.garrilix.xxcd.ui.adapter.ToolNewMusicAdapter
import com.garrilix.xxcd.ui.fragment.ToolLocalSoundFragment
import com.google.android.exoplayer2.util.ListenerSet
import com.hjq.shape.view.ShapeTextView
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.SoundPlayer
import unnamed.SpHelper

/** The device's audio as MediaStore answers it. */
class AudioProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Media.DATA, Media.SIZE, Media.DISPLAY_NAME, Media.ARTIST)).apply {
            // Only the external audio URI gets rows. Any other query gets an empty cursor with the
            // same four columns.
            if (uri == Media.EXTERNAL_CONTENT_URI) {
                // The column order is DATA, SIZE, DISPLAY_NAME, ARTIST. DATA is a SILENT address,
                // so a preview plays without loading anything.
                addRow(arrayOf(SILENT.url("bell"), 10, "bell.mp3", "Ann"))
                addRow(arrayOf(SILENT.url("chime"), 20, "chime.mp3", "Bo"))
            }
        }
    override fun getType(u: Uri) = null
    override fun insert(u: Uri, v: ContentValues?) = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

class LocalSoundTest : ToolTest() {
    /**
     * Returns the host activity paired with the fragment, because some tests need both.
     */
    private fun screen() = open(ToolLocalSoundFragment()).let { it to it.supportFragmentManager.fragments.filterIsInstance<ToolLocalSoundFragment>().single() }

    @Test
    fun listsDeviceSoundsPreviewsAndSetsConnectSound() {
        // The permission is granted before the screen opens, so the screen queries at once instead
        // of asking.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE)
        // "media" is MediaStore's authority, so the screen's queries reach AudioProvider.
        Robolectric.setupContentProvider(AudioProvider::class.java, "media")
        val fragment = screen().second
        val list = fragment.mDatabind.rvSound
        val adapter = list.adapter as ToolNewMusicAdapter
        // The list loads off the main thread. The wait also covers the second row being laid out,
        // because that row is clicked later.
        awaitMain { adapter.data.size == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("bell.mp3", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Ann", row.findViewById<TextView>(R.id.tvSinger).text.toString())

        val play = row.findViewById<android.view.View>(R.id.ivPlay)
        play.performClick(); idle()
        // The same play button toggles: the first tap marks the row as playing and starts
        // SoundPlayer, and the second tap clears both.
        assertTrue(adapter.data[0].play && SoundPlayer.getInstance().isPlaying())
        play.performClick(); idle()
        assertFalse(adapter.data[0].play || SoundPlayer.getInstance().isPlaying())

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tvSetSound).performClick()
        // Setting a sound stores the row's DATA address and its display name.
        assertEquals(SILENT.url("chime"), SpHelper.getString("BATTERY_CHARGING_CONNECT_VOICE"))
        assertEquals("chime.mp3", SpHelper.getString("BATTERY_CHARGING_CONNECT_NAME"))
        assertEquals("提示音设置成功！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aClosedScreenLeavesNoListenerOnThePlayer() {
        val (activity, fragment) = screen()
        val player = exo(SoundPlayer.getInstance(), "player")!!
        // ExoPlayer keeps its listeners in a private ListenerSet, so the count is read by
        // reflection before and after the removal.
        val listeners = { (player.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(player) as ListenerSet<*>).size() }
        val held = listeners()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Removing the fragment takes away exactly one listener.
        assertEquals(held - 1, listeners())
    }

    @Test
    fun refusedStoragePermissionWarnsAndOpensAppSettings() {
        val (activity, fragment) = screen()
        // The permission button is found by class, as the only ShapeTextView on the screen.
        fragment.mDatabind.root.find(ShapeTextView::class.java)!!.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(READ_EXTERNAL_STORAGE), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("本地铃声功能需要读取多媒体文件才能正常使用！", ShadowToast.getTextOfLatestToast())
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        // After a denial the sound list is never loaded, so the LiveData stays null.
        assertNull(fragment.mViewModel.sounds.value)
    }
}
