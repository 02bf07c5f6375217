/*
 * Callbacks for temperature, SpO2, ECG, otoscope and stethoscope readings, device initialisation
 * and sensor stop.
 */
package com.jalmeren.jalmeren.medwand;

public interface MedValueInterface {
     void readTemp(String temp);
     void readSpo2(String spO2Value);
    void readEcg(String ecg);
     void readOtoScope(String otoScope);
     void readStethoscope(String stethoscope);
     void medInit(boolean isInit);
     void stopSensor(String sensor);
}
