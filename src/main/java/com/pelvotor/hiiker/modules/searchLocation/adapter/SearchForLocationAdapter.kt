/*
 * Lists location search results by display name and sends the tapped result to a weakly held
 * delegate. The holder sets the name and routes taps on the row and on its text to
 * onLocationSelected with the whole response object. onBindViewHolder also shows or hides each
 * row's separator view according to its position.
 */
package com.pelvotor.hiiker.modules.searchLocation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemSearchBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.SearchLocationResponse
import java.lang.ref.WeakReference

class SearchForLocationAdapter(
    private val context: Context,
    var data: ArrayList<SearchLocationResponse>,
    var delegate: WeakReference<SearchForLocationDelegate>

) : RecyclerView.Adapter<SearchForLocationAdapter.SearchForLocationViewHolder>() {


    class SearchForLocationViewHolder(var view: ItemSearchBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun onBind(
            searchResponse: SearchLocationResponse,
            listener: WeakReference<SearchForLocationDelegate>
        ) {
            // The handlers are replaced on each bind, so a recycled row passes the response it now
            // shows. If the delegate has been collected, get() returns null and the tap does
            // nothing.
            view.mainLayout.clickWithDebounce {
                listener.get()?.onLocationSelected(searchResponse)
            }
            view.textViewName.clickWithDebounce {
                listener.get()?.onLocationSelected(searchResponse)
            }
            view.textViewName.text = searchResponse.displayName
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchForLocationViewHolder {
        val binding: ItemSearchBinding =
            ItemSearchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return SearchForLocationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchForLocationViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
        // The last row shows no separator line
        if (position==data.lastIndex){
            holder.view.view.visibility=View.GONE
        }else{
            holder.view.view.visibility=View.VISIBLE
        }

    }

    override fun getItemCount() = data.size

}
