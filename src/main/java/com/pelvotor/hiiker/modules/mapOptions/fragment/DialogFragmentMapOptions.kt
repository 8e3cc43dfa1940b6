/*
 * Shows a bottom sheet listing map options for the screen that opened it, and passes the user's
 * choices back to a host delegate. `newInstance` stores the parent screen and a weak delegate.
 * `onViewCreated` builds the list from `MapOptions.getList` for that parent and sets up the
 * off-route toggle. Taps on list rows come back through `mapOptionsSelected`, which forwards the
 * option and closes the sheet. `onStart` opens the sheet fully expanded.
 */
package com.pelvotor.hiiker.modules.mapOptions.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rajat.pdfviewer.R
import com.pelvotor.hiiker.databinding.DialogFragmentMapOptionsBinding
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.adapter.MapOptionsAdapter
import com.pelvotor.hiiker.modules.mapOptions.adapter.MapOptionsAdapterDelegate
import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions
import java.lang.ref.WeakReference

class DialogFragmentMapOptions : BaseDialogBottomSheet(), MapOptionsAdapterDelegate {

    private var mapOptionsParent: MapOptionsParentEnum = MapOptionsParentEnum.SimpleMap
    /**
     * Held weakly so the sheet does not keep its host alive; once `get()` returns null, every call
     * through `?.` is skipped.
     */
    private var delegate: WeakReference<DialogFragmentMapOptionsDelegate> = WeakReference(null)
    private lateinit var binding: DialogFragmentMapOptionsBinding
    private lateinit var adapter: MapOptionsAdapter

    companion object {
        fun newInstance(mapOptionsParent: MapOptionsParentEnum, delegate: WeakReference<DialogFragmentMapOptionsDelegate>): DialogFragmentMapOptions {
            val fragment = DialogFragmentMapOptions()
            fragment.mapOptionsParent = mapOptionsParent
            fragment.delegate = delegate
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentMapOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // If the dialog is not a `BottomSheetDialog`, or the `design_bottom_sheet` view is not
        // found, the sheet keeps its default expanded state.
        val dialog = dialog as? BottomSheetDialog
        if (dialog != null) {
            val layout = dialog.findViewById<View>(R.id.design_bottom_sheet)
            if (layout != null) {
                val behavior = BottomSheetBehavior.from(layout)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `setViews` must run before `clickListener`, so that seeding `isChecked` from prefs does
        // not fire the listener and call the delegate.
        setViews()
        clickListener()
    }

    private fun clickListener() {
        binding.toggleNotifications.setOnCheckedChangeListener { _, isChecked ->
            delegate.get()?.toggleOffRouteNotifications(isChecked)
        }
    }

    private fun setViews() {
        val data = MapOptions.getList(mapOptionsParent)
        // Exhaustive `when` over the enum: the toggle row shows only for `Trails` and `Recording`,
        // and a new enum value forces a branch here.
        binding.offRouteLayout.visibility = when (mapOptionsParent) {
            MapOptionsParentEnum.Trails,
            MapOptionsParentEnum.Recording -> View.VISIBLE
            MapOptionsParentEnum.RecordingNewTrail,
            MapOptionsParentEnum.SimpleMap -> View.GONE
        }
        setAdapter(data)
        binding.toggleNotifications.isChecked = OffRouteNotificationsPref.getOffRouteNotifications(hApplication)
    }

    private fun setAdapter(data: List<MapOptions>) {
        // The adapter gets a weak reference to this sheet and reports row taps back through
        // `mapOptionsSelected`.
        adapter = MapOptionsAdapter(requireContext(), data, WeakReference(this))
        binding.recyclerView.adapter = adapter
    }

    override fun mapOptionsSelected(mapOptions: MapOptions) {
        delegate.get()?.mapOptionsSelected(mapOptions)
        // Dismisses even when the delegate is gone and nothing received the option.
        dismiss()
    }
}
