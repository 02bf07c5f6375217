package com.jalmeren.jalmeren.linkTop.wave;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * An ECG trace on paper: a 1 mm / 5 mm grid, and the samples (250 per second, in microvolts)
 * drawn from left to right at the chosen paper speed and gain, the newest at the right edge. The
 * baseline is the mean of the samples on screen, so an offset in the raw values does not move the
 * trace off the paper.
 */
public class ECGDrawWave extends DrawWave {

    public enum PaperSpeed {
        VAL_12_5MM_PER_SEC(12.5f), VAL_25MM_PER_SEC(25f), VAL_50MM_PER_SEC(50f);

        final float mmPerSecond;

        PaperSpeed(float mmPerSecond) {
            this.mmPerSecond = mmPerSecond;
        }
    }

    public enum Gain {
        VAL_5MM_PER_MV(5f), VAL_10MM_PER_MV(10f), VAL_20MM_PER_MV(20f);

        final float mmPerMillivolt;

        Gain(float mmPerMillivolt) {
            this.mmPerMillivolt = mmPerMillivolt;
        }
    }

    /**
     * Samples per second of the recorder.
     */
    public static final int SAMPLE_RATE = 250;
    /**
     * Most samples kept: one minute.
     */
    private static final int CAPACITY = SAMPLE_RATE * 60;

    private final int[] samples = new int[CAPACITY];
    private int count = 0;
    private int next = 0;

    private PaperSpeed paperSpeed = PaperSpeed.VAL_25MM_PER_SEC;
    private Gain gain = Gain.VAL_10MM_PER_MV;

    private final Paint gridFine = new Paint();
    private final Paint gridBold = new Paint();
    private final Paint trace = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ECGDrawWave() {
        gridFine.setColor(Color.rgb(255, 220, 220));
        gridFine.setStrokeWidth(1f);
        gridBold.setColor(Color.rgb(255, 170, 170));
        gridBold.setStrokeWidth(2f);
        trace.setColor(Color.BLACK);
        trace.setStrokeWidth(3f);
        trace.setStyle(Paint.Style.STROKE);
    }

    public void setPaperSpeed(PaperSpeed paperSpeed) {
        this.paperSpeed = paperSpeed;
    }

    public void setGain(Gain gain) {
        this.gain = gain;
    }

    public PaperSpeed getPaperSpeed() {
        return paperSpeed;
    }

    public Gain getGain() {
        return gain;
    }

    @Override
    public synchronized void addData(int value) {
        samples[next] = value;
        next = (next + 1) % CAPACITY;
        if (count < CAPACITY)
            count++;
    }

    @Override
    public synchronized void clear() {
        count = 0;
        next = 0;
    }

    public synchronized int size() {
        return count;
    }

    /**
     * The i-th of the last n samples (0 = oldest of them).
     */
    private int sample(int n, int i) {
        int index = next - n + i;
        if (index < 0)
            index += CAPACITY;
        return samples[index];
    }

    @Override
    public synchronized void draw(Canvas canvas, int width, int height, float pxPerMm) {
        canvas.drawColor(Color.WHITE);
        if (pxPerMm <= 0)
            return;
        // grid: a fine line every mm, a bold one every 5 mm
        int line = 0;
        for (float x = 0; x <= width; x += pxPerMm, line++)
            canvas.drawLine(x, 0, x, height, line % 5 == 0 ? gridBold : gridFine);
        line = 0;
        for (float y = 0; y <= height; y += pxPerMm, line++)
            canvas.drawLine(0, y, width, y, line % 5 == 0 ? gridBold : gridFine);

        float pxPerSample = paperSpeed.mmPerSecond * pxPerMm / SAMPLE_RATE;
        int visible = Math.min(count, (int) (width / pxPerSample) + 1);
        if (visible < 2)
            return;
        long sum = 0;
        for (int i = 0; i < visible; i++)
            sum += sample(visible, i);
        float baseline = (float) sum / visible;
        // microvolts to pixels: 1000 uV = gain mm
        float pxPerMicrovolt = gain.mmPerMillivolt * pxPerMm / 1000f;
        float middle = height / 2f;
        float startX = width - (visible - 1) * pxPerSample;
        Path path = new Path();
        for (int i = 0; i < visible; i++) {
            float x = startX + i * pxPerSample;
            float y = middle - (sample(visible, i) - baseline) * pxPerMicrovolt;
            if (i == 0)
                path.moveTo(x, y);
            else
                path.lineTo(x, y);
        }
        canvas.drawPath(path, trace);
    }
}
