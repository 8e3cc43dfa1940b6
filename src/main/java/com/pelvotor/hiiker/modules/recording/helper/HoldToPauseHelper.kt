/*
 * Turns a press on a view into a two-second hold: pressing shows a progress dialog and starts a
 * countdown that feeds it a percentage every 20 ms. Releasing or cancelling the touch dismisses
 * the dialog and stops the countdown. The action runs only if the finger is still down when the
 * countdown ends. The hold flag, dialog and timer are local to each setup call, so they are shared
 * only by that view's listener and its timer.
 */
package com.pelvotor.hiiker.modules.recording.helper

import android.content.Context
import android.os.CountDownTimer
import android.view.MotionEvent
import android.view.View
import com.pelvotor.hiiker.modules.dialogs.DialogHoldToPauseProgress

class HoldToPauseHelper {

    fun setupHoldToProgress(
        context: Context,
        view: View,
        onCompleteAction: () -> Unit
    ) {
        var isHeldDown = false
        var dialog: DialogHoldToPauseProgress? = null
        val totalDuration = 2000L
        val interval = 20L

        // Define the timer
        val countDownTimer = object : CountDownTimer(totalDuration, interval) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is elapsed time as a percentage of the total; with 1500 ms left, (2000
                // - 1500) / 2000 * 100 = 25.
                val progress =
                    ((totalDuration - millisUntilFinished).toFloat() / totalDuration) * 100
                dialog?.updateProgress(progress)
            }

            override fun onFinish() {
                // The flag is checked here as well, so a release that lands just as the countdown
                // ends does not fire the action.
                if (isHeldDown) {
                    dialog?.updateProgress(100f)
                    onCompleteAction()
                }
            }
        }

        // Set up touch listener on view
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isHeldDown = true
                    // Show the dialog and start the timer
                    if (dialog == null) {
                        dialog = DialogHoldToPauseProgress(context)
                        dialog?.show()
                    }
                    // Calling start() again restarts the countdown from the full two seconds.
                    countDownTimer.start()
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isHeldDown = false
                    dialog?.dismiss()
                    dialog = null
                    countDownTimer.cancel()
                    true
                }

                else -> true
            }
        }
    }
}
