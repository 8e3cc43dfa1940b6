/*
 * Models the recording screen's four states, parses them from stored strings and maps each state
 * to the controls shown in the bottom stats layout.
 */
package com.pelvotor.hiiker.modules.recording.enums

import android.view.View
import com.pelvotor.hiiker.databinding.LayoutRecordingBottomStatsBinding

enum class RecordingFragmentState {
    started, paused, initial, resumed;

    companion object {
        /**
         * Matching is exact and case-sensitive, so any unknown text, such as "Started" or
         * "stopped", falls back to initial rather than failing.
         */
        fun fromString(state: String): RecordingFragmentState {
            return when (state) {
                "started" -> started
                "paused" -> paused
                "resumed" -> resumed
                "initial" -> initial
                else -> initial
            }
        }
    }

    /**
     * Sets the four bottom controls to VISIBLE or GONE: paused offers resume and finish with the
     * timer hidden, started and resumed show pause and the timer, and initial hides all four.
     */
    fun setMapViews(binding: LayoutRecordingBottomStatsBinding) {
        when (this) {
            paused -> {
                with(binding) {
                    layoutPause.visibility = View.GONE
                    layoutResume.visibility = View.VISIBLE
                    timeBodyTextView.visibility = View.GONE
                    layoutFinish.visibility = View.VISIBLE
                }
            }

            started -> {
                recordingStarted(binding)
            }

            resumed -> {
                with(binding) {
                    layoutPause.visibility = View.VISIBLE
                    layoutResume.visibility = View.GONE
                    timeBodyTextView.visibility = View.VISIBLE
                    layoutFinish.visibility = View.GONE
                }
            }

            initial -> {
                with(binding) {
                    layoutPause.visibility = View.GONE
                    layoutResume.visibility = View.GONE
                    timeBodyTextView.visibility = View.GONE
                    layoutFinish.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Produces the same four visibilities as the resumed branch, so keep both in step when
     * changing either.
     */
    private fun recordingStarted(binding: LayoutRecordingBottomStatsBinding) {
        with(binding) {
            layoutPause.visibility = View.VISIBLE
            layoutResume.visibility = View.GONE
            timeBodyTextView.visibility = View.VISIBLE
            layoutFinish.visibility = View.GONE
        }
    }
}
