/*
 * Displays a local PDF whose path arrives as an intent extra under PDFKey, with zoom up to ten
 * times, plus close and share buttons. The viewer, its load listener and the share listener all
 * receive the same File object, so they all work on one path.
 */
package com.pelvotor.hiiker

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import trail.app.core.ClosePdfListener
import trail.app.core.PdfLoadListener
import trail.app.core.SharePdfListener
import trail.app.core.databinding.ActivityPdfBinding
import java.io.File

class PdfActivity : AppCompatActivity() {
    companion object {
        /**
         * Extra key under which the launching code must put the file path; it lives in the
         * companion so callers can reach it without an instance.
         */
        val PDFKey = "akjshseiukjhdfkjbdfkgb"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.closeButton.setOnClickListener(ClosePdfListener(this))

        // The !! throws if the intent has no extras at all; an absent key yields null, which the
        // File constructor rejects.
        val pdfUrl = intent.extras!!.getString(PDFKey)
        val file = File(pdfUrl)

        val pdfView = binding.pdfView
        pdfView.setMaxZoom(10.0f)
        pdfView.fromFile(file)
            .onLoad(PdfLoadListener(this, file))
            .load()

        binding.shareButton.setOnClickListener(SharePdfListener(this, file))
    }

    lateinit var binding: ActivityPdfBinding
    var pdfFile: File? = null

    override fun onDestroy() {
        super.onDestroy()
        pdfFile?.let {
            if(it.exists()) {
                pdfFile?.delete()
            }
        }
    }
}
