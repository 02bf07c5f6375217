/*
 * Holds the values of a translator call request as a Gson-mapped object whose JSON keys come from
 * each field's @SerializedName, so callers fill it through the setters and hand it to Gson for
 * serialization. Every field is a boxed type or a reference, so a value never set stays null, and
 * under Gson's default settings it is left out of the JSON rather than written as null. The nested
 * ClientUserInfo type declares no fields, so a non-null instance serializes as an empty JSON
 * object.
 */
package com.jalmeren.jalmeren.newModel.TranslateCall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallTranslatorRequest {


    @SerializedName("LanguageId")
    @Expose
    private Integer languageId;
    @SerializedName("SpecialtyOptionCodeId")
    @Expose
    private Integer specialtyOptionCodeId;
    @SerializedName("VideoOptionCodeId")
    @Expose
    private Integer videoOptionCodeId;
    @SerializedName("GenderOptionCodeId")
    @Expose
    private Integer genderOptionCodeId;
    @SerializedName("Reference")
    @Expose
    private String reference;
    @SerializedName("MeetingId")
    @Expose
    private String meetingId;
    @SerializedName("Note")
    @Expose
    private String note;
    @SerializedName("URL")
    @Expose
    private String url;
    /**
     * The JSON key is "USPhone" while the Java field and accessors use uSPhone, so renaming the
     * field leaves the wire format alone, but changing the annotation changes the key that is
     * sent.
     */
    @SerializedName("USPhone")
    @Expose
    private String uSPhone;
    @SerializedName("PhoneAccessCode")
    @Expose
    private String phoneAccessCode;
    @SerializedName("ClientUserInfo")
    @Expose
    private ClientUserInfo clientUserInfo;

    public Integer getLanguageId() {
        return languageId;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public Integer getSpecialtyOptionCodeId() {
        return specialtyOptionCodeId;
    }

    public void setSpecialtyOptionCodeId(Integer specialtyOptionCodeId) {
        this.specialtyOptionCodeId = specialtyOptionCodeId;
    }

    public Integer getVideoOptionCodeId() {
        return videoOptionCodeId;
    }

    public void setVideoOptionCodeId(Integer videoOptionCodeId) {
        this.videoOptionCodeId = videoOptionCodeId;
    }

    public Integer getGenderOptionCodeId() {
        return genderOptionCodeId;
    }

    public void setGenderOptionCodeId(Integer genderOptionCodeId) {
        this.genderOptionCodeId = genderOptionCodeId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUSPhone() {
        return uSPhone;
    }

    public void setUSPhone(String uSPhone) {
        this.uSPhone = uSPhone;
    }

    public String getPhoneAccessCode() {
        return phoneAccessCode;
    }

    public void setPhoneAccessCode(String phoneAccessCode) {
        this.phoneAccessCode = phoneAccessCode;
    }

    public ClientUserInfo getClientUserInfo() {
        return clientUserInfo;
    }

    public void setClientUserInfo(ClientUserInfo clientUserInfo) {
        this.clientUserInfo = clientUserInfo;
    }

    public static class ClientUserInfo {
    }
}
