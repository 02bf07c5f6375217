/*
 * Maps one Gson-parsed reading of six integer fields to the keys named in each @SerializedName.
 * The getters and setters pass values through with no conversion or range checks.
 */
package com.jalmeren.jalmeren.newModel.SmartDevices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ThermometerDeviceModel {

    /**
     * Keys match case-sensitively: "Tbody", "Tobj", "Tamb", "Tex" and "Distance" start upper-case
     * while "voltage" does not, so changing the case of a key stops that field from filling.
     */
    @SerializedName("Tbody")
    @Expose
    private Integer tbody;
    @SerializedName("Tobj")
    @Expose
    private Integer tobj;
    @SerializedName("Tamb")
    @Expose
    private Integer tamb;
    @SerializedName("Tex")
    @Expose
    private Integer tex;
    @SerializedName("Distance")
    @Expose
    private Integer distance;
    /**
     * Every field is an Integer. Gson rejects a fractional number such as 36.5 with a
     * JsonSyntaxException instead of rounding it, and a missing key leaves the field null.
     */
    @SerializedName("voltage")
    @Expose
    private Integer voltage;

    public Integer getTbody() {
        return tbody;
    }

    public void setTbody(Integer tbody) {
        this.tbody = tbody;
    }

    public Integer getTobj() {
        return tobj;
    }

    public void setTobj(Integer tobj) {
        this.tobj = tobj;
    }

    public Integer getTamb() {
        return tamb;
    }

    public void setTamb(Integer tamb) {
        this.tamb = tamb;
    }

    public Integer getTex() {
        return tex;
    }

    public void setTex(Integer tex) {
        this.tex = tex;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getVoltage() {
        return voltage;
    }

    public void setVoltage(Integer voltage) {
        this.voltage = voltage;
    }


}
