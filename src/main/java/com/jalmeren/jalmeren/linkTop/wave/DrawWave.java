package com.jalmeren.jalmeren.linkTop.wave;

import android.graphics.Canvas;

/**
 * A trace drawn by WaveSurfaceView: samples come in through addData (from any thread) and the
 * view asks for the picture with draw on every frame.
 */
public abstract class DrawWave {

    /**
     * Adds one sample at the end of the trace.
     */
    public abstract void addData(int value);

    /**
     * Draws the trace into a canvas of the given size in pixels; density is the screen's pixels
     * per millimetre.
     */
    public abstract void draw(Canvas canvas, int width, int height, float pxPerMm);

    /**
     * Forgets every sample.
     */
    public abstract void clear();
}
