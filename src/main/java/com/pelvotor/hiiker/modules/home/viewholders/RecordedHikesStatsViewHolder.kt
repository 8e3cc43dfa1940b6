/*
 * Binds the recorded-hikes stats cell: the stats go into a nested two-column grid through
 * HomeRecordedHikesStatsAdapter, the current filter label is shown as text, and taps on that label
 * or on see-all go to the weakly held delegate. This holder never changes the label itself.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.CellHomeRecordedHikesStatsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.home.adapters.HomeRecordedHikesStatsAdapter
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel

import java.lang.ref.WeakReference
import java.util.ArrayList

class RecordedHikesStatsViewHolder(val context: Context, itemView: View, var delegate: WeakReference<RecordedHikesStatsDelegate>): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind(data: ArrayList<HomeRecordedHikeStatsModel>, recordedStatsFilter: String?) {
        val binding = CellHomeRecordedHikesStatsBinding.bind(itemView)
        val adapter = HomeRecordedHikesStatsAdapter(context, data)

        // Two spans, vertical and not reversed, so items fill left to right and then row by row:
        // five stats give rows of 2, 2 and 1.
        val mLayoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        binding.recyclerRecordedHikesStats.layoutManager = mLayoutManager
        binding.recyclerRecordedHikesStats.adapter = adapter

        binding.textViewFilterRecordedHikesStats.text = recordedStatsFilter
        binding.textViewFilterRecordedHikesStats.clickWithDebounce {
            delegate.get()?.changeRecordedHikesStatsTimeline()
        }
        binding.textViewRecordedHikesSeeAll.clickWithDebounce {
            delegate.get()?.seeAllRecordedHikes()
        }
    }
    //#endregion
}
