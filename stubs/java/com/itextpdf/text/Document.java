// Stand-in for the iText PDF library (com.itextpdf.text, not served for Android here): only the members this app
// calls; the PDF is really written, through Android's android.graphics.pdf.PdfDocument.
package com.itextpdf.text;

import java.util.ArrayList;
import java.util.List;

/** A document of pages of one size; elements added between open() and close() go to its writers. */
public class Document {

    private final Rectangle pageSize;
    private final List<DocListener> listeners = new ArrayList<>();
    private float marginLeft = 36f;
    private float marginRight = 36f;
    private float marginTop = 36f;
    private float marginBottom = 36f;
    private boolean marginMirroring;
    private boolean open;
    private boolean closed;

    public Document(Rectangle pageSize) {
        this.pageSize = pageSize;
    }

    public Rectangle getPageSize() {
        return pageSize;
    }

    public void addDocListener(DocListener listener) {
        listeners.add(listener);
    }

    public void open() {
        if (!open && !closed) {
            open = true;
            for (DocListener listener : listeners) {
                listener.open();
            }
        }
    }

    public boolean setMargins(float left, float right, float top, float bottom) {
        marginLeft = left;
        marginRight = right;
        marginTop = top;
        marginBottom = bottom;
        return true;
    }

    /** With mirroring, even pages swap the left and right margins. */
    public boolean setMarginMirroring(boolean mirroring) {
        marginMirroring = mirroring;
        return true;
    }

    public float leftMargin() {
        return marginLeft;
    }

    public float rightMargin() {
        return marginRight;
    }

    public float topMargin() {
        return marginTop;
    }

    public float bottomMargin() {
        return marginBottom;
    }

    public boolean isMarginMirroring() {
        return marginMirroring;
    }

    public boolean add(Element element) throws DocumentException {
        if (closed) {
            throw new DocumentException("The document has been closed. You can't add any Elements.");
        }
        if (!open) {
            throw new DocumentException("The document is not open yet; you can only add Meta information.");
        }
        boolean added = false;
        for (DocListener listener : listeners) {
            added |= listener.add(element);
        }
        return added;
    }

    /** Ends the document: the writers write it out and close their streams. */
    public void close() {
        if (!closed) {
            boolean wasOpen = open;
            open = false;
            closed = true;
            if (wasOpen) {
                for (DocListener listener : listeners) {
                    listener.close();
                }
            }
        }
    }
}
