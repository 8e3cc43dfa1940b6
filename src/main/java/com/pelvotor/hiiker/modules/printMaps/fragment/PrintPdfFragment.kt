/*
 * Shows a PDF fetched from the "url" argument in a PdfRendererView and lets the user queue the
 * same URL for download through the system DownloadManager. onViewCreated reads the arguments,
 * derives the file name, wires the back and download buttons, and then calls setPdf to start
 * loading. A progress bar stays up until the renderer's status callback reports success or an
 * error. The on-screen back text and the system back press both pop the top-level nav controller;
 * the system one goes through a callback added in onCreate and removed in onDestroyView.
 */
package com.pelvotor.hiiker.modules.printMaps.fragment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.databinding.FragmentPrintPdfBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.rajat.pdfviewer.HeaderData
import com.rajat.pdfviewer.PdfRendererView

/**
 * A print map's PDF (printPdfFragment): shown from the "url" argument, and saved to the device's
 * downloads under the "trail" argument's file name (the print map's title plus ".pdf").
 */
class PrintPdfFragment : BaseFragment() {

    lateinit var binding: FragmentPrintPdfBinding

    /**
     * Created enabled, so while it is registered it takes every back press instead of the
     * activity's default handling.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                topLevelNavController?.popBackStack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPrintPdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no "url" the view stays as inflated: no click listeners and no loading.
        val url = arguments?.getString("url") ?: return
        // The name falls back from the "trail" argument to the URL's last path segment and then to
        // "print-map.pdf"; with no "trail", a URL ending in /maps/route.pdf gives "route.pdf".
        val fileName = arguments?.getString("trail") ?: Uri.parse(url).lastPathSegment ?: "print-map.pdf"

        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.imageViewDownload.clickWithDebounce {
            download(url, fileName)
        }
        setPdf(url)
    }

    private fun setPdf(url: String) {
        binding.progressBar.visibility = View.VISIBLE
        binding.pdfView.statusListener = object : PdfRendererView.StatusCallBack {
            override fun onPdfLoadStart() {}

            override fun onPdfLoadProgress(progress: Int, downloadedBytes: Long, totalBytes: Long?) {}

            override fun onPdfLoadSuccess(absolutePath: String) {
                binding.progressBar.visibility = View.GONE
            }

            override fun onError(error: Throwable) {
                binding.progressBar.visibility = View.GONE
                context?.handleAllErrorsToast(error)
            }

            override fun onPageChanged(currentPage: Int, totalPage: Int) {}
        }
        // Loading is tied to the view's lifecycle scope and lifecycle, not the fragment's, and no
        // extra request headers are sent.
        binding.pdfView.initWithUrl(url, HeaderData(emptyMap()), viewLifecycleOwner.lifecycleScope, viewLifecycleOwner.lifecycle)
    }

    private fun download(url: String, fileName: String) {
        // The download runs in the system service, so it continues after this screen closes. Its
        // notification is titled with the file name and stays after completion, and the file lands
        // in the public Downloads folder under that name.
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(fileName)
            .setMimeType("application/pdf")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        (requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onBackPressedCallback.remove()
    }
}
