/*
 * Top-level adapter for the quick actions screen, in which each data entry is a
 * QuickActionsCellType that picks both the RecyclerView view type and the layout and holder.
 * getItemViewType encodes the cell type as an Int. onCreateViewHolder turns it back with fromInt
 * to inflate the layout and build the matching holder. onBindViewHolder then casts the holder by
 * the cell type at the same position. Only the actions list holder receives the delegate.
 */
package com.pelvotor.hiiker.modules.quickActions.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.quickActions.cellType.QuickActionsCellType
import com.pelvotor.hiiker.modules.quickActions.viewholders.QuickActionListViewHolderDelegate
import com.pelvotor.hiiker.modules.quickActions.viewholders.QuickActionsHeaderViewHolder
import com.pelvotor.hiiker.modules.quickActions.viewholders.QuickActionsIconsViewHolder
import com.pelvotor.hiiker.modules.quickActions.viewholders.QuickActionsListViewHolder

import java.lang.ref.WeakReference

class QuickActionsAdapter(
    private val context: Context,
    var data: ArrayList<QuickActionsCellType>,
    var delegate: WeakReference<QuickActionListViewHolderDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the value returned by getItemViewType, so fromInt has to map every toInt result
     * back to the same cell type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cellType = QuickActionsCellType.fromInt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)
        return when(cellType) {
            QuickActionsCellType.Header -> QuickActionsHeaderViewHolder(context, view)
            QuickActionsCellType.IconsList -> QuickActionsIconsViewHolder(context, view)
            QuickActionsCellType.ActionsList -> QuickActionsListViewHolder(context, delegate, view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Each cast relies on the holder having been created for the view type of the data entry at
     * the same position, which getItemViewType provides.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(data[position]) {
            QuickActionsCellType.Header -> {
                (holder as QuickActionsHeaderViewHolder).onBind()
            }
            QuickActionsCellType.IconsList -> {
                (holder as QuickActionsIconsViewHolder).onBind()
            }
            QuickActionsCellType.ActionsList -> {
                (holder as QuickActionsListViewHolder).onBind()
            }
        }
    }
}
