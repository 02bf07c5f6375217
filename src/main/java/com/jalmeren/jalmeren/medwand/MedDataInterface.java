/*
 * Callbacks for readings, stethoscope and otoscope streams, and load and start states;
 * MedWandDevice posts all except measuredValue1 to the UI thread.
 */
package com.jalmeren.jalmeren.medwand;

import java.nio.ByteBuffer;

public interface MedDataInterface {
    void measuredValue(String type,String data);
    void measuredValue1(String type,String data);
    void stethoscopeSteam(byte[] buffer, int size, int mode);
    void readValue(String data);
    void loadState(boolean isLoad);
    void otoScopeStart(boolean isStart);
    void stethoscopeStart(boolean isStart);
    void captureData(ByteBuffer buffer, int len, int numberOfFrames);

}
