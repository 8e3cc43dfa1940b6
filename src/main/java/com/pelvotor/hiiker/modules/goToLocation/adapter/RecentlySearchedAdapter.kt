/*
 * Shows a list of recent search strings in a RecyclerView and reports which one the user taps.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder hands the holder the string at
 * that position together with the shared weak delegate. The holder's click handlers then pass that
 * string back to the delegate.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.ItemRecentlySearchedBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * data is read by index on every bind and its size is the row count, so after it is changed or
 * replaced the adapter must be notified before the list redraws.
 */
class RecentlySearchedAdapter(var data: ArrayList<String>, var delegate: WeakReference<RecentlySearchedMapStylesDelegate>): RecyclerView.Adapter<RecentlySearchedAdapter.RecentlySearchedMapStylesViewHolder>() {

    class RecentlySearchedMapStylesViewHolder(binding: ItemRecentlySearchedBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding


        fun onBind(searchString: String, delegate: WeakReference<RecentlySearchedMapStylesDelegate>) {
            view.textViewName.text = searchString
            view.textViewName.clickWithDebounce {
                // The delegate is held weakly; once it has been collected, get() returns null and
                // the tap does nothing.
                delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString)
            }
            // A tap on the row outside the text sends the same string as a tap on the text.
            view.mainLayout.clickWithDebounce {
                delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString)
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecentlySearchedAdapter.RecentlySearchedMapStylesViewHolder {
        val binding = ItemRecentlySearchedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecentlySearchedMapStylesViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecentlySearchedAdapter.RecentlySearchedMapStylesViewHolder,
        position: Int
    ) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
