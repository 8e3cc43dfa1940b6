/*
 * Offers four ways to start a recording and turns each into a RecordingType plus an optional id
 * for the weak delegate. Trail, plan and recording choices open a picker dialog on the host
 * fragment's child fragment manager, passing this dialog weakly as its SelectPlannedTrailDelegate.
 * The picker calls back into one of the overrides below, and they all funnel through
 * openSelectedTrail. That step reports to the delegate first and then closes this dialog, so the
 * delegate sees the choice before the options disappear.
 */
package com.pelvotor.hiiker.modules.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.GetAllPtv2PlannedTrailsQuery
import com.pelvotor.hiiker.GetAllRecordedTrailsQuery
import com.pelvotor.hiiker.databinding.DialogFragmentRecordOptionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.nearbyTrailsRecording.fragment.DialogFragmentSelectNearbyTrails
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.DialogFragmentSelectPlannedTrail
import com.pelvotor.hiiker.modules.plannedTrailsRecording.fragment.SelectPlannedTrailDelegate
import com.pelvotor.hiiker.modules.recording.enums.RecordingType
import com.pelvotor.hiiker.modules.trackedTrailsRecording.fragment.DialogFragmentSelectTrackedTrail
import java.lang.ref.WeakReference

/**
 * The record options: follow a trail, one of the user's plans or recordings, or record without a
 * route. The lists open over this dialog from the fragment that showed it; the choice is handed on
 * to the delegate as a recording type and the chosen id.
 */
class DialogFragmentRecordOptions(
    context: Context,
    var fragment: Fragment,
    var delegate: WeakReference<DialogFragmentRecordOptionsDelegate>
) : Dialog(context), SelectPlannedTrailDelegate {

    /**
     * Set in onCreate, so it must not be read before the dialog is shown.
     */
    lateinit var binding: DialogFragmentRecordOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogFragmentRecordOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        clickListeners()
    }

    private fun clickListeners() {
        binding.curatedRouteLayout.clickWithDebounce {
            // The picker keeps only a weak link back, so it reports nothing once this dialog has
            // been collected; show is given an empty tag.
            DialogFragmentSelectNearbyTrails(WeakReference(this)).show(fragment.childFragmentManager, "")
        }

        binding.plannedRouteLayout.clickWithDebounce {
            DialogFragmentSelectPlannedTrail(WeakReference(this)).show(fragment.childFragmentManager, "")
        }

        binding.recordedRouteLayout.clickWithDebounce {
            DialogFragmentSelectTrackedTrail(WeakReference(this)).show(fragment.childFragmentManager, "")
        }

        // Starting without a route skips any picker and goes straight through the same path as a
        // picked trail, with no id.
        binding.withoutRouteLayout.clickWithDebounce {
            startWithoutRoute()
        }

        binding.imageViewInfo.clickWithDebounce {
            // The delegate's default openInfo forwards to dialogRecordOptionsOpenInfo, so a
            // delegate may override either one.
            delegate.get()?.openInfo()
            dismiss()
        }

        binding.textViewBack.clickWithDebounce {
            dismiss()
        }
    }

    /**
     * Every choice ends here. For example, picking a plan with id "p1" arrives as
     * PreviousPlanRecording and "p1", and a trail arrives as CuratedRecording with its slug as the
     * id.
     */
    private fun openSelectedTrail(type: RecordingType, id: String?) {
        delegate.get()?.dialogRecordOptionsOpenSelectedTrail(type, id)
        dismiss()
    }

    /**
     * This is also a member of SelectPlannedTrailDelegate, so a picker holding this dialog as its
     * delegate can start a route-less recording through it.
     */
    override fun startWithoutRoute() {
        openSelectedTrail(RecordingType.NewRecording, null)
    }

    override fun plannedTrailSelected(plan: GetAllPtv2PlannedTrailsQuery.Ptv2PlannedTrail) {
        openSelectedTrail(RecordingType.PreviousPlanRecording, plan.id)
    }

    override fun trackedTrailSelected(recording: GetAllRecordedTrailsQuery.Recording) {
        openSelectedTrail(RecordingType.PreviousRecordedRecording, recording.id)
    }

    override fun nearbyTrailSelected(slug: String) {
        openSelectedTrail(RecordingType.CuratedRecording, slug)
    }
}
