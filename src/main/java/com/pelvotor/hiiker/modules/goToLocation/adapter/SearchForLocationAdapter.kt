/*
 * Lists location search results and reports the chosen SearchLocationResponse to a delegate. Each
 * row shows its result's displayName. onBindViewHolder binds the result at that position, then
 * shows or hides the row's divider view depending on whether the row is the last one. Both the row
 * layout and the name text call onLocationSelected with the same response through a weakly held
 * delegate; if that delegate is gone, taps do nothing.
 */
package com.pelvotor.hiiker.modules.goToLocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.ItemSearchBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.goToLocation.models.SearchLocationResponse
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class SearchForLocationAdapter(private val context: Context, var data: ArrayList<SearchLocationResponse>, var delegate: WeakReference<SearchForLocationDelegate>): RecyclerView.Adapter<SearchForLocationAdapter.SearchForLocationViewHolder>() {

    class SearchForLocationViewHolder(binding: ItemSearchBinding): RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(searchResponse: SearchLocationResponse, listener: WeakReference<SearchForLocationDelegate>) {
            view.mainLayout.clickWithDebounce {
                listener.get()?.onLocationSelected(searchResponse)
            }
            view.textViewName.clickWithDebounce {
                listener.get()?.onLocationSelected(searchResponse)
            }
            view.textViewName.text = searchResponse.displayName

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchForLocationAdapter.SearchForLocationViewHolder {
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchForLocationViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: SearchForLocationViewHolder,
        position: Int
    ) {
        val listener = data[position]
                holder.onBind(listener, delegate)
        // The last row shows no divider
        if(position == data.lastIndex)
            // With three results lastIndex is 2, so only row 2 hides its divider and rows 0 and 1
            // set it VISIBLE. The else branch is needed because holders are recycled: without it,
            // a holder that once showed the last row would keep its divider hidden. An old last
            // row only regains its divider when it is rebound.
            holder.view.view.visibility = View.GONE
        else
            holder.view.view.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
