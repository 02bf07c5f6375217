/*
 * Holds one blood-pressure reading in the shape Gson maps it: each field is read from, and written
 * back to, the JSON key named in its annotation, and plain getters and setters expose the values.
 */
package com.jalmeren.jalmeren.activities.omron;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BpOmronModel {
	/**
	 * Gson matches these key names case-sensitively, so a JSON key spelled differently leaves the
	 * field null.
	 */
	@SerializedName("SystolicKey")
	@Expose
	private Integer systolicKey;
	@SerializedName("PulseRateKey")
	@Expose
	private Integer pulseRateKey;
	@SerializedName("UserIndexKey")
	@Expose
	private Integer userIndexKey;
	@SerializedName("DiastolicKey")
	@Expose
	private Integer diastolicKey;
	/**
	 * The unit comes as text, unlike the numeric readings.
	 */
	@SerializedName("BloodPressureUnitKey")
	@Expose
	private String bloodPressureUnitKey;
	@SerializedName("MeanArterialPressureKey")
	@Expose
	private Integer meanArterialPressureKey;
	
	public Integer getSystolicKey() {
		return systolicKey;
	}

	public void setSystolicKey(Integer systolicKey) {
		this.systolicKey = systolicKey;
	}

	public Integer getPulseRateKey() {
		return pulseRateKey;
	}

	public void setPulseRateKey(Integer pulseRateKey) {
		this.pulseRateKey = pulseRateKey;
	}

	public Integer getUserIndexKey() {
		return userIndexKey;
	}

	public void setUserIndexKey(Integer userIndexKey) {
		this.userIndexKey = userIndexKey;
	}

	public Integer getDiastolicKey() {
		return diastolicKey;
	}

	public void setDiastolicKey(Integer diastolicKey) {
		this.diastolicKey = diastolicKey;
	}

	public String getBloodPressureUnitKey() {
		return bloodPressureUnitKey;
	}

	public void setBloodPressureUnitKey(String bloodPressureUnitKey) {
		this.bloodPressureUnitKey = bloodPressureUnitKey;
	}

	public Integer getMeanArterialPressureKey() {
		return meanArterialPressureKey;
	}

	public void setMeanArterialPressureKey(Integer meanArterialPressureKey) {
		this.meanArterialPressureKey = meanArterialPressureKey;
	}

}
