/*
 * Binds the home tours cell by giving the list of GetUserQuery.Tour items to a nested RecyclerView
 * through a HomeToursAdapter, passing along the weakly held TourAdapterDelegate.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.databinding.CellHomeToursBinding
import com.pelvotor.hiiker.modules.home.adapters.HomeToursAdapter
import com.pelvotor.hiiker.modules.userTours.adapter.TourAdapterDelegate

import java.lang.ref.WeakReference
import java.util.ArrayList

class ToursViewHolder(val context: Context, itemView: View, var delegate: WeakReference<TourAdapterDelegate>): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind(list: ArrayList<GetUserQuery.Tour>) {
        val binding = CellHomeToursBinding.bind(itemView)
        // A fresh adapter is created on each bind.
        val adapter = HomeToursAdapter(context, list, delegate)
        binding.recyclerViewTrails.adapter = adapter
    }
    //#endregion
}
