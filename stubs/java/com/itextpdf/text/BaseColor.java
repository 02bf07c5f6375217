// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

/** An opaque RGB colour. */
public class BaseColor {

    private final int red;
    private final int green;
    private final int blue;

    public BaseColor(int red, int green, int blue) {
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
    }

    /** The colour as an ARGB int. */
    public int getRGB() {
        return 0xFF000000 | (red << 16) | (green << 8) | blue;
    }
}
