/*
 * Shows a mixed list of nearby trail and park cells, choosing a layout and view holder for each
 * row from that item's cell type. getItemViewType turns the item's type into an int.
 * onCreateViewHolder turns that int back into the type to inflate the matching layout and holder.
 * onBindViewHolder then casts the holder by the item's type, so the int conversion must round-trip
 * for that cast to hold. Both holder kinds receive the same weak delegate.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.home.cellType.NearbyTrailsParksCellType
import com.pelvotor.hiiker.modules.home.viewholders.NearbyParksViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.NearbyTrailsParksAdapterDelegate
import com.pelvotor.hiiker.modules.home.viewholders.NearbyTrailsViewHolder

import java.lang.ref.WeakReference

class NearbyTrailsParksAdapter(
    private val context: Context,
    var data: List<NearbyParksTrailsData>,
    var delegate: WeakReference<NearbyTrailsParksAdapterDelegate>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The type decoded here must match the one onBindViewHolder later reads from the item at this
     * position, or its holder cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = NearbyTrailsParksCellType.fromInt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
        return when (type) {
            NearbyTrailsParksCellType.Trails -> NearbyTrailsViewHolder(context, view, delegate)
            NearbyTrailsParksCellType.Parks -> NearbyParksViewHolder(context, view, delegate)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val data = data[position]
        return data.type.toInt()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = data[position]

        when (type.type) {
            NearbyTrailsParksCellType.Trails -> (holder as NearbyTrailsViewHolder).onBind(data[position].data)
            NearbyTrailsParksCellType.Parks -> (holder as NearbyParksViewHolder).onBind(data[position].data)
        }
    }
}
