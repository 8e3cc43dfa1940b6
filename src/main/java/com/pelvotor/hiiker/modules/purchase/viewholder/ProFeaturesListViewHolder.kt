/*
 * Fills one pro features row from a ProFeaturesModel: the feature text, free and pro plus markers
 * shown or removed by their flags, and a bordered background for highlighted rows.
 */
package com.pelvotor.hiiker.modules.purchase.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPricingFeaturesBinding
import com.pelvotor.hiiker.modules.purchase.models.ProFeaturesModel

class ProFeaturesListViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(item: ProFeaturesModel) {
        val binding = ItemPricingFeaturesBinding.bind(itemView)
        // The features field must be non-null, because the !! throws a NullPointerException for an
        // item without one.
        binding.textViewFeature.text = item.features!!.feature
        if(item.features!!.isFree){
            binding.imageViewFree.visibility = View.VISIBLE
        }else{
            binding.imageViewFree.visibility = View.GONE
        }
        if(item.features!!.isProPlus){
            binding.imageViewProPlus.visibility = View.VISIBLE
        }else{
            binding.imageViewProPlus.visibility = View.GONE
        }
        // Each branch sets the background itself, so a recycled row that was highlighted loses its
        // border when it is bound to a plain item.
        if(item.features!!.highlight){
            binding.mainLayout.setBackgroundResource(R.drawable.bg_gray_border_rounded_corner)
        }else{
            binding.mainLayout.setBackgroundColor(context.getColor(R.color.background_base_dark))
        }
    }
}
