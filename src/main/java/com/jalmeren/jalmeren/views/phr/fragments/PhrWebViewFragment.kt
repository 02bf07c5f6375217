/*
 * Shows a web page in a WebView and moves on in the navigation graph based on a status query
 * parameter in the URL of each finished page. onCreateView inflates the binding, wires the back
 * button and reads the title argument. onViewCreated then reads the "kUrl" argument, resolves the
 * parent's NavController, shows the progress indicator and loads the page. The inner WebViewClient
 * keeps every link inside the WebView, hides the progress when a page finishes and inspects that
 * page's URL: "success" with a non-empty id opens the lab order test list, and other success or
 * failure results go back.
 */
package com.jalmeren.jalmeren.views.phr.fragments

import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.jalmeren.jalmeren.oem.R
import com.jalmeren.jalmeren.oem.databinding.FragmentPhrWebViewBinding
import com.jalmeren.jalmeren.views.phr.utils.PhrBaseFragment
import com.jalmeren.jalmeren.views.phr.utils.text

/**
 * The constructor url is overwritten in onViewCreated by the "kUrl" argument, which becomes null
 * when that argument or the arguments bundle is missing.
 */
class PhrWebViewFragment(private var url: String? = null) : PhrBaseFragment() {

    private lateinit var binding: FragmentPhrWebViewBinding
    /**
     * Resolved from the parent fragment in onViewCreated and used for forward navigation from page
     * results, while back navigation goes through findNavController().
     */
    var navController: NavController? = null

    private var screenTitle: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPhrWebViewBinding.inflate(inflater)
        binding.lifecycleOwner = this
        binding.imgBack.setOnClickListener {
            findNavController().navigateUp()
        }
        // Only stored here; it is applied in onViewCreated.
        screenTitle = arguments?.getString("SCREEN_TITLE")
        return binding.root
    }

    override fun setOnClickListener() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //** get arguments from bundle **//
        url = arguments?.getString("kUrl")

        val parentFragment = requireParentFragment()
        navController = NavHostFragment.findNavController(parentFragment)

        // Stays visible until MyWebViewClient.onPageFinished hides it.
        showProgress(true)

        //setting custom url for webview
        setUpWebView()

        //set title text color
        if (resources.getString(R.string.setCustomColor).equals("true")) {
            // The string resource must be exactly "true" to pick the custom colour; any other
            // value gives white.
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.custom_txt_color))
        }else{
            binding.tvTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.white))

        }
        // SHOULD_LOCALIZE counts as true when the arguments bundle is missing.
        screenTitle?.let { title ->
            binding.tvTitle.text(title, arguments?.getBoolean("SHOULD_LOCALIZE") ?: true)
        }

    }

    private fun setUpWebView() {

        // The client is set before loadUrl so that the first page's events already reach
        // MyWebViewClient.
        binding.wvDrugMonograph.webViewClient = MyWebViewClient()
        val setting = binding.wvDrugMonograph.settings
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.builtInZoomControls = true

        // Nothing is loaded when url is null.
        url?.let {
            binding.wvDrugMonograph.loadUrl(it)
        }
    }

    inner class MyWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view?.loadUrl(request?.url.toString())
            return true
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            // Once the fragment is detached, context is null and the error is dropped without a
            // toast.
            val ctx = context ?: return
            Toast.makeText(ctx, "Got Error! $error", Toast.LENGTH_SHORT).show()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.e("Url",url.toString())
            showProgress(false)
            // For example, a finished URL ending in "?status=success&id=42" navigates with
            // requestedId "42".
            val sanitizer = UrlQuerySanitizer(url)

            // Status is compared ignoring case, and a status other than success or failure, or no
            // status at all, leaves the page where it is.
            if (sanitizer.hasParameter("status") && sanitizer.getValue("status").equals("success",true)) {
                val id = sanitizer.getValue("id")
                if (sanitizer.hasParameter("id") && !id.isNullOrEmpty()) {
                    val bundle = Bundle()
                    bundle.putString("requestedId", id)
                    navController?.navigate(
                        R.id.action_phrWebViewFragment_to_labOrderTestListFragment,
                        bundle
                    )

                } else {
                    // A success without a usable id simply returns to the previous screen.
                    findNavController().navigateUp()
                }
            } else if (sanitizer.hasParameter("status") && sanitizer.getValue("status").equals("failure",true)) {
                // When there is no destination to go back to, the lab order test list is
                // opened directly.
                if (findNavController().previousBackStackEntry == null){
                    // Also reached when the web view is the start destination.
                    navController?.navigate(R.id.labOrderTestListFragment)
                }else{
                    findNavController().navigateUp()
                }
            }
        }
    }

}
