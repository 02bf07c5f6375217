/*
 * Implements PhrRepo by wrapping each personal-health-record endpoint of the injected PhrServices
 * in a Flow of NetworkResult, so the request inside the flow builder runs only when the flow is
 * collected. Nearly every method follows one shape. A 2xx response with a non-null body becomes
 * Success. A non-2xx response becomes Error with the HTTP status message, although two methods
 * replace a 500 with fixed text. Any Exception thrown by the service call becomes Error with the
 * text from handleException. The built flows are passed through callState before being returned,
 * some with a caller-supplied loader description. The class holds no state besides the service
 * reference.
 */
package com.jalmeren.jalmeren.views.phr.repoImpl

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
import com.jalmeren.jalmeren.views.phr.repo.PhrRepo
import com.jalmeren.jalmeren.views.phr.services.PhrServices
import com.jalmeren.jalmeren.views.phr.utils.callState
import com.jalmeren.jalmeren.views.phr.utils.handleException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MultipartBody
import okhttp3.ResponseBody

/**
 * Public top-level message texts for connection and unknown failures; because they are const val,
 * other files can import them by name.
 */
const val CHECK_CONNECTION_AND_TRY = "Please check your internet connection and try again!"
const val UNKNOWN_ERROR = "Oops! Something went wrong, try again later"

/**
 * PhrServices arrives by constructor injection and is a public property, so the top-level
 * postVital collector extension can call the same endpoints through impl.phrServices.
 */
