/*
 * Carries a condition request through an Android Parcel with every field non-null. writeToParcel
 * writes the fields in declaration order, with booleans stored as ints, and createFromParcel reads
 * them back in exactly that order.
 */
package com.jalmeren.jalmeren.views.phr.models.request

import android.os.Parcel
import android.os.Parcelable

data class PhrConditionRequestModel(
    val conditionID: Int,
    val description: String,
    val extraData: String,
    val interactionOnly: Boolean,
    val isSelected: Boolean,
    val userConditionID: String,
    val userID: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(conditionID)
        parcel.writeString(description)
        parcel.writeString(extraData)
        // Parcel booleans are written as 1 or 0 here, and the reader treats any nonzero int as
        // true.
        parcel.writeInt(if (interactionOnly) 1 else 0)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(userConditionID)
        parcel.writeString(userID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PhrConditionRequestModel> {
        override fun createFromParcel(parcel: Parcel): PhrConditionRequestModel {
            return PhrConditionRequestModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PhrConditionRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
