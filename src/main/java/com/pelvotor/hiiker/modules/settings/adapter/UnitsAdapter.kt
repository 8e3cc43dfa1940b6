/*
 * Lists the unit choices in settings, one row per UnitsAdapterCellData. Each row shows its
 * preference text and shows the check image only when it is selected. Tapping a row that is not
 * selected sends its preference text and position to the weakly held delegate. setData only swaps
 * the list, so the caller must notify the adapter afterwards.
 */
package com.pelvotor.hiiker.modules.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemMeasurementsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import java.lang.ref.WeakReference
import java.util.ArrayList

class UnitsAdapter(
    private val context: Context,
    var data: ArrayList<UnitsAdapterCellData>,
    var delegate: WeakReference<UnitsAdapterDelegate>
) : RecyclerView.Adapter<UnitsAdapter.UnitsViewHolder>() {

    /**
     * Lets callers build the adapter without a Context by passing hApplication in its place.
     */
    constructor(
        data: ArrayList<UnitsAdapterCellData>,
        delegate: WeakReference<UnitsAdapterDelegate>
    ) : this(hApplication, data, delegate)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UnitsAdapter.UnitsViewHolder {
        return UnitsAdapter.UnitsViewHolder(
            ItemMeasurementsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: UnitsAdapter.UnitsViewHolder, position: Int) {
        val cellData = data[position]

        holder.textViewUnit.text = cellData.preference

        // Both states are set because recycled holders may carry a previous row's visibility.
        holder.selectedImage.visibility = if (cellData.isSelected) View.VISIBLE else View.GONE

        // Tapping the row that is already selected does nothing; selection is read from the cell
        // bound here.
        holder.mainLayout.clickWithDebounce(action = {
            if (!cellData.isSelected) {
                // The label sent is read from the list at tap time, at the position captured
                // during the bind.
                delegate.get()?.unitsAdapter(data[position].preference, position)
            }
        })
    }

    // Callers also set the rows through the accessor-style name.
    @JvmName("setDataList")
    fun setData(data: ArrayList<UnitsAdapterCellData>) {
        // Replaces the reference only, with no notify call, so rows on screen stay as they were
        // until the caller notifies the adapter.
        this.data = data
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Caches the three views each bind writes to, taken once from the binding.
     */
    class UnitsViewHolder(binding: ItemMeasurementsBinding): RecyclerView.ViewHolder(binding.root) {
        var textViewUnit = binding.textViewUnit
        var mainLayout = binding.mainLayout
        var selectedImage = binding.imageViewSelected
    }
}
