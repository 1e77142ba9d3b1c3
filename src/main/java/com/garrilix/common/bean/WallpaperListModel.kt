/*
 * Wraps the wallpaper list. MyList is Serializable, and its two flags start false for a screen to
 * set.
 */
package com.garrilix.common.bean

import java.io.Serializable

/** The backend's wallpapers and the page to report one. */
class WallpaperListModel {
    class Result(val list: ArrayList<MyList>?, val reportUrl: String?) {
        class MyList(val id: String, val img: String) : Serializable {
            var isDownload = false
            var isShowAllScreen = false
        }
    }
}
