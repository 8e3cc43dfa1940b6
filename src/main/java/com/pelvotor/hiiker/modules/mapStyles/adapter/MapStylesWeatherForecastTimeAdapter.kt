/*
 * Shows the forecast times as a list of selectable labels and reports a tap on an unselected time
 * to a delegate. The adapter does not change the selection when a label is tapped. The owner
 * passes the new time back through setSelectItem, which redraws every row.
 */
package com.pelvotor.hiiker.modules.mapStyles.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemWeatherForecastTimeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.mapStyles.enums.ForecastTimes
import java.lang.ref.WeakReference

/**
 * The forecast times a weather overlay can show (now, in 12, 24 or 48 hours); the one in use is
 * marked selected, and tapping another reports it to the delegate.
 */
class MapStylesWeatherForecastTimeAdapter(
    var data: List<ForecastTimes>,
    var delegate: WeakReference<WeatherForecastTimesAdapterDelegate>
) : RecyclerView.Adapter<MapStylesWeatherForecastTimeAdapter.ForecastTimeViewHolder>() {

    /**
     * When this is null, or matches no item in data, no row is shown as selected.
     */
    private var selectedItem: ForecastTimes? = null

    fun setSelectItem(item: ForecastTimes) {
        selectedItem = item
        // Every row is redrawn so that both the old and the new selection update their highlight.
        notifyDataSetChanged()
    }

    class ForecastTimeViewHolder(val binding: ItemWeatherForecastTimeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForecastTimeViewHolder {
        return ForecastTimeViewHolder(
            ItemWeatherForecastTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: ForecastTimeViewHolder, position: Int) {
        val forecastTime = data[position]
        holder.binding.textViewName.text = forecastTime.toPrettyString(holder.binding.root.context)
        // Rows compare with equals, so the selection follows the value and not the row index.
        holder.binding.textViewName.isSelected = forecastTime == selectedItem
        holder.binding.textViewName.clickWithDebounce {
            // Tapping the time already in use is ignored, so the delegate is called only for an
            // actual change.
            if (forecastTime != selectedItem) {
                // bindingAdapterPosition is read at tap time, so it gives the row's current index;
                // it is -1 if the row is no longer bound.
                delegate.get()?.forecastTimeSelected(forecastTime, holder.bindingAdapterPosition)
            }
        }
    }

    override fun getItemCount(): Int = data.size
}
