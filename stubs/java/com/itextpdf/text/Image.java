// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/** An image (JPEG, PNG, ...) to put in a document; one pixel is one point until it is scaled. */
public class Image extends Rectangle implements Element {

    private final byte[] data;
    private float scaledWidth;
    private float scaledHeight;
    private int alignment = ALIGN_LEFT;

    private Image(byte[] data, int width, int height) {
        super(width, height);
        this.data = data;
        scaledWidth = width;
        scaledHeight = height;
    }

    public static Image getInstance(byte[] imgb) throws BadElementException, IOException {
        if (imgb == null || imgb.length == 0) {
            throw new BadElementException("The image data is empty.");
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imgb, 0, imgb.length, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("The byte array is not a recognized imageformat.");
        }
        return new Image(imgb.clone(), bounds.outWidth, bounds.outHeight);
    }

    /** Scales the image, keeping its proportions, to the largest size that fits in fitWidth x fitHeight. */
    public void scaleToFit(float fitWidth, float fitHeight) {
        float factor = Math.min(fitWidth / getWidth(), fitHeight / getHeight());
        scaledWidth = getWidth() * factor;
        scaledHeight = getHeight() * factor;
    }

    public float getScaledWidth() {
        return scaledWidth;
    }

    public float getScaledHeight() {
        return scaledHeight;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    /** The decoded image, or null when it cannot be decoded. */
    public Bitmap toBitmap() {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
