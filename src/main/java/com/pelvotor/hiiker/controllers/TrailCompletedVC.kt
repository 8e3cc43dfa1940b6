/*
 * Asks the user whether they have completed a trail. It reads the trail name from the launching
 * intent and looks the trail up through AppServices, closing the screen if no trail matches. If
 * the trail is found, it shows the trail's badge image and wires two debounced buttons: yes opens
 * a month-year picker dialog, and no runs NoCompletionCoroutine off the main thread.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.databinding.ActivityTrailCompletedVCBinding
import com.pelvotor.hiiker.model.trail.Trail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.app.main.controllers.MonthYearPickerListener
import lib.app.main.controllers.NoCompletionCoroutine
import lib.app.main.controllers.setDebouncedOnClickListener
import lib.app.main.dialogs.MonthYearPickerDialog
import lib.app.main.images.ImageRequestManager
import lib.app.main.logging.ErrorLogger
import lib.app.main.services.AppServices

class TrailCompletedVC: AppCompatActivity() {

    lateinit var trailName: String
    var trail: Trail? = null
    lateinit var binding: ActivityTrailCompletedVCBinding
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            // The launching intent must carry a "trailName" string, and the non-null assertion
            // throws here if that key is absent.
            trailName = it.getString("trailName")!!
        }

        trail = AppServices.shared.getInstance(application).findTrail(trailName)
        if (trail == null) {
            ErrorLogger.shared.logError("Tried to show trail completed for a trail that could not be found: $trailName")
            finish()
            // Returning right after finish skips inflating the binding, so no view setup runs for
            // a missing trail.
            return
        }

        binding = ActivityTrailCompletedVCBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val reference = trail?.toTrailBadge()
        val imageRequest = Glide.with(this) as ImageRequestManager
        imageRequest
            .load(reference)
            .into(binding.badgeImageView)

        binding.titleTextView.text = "Have you completed $trailName"
        binding.yesButton.setDebouncedOnClickListener {
            MonthYearPickerDialog().apply {
                // The listener is built around this activity.
                this.listener = MonthYearPickerListener(this@TrailCompletedVC)
                show(supportFragmentManager, "MonthYearPickerDialog")
            }
        }

        binding.noButton.setDebouncedOnClickListener {
            // Running in lifecycleScope ties the job to this activity's lifetime, and the IO
            // dispatcher keeps it off the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                NoCompletionCoroutine(this@TrailCompletedVC)
            }
        }
    }
}
