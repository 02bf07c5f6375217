/*
 * Moves a count and three optional lists of interaction records through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must always change together. Each list is written as its size
 * followed by each element's own writeToParcel output, and it is read back through that element
 * type's CREATOR, so each element class must read exactly what it writes.
 */
package com.jalmeren.jalmeren.views.phr.models

import android.os.Parcel
import android.os.Parcelable

data class UserInteractionResponse(
    val count: Int? = null,
    val userAllergyInteractionList: List<UserAllergyInteractionList>? = null,
    val userConditionInteractionList: List<UserConditionInteractionList>? = null,
    val userDrugInteractionsList: List<UserDrugInteractions>? = null
) : Parcelable {

    // Each nullable value is preceded by a flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The value follows its flag only when present, so the reader knows from the flag
            // whether to read another int.
            parcel.writeInt(count)
        }
        if (userAllergyInteractionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes first so the reader knows how many element records follow; two
            // allergies give 1, 2, then two records, while an empty list gives 1, 0 and is read
            // back as empty, not null.
            parcel.writeInt(userAllergyInteractionList.size)
            for (item in userAllergyInteractionList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (userConditionInteractionList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userConditionInteractionList.size)
            for (item in userConditionInteractionList) {
                item.writeToParcel(parcel, flags)
            }
        }
        if (userDrugInteractionsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userDrugInteractionsList.size)
            for (item in userDrugInteractionsList) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInteractionResponse> {
        override fun createFromParcel(parcel: Parcel): UserInteractionResponse {
            // Any flag other than 0 counts as present, which matches the writer's 1.
            val count = if (parcel.readInt() == 0) null else parcel.readInt()
            val userAllergyInteractionList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Elements are consumed one after another from the same stream, so one element
                // that reads too much or too little shifts every field read after it.
                val list = ArrayList<UserAllergyInteractionList>(size)
                repeat(size) {
                    list.add(UserAllergyInteractionList.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val userConditionInteractionList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<UserConditionInteractionList>(size)
                repeat(size) {
                    list.add(UserConditionInteractionList.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val userDrugInteractionsList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<UserDrugInteractions>(size)
                repeat(size) {
                    list.add(UserDrugInteractions.CREATOR.createFromParcel(parcel))
                }
                list
            }
            // The arguments are positional and must follow the constructor's declaration order.
            return UserInteractionResponse(
                count,
                userAllergyInteractionList,
                userConditionInteractionList,
                userDrugInteractionsList
            )
        }

        override fun newArray(size: Int): Array<UserInteractionResponse?> {
            return arrayOfNulls(size)
        }
    }
}
