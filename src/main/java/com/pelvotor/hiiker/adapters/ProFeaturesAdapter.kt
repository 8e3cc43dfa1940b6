/*
 * Lists pro subscription features under title rows, and each model's cellType chooses both the
 * view type and the view holder. getItemViewType turns the cell type into an int.
 * onCreateViewHolder maps that int back through fromInt to pick a layout and holder class.
 * onBindViewHolder then casts the holder by the same cell type, so the two whens must stay in step
 * or the cast fails.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.modules.purchase.models.ProFeaturesModel
import com.pelvotor.hiiker.modules.purchase.cellType.PurchaseProFeaturesCellType
import com.pelvotor.hiiker.modules.purchase.viewholder.ProFeaturesListTitleViewHolder
import com.pelvotor.hiiker.modules.purchase.viewholder.ProFeaturesListViewHolder
import java.util.ArrayList

class ProFeaturesAdapter(val context: Context, var data: ArrayList<ProFeaturesModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemViewType(position: Int): Int {
        // toInt and fromInt must round-trip, because onCreateViewHolder receives only this int.
        return data[position].cellType.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cellType = PurchaseProFeaturesCellType.fromInt(viewType)
        val layout = cellType.toLayout()

        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)

        // The when has no else branch, so any new cell type must be handled here and in
        // onBindViewHolder.
        return when (cellType) {
            PurchaseProFeaturesCellType.ProFeaturesListTitle -> {
                ProFeaturesListTitleViewHolder(view)
            }
            PurchaseProFeaturesCellType.ProFeaturesList -> {
                ProFeaturesListViewHolder(context, view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (data[position].cellType) {
            PurchaseProFeaturesCellType.ProFeaturesListTitle -> {
                val viewHolder = holder as ProFeaturesListTitleViewHolder
                // Title rows are bound without any model data.
                viewHolder.onBind()
            }
            PurchaseProFeaturesCellType.ProFeaturesList -> {
                val viewHolder = holder as ProFeaturesListViewHolder
                viewHolder.onBind(data[position])
            }
        }
    }
}
