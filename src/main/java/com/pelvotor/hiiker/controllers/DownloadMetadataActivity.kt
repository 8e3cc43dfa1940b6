/*
 * Shows the byte progress of the app metadata download and closes itself when the download
 * completes and passes the update check. onCreate binds the progress views, gives AppServices a
 * weak reference to this activity and starts AppServices.initialize on an IO coroutine. The
 * MetadataProgressListener callback has three cases: a snapshot updates the views, an error is
 * reported, and neither means completion. On completion, checkForUpdate(false) runs on IO. Only a
 * true result clears the download queue and finishes on the main thread; false shows an error
 * toast.
 */
package com.pelvotor.hiiker.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.storage.FileDownloadTask
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.ViewModels.LandingPageViewModel
import core.app.data.network.SlackReporter
import core.app.data.repository.AppServices
import core.app.data.repository.MetadataProgressListener
import core.common.util.ErrorNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class DownloadMetadataActivity : AppCompatActivity(), MetadataProgressListener {

    companion object {
        /**
         * Builds an explicit intent for this activity; starting it is left to the caller.
         */
        fun createIntent(activity: Activity): Intent {
            return Intent(activity, DownloadMetadataActivity::class.java)
        }
    }

    lateinit var progressBar : ProgressBar
    lateinit var progressTextView : TextView
    /**
     * Set on the main thread before finish, so the queue is cleared and finish is called at most
     * once, even if completion is reported again.
     */
    var finishRequested = false

    override fun metadataUpdateProgress(progress : FileDownloadTask.TaskSnapshot?, error: Exception?) {
        if (progress != null) {
            // The bar's range is the total byte count and its position is the bytes moved; for
            // example, 500 of 2000 bytes fills a quarter of the bar and reads 500 / 2000.
            progressBar.max = progress.totalByteCount.toInt()
            progressBar.progress = progress.bytesTransferred.toInt()
            progressTextView.text = progress.bytesTransferred.toString() + " / " + progress.totalByteCount
        } else if (error != null) {
            // Error path: notifies through ErrorNotifier, then posts the user id, message and
            // stack trace to a webhook.
            ErrorNotifier.report(lifecycleScope, application, this)
            SlackReporter.sendErrorToSlack("User: ${ FirebaseAuth.getInstance().currentUser?.uid }. App metadata file download error. Error: ${ error.localizedMessage }. Error stack trace: ${ error.stackTrace?.contentToString() }","https://hooks.slack.com/services/YOUR_WEBHOOK_PATH")
        } else {
            // Neither progress nor error: the download has finished
            lifecycleScope.launch(Dispatchers.IO) {
                if (AppServices.getInstance(application).checkForUpdate(false)) {
                    // finish and the toast are UI work, so the result is handed back to the main
                    // dispatcher.
                    lifecycleScope.launch(Dispatchers.Main) {
                        if (!finishRequested) {
                            finishRequested = true
                            AppServices.getInstance(application).downloadQueue().clear()
                            finish()
                        }
                    }
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        Toast.makeText(this@DownloadMetadataActivity, "Error", Toast.LENGTH_LONG).show() //Fail case
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.download_metadata_activity)
        /*View model is not used for data in this activity */
        val viewModel = ViewModelProvider(this).get(LandingPageViewModel::class.java)
        progressBar = findViewById(R.id.progressBar)
        progressTextView = findViewById(R.id.progressTextView)


        val services = AppServices.getInstance(application)
        // The weak reference lets AppServices reach this activity without keeping it alive after
        // it is destroyed.
        services.activityReference = WeakReference(this)

        lifecycleScope.launch(Dispatchers.IO) {
            AppServices.getInstance(this@DownloadMetadataActivity.application).initialize(lifecycleScope)
        }
    }

}
