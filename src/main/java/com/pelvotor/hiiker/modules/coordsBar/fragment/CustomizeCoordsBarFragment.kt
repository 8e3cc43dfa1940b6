/*
 * Lets the user choose what one slot of the coordinates bar shows. It reads the slot number and
 * the current item from the arguments sent by the settings screen. The title is built from that
 * slot number, with the slot label coloured yellow. The list has four sections: an untitled
 * section holding only Empty, then the map information, navigation and weather items. Each section
 * marks the index of the current item, or -1 when the item is not in it. Tapping an item saves it
 * to the matching slot preference and pops back.
 */
package com.pelvotor.hiiker.modules.coordsBar.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCustomizeCoordsBarBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarSettingListAdapter
import com.pelvotor.hiiker.modules.coordsBar.adapters.CustomizeCoordsBarSettingsModel
import com.pelvotor.hiiker.modules.coordsBar.adapters.MiniCoordsBarSettingItemAdapterDelegate
import com.pelvotor.hiiker.modules.coordsBar.enums.CoordsBar
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CoordsBarSlotPref
import java.lang.ref.WeakReference

class CustomizeCoordsBarFragment : BaseFragment(),
    MiniCoordsBarSettingItemAdapterDelegate {

    lateinit var binding: FragmentCustomizeCoordsBarBinding
    lateinit var adapter: CoordsBarSettingListAdapter
    /**
     * Filled from the arguments in setTitle; the default 0 matches no branch in
     * onMiniCoordsBarSettingItemClicked.
     */
    var slotNumber = 0

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCustomizeCoordsBarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setTitle must run before any item can be clicked, because it is what sets slotNumber.
        setTitle()
        clickListeners()
        setAdapter()
    }

    private fun setTitle() {
        // The !! throws if there is no arguments bundle; a missing key reads as 0.
        slotNumber = arguments?.getInt("slotNumber")!!
        binding.textViewTitle.text = getString(R.string.customize_slot)+ " " + slotNumber
        val spannableString = SpannableStringBuilder(binding.textViewTitle.text)
        val yellowColor = ContextCompat.getColor(requireContext(), R.color.block_yellow)

        // For slotNumber 3 the label is the slot string plus " 3", which is expected to appear in
        // the title set just above.
        val slotLabel = getString(R.string.slot)+" "+ slotNumber
        // If the label is not found inside the title, startIndex is -1 and setSpan receives an
        // invalid range.
        val startIndex = binding.textViewTitle.text.indexOf(slotLabel)
        val endIndex = startIndex + slotLabel.length
        spannableString.setSpan(
            ForegroundColorSpan(yellowColor),
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewTitle.text = spannableString
    }

    private fun setAdapter() {

        // A missing argument becomes an empty string, which is passed to CoordsBar.fromString in
        // every section below.
        val selectedItem = arguments?.getString("selectedItem") ?: ""

        val mapInforItems = CoordsBar.mapInformationList
        val navigationItems = CoordsBar.navigationList
        val weatherItems = CoordsBar.weatherList

        val list = arrayListOf(
            CustomizeCoordsBarSettingsModel(
                title = null,
                data = arrayListOf(CoordsBar.Empty),
                selectedItem = if (CoordsBar.fromString(selectedItem) == CoordsBar.Empty) 0 else -1
            ),
            CustomizeCoordsBarSettingsModel(
                title = getString(R.string.map_information),
                data = mapInforItems,
                selectedItem = CoordsBar.fromString(selectedItem).let { mapInforItems.indexOf(it) }
            ),
            CustomizeCoordsBarSettingsModel(
                title = getString(R.string.navigation),
                data = navigationItems,
                selectedItem = CoordsBar.fromString(selectedItem).let { navigationItems.indexOf(it) }
            ),
            CustomizeCoordsBarSettingsModel(
                title = getString(R.string.current_weather),
                data = weatherItems,
                selectedItem = CoordsBar.fromString(selectedItem).let { weatherItems.indexOf(it) }
            )
        )
        // The fragment is passed as a weakly held delegate, so item clicks reach
        // onMiniCoordsBarSettingItemClicked.
        adapter = CoordsBarSettingListAdapter(list, WeakReference(this))
        binding.recyclerViewSettings.adapter = adapter
    }

    private fun clickListeners() {

        binding.textViewClose.clickWithDebounce {
            val navController = getTopLevelNavController()
            navController?.popBackStack()
        }
    }

    //---------------------MiniCoordsBarSettingItemAdapterDelegate----------------------------------------
    override fun onMiniCoordsBarSettingItemClicked(item: CoordsBar) {
        // Only slots 1 to 4 are saved; any other slot number saves nothing, but the screen still
        // pops back.
        when (slotNumber) {
            1 -> CoordsBarSlotPref().saveSlotOne(item)
            2 -> CoordsBarSlotPref().saveSlotTwo(item)
            3 -> CoordsBarSlotPref().saveSlotThree(item)
            4 -> CoordsBarSlotPref().saveSlotFour(item)
        }
        // The screen pops right after saving, so the previous screen shows the new slot value when
        // it resumes.
        val navController = getTopLevelNavController()
        navController?.popBackStack()
    }
}