class PhrRepoImpl @Inject constructor(val phrServices: PhrServices) :
    PhrRepo {

    /**
     * Fetches the conditions recorded for userId and emits them as a UserConditionsModel.
     */
    override suspend fun getConditionsList(userId: String): Flow<NetworkResult<UserConditionsModel>> {
        return flow {
            try {
                val response = phrServices.getConditionsList(userId)
                if (response.isSuccessful) {
                    val userConditionsModel = response.body()
                    // A 2xx response whose body is null passes this check without emitting, so the
                    // block then emits neither Success nor Error.
                    if (userConditionsModel != null) {
                        emit(NetworkResult.Success(userConditionsModel))
                    }
                } else if (response.code() == 500) {
                    // Reached only when the response is not successful and the code is exactly
                    // 500. For example, a 500 emits Error("Data Not Found") whatever the server's
                    // status message says, while a 404 falls to the next branch and carries the
                    // server's own message.
                    emit(NetworkResult.Error("Data Not Found"))
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                // An Exception thrown by the suspend call or by body conversion does not propagate
                // to the collector. handleException turns it into the Error payload.
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Posts a new condition. Every non-2xx status, including 500, is reported with the raw HTTP
     * status message, because this method has no special case for 500.
     */
    override suspend fun addConditionsList(phrConditionRequestModel: PhrConditionRequestModel): Flow<NetworkResult<PhrConditionResponseModel>> {
        return flow {
            try {
                val response = phrServices.addConditionsList(phrConditionRequestModel)
                if (response.isSuccessful) {
                    val addConditionResponseModel = response.body()
                    if (addConditionResponseModel != null) {
                        emit(NetworkResult.Success(addConditionResponseModel))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    override suspend fun deleteConditionsList(phrConditionModel: PhrConditionRequestModel): Flow<NetworkResult<UserConditionList>> =
        flow {

        }


    /**
     * Loads the user's medications with the same success, error and exception handling as
     * addConditionsList.
     */
    override suspend fun getMedicationsList(userId: String): Flow<NetworkResult<MedicationsModel>> {
        return flow {
            try {
                val response = phrServices.getMedicationsList(userId)
                if (response.isSuccessful) {
                    val medicationsModel = response.body()
                    if (medicationsModel != null) {
                        emit(NetworkResult.Success(medicationsModel))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }


    /**
     * Deletes one medication and emits whatever body the endpoint returns as Success<Any>. desc is
     * passed only to callState and never reaches the request.
     */
    override suspend fun deleteMedicationItem(
        medicationDelete: MedicationDeleteModel,
        desc: String
    ): Flow<NetworkResult<Any>> {
        return flow<NetworkResult<Any>> {
            try {
                val response = phrServices.deleteMedication(medicationDelete)
                if (response.isSuccessful) {
                    val deletedResponse = response.body()
                    if (deletedResponse != null) {
                        emit(NetworkResult.Success(deletedResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState(desc)

    }

    /**
     * Loads the list of medical records for userId. A successful response with no body produces no
     * emission from this block.
     */
    override suspend fun getMedicalRecordsList(userId: String): Flow<NetworkResult<MedicalRecordList>> {
        return flow {
            try {
                val response = phrServices.getMedicalRecordList(userId)
                if (response.isSuccessful) {
                    val medicalRecordList = response.body()
                    if (medicalRecordList != null) {
                        emit(NetworkResult.Success(medicalRecordList))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()

    }

    /**
     * Adds a medication and emits the response body as Success<Any>. Unlike deleteMedicationItem,
     * it calls callState without a description.
     */
    override suspend fun addMedication(medicationAdd: MedicationAdd): Flow<NetworkResult<Any>> {
        return flow<NetworkResult<Any>> {
            try {
                val response = phrServices.addMedication(medicationAdd)
                if (response.isSuccessful) {
                    val addMedicationResponseModel = response.body()
                    if (addMedicationResponseModel != null) {
                        emit(NetworkResult.Success(addMedicationResponseModel))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Requests the interactions between one drug and the user's record. userId and drugId go to
     * the service, and loaderDesc goes only to callState.
     */
    override suspend fun getUserDrugInteraction(
        userId: String,
        drugId: String,
        loaderDesc: String,
    )
            : Flow<NetworkResult<UserInteractionResponse>> {
        return flow {
            try {
                val response = phrServices.getUserDrugInteractions(userId, drugId)
                if (response.isSuccessful) {
                    val userDrugInteractionResponse = response.body()
                    if (userDrugInteractionResponse != null) {
                        emit(NetworkResult.Success(userDrugInteractionResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState(loaderDesc)
    }

    /**
     * Deletes a medical record, using a DeleteMeetings model as the request, and emits any
     * non-null body as Success<Any>.
     */
    override suspend fun deleteMedicalRecord(medicalRecordDelete: DeleteMeetings): Flow<NetworkResult<Any>> {
        return flow<NetworkResult<Any>> {
            try {
                val response = phrServices.deleteMedicalRecord(medicalRecordDelete)
                if (response.isSuccessful) {
                    val deletedRecordResponse = response.body()
                    if (deletedRecordResponse != null) {
                        emit(NetworkResult.Success(deletedRecordResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Uploads one multipart file part together with the user id, file name, description and
     * timeInMillis timestamp. The fourth service argument is fixed inside this method and is not
     * taken from the caller.
     */
    override suspend fun addMedicalRecord(
        userId: String,
        fileName: String,
        description: String,
        timeInMillis: Long,
        body: MultipartBody.Part,
    )
            : Flow<NetworkResult<UploadImageAPI>> {
        return flow {
            try {
                val response = phrServices.addMedicalRecord(
                    userId,
                    fileName,
                    description,
                    2,
                    timeInMillis,
                    body
                )
                if (response.isSuccessful) {
                    val medicalRecordResponse = response.body()
                    if (medicalRecordResponse != null) {
                        emit(NetworkResult.Success(medicalRecordResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }

        }.callState()
    }

    /**
     * Runs a drug search for the given request and emits the DrugSearchResponse. Error text comes
     * from the HTTP status message or from handleException.
     */
    override suspend fun getDrugSearchResult(drugSearchRequest: DrugSearchRequest): Flow<NetworkResult<DrugSearchResponse>> {
        return flow {
            try {
                val response = phrServices.getDrugSearchResult(drugSearchRequest)
                if (response.isSuccessful) {
                    val drugResponse = response.body()
                    if (drugResponse != null) {
                        emit(NetworkResult.Success(drugResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Fetches the details of one drug described by the request model, with the same result mapping
     * as the search method above.
     */
    override suspend fun getDrugDetails(drugDetailsRequest: DrugDetailsRequest): Flow<NetworkResult<DrugDetailsResponse>> {
        return flow {
            try {
                val response = phrServices.getDrugDetails(drugDetailsRequest)
                if (response.isSuccessful) {
                    val drugDetailsResponse = response.body()
                    if (drugDetailsResponse != null) {
                        emit(NetworkResult.Success(drugDetailsResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Passes startDate and endDate to the service unchanged as strings. Nothing here parses them
     * or checks their order, so the caller must supply them in the format the service expects.
     */
    override suspend fun getVitalsList(
        userId: String,
        searchId: String,
        startDate: String,
        endDate: String
    ): Flow<NetworkResult<VitalListModel>> {
        return flow {
            try {
                val response = phrServices.getVitalsList(userId, searchId, startDate, endDate)
                if (response.isSuccessful) {
                    val vitalsListResponse = response.body()
                    if (vitalsListResponse != null) {
                        emit(NetworkResult.Success(vitalsListResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Searches vitals with a request body plus userId. It emits the same VitalListModel type as
     * getVitalsList and handles results the same way.
     */
    override suspend fun searchVitalsList(request: VitalListRequest, userId: String): Flow<NetworkResult<VitalListModel>> {
        return flow {
            try {
                val response = phrServices.searchVitalsList(request, userId)
                if (response.isSuccessful) {
                    val vitalsListResponse = response.body()
                    if (vitalsListResponse != null) {
                        emit(NetworkResult.Success(vitalsListResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Emits the raw OkHttp ResponseBody on success. A ResponseBody can be read only once, so
     * whichever collector reads it consumes it.
     */
    override suspend fun deleteUserConditions(userConditionList: UserConditionList): Flow<NetworkResult<ResponseBody>> {
        return flow {
            try {
                val response = phrServices.deleteUserConditions(userConditionList)
                if (response.isSuccessful) {
                    val deletedResponse = response.body()
                    if (deletedResponse != null) {
                        emit(NetworkResult.Success(deletedResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Searches condition material through the educationMaterial endpoint.
     */
    override suspend fun searchConditions(requestModel: RequestModel): Flow<NetworkResult<ConditionMaterialModel>> {
        return flow<NetworkResult<ConditionMaterialModel>> {
            try {
                val response = phrServices.educationMaterial(requestModel)
                if (response.isSuccessful) {
                    // The safe-call let emits only for a non-null body. A 2xx response with a null
                    // body produces no emission, matching the explicit null checks in the other
                    // methods.
                    response.body()?.let {
                        emit(NetworkResult.Success(it))
                    }
                } else if (response.code() == 500) {
                    // A 500 is reported as the fixed text "No data available" and not as the
                    // server message; any other non-2xx status keeps its HTTP status message.
                    emit(NetworkResult.Error("No data available"))
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * One entry point for both vital writes. When isUpdate is true, the VitalsList goes to
     * updateVital; when it is false, it goes to addVital. Both responses are then handled
     * identically, and loaderDesc is handed to callState.
     */
    override suspend fun postVital(
        vitalsList: VitalListModel.VitalsList,
        loaderDesc: String,
        isUpdate: Boolean
    ): Flow<NetworkResult<VitalDataResponseModel>> {
        return flow<NetworkResult<VitalDataResponseModel>> {
            try {
                // Both branches must yield the same response type, because the success check and
                // body handling below are shared. For example, isUpdate=false creates a new
                // reading through addVital.
                val response = if (isUpdate) {
                    phrServices.updateVital(vitalsList)
                } else {
                    phrServices.addVital(vitalsList)
                }


                if (response.isSuccessful) {
                    response.body()?.let { vitalDataResponse ->
                        emit(NetworkResult.Success(vitalDataResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }

            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState(loaderDesc)
    }

    /**
     * Deletes a vital by sending the whole VitalsList entry as the request, not just an
     * identifier, and emits any body as Success<Any>.
     */
    override suspend fun deleteVital(
        vitalsList: VitalListModel.VitalsList,
        loaderDesc: String,
    ): Flow<NetworkResult<Any>> {
        return flow {
            try {
                val response = phrServices.deleteVital(vitalsList)
                if (response.isSuccessful) {
                    val deletedResponse = response.body()
                    if (deletedResponse != null) {
                        emit(NetworkResult.Success(deletedResponse))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState(loaderDesc)
    }

    /**
     * Loads the user's allergies as a UserAllergiesModel.
     */
    override suspend fun getUserAllergies(userId: String): Flow<NetworkResult<UserAllergiesModel>> {
        return flow {
            try {
                val response = phrServices.getUserAllergies(userId)
                // This is the only method that null-checks the response object itself. If the
                // response were null, the else branch would pass a null message to Error through
                // response?.message().
                if (response != null && response.isSuccessful) {
                    val userAllergiesModel = response.body()
                    if (userAllergiesModel != null) {
                        emit(NetworkResult.Success(userAllergiesModel))
                    }
                } else {
                    emit(NetworkResult.Error(response?.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Removes one allergy using the same RUserAllergy type that addUserAllergies sends. loaderDesc
     * goes only to callState.
     */
    override suspend fun deleteUserAllergy(
        allergy: RUserAllergy,
        loaderDesc: String
    ): Flow<NetworkResult<Any>> {
        return flow {
            try {
                val response = phrServices.deleteUserAllergy(allergy)
                if (response.isSuccessful) {
                    val responseObject = response.body()
                    if (responseObject != null) {
                        emit(NetworkResult.Success(responseObject))
                    }
                } else {
                    emit(NetworkResult.Error(response.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState(loaderDesc)
    }

    /**
     * Lists encounters for the given EncounterCreateApi request. It differs from
     * getEncountersHistoryList only in its request model and endpoint; both emit Encounters.
     */
    override suspend fun getEncounterList(encounterCreateApi: EncounterCreateApi): Flow<NetworkResult<Encounters>> {
        return flow {
            try {
                val encounterListResponse = phrServices.getEncounterList(encounterCreateApi)
                if (encounterListResponse.isSuccessful) {
                    val encountersResponse = encounterListResponse.body()
                    if (encountersResponse != null) {
                        emit(NetworkResult.Success(encountersResponse))
                    }
                } else {
                    emit(NetworkResult.Error(encounterListResponse.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Lists past encounters for the Encounterhistory request, using the same success, error and
     * exception mapping as getEncounterList.
     */
    override suspend fun getEncountersHistoryList(encounterHistory: Encounterhistory): Flow<NetworkResult<Encounters>> {
        return flow {
            try {
                val encounterListResponse = phrServices.getEncounterHistoryList(encounterHistory)
                if (encounterListResponse.isSuccessful) {
                    val encountersResponse = encounterListResponse.body()
                    if (encountersResponse != null) {
                        emit(NetworkResult.Success(encountersResponse))
                    }
                } else {
                    emit(NetworkResult.Error(encounterListResponse.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Adds an allergy and emits the response body as Success<Any>. A non-2xx response emits Error
     * with the status message.
     */
    override suspend fun addUserAllergies(allergy: RUserAllergy): Flow<NetworkResult<Any>> {
        return flow {
            try {
                val addUserAllergiesResponse = phrServices.addUserAllergies(allergy)
                NetworkResult.Success(addUserAllergiesResponse.body())
                if (addUserAllergiesResponse.isSuccessful) {
                    val addAllergyResponse = addUserAllergiesResponse.body()
                    if (addAllergyResponse != null) {
                        emit(NetworkResult.Success(addAllergyResponse))
                    }
                } else {
                    emit(NetworkResult.Error(addUserAllergiesResponse.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }

    /**
     * Passes category and query to the service unchanged. There is no local filtering or trimming,
     * so an empty query is sent as it is.
     */
    override suspend fun getAllergyListBasedOnCategory(
        category: String,
        query: String,
    ): Flow<NetworkResult<AllergyListCategory>> {
        return flow {
            try {
                val allergyListBasedOnCategoryResponse =
                    phrServices.getAllergyListBasedOnCategory(category, query)
                if (allergyListBasedOnCategoryResponse.isSuccessful) {
                    val allergyListCategory = allergyListBasedOnCategoryResponse.body()
                    if (allergyListCategory != null) {
                        emit(NetworkResult.Success(allergyListCategory))
                    }
                } else {
                    emit(NetworkResult.Error(allergyListBasedOnCategoryResponse.message()))
                }
            } catch (e: Exception) {
                emit(NetworkResult.Error(e.handleException()))
            }
        }.callState()
    }
}
