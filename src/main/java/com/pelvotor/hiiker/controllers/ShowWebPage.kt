/*
 * Shows a web page in a WebView with JavaScript enabled, plus a floating back button that finishes
 * the activity. The page is the default helpUrl unless the launching intent supplies a replacement
 * string extra. If reading that extra throws, a toast is shown, the error is logged with text from
 * a second extra, and the default page loads.
 */
package com.pelvotor.hiiker.controllers

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.logging.ErrorLogger

class ShowWebPage : AppCompatActivity() {

    companion object {
        val defaultCode = 0
    }

    lateinit var helpWebView : WebView
    var helpUrl: String = "https://blog.trailnest.example/category/help/"
    lateinit var helpBackFab: FloatingActionButton
    lateinit var webViewClient: WebViewClient

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)

        try {

            if (intent != null && intent.hasExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh")) {
                // If the extra is present but null, !! throws a NullPointerException; the catch
                // below handles it and helpUrl keeps its default.
                helpUrl = intent.getStringExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh")!!
            }
        } catch (expeption: Throwable) {
            Toast.makeText(
                this,
                "Could not open the link. It's likely the link is broken. This has ben reported anonymously to the Trailnest team."
                , Toast.LENGTH_LONG
            ).show()

            // When the error-text extra is absent, the Elvis operator substitutes a fixed message.
            ErrorLogger.logError("Could not open link. Error: ${intent.getStringExtra("khn7kh2fh3ddd") ?: "could not get error."}")
        }



        helpWebView = findViewById(R.id.helpWebView)
        val webSettings: WebSettings = helpWebView.getSettings()
        webSettings.javaScriptEnabled = true
        helpWebView.loadUrl(helpUrl)
        // A plain WebViewClient makes link taps load inside this WebView instead of being handed
        // to an external browser.
        webViewClient = object : WebViewClient() {}
        helpWebView.setWebViewClient(webViewClient)

        helpBackFab = findViewById(R.id.helpBackFab)
        helpBackFab.setOnClickListener { finish() }


    }
}
