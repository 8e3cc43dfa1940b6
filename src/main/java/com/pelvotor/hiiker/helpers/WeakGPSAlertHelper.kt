package com.pelvotor.hiiker.helpers

import android.content.Context
import android.widget.Toast
import com.pelvotor.hiiker.R
import io.github.muddz.styleabletoast.StyleableToast

class WeakGPSAlertHelper {
    companion object {
        // Number of times weak signal is detected
        var weakLocationAlertCount = 0
        // Number of times alerts have been shown to user
        var shownCount = 0

        /**
         * Count a weak GPS signal and show an alert at the 6th and 10th detection while the shown count stays below 5
         */
        fun checkAndShow(context: Context) {
            // One cycle is ten detections: a low alert at 6, then a very low alert at 10, after
            // which the count restarts at 0.
            weakLocationAlertCount++
            if (weakLocationAlertCount == 6) {
                shownCount++
                if (shownCount < 5) {
                    StyleableToast.makeText(context, context.getString(R.string.gps_signal_low), Toast.LENGTH_SHORT, R.style.toastStyle).show()
                }
            }

            if (weakLocationAlertCount >= 10) {
                // shownCount goes up twice per cycle and reset() leaves it alone, so the toasts
                // shown at counts 1 to 4 are the only ones, at most four in total.
                shownCount++
                if (shownCount < 5) {
                    StyleableToast.makeText(context, context.getString(R.string.gps_signal_very_low), Toast.LENGTH_SHORT, R.style.toastStyle).show()
                }
                weakLocationAlertCount = 0
            }
        }

        /**
         * Reset the weak location alert count
         */
        fun reset() {
            // Only the detection count restarts. shownCount keeps its value.
            weakLocationAlertCount = 0
        }

    }
}
