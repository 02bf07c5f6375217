/*
 * Holds an interaction entry whose fields all default to null, so it can be built with none set,
 * and moves it through a Parcel. Strings pass through writeString and readString, which carry
 * nulls as they are, while the nullable severityID uses a leading flag int.
 */
package com.jalmeren.jalmeren.views.phr.models

import android.os.Parcel
import android.os.Parcelable

data class UserDrugInteractions(val consumerText : String? = null,
                                val drug1 : String? = null,
                                val drug2 : String? = null,
                                val interactionDescription : String? = null,
                                val severityDescription : String? = null,
                                val severityID : Int? = null): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consumerText)
        out.writeString(drug1)
        out.writeString(drug2)
        out.writeString(interactionDescription)
        out.writeString(severityDescription)
        // A leading 1 marks a present severityID, a lone 0 marks null
        severityID?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<UserDrugInteractions> = object : Parcelable.Creator<UserDrugInteractions> {
            // The flag is read first, and a second int is read only when the flag is nonzero:
            // severityID 3 writes 1 then 3 and reads back 3, while null writes only 0 and reads
            // back null.
            override fun createFromParcel(pc: Parcel) = UserDrugInteractions(
                pc.readString(),
                pc.readString(),
                pc.readString(),
                pc.readString(),
                pc.readString(),
                if( pc.readInt() == 0) null else pc.readInt()
            )

            override fun newArray(size: Int): Array<UserDrugInteractions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
