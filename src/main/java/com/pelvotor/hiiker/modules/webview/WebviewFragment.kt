/*
 * Shows the page whose address arrives in the "url" argument inside an in-app WebView, with close,
 * back and forward controls and a text line showing the current address. onCreateView inflates the
 * binding and wires the buttons, and onViewCreated configures the WebView, loads the page and
 * hooks the system back press. The close button and the back press both go through setBack, which
 * reapplies the saved app locale before popping the top-level navigation stack. A WebViewClient
 * intercepts link clicks and loads only http or https addresses itself, first unwrapping intent
 * links to their browser fallback address.
 */
package com.pelvotor.hiiker.modules.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.databinding.FragmentWebviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.yariksoffice.lingver.Lingver
import java.net.URLDecoder

class WebviewFragment : BaseFragment() {
    private lateinit var binding: FragmentWebviewBinding

    /**
     * Enabled from creation, so while this view is shown the system back press closes the screen
     * through setBack instead of stepping back in the page history; imageViewBack handles history
     * stepping.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                setBack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // binding must be set here, before clickListeners and the later setWebView, because both
        // read it.
        binding = FragmentWebviewBinding.inflate(layoutInflater)
        clickListeners()
        return binding.root
    }


    override fun onResume() {
        super.onResume()
        val navView = getTopLevelBottomNavigationView()
        // Hides the app's bottom navigation each time this screen returns to the foreground;
        // nothing in this class shows it again.
        navView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setWebView()
        // Registered against viewLifecycleOwner, so the dispatcher drops it when the view is
        // destroyed; onDestroyView also removes it directly.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)

    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    private fun clickListeners() {

        binding.apply {

            textViewClose.clickWithDebounce {
                setBack()
            }

            imageViewBack.clickWithDebounce {
                // The back and forward buttons do nothing when there is no history entry in that
                // direction.
                if (webView.canGoBack()) {
                    webView.goBack()
                }
            }

            imageViewNext.clickWithDebounce {
                if (webView.canGoForward()) {
                    webView.goForward()
                }
            }

        }
    }

    private fun setBack() {
        // Reapplies the locale stored in LanguagePreference before leaving, so the screen shown
        // next uses the saved app language.
        Lingver.getInstance().setLocale(
            requireContext(), LanguagePreference.preference(hApplication).getLocale()
        )
        getTopLevelNavController()?.popBackStack()
    }

    private fun setWebView() {
        val webSettings: WebSettings
        // The "url" argument is required; if it is missing, this line throws.
        val url = arguments?.getString("url")!!

        binding.apply {
            webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.cacheMode = 2
            webSettings.setSupportZoom(true)
            webSettings.builtInZoomControls = true
            webSettings.textZoom = 100
            webSettings.blockNetworkImage = false
            webSettings.loadsImagesAutomatically = true
            webSettings.safeBrowsingEnabled = true

            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.mediaPlaybackRequiresUserGesture = false
            webSettings.loadWithOverviewMode = true
            webSettings.allowContentAccess = true
            webSettings.setGeolocationEnabled(true)
            webSettings.allowFileAccess = true

            webView.fitsSystemWindows = true
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webView.loadUrl(url)
            webView.webViewClient = object : WebViewClient() {

                // Returning true tells the WebView the navigation was handled here (loaded by hand
                // through loadUrl, with the address line updated); returning false lets the
                // WebView load the request itself.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    val requestUrl = request?.url?.toString() ?: return false
                    if (requestUrl.contains("intent://") && requestUrl
                            .contains("S.browser_fallback_url=")
                    ) {
                        // Open the browser fallback URL carried by the intent link instead
                        val intent = requestUrl.split(";")
                            .first { it.contains("S.browser_fallback_url") }
                            .split("S.browser_fallback_url=").first { it.isNotEmpty() }
                        // Splitting on ";" picks the segment holding the fallback key, for example
                        // "S.browser_fallback_url=abc%2Fd". Splitting that segment on the key
                        // gives "" and "abc%2Fd", and the first non-empty part is kept, which
                        // decoding turns into "abc/d".
                        val decoded = URLDecoder.decode(intent, "UTF-8")
                        // A fallback that is not http or https is dropped: returning true stops
                        // the WebView from loading the intent link at all.
                        if (!isWebUrl(decoded)) return true
                        view?.loadUrl(decoded)
                        // The same WebView shows the new page, so it is scrolled back to the top.
                        webView.scrollTo(0, 0)
                        textViewUrl.text = decoded

                    } else {
                        // Other non-web schemes return false, so the WebView itself receives the
                        // request.
                        if (!isWebUrl(requestUrl)) return false
                        view?.loadUrl(requestUrl)
                        webView.scrollTo(0, 0)
                        textViewUrl.text = requestUrl

                    }

                    return true

                }

                // String-based entry point that older platform versions call instead of the
                // request-based overload; it follows the same branching.
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (url == null) return false
                    if (url.contains("intent://") && url.contains("S.browser_fallback_url=")) {
                        val intent = url.split(";")
                            .first { it.contains("S.browser_fallback_url") }
                            .split("S.browser_fallback_url=").first { it.isNotEmpty() }
                        val decoded = URLDecoder.decode(intent, "UTF-8")
                        if (!isWebUrl(decoded)) return true
                        view?.loadUrl(decoded)
                        webView.scrollTo(0, 0)
                        textViewUrl.text = intent
                    } else {
                        if (!isWebUrl(url)) return false
                        view?.loadUrl(url)
                        webView.scrollTo(0, 0)
                        textViewUrl.text = url
                    }
                    return true
                }

                override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }

            }

            // Shows the starting address; later navigations handled above overwrite it.
            textViewUrl.text = url
        }
    }

    private fun isWebUrl(url: String): Boolean {
        // Uri.parse gives a null scheme for text without one, such as a relative path, and that
        // counts as not web; lowercase makes the check case-insensitive, so "HTTPS" passes.
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https"
    }
}
