/*
 * Shows map location icon resource ids as tappable tiles for choosing the marker icon. Each bind
 * compares the tile's id with the one stored in MapLocationIconPref and shows the selection
 * overlay only on a match. A tap stores the new id and rebinds all rows. The icons are not tinted,
 * so no Context is passed in.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCrosshairsIconBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.MapLocationIconPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class CoordsBarLocationIconAdapter(var data: ArrayList<Int>) : RecyclerView.Adapter<CoordsBarLocationIconAdapter.ItemCrossHairIconViewHolder>(){

    class ItemCrossHairIconViewHolder(binding: ItemCrosshairsIconBinding) : RecyclerView.ViewHolder(binding.root){
        var view = binding
        var image: ImageView = binding.imageViewBg

        fun onBind(icon: Int) {
            view.imageViewBg.cropToPadding = true
            view.imageViewBg.clipToOutline = true
            view.imageViewSelection.cropToPadding = true
            view.imageViewSelection.clipToOutline = true
            view.imageViewIcon.setImageResource(icon)

            // The overlay is hidden with INVISIBLE so the grid does not shift when the selection
            // moves.
            if (MapLocationIconPref().getMapLocationIcon(hApplication) == icon) {
                view.imageViewSelection.visibility = View.VISIBLE
            } else {
                view.imageViewSelection.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemCrossHairIconViewHolder =
        ItemCrossHairIconViewHolder(
            ItemCrosshairsIconBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: ItemCrossHairIconViewHolder, position: Int) {
        holder.onBind(data[position])
        // The listener reads data[position] using the position from bind time. A fresh listener is
        // attached on every bind.
        holder.image.clickWithDebounce(){
            var pref = MapLocationIconPref()
            pref.saveMapLocationIcon(data[position])
            // Every row is rebound so that both the previously selected tile and the newly
            // selected tile update.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size
}
