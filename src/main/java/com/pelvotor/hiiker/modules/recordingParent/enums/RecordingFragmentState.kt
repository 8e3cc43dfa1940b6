/*
 * Models four recording states and maps each onto the visibility of the pause, resume, finish and
 * timer views in a bottom-stats binding. setMapViews sets all four views on every call, so the
 * result never depends on earlier visibility. fromString turns a stored name back into a state.
 */
package com.pelvotor.hiiker.modules.recordingParent.enums

import android.view.View
import com.pelvotor.hiiker.databinding.LayoutRecordingBottomStatsBinding

enum class RecordingFragmentState {
    started,
    paused,
    initial,
    resumed;

    /**
     * started and resumed produce the same layout: pause and timer visible, resume and finish
     * hidden.
     */
    fun setMapViews(binding: LayoutRecordingBottomStatsBinding) {
        when (this) {
            started -> {
                binding.apply {
                    recordingStarted(this)
                }
            }

            paused -> {
                binding.apply {
                    layoutPause.visibility = View.GONE
                    layoutResume.visibility = View.VISIBLE
                    timeBodyTextView.visibility = View.GONE
                    layoutFinish.visibility = View.VISIBLE
                }
            }

            initial -> {
                binding.apply {
                    layoutPause.visibility = View.GONE
                    layoutResume.visibility = View.GONE
                    timeBodyTextView.visibility = View.GONE
                    layoutFinish.visibility = View.GONE
                }
            }

            resumed -> {
                binding.apply {
                    layoutPause.visibility = View.VISIBLE
                    layoutResume.visibility = View.GONE
                    timeBodyTextView.visibility = View.VISIBLE
                    layoutFinish.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shares no code with the resumed branch, so editing one layout leaves the other unchanged.
     */
    private fun recordingStarted(binding: LayoutRecordingBottomStatsBinding) {
        binding.apply {
            layoutPause.visibility = View.VISIBLE
            layoutResume.visibility = View.GONE
            timeBodyTextView.visibility = View.VISIBLE
            layoutFinish.visibility = View.GONE
        }
    }
    companion object {
        /**
         * Matching is exact and case-sensitive on enum names. An unknown value such as "Started"
         * falls back to initial instead of throwing as valueOf would.
         */
        fun fromString(state: String): RecordingFragmentState {
            return when (state) {
                started.name -> { started }
                paused.name  -> { paused }
                resumed.name -> { resumed }
                initial.name -> { initial }
                else -> { initial }
            }
        }
    }
}
