/*
 * Maps one Gson-parsed record: an id, two time values, a list of impedance entries, profile values
 * and a set of body-composition results, each bound to a snake_case key by @SerializedName.
 * Getters and setters pass values through untouched, so any unit handling, rounding or validation
 * falls to the code that reads them. The nested Impedance class wraps a single integer, so the
 * "impedance" key holds an array of objects. Fields are boxed, so any key absent from the JSON
 * stays null, and unboxing it throws.
 */
package com.jalmeren.jalmeren.newModel.SmartDevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeightiHealthModel {

    @Expose
    @SerializedName("dataId")
    private String dataId;
    /**
     * measure_time and correct_time are Integer, so a value above 2147483647 fails the parse with
     * a JsonSyntaxException instead of wrapping around.
     */
    @Expose
    @SerializedName("measure_time")
    private Integer measureTime;
    @Expose
    @SerializedName("correct_time")
    private Integer correctTime;
    /**
     * Stays null when the key is absent, so callers must null-check before iterating. An empty
     * JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("impedance")
    private List<Impedance> impedance = null;
    /**
     * userNum, gender, age, height and bodybuilding are stored exactly as parsed, and nothing here
     * limits their range.
     */
    @Expose
    @SerializedName("user_num")
    private Integer userNum;
    @Expose
    @SerializedName("gender")
    private Integer gender;
    @Expose
    @SerializedName("age")
    private Integer age;
    @Expose
    @SerializedName("height")
    private Integer height;
    @Expose
    @SerializedName("bodybuilding")
    private Integer bodybuilding;
    /**
     * weight through bodyWaterRate are Double and accept fractional numbers such as 62.4, while
     * proteinRate and the later Integer fields reject them with a JsonSyntaxException. Any change
     * of type must follow the JSON actually received.
     */
    @Expose
    @SerializedName("weight")
    private Double weight;
    @Expose
    @SerializedName("body_fit_percentage")
    private Double bodyFitPercentage;
    @Expose
    @SerializedName("muscle_mas")
    private Double muscleMas;
    @Expose
    @SerializedName("bone_salt_content")
    private Double boneSaltContent;
    @Expose
    @SerializedName("body_water_rate")
    private Double bodyWaterRate;
    @Expose
    @SerializedName("protein_rate")
    private Integer proteinRate;
    @Expose
    @SerializedName("skeletal_muscle_mass")
    private Integer skeletalMuscleMass;
    @Expose
    @SerializedName("basal_metabolic_rate")
    private Integer basalMetabolicRate;
    @Expose
    @SerializedName("visceral_fat_grade")
    private Integer visceralFatGrade;
    @Expose
    @SerializedName("physical_age")
    private Integer physicalAge;
    @Expose
    @SerializedName("body_mass_index")
    private Double bodyMassIndex;
    @Expose
    @SerializedName("standard_weight")
    private Integer standardWeight;
    @Expose
    @SerializedName("weight_control")
    private Integer weightControl;
    @Expose
    @SerializedName("muscle_control")
    private Integer muscleControl;
    @Expose
    @SerializedName("fat_control")
    private Integer fatControl;
    /**
     * fat_weight and de_fat_weight are Integer, unlike weight, so a fractional value under either
     * key fails the whole record's parse.
     */
    @Expose
    @SerializedName("fat_weight")
    private Integer fatWeight;
    @Expose
    @SerializedName("de_fat_weight")
    private Integer deFatWeight;

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Impedance> getImpedance() {
        return impedance;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits through that reference
     * change this record.
     */
    public void setImpedance(List<Impedance> impedance) {
        this.impedance = impedance;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Integer measureTime) {
        this.measureTime = measureTime;
    }

    public Integer getCorrectTime() {
        return correctTime;
    }

    public void setCorrectTime(Integer correctTime) {
        this.correctTime = correctTime;
    }

    public Integer getBodybuilding() {
        return bodybuilding;
    }

    public void setBodybuilding(Integer bodybuilding) {
        this.bodybuilding = bodybuilding;
    }

    public Double getBodyFitPercentage() {
        return bodyFitPercentage;
    }

    public void setBodyFitPercentage(Double bodyFitPercentage) {
        this.bodyFitPercentage = bodyFitPercentage;
    }

    public Double getMuscleMas() {
        return muscleMas;
    }

    public void setMuscleMas(Double muscleMas) {
        this.muscleMas = muscleMas;
    }

    public Double getBoneSaltContent() {
        return boneSaltContent;
    }

    public void setBoneSaltContent(Double boneSaltContent) {
        this.boneSaltContent = boneSaltContent;
    }

    public Double getBodyWaterRate() {
        return bodyWaterRate;
    }

    public void setBodyWaterRate(Double bodyWaterRate) {
        this.bodyWaterRate = bodyWaterRate;
    }

    public Integer getProteinRate() {
        return proteinRate;
    }

    public void setProteinRate(Integer proteinRate) {
        this.proteinRate = proteinRate;
    }

    public Integer getSkeletalMuscleMass() {
        return skeletalMuscleMass;
    }

    public void setSkeletalMuscleMass(Integer skeletalMuscleMass) {
        this.skeletalMuscleMass = skeletalMuscleMass;
    }

    public Integer getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public void setBasalMetabolicRate(Integer basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public Integer getVisceralFatGrade() {
        return visceralFatGrade;
    }

    public void setVisceralFatGrade(Integer visceralFatGrade) {
        this.visceralFatGrade = visceralFatGrade;
    }

    public Integer getPhysicalAge() {
        return physicalAge;
    }

    public void setPhysicalAge(Integer physicalAge) {
        this.physicalAge = physicalAge;
    }

    public Double getBodyMassIndex() {
        return bodyMassIndex;
    }

    public void setBodyMassIndex(Double bodyMassIndex) {
        this.bodyMassIndex = bodyMassIndex;
    }

    public Integer getStandardWeight() {
        return standardWeight;
    }

    public void setStandardWeight(Integer standardWeight) {
        this.standardWeight = standardWeight;
    }

    public Integer getWeightControl() {
        return weightControl;
    }

    public void setWeightControl(Integer weightControl) {
        this.weightControl = weightControl;
    }

    public Integer getMuscleControl() {
        return muscleControl;
    }

    public void setMuscleControl(Integer muscleControl) {
        this.muscleControl = muscleControl;
    }

    public Integer getFatControl() {
        return fatControl;
    }

    public void setFatControl(Integer fatControl) {
        this.fatControl = fatControl;
    }

    public Integer getFatWeight() {
        return fatWeight;
    }

    public void setFatWeight(Integer fatWeight) {
        this.fatWeight = fatWeight;
    }

    public Integer getDeFatWeight() {
        return deFatWeight;
    }

    public void setDeFatWeight(Integer deFatWeight) {
        this.deFatWeight = deFatWeight;
    }

    /**
     * Static nested, so Gson can create it without an outer instance. Each element of the
     * "impedance" array maps to one object with its own "impedance" key: [{"impedance":500}] gives
     * one entry whose getImpedance() returns 500.
     */
    public static class Impedance {

        @Expose
        @SerializedName("impedance")
        private Integer impedance;

        public Integer getImpedance() {
            return impedance;
        }

        public void setImpedance(Integer impedance) {
            this.impedance = impedance;
        }

    }



}
