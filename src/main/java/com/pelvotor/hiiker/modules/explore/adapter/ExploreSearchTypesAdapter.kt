/*
 * Shows explore search results in a list, choosing each row's picture and address visibility from
 * the result's type string. onCreateViewHolder inflates a row binding. onBindViewHolder passes the
 * item at that position, the adapter's context and the shared weak delegate to the holder's
 * onBind. updateData swaps in a new list and redraws every row, and taps are reported back through
 * the delegate without holding the listener strongly.
 */
package com.pelvotor.hiiker.modules.explore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemExploreSearchTypesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The adapter keeps the list it is given rather than a copy, and getItemCount and onBindViewHolder
 * read it directly, so changing its contents needs a notify call before the list scrolls again.
 */
class ExploreSearchTypesAdapter(private val context: Context, var data: ArrayList<SearchableDocument>, var delegate: WeakReference<ExploreSearchableTypeAdapterDelegate>): RecyclerView.Adapter<ExploreSearchTypesAdapter.SearchTypesViewHolder>() {

    class SearchTypesViewHolder(val binding: ItemExploreSearchTypesBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Every branch sets both image views and the address visibility, so a recycled row never
         * keeps the previous item's layout. Example: a row that showed a Trail and is rebound to a
         * Country hides the trail image, shows the country icon and hides the address.
         */
        fun onBind(item: SearchableDocument, context: Context, delegate: WeakReference<ExploreSearchableTypeAdapterDelegate>) {

            // Matching is exact and case-sensitive; any other value, including a different
            // spelling or case, falls to else, which shows the unknown icon and hides the address.
            when (item.type) {
                "Trail" -> {
                    binding.imageViewTrailImage.visibility = View.VISIBLE
                    binding.imageViewType.visibility = View.GONE
                    // Only trails load a remote thumbnail; Glide shows the placeholder drawable
                    // until the image arrives and picks what to keep in its disk cache.
                    Glide.with(context)
                        .load(item.thumbnailUrl)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.ic_placeholder_image)
                        .into(binding.imageViewTrailImage)
                    binding.textViewAddress.visibility = View.VISIBLE
                }
                "Park", "ParkProvider" -> {
                    binding.imageViewTrailImage.visibility = View.GONE
                    binding.imageViewType.visibility = View.VISIBLE
                    binding.imageViewType.setImageResource(R.drawable.ic_park_explore)
                    binding.textViewAddress.visibility = View.VISIBLE
                }
                "POI" -> {
                    binding.imageViewTrailImage.visibility = View.GONE
                    binding.imageViewType.visibility = View.VISIBLE
                    binding.imageViewType.setImageResource(R.drawable.icon_plan_hike)
                    binding.textViewAddress.visibility = View.VISIBLE
                }
                "Region" -> {
                    binding.imageViewTrailImage.visibility = View.GONE
                    binding.imageViewType.visibility = View.VISIBLE
                    binding.imageViewType.setImageResource(R.drawable.ic_location_explore)
                    binding.textViewAddress.visibility = View.VISIBLE
                }
                "Country" -> {
                    binding.imageViewTrailImage.visibility = View.GONE
                    binding.imageViewType.visibility = View.VISIBLE
                    binding.imageViewType.setImageResource(R.drawable.ic_country)
                    binding.textViewAddress.visibility = View.GONE
                }
                else -> {
                    binding.imageViewTrailImage.visibility = View.GONE
                    binding.imageViewType.visibility = View.VISIBLE
                    binding.imageViewType.setImageResource(R.drawable.ic_unknown_explore)
                    binding.textViewAddress.visibility = View.GONE
                }
            }

            // All three views report the same item and its type; once the listener has been
            // garbage collected, get() returns null and the tap does nothing.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.exploreSearchTapped(trail = item, type = item.type)
            }
            binding.textViewName.clickWithDebounce {
                delegate.get()?.exploreSearchTapped(trail = item, type = item.type)
            }
            binding.textViewAddress.clickWithDebounce {
                delegate.get()?.exploreSearchTapped(trail = item, type = item.type)
            }

            // Name and address text are set for every row, even where the address view was just
            // hidden.
            binding.textViewName.text = item.name
            binding.textViewAddress.text = item.shortAddress
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTypesViewHolder {
        val binding = ItemExploreSearchTypesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchTypesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchTypesViewHolder, position: Int) {
        holder.onBind(item = data[position], context = context, delegate = delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the held list and redraws all rows, since notifyDataSetChanged gives no hint about
     * which items changed.
     */
    fun updateData(data: ArrayList<SearchableDocument>) {
        this.data = data
        notifyDataSetChanged()
    }
}
