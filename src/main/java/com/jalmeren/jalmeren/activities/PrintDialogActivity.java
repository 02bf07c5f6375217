/*
 * Sends a file to the Android print framework and shows a status text while it waits. onCreate
 * starts one print job through PrintManager and passes an inner DocumentAdapter, which copies the
 * file's bytes unchanged to the framework. The printStarted flag is set only by the instance that
 * started the job and lets the adapter's onFinish close the screen. A missing document or print
 * service only shows an error message and leaves the screen open.
 */
package com.jalmeren.jalmeren.activities;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a document: the intent's data is the file (a PDF, e.g. the medical summary) and "title"
 * names the print job. The system print dialog opens at once over this screen, which closes when
 * the job is handed over or cancelled.
 */
public class PrintDialogActivity extends BaseNewView {

    Context context;
    ProgressBar pbPrint;
    TextView txtPrintStatus;
    /**
     * True only in the instance that called print; a recreated screen (savedInstanceState not
     * null) keeps it false and starts no new job.
     */
    private boolean printStarted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_dialog);
        context = this;

        // The job name falls back to the app's name when no title is given or it is empty.
        String jobName = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(jobName)) {
            jobName = getResources().getString(R.string.app_name);
        }
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setImageResource(R.drawable.back_icon_w);
        imgBack.setOnClickListener(v -> finish());
        title.setText(jobName);

        pbPrint = findViewById(R.id.pbPrint);
        txtPrintStatus = findViewById(R.id.txtPrintStatus);
        txtPrintStatus.setText(Engine.getInstance().getLocalizedString("kPreparingToPrint", "Preparing to print..."));

        // The file comes from the intent's data URI and is read later through the content resolver
        // in onWrite.
        final Uri document = getIntent().getData();
        if (document == null) {
            showProblem();
            return;
        }
        // Only the first creation starts printing, so a recreated screen does not start a second
        // job.
        if (savedInstanceState == null) {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            if (printManager == null) {
                showProblem();
                return;
            }
            printStarted = true;
            // Default print attributes are passed; paper and printer are chosen in the system
            // dialog.
            printManager.print(jobName, new DocumentAdapter(document, jobName), new PrintAttributes.Builder().build());
        }
    }

    /**
     * Stops the spinner and shows the error text; used when there is no document or no print
     * service.
     */
    private void showProblem() {
        pbPrint.setVisibility(View.GONE);
        txtPrintStatus.setText(Engine.getInstance().getLocalizedString("kUnableToPrint", "The document cannot be printed."));
    }

    /** Hands the file to the print framework as it is: one document, all its pages. */
    private class DocumentAdapter extends PrintDocumentAdapter {

        private final Uri document;
        private final String name;

        DocumentAdapter(Uri document, String name) {
            this.document = document;
            this.name = name;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            // A cancelled layout must be reported back so the framework stops waiting for this
            // call.
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            // The file name keeps only letters, digits, spaces, underscores and hyphens; e.g. the
            // title "Lab results (v2)" becomes "Lab results v2.pdf".
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(name.replaceAll("[^A-Za-z0-9 _-]", "") + ".pdf")
                    .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                    .build();
            // Layout counts as changed whenever the attributes differ from the previous ones,
            // which makes the framework ask for a new write; no page count is set, since the file
            // is passed through unread.
            callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            // try-with-resources closes both streams on every exit, including the cancelled and
            // failed returns.
            try (InputStream in = getContentResolver().openInputStream(document);
                 OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                if (in == null) {
                    callback.onWriteFailed("The document cannot be read");
                    return;
                }
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at end of stream. Cancellation is
                // checked before each chunk is written, so a cancelled write can leave the
                // destination partly written.
                while ((read = in.read(buffer)) > 0) {
                    if (cancellationSignal.isCanceled()) {
                        callback.onWriteCancelled();
                        return;
                    }
                    out.write(buffer, 0, read);
                }
                // All pages are reported written, whatever range was asked for, because the file
                // is copied whole.
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (IOException | SecurityException e) {
                // A SecurityException is caught as well, since opening a URI through the content
                // resolver can throw it when access is denied.
                callback.onWriteFailed(e.getMessage());
            }
        }

        @Override
        public void onFinish() {
            // onFinish runs when the framework is done with the adapter, after the job is handed
            // over or the dialog is cancelled; the screen then closes.
            if (printStarted) {
                finish();
            }
        }
    }
}
