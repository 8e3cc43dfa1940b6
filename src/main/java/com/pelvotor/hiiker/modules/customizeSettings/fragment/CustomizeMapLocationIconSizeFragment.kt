/*
 * Shows a list of location icon sizes built from the MapLocationIconSizePref entries, plus a
 * three-column grid of six location icon drawables. setAdapter builds fresh adapters for both
 * lists. Tapping a size row comes back through the UnitsAdapterDelegate callback, which saves the
 * chosen entry and rebuilds the cells. The reset button saves the Small size and the first icon,
 * then calls setAdapter again so both lists show the new values. The back arrow and the system
 * back button both pop the top-level nav controller.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentCustomizeMapLocationIconBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarLocationIconAdapter
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconPref
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconSizePref
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeMapLocationIconSizeFragment : BaseFragment(), UnitsAdapterDelegate {

    private lateinit var binding: FragmentCustomizeMapLocationIconBinding
    private lateinit var unitsAdapter: UnitsAdapter
    private lateinit var crossLocationIconAdapter: CoordsBarLocationIconAdapter


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomizeMapLocationIconBinding.inflate(
            inflater,
            container,
            false,
        )
        // binding must be assigned before these two calls, since both read its views.
        clickListeners()
        setAdapter()
        return binding.root
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
        // setAdapter runs after both preferences are written, so the rebuilt cells read the values
        // that were just saved.
        binding.buttonResetToDefault.clickWithDebounce {
            MapLocationIconSizePref.setPreference(
                getHApplication(),
                MapLocationIconSizePref.Small
            )
            MapLocationIconPref().saveMapLocationIcon(R.drawable.ic_location_icon_one)
            setAdapter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the callback only handles back presses while the
        // fragment is started; onDestroyView removes it.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //  Back-Button OnBackPressedCallback
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    /**
     * Builds one cell per enum entry, in declaration order, so a cell's index equals its entry's
     * index. isSelected is true only for the entry equal to the stored preference; if the second
     * entry is stored, only cell 1 is marked.
     */
    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        return ArrayList(MapLocationIconSizePref.entries.map { mapLocationIconSizePref ->
            UnitsAdapterCellData(
                preference = mapLocationIconSizePref.toPrettyString(getHApplication()),
                isSelected = (mapLocationIconSizePref ==
                    MapLocationIconSizePref.preference(getHApplication()))
            )
        })
    }

    /**
     * Runs from onCreateView and from reset, and each call replaces both adapters with new
     * instances.
     */
    private fun setAdapter() {
        val locationIconList = arrayListOf(
            R.drawable.ic_location_icon_one,
            R.drawable.ic_location_icon_two,
            R.drawable.ic_location_icon_three,
            R.drawable.ic_location_icon_four,
            R.drawable.ic_location_icon_five,
            R.drawable.ic_location_icon_six
        )
        crossLocationIconAdapter =
            CoordsBarLocationIconAdapter(locationIconList)
        // Three columns lay the six icons out as two rows.
        binding.recyclerViewLocationIcons.layoutManager =
            GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.recyclerViewLocationIcons.adapter = crossLocationIconAdapter

        // The adapter gets a WeakReference to this fragment as its delegate, not a strong
        // reference.
        unitsAdapter = UnitsAdapter(createCells(), delegate = WeakReference(this))
        binding.recyclerView.adapter = unitsAdapter
    }

    //  MARK: - UnitsAdapter Delegate
    override fun unitsAdapter(itemClicked: String, position: Int) {
        // position is used directly as an index into entries, which holds because createCells
        // emits cells in entry order. A position outside entries would throw.
        val mapLocationIconSizePref = MapLocationIconSizePref.entries[position]
        MapLocationIconSizePref.setPreference(getHApplication(), mapLocationIconSizePref)

        // Update UnitsAdapter
        unitsAdapter.setData(createCells())
        // Every row is redrawn, since the selection mark can move from any row to any other.
        unitsAdapter.notifyDataSetChanged()
    }
}
