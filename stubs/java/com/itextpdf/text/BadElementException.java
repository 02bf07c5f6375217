// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

/** An element (e.g. an image) could not be created. */
public class BadElementException extends DocumentException {

    public BadElementException(String message) {
        super(message);
    }
}
