/*
 * Feeds a RecyclerView with an optional search-field row followed by planned-trail rows.
 * updateData replaces the rows and may put the search row first. Each row's cell type becomes its
 * view type. onCreateViewHolder turns that view type back into a layout and a holder, and
 * onBindViewHolder fills the holder from the same row. The delegates are passed on as weak
 * references, so the adapter does not keep them alive.
 */
package com.pelvotor.hiiker.modules.plans.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.viewHolder.PlannedTrailViewHolder
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolder
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate

import java.lang.ref.WeakReference

class PlansAdapter(
    private val context: Context,
    var delegate: WeakReference<PlannedHikesAdapterDelegate>,
    var searchDelegate: WeakReference<SearchTrailsViewHolderDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var data = ArrayList<PlannedTrailCellModel>()
    /**
     * This is read only when a trail row is bound, so a change shows after the rows are rebound.
     */
    var showCheckBox = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolderType = RecordedPlannedTrailCellType.fromInt(viewType)
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewHolderType.toLayout(), parent, false)
        return when(viewHolderType) {
            RecordedPlannedTrailCellType.SearchEditText -> SearchTrailsViewHolder(
                context,
                searchDelegate,
                view
            )
            RecordedPlannedTrailCellType.RecordedPlannedTrail -> PlannedTrailViewHolder(
                delegate,
                context,
                view
            )
        }

    }

    fun updateData(newData: ArrayList<PlannedTrailCellModel>, addSearch: Boolean = true) {
        this.data = newData
        // Because data and newData are the same list object, inserting here also changes the
        // caller's list. The search row is added only when the list is not empty and starts with a
        // trail row. For example, two trail rows become three, with the search row at index 0. An
        // empty list stays empty.
        if (addSearch && newData.isNotEmpty() && data[0].type == RecordedPlannedTrailCellType.RecordedPlannedTrail) {
            val initData = PlannedTrailCellModel(RecordedPlannedTrailCellType.SearchEditText)
            data.add(0, initData)
        }
        // The whole list is redrawn, since any row may have changed or moved.
        this.notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The casts below depend on getItemViewType giving this row's own type to onCreateViewHolder,
     * so the holder always matches the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(data[position].type) {
            RecordedPlannedTrailCellType.SearchEditText -> {
                val searchHolder = holder as SearchTrailsViewHolder
                val hint = context.getString(R.string.search_your_planned_trails)
                searchHolder.onBind(hint)
            }
            RecordedPlannedTrailCellType.RecordedPlannedTrail -> {
                val plannedTrailHolder = holder as PlannedTrailViewHolder
                plannedTrailHolder.onBind(data[position], showCheckBox)
            }
        }
    }
}
