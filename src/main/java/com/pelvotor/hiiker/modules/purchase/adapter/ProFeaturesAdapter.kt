/*
 * Shows a list of pro feature rows in a RecyclerView, where each ProFeaturesModel's cellType picks
 * both the row layout and its view holder. getItemViewType turns the cellType into an Int.
 * onCreateViewHolder turns that Int back with fromInt and inflates cellType.toLayout().
 * onBindViewHolder switches on the same cellType to cast the holder, so both when blocks must pair
 * each cell type with the same holder class or the cast fails.
 */
package com.pelvotor.hiiker.modules.purchase.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.modules.purchase.cellType.PurchaseProFeaturesCellType
import com.pelvotor.hiiker.modules.purchase.models.ProFeaturesModel
import com.pelvotor.hiiker.modules.purchase.viewholder.ProFeaturesListTitleViewHolder
import com.pelvotor.hiiker.modules.purchase.viewholder.ProFeaturesListViewHolder

/**
 * data is a public var read on every count, type and bind call, so RecyclerView only sees a change
 * to it after a notify call.
 */
class ProFeaturesAdapter(
    val context: Context,
    var data: ArrayList<ProFeaturesModel>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cellType = PurchaseProFeaturesCellType.fromInt(viewType)
        val itemView =
            LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)
        return when (cellType) {
            PurchaseProFeaturesCellType.ProFeaturesListTitle -> ProFeaturesListTitleViewHolder(
                itemView
            )
            PurchaseProFeaturesCellType.ProFeaturesList -> ProFeaturesListViewHolder(
                context,
                itemView
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].cellType.toInt()
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (data[position].cellType) {
            // The title holder binds with no model; only list rows receive data[position].
            PurchaseProFeaturesCellType.ProFeaturesListTitle -> (holder as ProFeaturesListTitleViewHolder).onBind()
            PurchaseProFeaturesCellType.ProFeaturesList -> (holder as ProFeaturesListViewHolder).onBind(
                data[position]
            )
        }
    }
}
