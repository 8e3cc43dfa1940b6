/*
 * Turns a mixed list of search documents into typed rows and installs a new
 * NearbyTrailsParksAdapter on the nested list. The delegate reference is passed through unchanged,
 * so taps on the inner cells reach the same listener.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellHomeNearbyTrailsParksBinding
import com.pelvotor.hiiker.modules.explore.models.SearchableDocument
import com.pelvotor.hiiker.modules.home.adapters.NearbyParksTrailsData
import com.pelvotor.hiiker.modules.home.adapters.NearbyTrailsParksAdapter
import com.pelvotor.hiiker.modules.home.cellType.NearbyTrailsParksCellType
import java.lang.ref.WeakReference
import java.util.ArrayList

class NearbyTrailsParksViewHolder(
val context: Context,
itemView: View,
var delegate: WeakReference<NearbyTrailsParksAdapterDelegate>
) : RecyclerView.ViewHolder(itemView) {
    fun onBind(list: ArrayList<SearchableDocument>) {
        val binding = CellHomeNearbyTrailsParksBinding.bind(itemView)

        val dataResults =
                ArrayList<NearbyParksTrailsData>()

        // Only exact, case-sensitive matches of "Trail" or "Park" are kept, in input order. For
        // example, [Trail, Lake, Park] yields two rows: Trails, then Parks.
        list.forEach {
            if (it.type == "Trail") {
                dataResults.add(
                        NearbyParksTrailsData(NearbyTrailsParksCellType.Trails, it)
                )
            }
            if (it.type == "Park") {
                dataResults.add(
                        NearbyParksTrailsData(NearbyTrailsParksCellType.Parks, it)
                )
            }
        }

        // A new adapter is created on every bind, which replaces the previous one and its data.
        val adapter = NearbyTrailsParksAdapter(context, dataResults, delegate)
        binding.recyclerViewTrails.adapter = adapter
    }
}
