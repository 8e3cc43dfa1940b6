/*
 * Feeds a RecyclerView from recordingCells, where each cell's type picks both the layout and the
 * view holder. getItemViewType turns that type into an int, and onCreateViewHolder turns the int
 * back to inflate the layout and build a SearchTrailsViewHolder or RecordedTrailViewHolder.
 * onBindViewHolder then casts the holder to match. Callers replace the data through updateData,
 * which may prepend a search cell and then redraws the whole list.
 */
package com.pelvotor.hiiker.modules.recordings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.plans.cellType.RecordedPlannedTrailCellType
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolder
import com.pelvotor.hiiker.modules.plans.viewHolder.SearchTrailsViewHolderDelegate
import com.pelvotor.hiiker.modules.recordings.viewHolder.RecordedTrailViewHolder
import java.lang.ref.WeakReference

class RecordingsAdapter(val context: Context, var delegate: WeakReference<RecordedHikesAdapterDelegate>,
                        var searchDelegate : WeakReference<SearchTrailsViewHolderDelegate>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * When updateData added a search cell it sits at position 0, so each recording's position is
     * one more than its index among the recordings.
     */
    var recordingCells = arrayListOf<RecordedTrailCellViewModel>()
    var showCheckBox = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = RecordedPlannedTrailCellType.fromInt(viewType)
        val view =  LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
        return when(type){
            RecordedPlannedTrailCellType.SearchEditText->{
                SearchTrailsViewHolder(context, searchDelegate,view)
            }
            RecordedPlannedTrailCellType.RecordedPlannedTrail->{
                RecordedTrailViewHolder(delegate,context,view)
            }

        }

    }

    /**
     * Keeps newData itself, not a copy, so the inserted search cell also lands in the caller's
     * list. Example: three recording cells become four, with search at 0. An empty list, a list
     * already starting with a search cell, or addSearch false gets none.
     */
    fun updateData(newData: ArrayList<RecordedTrailCellViewModel>,addSearch: Boolean = true){
        recordingCells = newData
        // add search bar
        if(addSearch && recordingCells.isNotEmpty()
            && recordingCells[0].type == RecordedPlannedTrailCellType.RecordedPlannedTrail){ recordingCells.add(0,
            RecordedTrailCellViewModel(RecordedPlannedTrailCellType.SearchEditText,null)) }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return recordingCells[position].type.toInt()
    }

    override fun getItemCount(): Int {
       return recordingCells.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = recordingCells[position].type
            when(type){
                RecordedPlannedTrailCellType.SearchEditText ->{
                    (holder as SearchTrailsViewHolder).onBind(context.getString(R.string.search_your_recorded_trails))
                }
                RecordedPlannedTrailCellType.RecordedPlannedTrail->{
                    (holder as RecordedTrailViewHolder).onBind(recordingCells[position],showCheckBox)

                }
            }

    }
}
