package com.pelvotor.hiiker.modules.recordingNew.helper

import android.content.Context
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.pelvotor.hiiker.modules.dialogs.DialogHoldToPauseProgress

class HoldToPauseHelper {

    fun setupHoldToProgress(context: Context, view: View, onCompleteAction: () -> Unit) {
        // With a 20 ms tick, the dialog gets roughly 100 progress updates over the hold.
        val holdTime = 2000L // Hold for 2 seconds

        var isHeldDown = false

        var dialog: DialogHoldToPauseProgress? = null

        // Timer setup for the progress
        val countDownTimer = object : CountDownTimer(holdTime, 20) {
            // At 500 ms left, progress is (2000 - 500) / 2000 * 100 = 75.
            override fun onTick(millisUntilFinished: Long) {
                // Calculate progress percentage
                val progress = ((holdTime - millisUntilFinished) / holdTime.toFloat()) * 100
                dialog?.updateProgress(progress)
            }

            // Checking isHeldDown keeps a timer that was not cancelled in time from firing the
            // action after release.
            override fun onFinish() {
                // Callback when the hold completes
                if (isHeldDown) {
                    // The last tick can arrive before zero remains, so the bar is set to full
                    // here.
                    dialog?.updateProgress(100f) // Ensure progress is 100%
                    onCompleteAction()
                }
            }
        }

        // Touch listener for the held view
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Consuming ACTION_DOWN by returning true is what makes the view receive the
                    // later UP and CANCEL events.
                    isHeldDown = true

                    // Show dialog only once when the user starts the hold action
                    if (dialog == null) {
                        dialog = DialogHoldToPauseProgress(context)
                        dialog?.show()
                    }

                    // Start or restart the countdown timer
                    countDownTimer.start()
                    true
                }

                // CANCEL is handled like UP so a hold interrupted by the system also stops the
                // timer and closes the dialog.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isHeldDown = false
                    dialog?.dismiss()  // Dismiss the dialog when the user releases the button
                    // Clearing the reference lets the next press create and show a fresh dialog.
                    dialog = null      // Reset dialog to null
                    countDownTimer.cancel()
                    true
                }

                else -> true
            }
        }
    }
}
