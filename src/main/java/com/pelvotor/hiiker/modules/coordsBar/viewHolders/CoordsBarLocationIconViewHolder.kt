/*
 * Binds a settings cell with a three-column grid of six location icons and a list of map location
 * icon sizes taken from MapLocationIconSizePref.entries. setupAdapters runs in init and again on
 * every onBind, so each bind installs fresh adapters and a fresh size delegate. Tapping a size
 * saves the entry at the tapped position, then rebuilds the rows from the stored preference so the
 * selected flag moves to that row.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellCoordsBarLocationIconBinding
import com.pelvotor.hiiker.modules.coordsBar.adapters.CoordsBarLocationIconAdapter
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconSizePref
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CoordsBarLocationIconViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {

    private val binding = CellCoordsBarLocationIconBinding.bind(itemView)

    private lateinit var crossLocationIconAdapter : CoordsBarLocationIconAdapter
    private lateinit var locationIconSizeAdapter : UnitsAdapter
    /**
     * Held as a field because UnitsAdapter receives it only through a WeakReference. Without this
     * field, size taps could stop reaching it once it is collected.
     */
    private lateinit var iconSizeAdapterDelegate : UnitsAdapterDelegate

    init {
        setupAdapters()
    }

    /**
     * Rebuilds everything rather than refreshing. New adapter and delegate instances replace the
     * previous ones on each bind.
     */
    fun onBind() {
        setupAdapters()
    }

    private fun setupAdapters() {

        val locationIconList = arrayListOf(
            R.drawable.ic_location_icon_one, R.drawable.ic_location_icon_two, R.drawable.ic_location_icon_three,
            R.drawable.ic_location_icon_four, R.drawable.ic_location_icon_five, R.drawable.ic_location_icon_six)

        crossLocationIconAdapter = CoordsBarLocationIconAdapter(locationIconList)

        // Three columns for six icons gives two rows of three.
        binding.recyclerViewLocationIcons.layoutManager = GridLayoutManager(context,3, RecyclerView.VERTICAL, false)
        binding.recyclerViewLocationIcons.adapter = crossLocationIconAdapter

        // Size of navigation (map location) icons.

        val iconSizeList = getSizeList()

        iconSizeAdapterDelegate = object : UnitsAdapterDelegate {
            override fun unitsAdapter(itemClicked: String, position: Int) {
                // Row position indexes entries directly, because getSizeList emits one row per
                // entry in the same order. Tapping row 1 saves entries[1].
                MapLocationIconSizePref.setPreference(hApplication, MapLocationIconSizePref.entries[position])
                // The rows are recomputed after saving, so isSelected reflects the newly stored
                // preference before the redraw.
                locationIconSizeAdapter.setData(getSizeList())
                locationIconSizeAdapter.notifyDataSetChanged()
            }
        }

        locationIconSizeAdapter = UnitsAdapter(iconSizeList, WeakReference(iconSizeAdapterDelegate))
        binding.recyclerView.adapter = locationIconSizeAdapter
    }

    /**
     * Builds one row per entry in entries order. The label comes from toPrettyString. isSelected
     * is true where the entry equals the stored preference.
     */
    private fun getSizeList(): ArrayList<UnitsAdapterCellData> {
        return ArrayList(MapLocationIconSizePref.entries.map {
            UnitsAdapterCellData(
                preference = it.toPrettyString(application = hApplication),
                isSelected = it == MapLocationIconSizePref.preference(hApplication))
        })
    }
}
