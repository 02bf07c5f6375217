/*
 * Holds one audit entry for a request body, with each field bound to a fixed JSON key through
 * Gson's SerializedName, so renaming a Java field leaves the wire format unchanged. Callers fill
 * it through the setters and hand it to Gson. Nothing here checks the values, so unset fields stay
 * null.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is a String or a boxed Integer, so any of them may be null. With Gson's default
 * settings, null fields are left out of the output rather than written as null.
 */
public class AddAuditRequestModel {

    /**
     * Expose only matters when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation. All ten fields carry it, so such an instance still
     * writes every one of them.
     */
    @SerializedName("auditDate")
    @Expose
    private String auditDate;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("userID")
    @Expose
    private String userID;
    /**
     * auditType and action are Integer rather than int, so an unset value is null and can be told
     * apart from an explicit 0.
     */
    @SerializedName("auditType")
    @Expose
    private Integer auditType;
    @SerializedName("subjectID")
    @Expose
    private String subjectID;
    @SerializedName("action")
    @Expose
    private Integer action;
    @SerializedName("actionParam")
    @Expose
    private String actionParam;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("oemId")
    @Expose
    private Integer oemId;
    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    public String getAuditDate() {
        return auditDate;
    }

    public void setAuditDate(String auditDate) {
        this.auditDate = auditDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public Integer getAuditType() {
        return auditType;
    }

    public void setAuditType(Integer auditType) {
        this.auditType = auditType;
    }

    public String getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(String subjectID) {
        this.subjectID = subjectID;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public String getActionParam() {
        return actionParam;
    }

    public void setActionParam(String actionParam) {
        this.actionParam = actionParam;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getOemId() {
        return oemId;
    }

    public void setOemId(Integer oemId) {
        this.oemId = oemId;
    }

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

}
