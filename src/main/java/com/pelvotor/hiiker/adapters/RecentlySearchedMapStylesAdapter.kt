package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemRecentlySearchedBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Lists recently searched map style strings. The delegate is held weakly, so taps are dropped once
 * it is gone.
 */
class RecentlySearchedMapStylesAdapter(
    var data: ArrayList<String>,
    var delegate: WeakReference<RecentlySearchedMapStylesDelegate>
) : RecyclerView.Adapter<RecentlySearchedMapStylesAdapter.RecentlySearchedMapStylesViewHolder>() {

    // Creates a view holder for this type of cell
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlySearchedMapStylesViewHolder {
        return RecentlySearchedMapStylesViewHolder(
            ItemRecentlySearchedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    // Binds the search string at the given position
    override fun onBindViewHolder(holder: RecentlySearchedMapStylesViewHolder, position: Int) {
        holder.onBind(data[position], this.delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    // View holder is configured for all elements in the cell
    class RecentlySearchedMapStylesViewHolder(binding: ItemRecentlySearchedBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemRecentlySearchedBinding = binding

        // Method is called when adapter needs to bind the cell view
        fun onBind(searchString: String, delegate: WeakReference<RecentlySearchedMapStylesDelegate>) {
            view.textViewName.text = searchString

            // The label and the whole row report the same string. Rebinding replaces the
            // listeners, so a recycled row reports its current string, not an earlier one.
            view.textViewName.clickWithDebounce { delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString) }
            view.mainLayout.clickWithDebounce { delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString) }
        }
    }
}
