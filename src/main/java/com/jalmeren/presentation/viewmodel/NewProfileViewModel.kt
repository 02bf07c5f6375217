/*
 * Turns stored pharmacy and primary-care-provider JSON text into the forms used to update a
 * profile. The pharmacy path reads chosen keys, falling back between alternative key names. It
 * fills a LastPharmacyUploadModel and serializes it with Gson. The provider path edits the parsed
 * JSONObject in place so every listed field exists, using empty strings for missing ones. Null or
 * empty input gives an empty result, and text that is not a JSON object throws JSONException.
 */
package com.jalmeren.presentation.viewmodel

import com.jalmeren.domain.repo.IvisitRepo
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.useCase.GetUserIdUseCase
import com.jalmeren.jalmeren.views.phr.viewmodels.CoroutinesViewModel
import com.google.gson.Gson
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class NewProfileViewModel @Inject constructor(
    private val engine: Engine,
    private val ivisitRepo: IvisitRepo,
    private val getUserIdUseCase: GetUserIdUseCase,
) : CoroutinesViewModel() {

    @Throws(JSONException::class)
    fun constructLastPharmacyToUpdateInProfile(pharmacyDetail: String?): String {
        return if (pharmacyDetail.isNullOrEmpty()) {
            ""
        } else {
            val lastKnownPharmacyObject = JSONObject(pharmacyDetail)
            val lastPharmacyToUpdate = LastPharmacyUploadModel(
                phone = if (lastKnownPharmacyObject.has("phonePrimary")) lastKnownPharmacyObject.getString(
                    "phonePrimary"
                ) else if (lastKnownPharmacyObject.has(
                        "phone"
                    )
                ) lastKnownPharmacyObject.getString("phone") else "",
                fax = if (lastKnownPharmacyObject.has("fax")) lastKnownPharmacyObject.getString("fax") else "",
                city = if (lastKnownPharmacyObject.has("city")) lastKnownPharmacyObject.getString("city") else "",
                address = if (lastKnownPharmacyObject.has("addressLine1")) lastKnownPharmacyObject.getString(
                    "addressLine1"
                ) else if (lastKnownPharmacyObject.has(
                        "address"
                    )
                ) lastKnownPharmacyObject.getString("address") else "",
                zip = if (lastKnownPharmacyObject.has("zip")) lastKnownPharmacyObject.getString("zip") else "",
                pharmacyID = if (lastKnownPharmacyObject.has("pharmacyID")) lastKnownPharmacyObject.getString(
                    "pharmacyID"
                ) else "",
                state = if (lastKnownPharmacyObject.has("state")) lastKnownPharmacyObject.getString("state") else "",
                name = if (lastKnownPharmacyObject.has("storeName")) lastKnownPharmacyObject.getString("storeName") else if (lastKnownPharmacyObject.has(
                        "name"
                    )
                ) lastKnownPharmacyObject.getString("name") else ""
            )
            // Gson writes the Kotlin property names, so the output uses keys such as address and
            // name whichever input key supplied the value.
            val gson = Gson();
            gson.toJson(lastPharmacyToUpdate)
        }
    }

    @Throws(JSONException::class)
    fun constructPcpJSONToUpdateInProfile(pcpStringObject: String?): JSONObject? {
        return if (pcpStringObject.isNullOrEmpty()) {
            null
        } else {
            val jsonObject1 = JSONObject(pcpStringObject)
            // getString turns a present non-string value into text, so a numeric field here comes
            // back as a string, unlike phoneNumber.
            jsonObject1.put("name", if (jsonObject1.has("name")) jsonObject1.getString("name") else "")
            // A present phoneNumber is kept as stored, whether number or text. An absent one
            // becomes the string "".
            jsonObject1.put("phoneNumber", if (jsonObject1.has("phoneNumber")) jsonObject1.get("phoneNumber") else "")
            jsonObject1.put("fax", if (jsonObject1.has("fax")) jsonObject1.getString("fax") else "")
            jsonObject1.put("address", if (jsonObject1.has("address")) jsonObject1.getString("address") else "")
            jsonObject1.put("email", if (jsonObject1.has("email")) jsonObject1.getString("email") else "")
            jsonObject1.put("city", if (jsonObject1.has("city")) jsonObject1.getString("city") else "")
            jsonObject1.put("state", if (jsonObject1.has("state")) jsonObject1.getString("state") else "")
            jsonObject1.put("zipcode", if (jsonObject1.has("zipcode")) jsonObject1.getString("zipcode") else "")
            jsonObject1
        }
    }
}
