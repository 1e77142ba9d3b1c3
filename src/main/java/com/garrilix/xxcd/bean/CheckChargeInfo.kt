/*
 * Carries a time plus a starting and ending level as a Parcelable value, writing and reading its
 * three fields through a Parcel.
 */
package com.garrilix.xxcd.bean

import android.os.Parcel
import android.os.Parcelable

data class CheckChargeInfo(val time: Long, val startLevel: Int, val endLevel: Int) :
    Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(time)
            writeInt(startLevel)
            writeInt(endLevel)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckChargeInfo> = object :
            Parcelable.Creator<CheckChargeInfo> {
            // Fields are read back in the order writeToParcel writes them: the long, then the two
            // ints. Reordering either side would swap startLevel and endLevel.
            override fun createFromParcel(source: Parcel): CheckChargeInfo = CheckChargeInfo(
                time = source.readLong(),
                startLevel = source.readInt(),
                endLevel = source.readInt()
            )

            override fun newArray(size: Int): Array<CheckChargeInfo?> = arrayOfNulls(size)
        }
    }
}
