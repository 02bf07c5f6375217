/*
 * Gson turns this into a JSON body with one clinicID and a list of Var entries, each naming one
 * assessment variable. setVars stores the caller's list itself, not a copy, so later changes to
 * that list show up when the body is serialized.
 */
package com.jalmeren.jalmeren.newModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body that stores variables of a running assessment (vitals, BMI, whether the user is in
 * state).
 */
public class AddAssessmentVariables {

    @SerializedName("clinicID")
    @Expose
    private String clinicID;

    /**
     * Under Gson's default settings, a null list is left out of the JSON rather than sent as null.
     */
    @SerializedName("vars")
    @Expose
    private List<Var> vars;

    public String getClinicID() {
        return clinicID;
    }

    public void setClinicID(String clinicID) {
        this.clinicID = clinicID;
    }

    public List<Var> getVars() {
        return vars;
    }

    public void setVars(List<Var> vars) {
        this.vars = vars;
    }

    /**
     * One variable; varValue is a number or a boolean, as varType says.
     */
    public static class Var {

        /**
         * Primitive int, so an id that was never set is sent as 0 rather than left out.
         */
        @SerializedName("assessmentID")
        @Expose
        private int assessmentID;

        @SerializedName("varName")
        @Expose
        private String varName;

        /**
         * Also a primitive int, so it defaults to 0 when setVarType is never called.
         */
        @SerializedName("varType")
        @Expose
        private int varType;

        /**
         * Typed Object, so Gson writes the runtime type: a Boolean becomes true or false, and a
         * Double such as 36.6 becomes a JSON number. A null value is dropped under Gson's
         * defaults.
         */
        @SerializedName("varValue")
        @Expose
        private Object varValue;

        public int getAssessmentID() {
            return assessmentID;
        }

        public void setAssessmentID(int assessmentID) {
            this.assessmentID = assessmentID;
        }

        public String getVarName() {
            return varName;
        }

        public void setVarName(String varName) {
            this.varName = varName;
        }

        public int getVarType() {
            return varType;
        }

        public void setVarType(int varType) {
            this.varType = varType;
        }

        public Object getVarValue() {
            return varValue;
        }

        public void setVarValue(Object varValue) {
            this.varValue = varValue;
        }
    }
}
