/*
 * Shows the stored grid reference choice in a text field and lets the user change it from a popup
 * list of four GridRef options. onBind binds the view, fills the field from the stored preference
 * and builds the popup. The popup's adapter calls back into itemSelected through a weak reference
 * to this holder. itemSelected writes the choice to the field, the stored preference and the
 * adapter highlight, then closes the popup. onBind must run before itemSelected, because binding,
 * popupWindow and the adapter are lateinit fields that only onBind assigns.
 */
package com.pelvotor.hiiker.modules.coordsBar.viewHolders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellCoordsBarMapProjectionBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuAdapter
import com.pelvotor.hiiker.modules.goToLocation.adapter.SelectableDropdownMenuDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference

class CoordsBarMapProjectionViewHolder(val context: Context, itemView: View):
        RecyclerView.ViewHolder(itemView),
        SelectableDropdownMenuDelegate {
    private lateinit var binding: CellCoordsBarMapProjectionBinding
    private lateinit var popupWindow: PopupWindow
    private lateinit var selectableDropdownMenuAdapter: SelectableDropdownMenuAdapter
    private var selectedGridRef: GridRef = GridRef.LatLon
    /**
     * The order of this list fixes the row positions in the popup, so indexOf on it gives the
     * adapter's selected position.
     */
    private val items = listOf(
            GridRef.LatLon,
            GridRef.GbGrid,
            GridRef.IeGrid,
            GridRef.NzGrid)

    fun onBind() {
        binding = CellCoordsBarMapProjectionBinding.bind(itemView)

        binding.editTextMapProjection.setText(GridRef.preference(hApplication).toLocalizedString())
        popupWindow = createPopupWindow(items)

        binding.editTextMapProjection.clickWithDebounce {
            // These are set on every tap, just before showing, so the popup takes focus and
            // responds to touches outside it.
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true
            popupWindow.showAsDropDown(binding.editTextMapProjection, 20, 10)
        }
    }

    private fun createPopupWindow(items: List<GridRef>): PopupWindow {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.layout_popup_menu, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu)!!
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))

        selectableDropdownMenuAdapter = SelectableDropdownMenuAdapter(items, WeakReference(this))
        val gridRef = GridRef.preference(hApplication)
        // indexOf gives -1 when the stored preference is not one of the four items, so no row
        // starts highlighted.
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        recyclerView.adapter = selectableDropdownMenuAdapter

        val width = WindowManager.LayoutParams.WRAP_CONTENT
        val height = WindowManager.LayoutParams.WRAP_CONTENT

        return PopupWindow(popupView, width, height)
    }

    override fun itemSelected(gridRef: GridRef) {
        selectedGridRef = gridRef
        binding.editTextMapProjection.setText(gridRef.toLocalizedString())
        GridRef.setPreference(hApplication, gridRef)
        // The highlight row is worked out again from the list, and notifyDataSetChanged redraws
        // every row so the previous highlight is cleared.
        selectableDropdownMenuAdapter.selectedPosition = items.indexOf(gridRef)
        selectableDropdownMenuAdapter.notifyDataSetChanged()
        popupWindow.dismiss()
    }
}
