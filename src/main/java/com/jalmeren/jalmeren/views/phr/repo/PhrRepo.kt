/*
 * Defines the data contract for a user's health records, covering vitals, allergies, conditions,
 * medications, drug lookups, medical records and encounters. Every operation is a suspend function
 * that returns a Flow of NetworkResult wrapping its response type. A caller must be inside a
 * coroutine to get the flow, then collect it to receive results. The interface holds no shared
 * state and sets no order of calls between operations.
 */
package com.jalmeren.jalmeren.views.phr.repo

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
import com.jalmeren.jalmeren.views.phr.NetworkResult
import com.jalmeren.jalmeren.views.phr.models.UserInteractionResponse
import com.jalmeren.jalmeren.views.phr.models.request.PhrConditionRequestModel
import com.jalmeren.jalmeren.views.phr.models.response.PhrConditionResponseModel

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.POST

interface PhrRepo {
    /**
     * startDate and endDate are plain strings, so nothing at this level enforces their format or
     * that one comes before the other.
     */
    suspend fun getVitalsList(
        userId: String, searchId: String, startDate: String, endDate: String): Flow<NetworkResult<VitalListModel>>
    /**
     * The same VitalsList item type and response type are used whether isUpdate is true or false.
     */
    suspend fun postVital(
        vitalsList: VitalListModel.VitalsList,
        loaderDesc: String,
        isUpdate: Boolean
    ): Flow<NetworkResult<VitalDataResponseModel>>

    suspend fun deleteVital(
        vitalsList: VitalListModel.VitalsList, loaderDesc: String
    ): Flow<NetworkResult<Any>>

    /**
     * Unlike getVitalsList, the filters arrive in one VitalListRequest body rather than as
     * separate strings, but both calls yield VitalListModel.
     */
    suspend fun searchVitalsList(
        request: VitalListRequest, userId: String
    ): Flow<NetworkResult<VitalListModel>>

    // general api's
    suspend fun getAllergyListBasedOnCategory(category: String, query: String): Flow<NetworkResult<AllergyListCategory>>

    suspend fun getConditionsList(userId: String): Flow<NetworkResult<UserConditionsModel>>

    /**
     * Carries Retrofit POST and Body annotations naming the UserConditions/Delete path.
     * deleteUserConditions below is a separate delete that takes a UserConditionList and returns a
     * raw ResponseBody.
     */
    @POST("UserConditions/Delete")
    suspend fun deleteConditionsList(@Body phrConditionModel: PhrConditionRequestModel): Flow<NetworkResult<UserConditionList>>
    /**
     * Takes the same request model as the delete above but returns PhrConditionResponseModel,
     * whose lists hold untyped elements.
     */
    @POST("UserConditions/Add")
    suspend fun addConditionsList(@Body phrConditionRequestModel: PhrConditionRequestModel): Flow<NetworkResult<PhrConditionResponseModel>>

    suspend fun getMedicationsList(userId: String): Flow<NetworkResult<MedicationsModel>>

    suspend fun deleteMedicationItem(
        medicationDelete: MedicationDeleteModel, desc: String): Flow<NetworkResult<Any>>
    suspend fun getDrugSearchResult(drugSearchRequest: DrugSearchRequest): Flow<NetworkResult<DrugSearchResponse>>
    suspend fun getDrugDetails(drugDetailsRequest: DrugDetailsRequest): Flow<NetworkResult<DrugDetailsResponse>>

    suspend fun addMedication(medicationAdd: MedicationAdd): Flow<NetworkResult<Any>>

    suspend fun getUserAllergies(userId: String): Flow<NetworkResult<UserAllergiesModel>>
    suspend fun deleteUserConditions(userConditionList: UserConditionList): Flow<NetworkResult<ResponseBody>>

    suspend fun searchConditions(requestModel: RequestModel): Flow<NetworkResult<ConditionMaterialModel>>
    suspend fun getMedicalRecordsList(userId: String): Flow<NetworkResult<MedicalRecordList>>

    suspend fun deleteMedicalRecord(medicalRecordDelete: DeleteMeetings): Flow<NetworkResult<Any>>
    /**
     * The file must already be built into a MultipartBody.Part before this call, while its name,
     * description and time travel as separate plain arguments.
     */
    suspend fun addMedicalRecord(userId: String, fileName: String, description: String, timeInMillis: Long, body: MultipartBody.Part): Flow<NetworkResult<UploadImageAPI>>

    suspend fun addUserAllergies(@Body allergy: RUserAllergy): Flow<NetworkResult<Any>>

    /**
     * Adding and deleting an allergy share the RUserAllergy type, but only the delete also takes a
     * loaderDesc string.
     */
    suspend fun deleteUserAllergy(allergy: RUserAllergy, loaderDesc: String): Flow<NetworkResult<Any>>

    suspend fun getEncounterList(encounterCreateApi: EncounterCreateApi): Flow<NetworkResult<Encounters>>
    /**
     * Both encounter calls return Encounters and differ only in their request type,
     * EncounterCreateApi versus Encounterhistory.
     */
    suspend fun getEncountersHistoryList(encounterHistory: Encounterhistory): Flow<NetworkResult<Encounters>>

    /**
     * The user and drug are identified by plain string ids, and the result is
     * UserInteractionResponse rather than PhrConditionResponseModel.
     */
    suspend fun getUserDrugInteraction(userId: String, drugId: String, loaderDesc: String): Flow<NetworkResult<UserInteractionResponse>>
}
