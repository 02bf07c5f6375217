/*
 * Shows SOAP notes in a WebView, one encounter at a time, paging through an encounter list passed
 * as JSON in the intent. getValues parses the list, initials builds the details URL for the
 * current index, and loadWebView installs the client and loads that URL. The two buttons move the
 * index and call initials again, and changeButtonState keeps each button's enabled state and
 * colour matched to the index. PDF links in the page open in the Google Docs viewer, and a loading
 * dialog shows from page start to page finish.
 */
package com.jalmeren.presentation.home_review.activities

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.UrlQuerySanitizer
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.jalmeren.data.model.response.GetEncounterIdListResponse
import com.jalmeren.jalmeren.activities.BaseNewView
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.ActivitySoapNotesWebViewBinding
import com.jalmeren.jalmeren.utils.Engine
import com.google.gson.Gson
import java.net.URLEncoder

class SoapNotesWebViewActivity : BaseNewView() {
    private lateinit var binding: ActivitySoapNotesWebViewBinding
    var encounterList: GetEncounterIdListResponse? = null
    var mainUrl: String? = null
    /**
     * Position in encounterList.encounterList of the encounter on screen; it starts at 0, the
     * first entry.
     */
    var index: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_soap_notes_web_view)
        binding.wvSoapNotes.settings.javaScriptEnabled = true
        binding.wvSoapNotes.settings.loadWithOverviewMode = true
        binding.wvSoapNotes.settings.useWideViewPort = true
        binding.wvSoapNotes.settings.builtInZoomControls = true
        // getValues must run before initials, because initials and changeButtonState both read
        // encounterList.
        getValues()
        initials(index)
        loadWebView()
        clickListeners()
    }

    private fun clickListeners() {
        imgBack.setOnClickListener { finish() }
        // "Next" steps towards the start of the encounter list
        binding.btnNext.setOnClickListener {
            if (index > 0) {
                index--
                initials(index)
                changeButtonState(index)
            } else {
                changeButtonState(index)
            }
        }

        binding.btnPrevious.setOnClickListener {
            // Needs a parsed list, because the count is forced non-null; with a count of 3 the
            // index stops at 2.
            if (index < ((encounterList?.count)!! - 1)) {
                index++
                initials(index)
                changeButtonState(index)
            } else
                changeButtonState(index)
        }
    }


    /**
     * Disables and greys Next on the first entry and Previous on the last. For a list of 3, index
     * 0 turns Next off and Previous blue, and index 2 turns Previous off and Next green; a list of
     * 1 disables both.
     */
    private fun changeButtonState(index: Int) {
        if (index == 0)
            enableOrDisableButton(binding.btnNext, false, R.drawable.bg_gray)
        else
            enableOrDisableButton(binding.btnNext, true, R.drawable.green_btn_like_web)

        if (index == (((encounterList?.count)!! - 1)))
            enableOrDisableButton(binding.btnPrevious, false, R.drawable.bg_gray)
        else
            enableOrDisableButton(binding.btnPrevious, true, R.drawable.bg_blue)
    }

    private fun initials(index: Int) {
        imgBack.visibility = View.VISIBLE
        imgBack.setImageResource(R.drawable.back_icon_w)

        val BaseUrlClinic = Engine.getInstance().baseUrlClinicFull
        // String concatenation turns a missing list or entry into the text "null" in the path.
        val encounterId = "" + encounterList?.encounterList?.get(index)?.encounterID
        val additionalParameterValue =
            Engine.getInstance().isProvider && Engine.getInstance().displayProviderPrivateNoteInSoap
        // The path is the base URL, then Encounters/Details/, the stored user id, the encounter
        // id, and true or false for whether a provider's private note is shown.
        mainUrl =
            BaseUrlClinic + "Encounters/Details/" + this.restorePreferences("user_iD") + "/" + encounterId + "/" + additionalParameterValue
        // Each call installs a new WebViewClient and loads the new URL, so paging reloads the
        // page.
        loadWebView()
    }

    private fun getValues() {
        // With no extra, Gson returns null, and the changeButtonState call below then throws on
        // the forced count.
        encounterList = Gson().fromJson<GetEncounterIdListResponse>(
            intent.getStringExtra("encounterList"), GetEncounterIdListResponse::class.java
        )

        changeButtonState(0)
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun loadWebView() {
        binding.wvSoapNotes.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?, handler: SslErrorHandler, error: SslError?
            ) {
                // Inform the user of the certificate error; the page load is not continued
                val builder = AlertDialog.Builder(this@SoapNotesWebViewActivity)
                builder.setMessage("SSL Certification Error.")
                builder.setPositiveButton("continue") { _: DialogInterface?, _: Int ->
                    handler.cancel()
                }
                // Besides cancelling the load, this button also closes the activity.
                builder.setNegativeButton("cancel") { _: DialogInterface?, _: Int ->
                    handler.cancel()
                    finish()
                }

                builder.create().show()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                // Only URLs that contain ".pdf" or ".PDF" anywhere are rerouted; other casings and
                // all other URLs return false, so the WebView loads them itself.
                if (request.url.toString().contains(".pdf") || request.url.toString()
                        .contains(".PDF")
                ) {
                    var encodedUrl: String? = null
                    try {
                        encodedUrl = URLEncoder.encode(request.url.toString(), "UTF-8")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (encodedUrl != null) {
                        // A link that already points at Google Docs is loaded as it is, not
                        // wrapped a second time.
                        if (encodedUrl.contains("docs.google.com")) {
                            view.loadUrl(request.url.toString())
                        } else {
                            val title = intent.getStringExtra("title")

                            val sanitizer = UrlQuerySanitizer(encodedUrl)
                            if (sanitizer.hasParameter("name")) {
                                val name = sanitizer.getValue("name")
                            }
                            // The whole encoded PDF URL goes in as the viewer's url query
                            // parameter, so the page shows it embedded.
                            val googleDocFormattedUrl: String =
                                "https://docs.google.com/gview?embedded=true&url=" + encodedUrl
                            view.loadUrl(googleDocFormattedUrl)
                            return true
                        }
                    }
                }

                return false
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The loading text is looked up by key through the Engine; onPageFinished
                // dismisses the dialog.
                showLoading(Engine.getInstance().setLanguageValue("kMsgLoading"))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                dismissLoading()
            }
        }
        mainUrl?.let { binding.wvSoapNotes.loadUrl(it) }
    }

    private fun enableOrDisableButton(
        view: Button,
        isEnabled: Boolean = false,
        background: Int = R.drawable.bg_gray
    ) {
        // Setting both enabled and clickable stops taps on a disabled button, and the drawable
        // shows which state it is in.
        view.isEnabled = isEnabled
        view.isClickable = isEnabled
        view.background = ContextCompat.getDrawable(this, background)
    }
}
