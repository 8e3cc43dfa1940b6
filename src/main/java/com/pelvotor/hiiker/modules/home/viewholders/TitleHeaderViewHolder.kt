/*
 * Fills a section header cell with a title and subtitle; it holds no delegate and sets no click
 * handling, so the header is display-only.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemTitleHeaderBinding

class TitleHeaderViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind(title: String, subText: String) {
        val binding = ItemTitleHeaderBinding.bind(itemView)
        binding.textViewTitle.text = title
        binding.textViewSubTitle.text = subText
    }
    //#endregion
}
