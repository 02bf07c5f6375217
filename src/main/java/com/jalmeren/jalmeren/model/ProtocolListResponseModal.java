/*
 * Gson reads a clinic's protocol reply into this wrapper, filling the protocols key, the list key
 * or both, with elements of the nested Lists type. Each Lists element holds one protocol's ids and
 * texts, an audience filter (gender, age) and flags for the visit types, all set only by Gson or
 * the setters. The JSON strings in protocolDefinition and properties stay unparsed here, so any
 * reader must parse them itself.
 */
package com.jalmeren.jalmeren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The protocols (assessments) of a clinic. Depending on the call they come as protocols or as list.
 */
public class ProtocolListResponseModal {

    /**
     * Filled when the reply uses the protocols key; otherwise it stays null.
     */
    @SerializedName("protocols")
    @Expose
    private List<Lists> protocols;

    /**
     * Holds the same element type under the list key; when the reply has neither key, both fields
     * stay null.
     */
    @SerializedName("list")
    @Expose
    private List<Lists> list;

    public List<Lists> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<Lists> protocols) {
        this.protocols = protocols;
    }

    public List<Lists> getList() {
        return list;
    }

    public void setList(List<Lists> list) {
        this.list = list;
    }

    /**
     * One protocol. protocolDefinition and properties are JSON strings.
     */
    public static class Lists implements Serializable {

        /**
         * Lists implements Serializable, and every field is a primitive, a String or an Integer,
         * so an element can go through Java serialization whole. Both id and protocolID are
         * primitive ints, so a reply missing either key leaves 0, which looks like a real id of
         * zero.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("protocolID")
        @Expose
        private int protocolID;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("description")
        @Expose
        private String description;

        @SerializedName("status")
        @Expose
        private String status;

        /**
         * This is raw JSON text, not a parsed object, and it must be parsed before its contents
         * can be read.
         */
        @SerializedName("protocolDefinition")
        @Expose
        private String protocolDefinition;

        /**
         * Also unparsed JSON text, like protocolDefinition.
         */
        @SerializedName("properties")
        @Expose
        private String properties;

        @SerializedName("varName")
        @Expose
        private String varName;

        /**
         * Boxed, so null means the reply gave no gender. By contrast, for age below a missing key
         * and a value of 0 both read as 0.
         */
        @SerializedName("gender")
        @Expose
        private Integer gender;

        @SerializedName("age")
        @Expose
        private int age;

        /**
         * These six flags are primitive booleans, so any flag absent from the reply reads as
         * false, the same as an explicit false.
         */
        @SerializedName("online")
        @Expose
        private boolean online;

        @SerializedName("patient")
        @Expose
        private boolean patient;

        @SerializedName("provider")
        @Expose
        private boolean provider;

        @SerializedName("asynchronous")
        @Expose
        private boolean asynchronous;

        @SerializedName("callBack")
        @Expose
        private boolean callBack;

        @SerializedName("video")
        @Expose
        private boolean video;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProtocolID() {
            return protocolID;
        }

        public void setProtocolID(int protocolID) {
            this.protocolID = protocolID;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getProtocolDefinition() {
            return protocolDefinition;
        }

        public void setProtocolDefinition(String protocolDefinition) {
            this.protocolDefinition = protocolDefinition;
        }

        public String getProperties() {
            return properties;
        }

        public void setProperties(String properties) {
            this.properties = properties;
        }

        public String getVarName() {
            return varName;
        }

        public void setVarName(String varName) {
            this.varName = varName;
        }

        public Integer getGender() {
            return gender;
        }

        public void setGender(Integer gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public boolean isPatient() {
            return patient;
        }

        public void setPatient(boolean patient) {
            this.patient = patient;
        }

        public boolean isProvider() {
            return provider;
        }

        public void setProvider(boolean provider) {
            this.provider = provider;
        }

        public boolean isAsynchronous() {
            return asynchronous;
        }

        public void setAsynchronous(boolean asynchronous) {
            this.asynchronous = asynchronous;
        }

        public boolean isCallBack() {
            return callBack;
        }

        public void setCallBack(boolean callBack) {
            this.callBack = callBack;
        }

        public boolean isVideo() {
            return video;
        }

        public void setVideo(boolean video) {
            this.video = video;
        }
    }
}
