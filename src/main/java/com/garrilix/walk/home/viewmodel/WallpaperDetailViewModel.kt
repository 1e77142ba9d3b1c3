/*
 * Keeps the saved wallpaper ids as a list under one settings key. loadData reads the list and
 * posts either the ids or a bare refresh signal, and markDownloaded appends one id. The LiveData
 * are exposed read-only, except showAllScreen, which is returned mutable and starts false.
 */
package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SpHelper

/** The wallpaper pages: which wallpapers this device has saved (kept in the settings) and the full-screen mode. */
class WallpaperDetailViewModel : BaseViewModel() {
    private val downloaded = MutableLiveData<List<String>>()
    private val refresh = MutableLiveData<Unit>()
    private val showAllScreen = MutableLiveData(false)

    fun getDownloadedList(): LiveData<List<String>> = downloaded

    fun refreshLiveData(): LiveData<Unit> = refresh

    fun showAllScreenLiveData() = showAllScreen

    /** Tells the saved ids, or only to show the list when none is saved. */
    fun loadData() {
        val ids = SpHelper.getList(KEY, String::class.java)
        if (ids.isEmpty()) refresh.value = Unit else downloaded.value = ids
    }

    /**
     * Appends without checking, so marking the same id twice stores it twice.
     */
    fun markDownloaded(id: String) = SpHelper.putList(KEY, SpHelper.getList(KEY, String::class.java) + id)

    private companion object {
        const val KEY = "WALLPAPER_DOWNLOADED"
    }
}
