/*
 * Shows the coordinates bar settings screen as a list of five cells: a demo bar, slot selection,
 * map coordinate system, map location icon and crosshairs. The demo cell gets its longitude,
 * latitude and bearing from the fragment arguments. The fragment is also the delegate for the slot
 * and crosshair cells. Picking a slot opens the per-slot customize screen and passes it the slot
 * number and the current item. Resetting writes default values to several preference stores and
 * then redraws the whole list. The system back button and the Close button both pop the top-level
 * navigation stack.
 */
package com.pelvotor.hiiker.modules.coordsBar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCoordsBarSettingsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarSettingsAdapter
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarSettingsModel
import com.pelvotor.hiiker.modules.coordsBar.cellType.CoordsBarSettingCellType
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CoordsBarSlotPref
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CrossHairsIconPref
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconPref
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconSizePref
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarCrossHairViewHolderDelegate
import com.pelvotor.hiiker.modules.coordsBar.viewHolders.CoordsBarSlotsSelectionDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.CrossHairsPref
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import java.lang.ref.WeakReference

class CoordsBarSettingsFragment : BaseFragment(),
    CoordsBarSlotsSelectionDelegate,
    CoordsBarCrossHairViewHolderDelegate {

    /**
     * Set in onCreateView and replaced each time the view is recreated.
     */
    lateinit var binding: FragmentCoordsBarSettingsBinding
    /**
     * Assigned only in setAdapter, so resetToDefault must not run before onViewCreated or the
     * lateinit access throws.
     */
    lateinit var adapter: CoordsBarSettingsAdapter
    /**
     * The adapter receives this same list instance, so setAdapter clears it before refilling and a
     * recreated view does not duplicate cells.
     */
    var data: ArrayList<CoordsBarSettingsModel> = arrayListOf()

    /**
     * Enabled from construction, so system back does the same pop as the Close button as soon as
     * the callback is registered.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCoordsBarSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setBack() {
        val navController = getTopLevelNavController()
        navController?.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering with the fragment as lifecycle owner means the dispatcher only calls the
        // callback while the fragment is started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Hides the bottom navigation on every resume; nothing in this class makes it visible
        // again.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        // onDestroyView removes the callback, and onCreate does not rerun when the view is rebuilt
        // from the back stack, so the callback is registered again here.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clickListeners()
        setAdapter()
    }

    private fun setAdapter() {
        data.clear()
        // fromLngLat takes longitude first; requireArguments throws without a bundle, and a
        // missing key reads as 0.0.
        val coordinates = Point.fromLngLat(
            requireArguments().getDouble("longitude"),
            requireArguments().getDouble("latitude")
        )
        val bearing = requireArguments().getDouble("bearing")
        // Only the demo cell carries the coordinates and bearing; the other four cells are built
        // from their type alone.
        data.add(CoordsBarSettingsModel(CoordsBarSettingCellType.TopDemoCoordsBarCell,coordinates,bearing))
        data.add(CoordsBarSettingsModel(CoordsBarSettingCellType.SlotsSelectionCell))
        data.add(CoordsBarSettingsModel(CoordsBarSettingCellType.MapCoordinateSystemCell))
        data.add(CoordsBarSettingsModel(CoordsBarSettingCellType.MapLocationIconCell))
        data.add(CoordsBarSettingsModel(CoordsBarSettingCellType.CrosshairsCell))
        // The same fragment is passed three times, each wrapped in a WeakReference, one per
        // delegate parameter the adapter takes.
        adapter = CoordsBarSettingsAdapter(requireContext(), data, WeakReference(this),WeakReference(this),WeakReference(this))
        binding.recyclerViewSettings.adapter = adapter
    }

    private fun clickListeners() {

        binding.textViewClose.clickWithDebounce {
            setBack()
        }

        binding.imageViewInfo.clickWithDebounce {
            showWebView("https://support.trailapp.example/article/map-information-bar/")
        }
    }

    //------------------------CoordsBarSlotsSelectionDelegate-------------------------------
    override fun selectSlot(slot: Int, selectedItem: CoordsBar) {

        // CustomizeCoordsBarFragment reads back the int "slotNumber" and the string "selectedItem"
        // and parses the string with CoordsBar.fromString.
        getTopLevelNavController()?.navigate(R.id.customizeMiniCoorsBarFragment, Bundle().apply {
            putInt("slotNumber",slot)
            putString("selectedItem",selectedItem.toString())
        })
    }

    override fun resetToDefault() {
        // Restores the slot layout, LatLon grid reference, crosshairs on with the first icon and
        // base dark colour, and the first map location icon at Small size.
        CoordsBarSlotPref().resetToDefault()
        GridRef.setPreference(getHApplication(),GridRef.LatLon)
        CrossHairsPref.saveCrossHairsEnabled(true)
        CrossHairsIconPref().saveCrossHairIcon(R.drawable.ic_crosshair_one)
        CrossHairsIconPref().saveCrossHairIconColor(R.color.background_base_dark)
        MapLocationIconSizePref.setPreference(getHApplication(),MapLocationIconSizePref.Small)
        MapLocationIconPref().saveMapLocationIcon(R.drawable.ic_location_icon_one)
        // Every cell is rebound because all five settings cells can be affected by the reset.
        adapter.notifyDataSetChanged()
    }
}
