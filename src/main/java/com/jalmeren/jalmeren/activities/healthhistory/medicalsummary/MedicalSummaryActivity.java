/*
 * Shows a medical summary web page whose URL arrives in the "medicalSummary" intent extra, with a
 * loading indicator that stays up until the page finishes. The options menu offers print and
 * email. Print draws the rendered page into a bitmap, saves it as a JPEG in app-private storage,
 * wraps it in a one-page PDF with iText and hands that PDF's file URI to PrintDialogActivity.
 * Email builds an HTML message that contains the same URL and opens a mail composer. onResume and
 * dispatchTouchEvent feed the shared Engine inactivity timer, which shows the PIN dialog when a
 * PIN is set and the timeout has passed.
 */
package com.jalmeren.jalmeren.activities.healthhistory.medicalsummary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmeren.jalmeren.activities.PrintDialogActivity;
import com.jalmeren.jalmeren.oem.R;
import com.jalmeren.jalmeren.utils.Engine;
import com.jalmeren.jalmeren.views.healthhistory.medicalsummary.MedicalSummaryView;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class MedicalSummaryActivity extends MedicalSummaryView {

    /**
     * Holds this activity once onCreate runs; the Engine timer calls in onResume and
     * dispatchTouchEvent receive it, so they depend on onCreate having set it.
     */
    Context context;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown before any load starts; only onPageFinished dismisses it.
        showLoading(Engine.getInstance().getLocalizedString("kMsgLoading","Loading..."));
        context = this;
        title.setText(Engine.getInstance().getLocalizedString("kMedicalSummary","Medical Summary"));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so such a page
                // never renders.
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissLoading();
            }
        });
        // Without this extra no URL is loaded at all.
        if (getIntent().hasExtra("medicalSummary"))
         {
            String urlToloadStr=getIntent().getStringExtra("medicalSummary");
             webView.loadUrl(urlToloadStr);
         }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard(webView);
        Engine.getInstance().setTimerContext(context);
        // The timeout only matters when a security PIN is set; if Engine reports time over, the
        // PIN dialog opens at once.
        if(!TextUtils.isEmpty(Engine.getInstance().securityPinCode)){
            if(Engine.getInstance().timeOver){
                Engine.getInstance().immediateStartDialog(context);
            } else {
                Engine.getInstance().timeOver = false;
            }

        }
    }

    @Override
    public void hideKeyboard(final View view) {
        // Posting to the view's queue defers the hide until pending work has run, when the view
        // has a window token to pass.
        view.post(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Titles are localized, so onOptionsItemSelected branches on these ids 1 and 2 rather than
        // on the text.
        menu.add(Menu.NONE, 1, Menu.NONE, Engine.getInstance().getLocalizedString("kPrint", "Print"));
        menu.add(Menu.NONE, 2, Menu.NONE, Engine.getInstance().getLocalizedString("kEmail", "Email"));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Items with an empty title are ignored entirely.
        if (!item.getTitle().toString().equalsIgnoreCase(""))
        {
            if (item.getItemId()==1)
            {
                // capturePicture records the whole page, not just the visible part; at ARGB_8888
                // each pixel costs 4 bytes, so a 1080 by 4000 page needs about 17 MB.
                Picture picture = webView.capturePicture();
                Bitmap b = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                picture.draw(c);

                FileOutputStream fos = null;
                try {
                    // MODE_PRIVATE writes into getFilesDir() and replaces any earlier capture of
                    // the same name.
                    fos = openFileOutput("MedicalSummary.jpg", Context.MODE_PRIVATE);
                    if (fos != null) {
                        b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                        fos.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A 100 by 1200 point page; scaleToFit keeps the aspect ratio, so a 1080 by 4000
                // image scales by min(100/1080, 1200/4000) ≈ 0.093 to about 100 by 370 points.
                Rectangle rectangle = new Rectangle(100, 1200);
                rectangle.setBackgroundColor(new BaseColor(255, 255, 255));
                Document document = new Document(rectangle);

                try {
                    PdfWriter.getInstance(document, openFileOutput(
                            "MedicalSummary.pdf", Context.MODE_PRIVATE));
                    document.open();
                    document.setMargins(0, 0, 0, 0);
                    document.setMarginMirroring(true);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // Reads back the JPEG just saved and re-encodes it to bytes, because
                    // Image.getInstance here takes a byte array.
                    Bitmap bitmap = BitmapFactory.decodeFile(getFilesDir()
                            + "/MedicalSummary.jpg");
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    Image vImg = Image.getInstance(stream.toByteArray());
                    vImg.scaleToFit(100f, 1200f);
                    vImg.setAlignment(Image.ALIGN_CENTER);
                    document.add(vImg);
                } catch (DocumentException de) {
                    System.err.println(de.getMessage());
                } catch (IOException ioe) {
                    System.err.println(ioe.getMessage());
                }
                // Closing the document writes the PDF out; it runs even when adding the image
                // threw.
                document.close();

                Intent printIntent = new Intent(this, PrintDialogActivity.class);
                // The PDF path is built from getFilesDir() so it matches the file written above.
                printIntent.setDataAndType(Uri.parse("file://" + getFilesDir() + "/MedicalSummary.pdf"),
                        "application/pdf");
                printIntent.putExtra("title",Engine.getInstance().getLocalizedString("kMedicalSummary","Medical Summary"));
                startActivity(printIntent);
            }
            else if(item.getItemId()==2)
            {
                // The body carries the page URL from the intent and the app name from the oem_name
                // string resource.
                String Htmlmessage = "<font color= red>CONFIDENTIAL MEDICAL INFORMATION</font>"
                        + "<br><br>Visit the link below to view. " + "<br>"+getIntent().getStringExtra("medicalSummary")
                        + "<br><br>"+ "<a href='http://www.appmaker.example/'> This report was generated by "+ getResources().getString(R.string.oem_name) + ". </a>";
                openEmail("Link To My Personal Health Data",Htmlmessage);

            }
        }
        // Always returns false, whether or not an item was handled.
        return false;
    }

    private void openEmail(String subject,String htmlMessage) {
        // SENDTO with a bare mailto: URI leaves the recipient to the user; the HTML is turned into
        // styled text by Html.fromHtml.
        Intent i = new Intent(Intent.ACTION_SENDTO);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlMessage, null, null));
        i.setData(Uri.parse("mailto:"));
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(i, 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch restarts the Engine inactivity timer before normal dispatch.
        Engine.getInstance().timeHandlingStart(context);
        return super.dispatchTouchEvent(event);
    }
}
