/*
 * Lists countries by name and filters them by typed text. data always holds the full list.
 * filteredDataList supplies the rows and the item count. The filter searches data, swaps in the
 * matching list, and redraws every row. Tapping a row whose id is above 0 reports that country and
 * its position to the delegate. A row with an id of 0 or less asks the delegate to open the full
 * countries list instead.
 */
package com.pelvotor.hiiker.modules.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemMeasurementsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import java.lang.ref.WeakReference
import java.util.Locale

class SelectCountryAdapter(
    var data: List<Countries>,
    var delegate: WeakReference<SelectCountryDelegate>
) :
    RecyclerView.Adapter<SelectCountryAdapter.SelectCountryViewHolder>(), Filterable {

    /**
     * Starts as the same list reference as data, so every country shows until a filter result
     * replaces it.
     */
    var filteredDataList = data
    var selectedCountry: Countries? = null

    class SelectCountryViewHolder(binding: ItemMeasurementsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var textViewUnit = binding.textViewUnit
        var mainLayout = binding.mainLayout
        var selectedImage = binding.imageViewSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectCountryViewHolder {
        val itemBinding =
            ItemMeasurementsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectCountryViewHolder(itemBinding)
    }


    override fun onBindViewHolder(holder: SelectCountryViewHolder, position: Int) {
        val data = filteredDataList[position]
        holder.textViewUnit.text = data.name
        holder.selectedImage.visibility = View.GONE
        holder.mainLayout.clickWithDebounce {
            if (data.id > 0) {
                // The position is an index into filteredDataList, not into data. After filtering,
                // it can differ from the country's index in the full list.
                delegate.get()?.countrySelected(filteredDataList[position], position)

            }
           else{
               delegate.get()?.openCountriesList()
            }
        }
        holder.selectedImage.visibility = View.GONE
    }

    override fun getItemCount() = filteredDataList.size

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs performFiltering on a worker thread and publishResults on the
             * main thread. For that reason, only publishResults touches the adapter.
             */
            override fun performFiltering(constraint: CharSequence?): Filter.FilterResults? {
                // Both sides are lowercased with the default locale, so matching ignores case. An
                // empty constraint matches every country, because contains("") is always true.
                val searchText = constraint.toString().lowercase(Locale.getDefault())
                val filteredResult = data.filter {
                    it.name.lowercase(Locale.getDefault()).contains(searchText)
                }
                val filterResults = Filter.FilterResults()
                filterResults.values = filteredResult
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                results: Filter.FilterResults?
            ) {
                filteredDataList = results?.values as List<Countries>
                // notifyDataSetChanged rebinds all rows, because the new list can differ in both
                // length and order.
                notifyDataSetChanged()
            }
        }
    }
}
