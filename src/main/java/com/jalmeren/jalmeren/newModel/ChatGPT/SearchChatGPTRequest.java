/*
 * Carries three Gson-mapped values, a flag, a question text and a clinic id, which Gson reads and
 * writes under the key named in each @SerializedName.
 */
package com.jalmeren.jalmeren.newModel.ChatGPT;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchChatGPTRequest {

    /**
     * Left null unless set, and by default Gson skips null fields when writing JSON, so an unset
     * flag is omitted rather than sent as false.
     */
    @SerializedName("me")
    @Expose
    private Boolean me;
    @SerializedName("question")
    @Expose
    private String question;
    /**
     * Keys match case-sensitively, so the JSON must use "clinicID" exactly.
     */
    @SerializedName("clinicID")
    @Expose
    private String clinicID;


    public Boolean getMe() {
        return me;
    }

    public void setMe(Boolean me) {
        this.me = me;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

}
