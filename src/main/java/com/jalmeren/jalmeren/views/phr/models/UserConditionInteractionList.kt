/*
 * Holds one interaction entry (two drug names, consumer and interaction texts, a severity label, a
 * numeric severity) and flattens it into a Parcel so Android can move it between components. The
 * write order in writeToParcel is the format that CREATOR reads back, so both must change
 * together.
 */
package com.jalmeren.jalmeren.views.phr.models

import android.os.Parcel
import android.os.Parcelable

data class UserConditionInteractionList(val consumerText : String,
                                val drug1 : String,
                                val drug2 : String,
                                val interactionDescription : String,
                                val severityDescription : String,
                                val severityID : Int): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consumerText)
        out.writeString(drug1)
        out.writeString(drug2)
        out.writeString(interactionDescription)
        out.writeString(severityDescription)
        out.writeInt(severityID)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserConditionInteractionList> = object : Parcelable.Creator<UserConditionInteractionList> {
            override fun createFromParcel(pc: Parcel): UserConditionInteractionList {
                return UserConditionInteractionList(
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserConditionInteractionList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
