/*
 * Carries one interaction entry (two drug names, consumer and interaction texts, a severity label,
 * a numeric severity) and lets Android pass it between components through a Parcel. writeToParcel
 * emits the five strings and then the int, and CREATOR reads them back in that same order, so
 * adding or reordering a field means changing both.
 */
package com.jalmeren.jalmeren.views.phr.models

import android.os.Parcel
import android.os.Parcelable

data class UserAllergyInteractionList(val consumerText : String,
                                val drug1 : String,
                                val drug2 : String,
                                val interactionDescription : String,
                                val severityDescription : String,
                                val severityID : Int): Parcelable {

    /**
     * Zero means the parcel carries no file descriptors or other special contents.
     */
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
        @JvmField val CREATOR: Parcelable.Creator<UserAllergyInteractionList> = object : Parcelable.Creator<UserAllergyInteractionList> {
            // Each non-null assertion throws if the parcel held a null at that string slot.
            override fun createFromParcel(pc: Parcel): UserAllergyInteractionList {
                return UserAllergyInteractionList(
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readString()!!,
                    pc.readInt()
                )
            }

            override fun newArray(size: Int): Array<UserAllergyInteractionList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
