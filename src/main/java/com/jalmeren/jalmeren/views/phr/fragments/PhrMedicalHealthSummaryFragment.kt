/*
 * Shows a medical summary report from the clinic server in a WebView, with a localized title above
 * it. onViewCreated turns the progress indicator on before setUpWebView starts loading, and the
 * inner client turns it off in onPageFinished. The report address is built from Engine's clinic
 * base URL plus the user id from the activity-scoped PhrViewModel. Navigation and load errors are
 * handled by the inner WebViewClient.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrWebViewBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.viewmodels.PhrViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PhrMedicalHealthSummaryFragment : Hilt_PhrMedicalHealthSummaryFragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentPhrWebViewBinding

    @Inject
    lateinit var engine: Engine

    /**
     * Scoped to the host activity, so the user id comes from the same PhrViewModel instance that
     * the other PHR screens share.
     */
    private val phrMainViewModel: PhrViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhrWebViewBinding.inflate(inflater)
        // Lets data binding expressions in the layout observe LiveData for as long as this
        // fragment lives.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is shown before loading starts, and MyWebViewClient.onPageFinished hides it
        // again.
        showProgress(true)
        setUpWebView()
    }

    override fun setOnClickListener() {
    }

    private fun setUpWebView() {
        val title = engine.setLanguageValue("kMedicalSummary")
        binding.tvTitle.text = title
        // The custom colour is applied only when the string resource reads exactly "true", so any
        // other value keeps the layout's colour.
        if (resources.getString(R.string.setCustomColor) == "true") {
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.custom_txt_color))
        }
        binding.wvDrugMonograph.webViewClient = MyWebViewClient()

        val webSettings = binding.wvDrugMonograph.settings
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Enable JavaScript
        webSettings.javaScriptEnabled = true
        // Enable dom storage
        webSettings.domStorageEnabled = true
        // Zoom Buttons
        webSettings.builtInZoomControls = true
        val url = Engine.getInstance().baseUrlClinicFull
        val splitUrl = url.split("/").toTypedArray()
        // Strip the "<path>/resources/" part to get the server root for the report page
        val openUrl =
            url.replace(splitUrl[3] + "/resources/", "") + "reports/MedicalSummary.htm?guid=" + phrMainViewModel.getUserId()

        binding.wvDrugMonograph.loadUrl(openUrl)
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Loads every requested URL in this same WebView and returns true, so links stay inside
         * the app.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            view?.loadUrl(url)
            return true
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // The error can arrive after the fragment has been detached, and then there is no
            // context to show the toast with.
            val ctx = context ?: return
            Toast.makeText(ctx, "Got Error! $error", Toast.LENGTH_SHORT).show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            showProgress(false)
        }
    }
}
