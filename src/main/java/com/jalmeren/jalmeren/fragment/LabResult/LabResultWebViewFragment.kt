/*
 * Shows a consent document in a WebView and offers accept and decline buttons. onCreateView builds
 * the binding and reads the title from the arguments, then onViewCreated shows progress, loads the
 * page and applies that title. Accepting opens another web view on a clinic URL built from Engine
 * values, and declining navigates up. MyWebViewClient hides progress when a page finishes and
 * reloads after an error or a blank title, up to six reloads in total.
 */
package com.jalmeren.jalmeren.fragment.LabResult

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentLabResultWebViewBinding
import com.jalmeren.jalmeren.utils.Engine
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.text
import java.net.URLEncoder

class LabResultWebViewFragment : PhrBaseFragment() {
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentLabResultWebViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLabResultWebViewBinding.inflate(inflater, container, false).apply {
            // Ties data-bound views to this fragment's lifecycle so they can observe LiveData.
            lifecycleOwner = this@LabResultWebViewFragment
        }

        arguments?.let {
            // Read here so it is set before onViewCreated uses it; a missing key leaves it null
            // and the title untouched.
            screenTitle = it.getString("SCREEN_TITLE")

        }

        binding.imgBack.apply {
            visibility = View.VISIBLE
            setImageResource(R.drawable.back_icon_w)
            setOnClickListener {
                // Goes through the dispatcher so any registered back callbacks run first.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showProgress(true)
        setUpWebView()
        val txtColor: Int =
            if (resources.getString(R.string.setCustomColor) == "true") R.color.custom_txt_color else R.color.white
        if (!screenTitle.isNullOrEmpty()) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(), txtColor))
            // The fallback true applies only when there are no arguments at all, because
            // getBoolean on a Bundle returns false for a missing key.
            screenTitle?.let { binding.tvTitle.text(it, arguments?.getBoolean("SHOULD_LOCALIZE") ?: true) }
        }

        binding.btnAccept.setOnClickListener {
            Log.e("", "url - \"${Engine.getInstance().baseUrlClinic}zoom/rpm/#/webview/" + Engine.getInstance().clinicId.toString()+ "/" + Engine.getInstance().user_iD.toString()+"/ixlayer\"")
            val bundle = Bundle()
            // Parts are joined with no separator after the base, so baseUrlClinic must end with a
            // slash; for example, clinic 12 and user 34 give
            // "<base>zoom/rpm/#/webview/12/34/ixlayer".
            bundle.putString("kUrl", Engine.getInstance().baseUrlClinic+"zoom/rpm/#/webview/" + Engine.getInstance().clinicId.toString()+ "/" + Engine.getInstance().user_iD.toString()+"/ixlayer")
            bundle.putString("SCREEN_TITLE", "Register Kit")
            // The title is passed as "Register Kit" with localization switched off.
            bundle.putBoolean("SHOULD_LOCALIZE",false)
            findNavController().navigate(R.id.action_labResultWebViewFragment_to_phrWebViewFragment, bundle)
        }
        binding.btnDecline.setOnClickListener { findNavController().navigateUp()}

    }

    /**
     * Filled from the SCREEN_TITLE argument in onCreateView.
     */
    private var screenTitle: String? = null

    override fun setOnClickListener() {

    }
    private fun setUpWebView() {
        binding.wvLabResult.webViewClient = MyWebViewClient()
        val settings = binding.wvLabResult.settings
        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            javaScriptEnabled = true
            domStorageEnabled = true
            builtInZoomControls = true
        }
        if (!TextUtils.isEmpty(Engine.getInstance().ixLayerConsentUrlLink)) {
            var url = Engine.getInstance().ixLayerConsentUrlLink
            // PDFs are shown through the Google Docs viewer
            if (url.contains(".pdf")){
                // Encoding turns the link's own ? and & into part of the viewer's url parameter
                // instead of splitting the outer query.
                url = URLEncoder.encode(url, "UTF-8")
                url = "https://docs.google.com/gview?embedded=true&url=$url"
            }
            binding.wvLabResult.apply {
                loadUrl(url)
            }
        } else {
            // With no consent link, nothing is loaded and the no-data text replaces the WebView.
            binding.wvLabResult.visibility = View.GONE
            binding.tvNoData.apply {
                visibility = View.VISIBLE
            }
        }
    }

    inner class MyWebViewClient : WebViewClient() {
        /**
         * Reset by onPageStarted, set by onReceivedError and read in onPageFinished, so it
         * describes only the current load.
         */
        private var isErrorReceived = false
        /**
         * Never reset, so all pages loaded through this client share the six reloads, followed
         * links included.
         */
        private var loadingAttempts = 0

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val requestURL = request?.url.toString()
            // Keeps followed links inside this WebView instead of handing them to another app.
            view?.loadUrl(requestURL)
            return false
        }
        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            isErrorReceived = true
        }
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            isErrorReceived = false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Progress is hidden on every finish, including before a retry reload starts.
            showProgress(false)
            // A failed or blank page is reloaded, up to MAX_LOADING_ATTEMPTS times
            if (isErrorReceived) {
                if (loadingAttempts < MAX_LOADING_ATTEMPTS) {
                    loadingAttempts++
                    view?.reload()
                }
            } else {
                // A page with no title is treated as failed; once loadingAttempts reaches 6,
                // whatever page is showing stays.
                if (view?.title.isNullOrBlank() && loadingAttempts < MAX_LOADING_ATTEMPTS) {
                    loadingAttempts++
                    view?.reload()
                }
            }
        }
    }

    companion object {
        private const val MAX_LOADING_ATTEMPTS = 6
    }
}
