/*
 * Holds the static title row of the pro features list; binding only attaches the generated view
 * binding and sets no content.
 */
package com.pelvotor.hiiker.modules.purchase.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemProFeaturesListTitleBinding

class ProFeaturesListTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {
        ItemProFeaturesListTitleBinding.bind(itemView)
    }
}
