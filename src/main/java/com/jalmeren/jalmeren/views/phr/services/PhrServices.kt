/*
 * Declares the HTTP API for a user's medical records, medications, allergies, conditions,
 * encounters and vitals as a Retrofit interface. Retrofit generates the implementation and
 * resolves each relative path against the base URL it was built with, filling each {placeholder}
 * from the matching @Path argument. Every method is a suspend function returning Response<T>. A
 * non-2xx status therefore comes back as an unsuccessful Response rather than an exception, so
 * callers must check isSuccessful before reading body(). The methods share no state and need no
 * call order, and some pairs hit the same endpoint with different body types.
 */
package com.jalmeren.jalmeren.views.phr.services

import com.jalmeren.jalmeren.model.DeleteMeetings
import com.jalmeren.jalmeren.model.EncounterCreateApi
import com.jalmeren.jalmeren.model.Encounterhistory
import com.jalmeren.jalmeren.model.Encounters
import com.jalmeren.jalmeren.model.MedicalRecordList
import com.jalmeren.jalmeren.model.UploadImageAPI
import com.jalmeren.jalmeren.newModel.AllergyListCategory
import com.jalmeren.jalmeren.newModel.DrugDetailsRequest
import com.jalmeren.jalmeren.newModel.DrugDetailsResponse
import com.jalmeren.jalmeren.newModel.DrugSearchRequest
import com.jalmeren.jalmeren.newModel.DrugSearchResponse
import com.jalmeren.jalmeren.newModel.MedicationDeleteModel
import com.jalmeren.jalmeren.newModel.VitalDataResponseModel
import com.jalmeren.jalmeren.newModel.VitalListModel
import com.jalmeren.jalmeren.newModel.VitalListRequest
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.ConditionMaterialModel
import com.jalmeren.jalmeren.providerBlock.Model.EducationMaterial.RequestModel
import com.jalmeren.jalmeren.retrofit.MedicationAdd
import com.jalmeren.jalmeren.retrofit.MedicationsModel
import com.jalmeren.jalmeren.retrofit.RUserAllergy
import com.jalmeren.jalmeren.retrofit.UserAllergiesModel
import com.jalmeren.jalmeren.retrofit.UserConditionList
import com.jalmeren.jalmeren.retrofit.UserConditionsModel
import com.jalmeren.jalmeren.views.phr.models.UserInteractionResponse
import com.jalmeren.jalmeren.views.phr.models.request.PhrConditionRequestModel
import com.jalmeren.jalmeren.views.phr.models.response.PhrConditionResponseModel

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface PhrServices {

    @GET("MedicalRecords/RecordsList/{userID}")
    suspend fun getMedicalRecordList(@Path("userID") userID: String) : Response<MedicalRecordList>

    @GET("Medications/{userID}")
    suspend fun getMedicationsList(@Path("userID") userID: String) : Response<MedicationsModel>

    /**
     * Both the category and the search text become path segments, which Retrofit percent-encodes,
     * so spaces or slashes typed into the search do not split the path.
     */
    @GET("Allergy/List/{AllergyCategory}/{search}")
    suspend fun getAllergyListBasedOnCategory(@Path("AllergyCategory") allergyCategory: String, @Path("search") search: String): Response<AllergyListCategory>

    @GET("UserAllergies/List/{userID}")
    suspend fun getUserAllergies(
        @Path("userID") userID: String,
    ): Response<UserAllergiesModel>

    /**
     * Add and delete take the same RUserAllergy body, and the untyped Response<Any> leaves the
     * shape of the parsed body to whatever converter the Retrofit instance uses.
     */
    @POST("UserAllergies/Add")
    suspend fun addUserAllergies(@Body allergy: RUserAllergy): Response<Any>

    @POST("UserAllergies/Delete")
    suspend fun deleteUserAllergy(@Body allergy: RUserAllergy): Response<Any>

    /**
     * Posts to the same UserConditions/Delete path as deleteConditionsList but sends a
     * UserConditionList, and returns the body raw and unparsed.
     */
    @POST("UserConditions/Delete")
    suspend fun deleteUserConditions(
        @Body userConditionList: UserConditionList
    ): Response<ResponseBody>

    @GET("UserConditions/List/{userID}")
    suspend fun getConditionsList(@Path("userID") userId: String): Response<UserConditionsModel>

    @POST("UserConditions/Add")
    suspend fun addConditionsList(@Body phrConditionModel: PhrConditionRequestModel): Response<PhrConditionResponseModel>

    /**
     * Same endpoint as deleteUserConditions with a PhrConditionRequestModel body, and this variant
     * expects a UserConditionList back.
     */
    @POST("UserConditions/Delete")
    suspend fun deleteConditionsList(@Body phrConditionModel: PhrConditionRequestModel): Response<UserConditionList>

    /**
     * A ResponseBody return hands the body back unconverted, and Retrofit expects such bodies to
     * be closed once read.
     */
    @POST("Medications/Add")
    suspend fun addMedication(@Body medicationAdd: MedicationAdd): Response<ResponseBody>

    @POST("Medications/Delete")
    suspend fun deleteMedication(@Body medicationDelete: MedicationDeleteModel): Response<ResponseBody>

    @POST("MerckContent/Search")
    suspend fun educationMaterial(@Body requestModel: RequestModel): Response<ConditionMaterialModel>

    @POST("MedicalRecords/Delete")
    suspend fun deleteMedicalRecord(@Body medicalRecordDelete: DeleteMeetings): Response<ResponseBody>

    /**
     * The file is the only multipart form part. Name and description travel as HTTP headers, while
     * fileType and recordDate are written into the path via toString, e.g. fileType 2 and
     * recordDate 1700000000 give Files/UploadMrToS3WithDate/<USERID>/2/1700000000.
     */
    @Multipart
    @POST("Files/UploadMrToS3WithDate/{USERID}/{fileType}/{recordDate}")
    suspend fun addMedicalRecord(
        @Path("USERID") userid: String,
        @Header("name") fileName: String,
        @Header("description") description: String,
        @Path("fileType") fileType: Int,
        @Path("recordDate") recordDate: Long,
        @Part file: MultipartBody.Part): Response<UploadImageAPI>

    @POST("Dosespot/SearchDrugs")
    suspend fun getDrugSearchResult(@Body drugSearchRequest: DrugSearchRequest): Response<DrugSearchResponse>

    @POST("Dosespot/GetDrugDetails")
    suspend fun getDrugDetails(@Body drugDetailsRequest: DrugDetailsRequest): Response<DrugDetailsResponse>

    /**
     * Both IDs go into the path, so the user and drug pair alone selects the interaction result,
     * and no body is sent.
     */
    @GET("UserInteractions/Drugs/{userID}/{drugID}")
    suspend fun getUserDrugInteractions(
        @Path("userID") userId: String,
        @Path("drugID") drugId: String
    ): Response<UserInteractionResponse>

    /**
     * This method and getEncounterHistoryList post to the same Encounters/Encounter endpoint and
     * parse the same Encounters type, differing only in the request body class.
     */
    @POST("Encounters/Encounter")
    suspend fun getEncounterList(@Body encounterCreateApi: EncounterCreateApi) : Response<Encounters>

    @POST("Encounters/Encounter")
    suspend fun getEncounterHistoryList(@Body encounterHistory: Encounterhistory) : Response<Encounters>

    /**
     * All four filters are plain strings in the path, so dates reach the server in whatever text
     * format the caller builds.
     */
    @GET("Vitals/List/{userId}/{searchId}/{startDate}/{endDate}")
    suspend fun getVitalsList(
        @Path("userId") userId:String,
        @Path("searchId") searchId:String,
        @Path("startDate") startDate:String,
        @Path("endDate") endDate:String) : Response<VitalListModel>


    /**
     * The userId argument is sent as the token header rather than in the path, and the search
     * filters travel in the VitalListRequest body.
     */
    @POST("Vitals/Search")
    suspend fun searchVitalsList(
        @Body vitalListRequest: VitalListRequest,
        @Header("token") userId:String) : Response<VitalListModel>

    /**
     * Add, update and delete all post the same VitalListModel.VitalsList type, so an item taken
     * from a list response can be sent straight to any of them.
     */
    @POST("Vitals/Add")
    suspend fun addVital(@Body vitalsList: VitalListModel.VitalsList): Response<VitalDataResponseModel>

    @POST("Vitals/Update")
    suspend fun updateVital(@Body vitalsList: VitalListModel.VitalsList): Response<VitalDataResponseModel>

    @POST("Vitals/Delete")
    suspend fun deleteVital(@Body vitalsList: VitalListModel.VitalsList): Response<Any>
}
