package model

import android.os.Parcel
import android.os.Parcelable

/**
 * A call type (its id, e.g. "31") and whether it is the one chosen; passed to the call screen in
 * an Intent.
 */
data class DataTypeCall(
    var id: String,
    var isChecked: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt() != 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DataTypeCall> {
        override fun createFromParcel(parcel: Parcel): DataTypeCall = DataTypeCall(parcel)

        override fun newArray(size: Int): Array<DataTypeCall?> = arrayOfNulls(size)
    }
}
