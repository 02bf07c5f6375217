/*
 * Holds one patient's details as Gson reads or writes them. Capitalised JSON keys such as
 * FirstName are mapped onto camel-case properties, and the nested Address and ClientFields objects
 * are filled through their own types. Every property is nullable and defaults to null, so a key
 * missing from the JSON leaves that property null.
 */
package com.jalmeren.jalmeren.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class InsurancePatient(@Expose
                            @SerializedName("FirstName")
                            var firstName: String? = null,
                            @Expose
                            @SerializedName("LastName")
                            var lastName: String? = null,
                            @Expose
                            @SerializedName("MiddleName")
                            var middleName: Any? = null,
                            @Expose
                            @SerializedName("Suffix")
                            var suffix: Any? = null,
                            @Expose
                            @SerializedName("DateOfBirth")
                            var dateOfBirth: String? = null,
                            @Expose
                            @SerializedName("Gender")
                            var gender: String? = null,
                            @Expose
                            @SerializedName("SSN")
                            var ssn: String? = null,
                            @Expose
                            @SerializedName("Address")
                            var address: InsuranceAddress? = null,
                            @Expose
                            @SerializedName("PhoneNumber")
                            var phoneNumber: Any? = null,
                            @Expose
                            @SerializedName("EmailAddress")
                            var emailAddress: Any? = null,
                            @Expose
                            @SerializedName("ClientFields")
                            var clientFields: ClientFields? = null)
