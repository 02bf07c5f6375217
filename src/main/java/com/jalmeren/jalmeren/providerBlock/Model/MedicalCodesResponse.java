/*
 * Gson decodes a search reply into one ListCode per element of the "list" array. Every ListCode
 * has the same six string fields, and only the keys present in an element get values; the rest
 * stay null. Readers must therefore null-check whichever field they display for the kind of code
 * they asked for. getList itself returns null if the reply has no "list" key.
 */
package com.jalmeren.jalmeren.providerBlock.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Medical codes found by a search.
 */
public class MedicalCodesResponse {

    @SerializedName("list")
    @Expose
    private List<ListCode> list;

    public List<ListCode> getList() {
        return list;
    }

    public void setList(List<ListCode> list) {
        this.list = list;
    }

    /**
     * One code; ICD, CPT and SNOMED codes fill different fields.
     */
    public static class ListCode {

        @SerializedName("code")
        @Expose
        private String code;

        @SerializedName("title")
        @Expose
        private String title;

        @SerializedName("description")
        @Expose
        private String description;

        /**
         * cptCode is a separate key from code, so a reply that fills one of them leaves the other
         * null.
         */
        @SerializedName("cptCode")
        @Expose
        private String cptCode;

        /**
         * conceptId and term are kept as strings, so a numeric id in the JSON still decodes here
         * without overflowing an integer type.
         */
        @SerializedName("conceptId")
        @Expose
        private String conceptId;

        @SerializedName("term")
        @Expose
        private String term;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCptCode() {
            return cptCode;
        }

        public void setCptCode(String cptCode) {
            this.cptCode = cptCode;
        }

        public String getConceptId() {
            return conceptId;
        }

        public void setConceptId(String conceptId) {
            this.conceptId = conceptId;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }
    }
}
