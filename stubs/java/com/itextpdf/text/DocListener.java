// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

/** Receives what happens to a Document (a PdfWriter writes it out). */
public interface DocListener {

    void open();

    boolean add(Element element) throws DocumentException;

    void close();
}
