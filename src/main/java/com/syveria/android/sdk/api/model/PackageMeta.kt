/*
 * Carries an optional list of integer app ids, serialized to a parcel as a presence flag, a count
 * and then the elements. The flag keeps a null list distinct from an empty one when the object is
 * rebuilt.
 */
package com.syveria.android.sdk.api.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class PackageMeta(
        @SerializedName("apps") var apps: List<Int>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            if (apps  == null){
                writeInt(0)
            }else{
                writeInt(1)
                // The size goes before the elements so the reader knows how many ints to take; for
                // example, [3, 7] is written as 1, 2, 3, 7.
                writeInt(apps?.size ?: 0)
                apps?.forEach {
                    writeInt(it)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PackageMeta> {
        override fun createFromParcel(parcel: Parcel): PackageMeta {
            val ap = if (parcel.readInt() == 0){
                null
            }else {
                // A count of zero yields an empty list, not null.
                val num = parcel.readInt()
                (0 until num).map { parcel.readInt() }.toList()
            }
            return PackageMeta(ap)
        }

        override fun newArray(size: Int): Array<PackageMeta?> {
            return arrayOfNulls(size)
        }
    }
}
