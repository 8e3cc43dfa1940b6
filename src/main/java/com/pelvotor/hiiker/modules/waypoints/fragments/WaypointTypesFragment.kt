/*
 * Shows the marker types in two titled sections and forwards the tapped type to the
 * DialogFragmentWaypointDetails that holds this fragment's nav host. The adapter calls back
 * through a weak reference to this fragment. This fragment then passes the type on through its own
 * weak delegate, so a tap does nothing once the dialog is collected. setDelegate runs before
 * setAdapter, so the delegate exists before any row can be tapped.
 */
package com.pelvotor.hiiker.modules.waypoints.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.databinding.FragmentWaypointTypesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointTypesListAdapter
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsTypeAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.adapter.WaypointsTypeList
import java.lang.ref.WeakReference

/**
 * The waypoint type picker of the waypoint details dialog: the accommodation types, then the
 * amenities. The chosen type goes to the dialog, which hands it to the edit screen.
 */
class WaypointTypesFragment : BaseFragment(), WaypointsTypeAdapterDelegate {

    private var _binding: FragmentWaypointTypesBinding? = null
    private val binding get() = _binding!!
    lateinit var delegate: WeakReference<WaypointTypesFragmentDelegate>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWaypointTypesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDelegate()
        setAdapter()
        binding.textViewBack.clickWithDebounce {
            findNavController().popBackStack()
        }
    }

    private fun setDelegate() {
        // The DialogFragmentWaypointDetails that owns this fragment is the parent of the nav host.
        delegate = WeakReference(requireParentFragment().parentFragment as DialogFragmentWaypointDetails)
    }

    private fun setAdapter() {
        // Section order follows this list: accommodation types first, then amenities, each titled
        // by a string resource.
        val types = arrayListOf(
            WaypointsTypeList(getString(R.string.accommodation), MarkerType.toAccommodationList()),
            WaypointsTypeList(getString(R.string.amenities), MarkerType.toAmenitiesList())
        )
        binding.recyclerViewTypesWithTitle.adapter = WaypointTypesListAdapter(requireContext(), types, WeakReference(this))
    }

    override fun waypointsTypeAdapterTypeSelected(markerType: MarkerType) {
        // No navigation happens here; the dialog decides what follows the choice.
        delegate.get()?.waypointTypeSelected(markerType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the adapter before nulling _binding, since the getter throws afterwards.
        binding.recyclerViewTypesWithTitle.adapter = null
        _binding = null
    }
}
