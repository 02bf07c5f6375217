// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

/** A rectangle from the origin to (width, height) in points (1/72 inch), e.g. a page size. */
public class Rectangle {

    private final float width;
    private final float height;
    private BaseColor backgroundColor;

    public Rectangle(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public BaseColor getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(BaseColor color) {
        backgroundColor = color;
    }
}
