/*
 * Shows crosshair icon resource ids as tappable tiles and lets the user pick one. Each bind reads
 * the saved icon from CrossHairsIconPref to decide which tile shows its selection overlay. It also
 * tints every icon with the saved crosshair colour. A tap saves that tile's id and rebinds every
 * row, which moves the overlay to the new choice.
 */
package com.pelvotor.hiiker.modules.coordsBar.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemCrosshairsIconBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.coordsBar.sharedPref.CrossHairsIconPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

class CoordsBarCrossHairIconAdapter(private val context: Context, var data: ArrayList<Int>) : RecyclerView.Adapter<CoordsBarCrossHairIconAdapter.ItemCrossHairIconViewHolder>(){

    class ItemCrossHairIconViewHolder(binding: ItemCrosshairsIconBinding) : RecyclerView.ViewHolder(binding.root){
        var view = binding
        var image: ImageView = binding.imageViewBg

        fun onBind(context: Context, icon: Int) {
            view.imageViewBg.cropToPadding = true
            view.imageViewBg.clipToOutline = true
            view.imageViewSelection.cropToPadding = true
            view.imageViewSelection.clipToOutline = true
            view.imageViewIcon.setImageResource(icon)
            view.imageViewIcon.setColorFilter(ContextCompat.getColor(context,
                CrossHairsIconPref().getCrossHairIconColor()), PorterDuff.Mode.SRC_IN)

            // INVISIBLE rather than GONE keeps the overlay's space, so a tile stays the same size
            // whether or not it is selected.
            if (CrossHairsIconPref().getCrossHairsIcon(hApplication) == icon) {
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
        holder.onBind(context, data[position])
        // The listener captures the position from bind time. A new listener is set on every bind,
        // so after a refresh it matches its row again.
        holder.image.clickWithDebounce {
            var pref = CrossHairsIconPref()
            pref.saveCrossHairIcon(data[position])
            // A full refresh is needed because both the old and the new selected tile must redraw.
            // onBind reads the preference again for each row.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = data.size
}
