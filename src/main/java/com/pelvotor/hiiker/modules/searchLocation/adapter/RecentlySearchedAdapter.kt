/*
 * Shows previously searched strings as rows and passes the string of a tapped row to a delegate.
 * onCreateViewHolder inflates a row binding. onBindViewHolder gives the holder the string at that
 * position and the shared weak delegate. The holder then wires both the text and the whole row to
 * the same callback.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemRecentlySearchedBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class RecentlySearchedAdapter(
    var data: ArrayList<String>,
    var delegate: WeakReference<RecentlySearchedMapStylesDelegate>
) : RecyclerView.Adapter<RecentlySearchedAdapter.RecentlySearchedMapStylesViewHolder>() {


    class RecentlySearchedMapStylesViewHolder(var view: ItemRecentlySearchedBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun onBind(searchString: String, delegate: WeakReference<RecentlySearchedMapStylesDelegate>) {
            view.textViewName.text = searchString
            // The listeners are set again on each bind, so a recycled row reports the string it
            // now shows. Once the delegate has been collected, get() returns null and taps are
            // ignored.
            view.textViewName.clickWithDebounce {
                delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString)
            }
            view.mainLayout.clickWithDebounce {
                delegate.get()?.recentlySearchedMapStylesAdapterItemClicked(searchString)
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentlySearchedMapStylesViewHolder {
        val binding: ItemRecentlySearchedBinding =
            ItemRecentlySearchedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return RecentlySearchedMapStylesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecentlySearchedMapStylesViewHolder, position: Int) {
        val searchString = data[position]
        holder.onBind(searchString, delegate)
    }

    override fun getItemCount() = data.size

}
