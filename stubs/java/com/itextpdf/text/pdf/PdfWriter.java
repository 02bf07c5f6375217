// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument: pages of the document's
// size and background colour, images placed one below the other within the margins (aligned left, centre or
// right), a new page when the next image does not fit.
package com.itextpdf.text.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.DocListener;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Image;

import java.io.IOException;
import java.io.OutputStream;

public class PdfWriter implements DocListener {

    private final Document document;
    private final OutputStream out;
    private PdfDocument pdf;
    private PdfDocument.Page page;
    private int pageNumber;
    /** Distance (points) from the page top to where the next element goes; -1 at the start of a page. */
    private float cursor = -1f;

    private PdfWriter(Document document, OutputStream out) {
        this.document = document;
        this.out = out;
    }

    /** A writer that writes the document, when it is closed, to the stream (and then closes the stream). */
    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        if (document == null || os == null) {
            throw new DocumentException("A document and an output stream are required.");
        }
        PdfWriter writer = new PdfWriter(document, os);
        document.addDocListener(writer);
        return writer;
    }

    @Override
    public void open() {
        pdf = new PdfDocument();
        newPage();
    }

    private void newPage() {
        if (page != null) {
            pdf.finishPage(page);
        }
        pageNumber++;
        int width = Math.max(1, Math.round(document.getPageSize().getWidth()));
        int height = Math.max(1, Math.round(document.getPageSize().getHeight()));
        page = pdf.startPage(new PdfDocument.PageInfo.Builder(width, height, pageNumber).create());
        if (document.getPageSize().getBackgroundColor() != null) {
            page.getCanvas().drawColor(document.getPageSize().getBackgroundColor().getRGB());
        }
        cursor = -1f;
    }

    @Override
    public boolean add(Element element) throws DocumentException {
        if (!(element instanceof Image)) {
            return false;
        }
        Image image = (Image) element;
        float pageWidth = document.getPageSize().getWidth();
        float pageHeight = document.getPageSize().getHeight();
        float width = image.getScaledWidth();
        float height = image.getScaledHeight();
        float top = cursor < 0 ? document.topMargin() : cursor;
        if (cursor >= 0 && top + height > pageHeight - document.bottomMargin()) {
            newPage();
            top = document.topMargin();
        }
        boolean mirrored = document.isMarginMirroring() && pageNumber % 2 == 0;
        float left = mirrored ? document.rightMargin() : document.leftMargin();
        float right = pageWidth - (mirrored ? document.leftMargin() : document.rightMargin());
        float x;
        switch (image.getAlignment()) {
            case Element.ALIGN_CENTER:
                x = left + (right - left - width) / 2f;
                break;
            case Element.ALIGN_RIGHT:
                x = right - width;
                break;
            default:
                x = left;
        }
        Bitmap bitmap = image.toBitmap();
        if (bitmap == null) {
            throw new DocumentException("The image cannot be decoded.");
        }
        Canvas canvas = page.getCanvas();
        canvas.drawBitmap(bitmap, null, new RectF(x, top, x + width, top + height), new Paint(Paint.FILTER_BITMAP_FLAG));
        bitmap.recycle();
        cursor = top + height;
        return true;
    }

    @Override
    public void close() {
        try {
            pdf.finishPage(page);
            page = null;
            pdf.writeTo(out);
        } catch (IOException e) {
            throw new IllegalStateException("The PDF could not be written.", e);
        } finally {
            pdf.close();
            try {
                out.close();
            } catch (IOException ignored) {
                // the stream is already unusable
            }
        }
    }
}
