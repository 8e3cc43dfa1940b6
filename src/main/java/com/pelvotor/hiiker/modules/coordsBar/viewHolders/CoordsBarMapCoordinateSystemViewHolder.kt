/*
 * Shows the stored coordinate system (GridRef) in a text field. Tapping the field opens a popup
 * dropdown of four GridRef options with the current one marked. The holder is the dropdown
 * adapter's delegate, held weakly, so itemSelected handles a pick: it saves the preference,
 * updates the field and the marker, and dismisses the popup. binding and popupWindow are assigned
 * only in onBind, so onBind must run before the field is tapped or itemSelected is called.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellCoordsBarMapCoordinateSystemBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuAdapter
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference

class CoordsBarMapCoordinateSystemViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView),
    SelectableDropdownMenuDelegate {

    /**
     * Assigned in onBind, not at construction. Any use before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: CellCoordsBarMapCoordinateSystemBinding
    private lateinit var popupWindow: PopupWindow
    private lateinit var selectableDropdownMenuAdapter: SelectableDropdownMenuAdapter

    /**
     * Starts as LatLon regardless of the stored preference and changes only when a dropdown item
     * is picked.
     */
    private var selectedGridRef: GridRef = GridRef.LatLon

    /**
     * This order is the dropdown's row order and the index space for selectedPosition.
     */
    private val items = listOf(GridRef.LatLon, GridRef.GbGrid, GridRef.IeGrid, GridRef.NzGrid)

    fun onBind() {
        binding = CellCoordsBarMapCoordinateSystemBinding.bind(itemView)

        binding.editTextMapCoordinateSystem.setText(GridRef.preference(hApplication).toLocalizedString())

        // Rebuilt on every bind, so each bind gets a new popup and adapter whose marker matches
        // the stored preference.
        popupWindow = createPopupWindow(items)

        binding.editTextMapCoordinateSystem.clickWithDebounce {
            // Set before showing, so the popup takes focus and a touch outside it dismisses it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            // Opens below the text field, offset 20 px right and 10 px down from its bottom-left
            // corner.
            popupWindow.showAsDropDown(binding.editTextMapCoordinateSystem, 20, 10)
        }
    }

    private fun createPopupWindow(items: List<GridRef>): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without a parent because the PopupWindow becomes its container.
        val popupView: View = inflater.inflate(R.layout.layout_popup_menu, null)

        // The !! throws if layout_popup_menu has no view with this id.
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu)!!
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        selectableDropdownMenuAdapter = SelectableDropdownMenuAdapter(items, WeakReference(this))

        val gridRef = GridRef.preference(hApplication)
        // indexOf gives -1 when the stored GridRef is not one of the four items.
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        recyclerView.adapter = selectableDropdownMenuAdapter

        // WRAP_CONTENT sizes the popup to the inflated menu.
        return PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Order matters: update the text, persist the choice, move the marker and redraw, then
     * dismiss. popupWindow must already exist from onBind.
     */
    override fun itemSelected(gridRef: GridRef) {
        selectedGridRef = gridRef
        binding.editTextMapCoordinateSystem.setText(gridRef.toLocalizedString())
        GridRef.setPreference(hApplication, gridRef)
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        selectableDropdownMenuAdapter.notifyDataSetChanged()
        popupWindow.dismiss()
    }
}
