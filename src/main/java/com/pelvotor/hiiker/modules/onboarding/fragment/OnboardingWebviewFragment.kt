package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import com.pelvotor.hiiker.databinding.FragmentWebviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.LanguagePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.yariksoffice.lingver.Lingver
import java.lang.ref.WeakReference
import java.net.URLDecoder

class OnboardingWebviewFragment: BaseFragment() {

    /**
     * Assigned only in setDelegate, so reading it before onViewCreated throws; being weak, get()
     * may return null once the parent is collected.
     */
    lateinit var delegate: WeakReference<OnboardingUserNameFragmentDelegate>

    private lateinit var binding: FragmentWebviewBinding

    /**
     * Enabled from construction, so while registered it takes every system back press and routes
     * it to setBack.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setBack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflates with the fragment's own layoutInflater and no container; the returned root is
        // attached by the fragment manager.
        binding = FragmentWebviewBinding.inflate(layoutInflater)

        clickListeners()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the bottom navigation is hidden again whenever this fragment
        // returns to the foreground.
        getTopLevelBottomNavigationView(this)?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setDelegate()
        setWebView()
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed;
        // onDestroyView also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setDelegate() {
        // Walks two levels up: requireParentFragment throws if there is no parent, and the cast
        // throws unless the grandparent is an OnboardingParentFragment.
        val parent = requireParentFragment().parentFragment as OnboardingParentFragment
        delegate = WeakReference(parent)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    private fun clickListeners(){

        binding.textViewClose.clickWithDebounce {
            setBack()
        }

        // The arrows move through the WebView's own history and do nothing at either end.
        binding.imageViewBack.clickWithDebounce {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            }
        }

        binding.imageViewNext.clickWithDebounce {
            if (binding.webView.canGoForward()) {
                binding.webView.goForward()
            }
        }
    }

    private fun setBack(){
        // Restores the locale saved in LanguagePreference through Lingver first; if the delegate
        // has been collected, nothing more happens.
        Lingver.getInstance().setLocale(requireContext(), LanguagePreference.preference(hApplication).getLocale())
        delegate.get()?.onBackPressedUsername()
    }

    private fun setWebView(){
        // A missing "url" argument throws NullPointerException here.
        val url = arguments?.getString("url")!!

        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // With LOAD_NO_CACHE, every page load goes to the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            setSupportZoom(true)
            builtInZoomControls = true
            textZoom = 100
            blockNetworkImage = false
            loadsImagesAutomatically = true
            safeBrowsingEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            loadWithOverviewMode = true
            allowContentAccess = true
            setGeolocationEnabled(true)
            allowFileAccess = true
        }

        binding.webView.apply {
            fitsSystemWindows = true
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            loadUrl(url)

            webViewClient = object : WebViewClient() {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Every non-null URL is loaded here and true is returned, so the WebView never
                    // navigates on its own; only a null request URL returns false.
                    val urlString = request?.url?.toString()
                    urlString?.let {
                        // intent:// links are not loaded directly; their browser fallback URL is used instead
                        if (it.contains("intent://") && it.contains("S.browser_fallback_url=")) {
                            val fallbackPart = it.split(";")
                                .first { part -> part.contains("S.browser_fallback_url") }
                            val fallbackUrl = fallbackPart.split("S.browser_fallback_url=")
                                .first { part -> part.isNotEmpty() }
                            val decodedUrl = URLDecoder.decode(fallbackUrl, "UTF-8")
                            // A fallback that is not http or https is dropped: returning true
                            // without loading keeps the current page.
                            if (!decodedUrl.startsWith("https://", true) && !decodedUrl.startsWith("http://", true)) return true
                            view?.loadUrl(decodedUrl)
                            // Scrolls to the top for the new page and shows the decoded address in
                            // the label.
                            binding.webView.scrollTo(0, 0)
                            binding.textViewUrl.text = decodedUrl
                        } else {
                            view?.loadUrl(it)
                            binding.webView.scrollTo(0, 0)
                            binding.textViewUrl.text = it
                        }
                        return true
                    }
                    return false
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // Handles the same cases on devices below API 24, but here the label receives
                    // the fallback value before decoding.
                    if (url != null && url.contains("intent://") && url.contains("S.browser_fallback_url=")){
                        val fallbackUrl = url.split(";").first { it.contains("S.browser_fallback_url") }.split(
                            "S.browser_fallback_url="
                        ).first { it.isNotEmpty() }
                        val decodedFallback = URLDecoder.decode(fallbackUrl, "UTF-8")
                        if (!decodedFallback.startsWith("https://", true) && !decodedFallback.startsWith("http://", true)) return true
                        view?.loadUrl(decodedFallback)
                        binding.webView.scrollTo(0, 0)
                        binding.textViewUrl.text = fallbackUrl
                        return true
                    } else if (url != null) {
                        view?.loadUrl(url)
                        binding.webView.scrollTo(0, 0)
                        binding.textViewUrl.text = url
                        return true
                    }
                    return false
                }

                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }
            }

        }

        // The label shows the starting address until the first intercepted link replaces it.
        binding.textViewUrl.text = url
    }
}
