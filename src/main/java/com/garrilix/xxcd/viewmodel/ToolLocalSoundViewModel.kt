/*
 * Lists the device's audio files through MediaStore and publishes them as LiveData. loadSoundsData
 * runs the query on the IO dispatcher, turns each row that has a data column into a
 * ToolLocalSoundModel with path, name and artist, and then posts whether the list is empty
 * together with the list itself. The loaded flag is set to true at construction, and empty starts
 * as false until a load finishes.
 */
package com.garrilix.xxcd.viewmodel

import android.content.Context
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.xxcd.bean.ToolLocalSoundModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DelayedTask
import unnamed.HandlerUtils

class ToolLocalSoundViewModel : BaseViewModel() {
    val loaded = MutableLiveData<Boolean>()
    val empty = MutableLiveData(false)
    val sounds = MutableLiveData<List<ToolLocalSoundModel>>()

    init {
        loaded.value = true
    }

    fun loadSoundsData(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                // ContentResolver.query can return null, and then no rows are read and an empty
                // list is published.
                val query = context.contentResolver.query(
                    uri, arrayOf(
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.SIZE,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.ARTIST
                    ), null, null, null
                )
                val arrayList = arrayListOf<ToolLocalSoundModel>()
                if (query != null) {
                    while (query.moveToNext()) {
                        // getColumnIndex returns -1 for a missing column, and only the data column
                        // is checked before its value is read.
                        val dataIndex = query.getColumnIndex(MediaStore.Audio.Media.DATA)

                        val titleIndex = query.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                        val artistIndex = query.getColumnIndex(MediaStore.Audio.Media.ARTIST)
                        if (dataIndex >= 0) {
                            val path = query.getString(dataIndex)
                            val title = query.getString(titleIndex)
                            val artist = query.getString(artistIndex)
                            arrayList.add(
                                ToolLocalSoundModel(
                                    path = path,
                                    name = title,
                                    singer = artist
                                )
                            )
                        }

                    }
                    // Closed once every row has been read.
                    query.close()
                }
                // postValue delivers both values on the main thread, and empty is true when the
                // query was null or no row had a data column.
                HandlerUtils.post(object : DelayedTask() {
                    override fun run() {
                        empty.postValue(arrayList.isEmpty())
                        sounds.postValue(arrayList)
                    }
                })
            }
        }
    }

}
