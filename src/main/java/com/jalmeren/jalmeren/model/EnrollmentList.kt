/*
 * One enrollment entry inside ChangeStatusReq, where serviceType and enrollmentStatus come as
 * integer codes and date and notes as plain strings.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.SerializedName

data class EnrollmentList(

    @SerializedName("providerID")
    var providerID: String? = null,

    @SerializedName("serviceType")
    var serviceType: Int? = null,

    @SerializedName("enrollmentStatus")
    var enrollmentStatus: Int? = null,

    @SerializedName("date")
    var date: String? = null,

    @SerializedName("notes")
    var notes: String? = null

)
