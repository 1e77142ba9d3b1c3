/*
 * Opens the wallpaper tab, waits for its nine wallpapers, taps the third and follows the detail
 * activity this starts. The detail fragment's pager is read from its container, and button() looks
 * inside the page at position 2, which is wallpaper w3. The cases cover the starting position and
 * downloading with and without storage permission. They also cover skipping a wallpaper already
 * downloaded, full-screen mode, the report page and going back.
 */
package com.garrilix.walk

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.activity.WebReportActivity
import com.garrilix.walk.home.fragment.WallpaperDetailFragment
import com.garrilix.walk.home.fragment.WallpaperListFragment
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import unnamed.SpHelper

/** Jobs 2 and 3: the wallpaper list from HomeActivity's tab, and the wallpaper at the tapped position. */
class WallpaperTest : HomeTestBase() {
    private lateinit var detail: Activity
    private lateinit var page: WallpaperDetailFragment
    /**
     * The pager is the container's first child, looked up on every access.
     */
    private val pages get() = page.mDatabind.flContainer.getChildAt(0) as RecyclerView
    /**
     * Position 2 is the wallpaper openThird tapped.
     */
    private fun button(id: Int) = pages.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Opens the list's tab and taps the third wallpaper. */
    private fun openThird() {
        openHome()
        val home = fragment.requireActivity() as HomeActivity
        home.select(6)
        val list = home.supportFragmentManager.findFragmentByTag("tab6") as WallpaperListFragment
        awaitMain { list.adapter.data.size == 9 }
        // Idling after the data arrives lets the list lay out, so position 2 has a view holder to
        // click.
        idle()
        (list.view as RecyclerView).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        detail = startedActivity(home)
        page = shown(detail)
    }

    @Test
    fun listOpensDetailAtTappedWallpaper() {
        openThird()
        assertEquals(9, pages.adapter!!.itemCount)
        assertEquals(2, (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun downloadSavesToGalleryOnceThenFullScreenReportAndBack() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        openThird()
        idle()
        // Two clicks at once give the please-wait toast for the second click and, further down, a
        // single saved path.
        button(R.id.llDownload).apply { performClick(); performClick() }
        assertEquals("下载中，请稍后", toast())
        awaitMain { toast() == "下载成功，请到相册内查看" }
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().single().endsWith("wallpaper_w3.png"))
        // The id saved in preferences is what makes savedWallpaperIsNotDownloadedAgain refuse a
        // second download.
        assertEquals(listOf("w3"), SpHelper.getList("WALLPAPER_DOWNLOADED", String::class.java))
        // Tapping the picture enters full screen, hiding the title bar and the download button.
        click(button(R.id.ivWallpaperDetail))
        assertEquals(View.GONE, page.mDatabind.titleBar.visibility)
        assertEquals(View.GONE, button(R.id.llDownload).visibility)
        click(button(R.id.ivReport))
        val report = shadowOf(detail).nextStartedActivity
        assertEquals(WebReportActivity::class.java.name, report.component!!.className)
        assertTrue(report.getStringExtra("url")!!.endsWith("report.html") && report.getStringExtra("id") == "w3")
        // The title bar's first child acts as back and finishes the detail activity.
        click(page.mDatabind.titleBar.getChildAt(0))
        assertTrue(detail.isFinishing)
    }

    @Test
    fun downloadRefusedWithoutPermissionWarns() {
        openThird()
        click(button(R.id.llDownload))
        val request = shadowOf(detail).lastRequestedPermission
        // Answers the request with both permissions denied, -1 being PERMISSION_DENIED.
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1, -1))
        idle()
        assertEquals("下载图片需要读取多媒体文件才能正常使用！", toast())
    }

    @Test
    fun savedWallpaperIsNotDownloadedAgain() {
        SpHelper.putList("WALLPAPER_DOWNLOADED", listOf("w3"))
        openThird()
        click(button(R.id.llDownload))
        assertEquals("该图片已下载，请到相册内查看", toast())
        // A saved id stops the download before any permission is requested.
        assertNull(shadowOf(detail).lastRequestedPermission)
    }
}
