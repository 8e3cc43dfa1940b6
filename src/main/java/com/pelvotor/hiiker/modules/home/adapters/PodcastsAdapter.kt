/*
 * Turns a list of PodcastsModel rows into views: getItemViewType maps each row's cellType to an
 * int, onCreateViewHolder turns that int back into the cell type to inflate its layout and choose
 * the holder, and onBindViewHolder fills that holder from the same row. Only podcast holders
 * receive the delegate, and they get it as the WeakReference the adapter was given.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.home.cellType.PodcastsCellType
import com.pelvotor.hiiker.modules.home.viewholders.PodcastsAdapterDelegate
import com.pelvotor.hiiker.modules.home.viewholders.PodcastsViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.TitleHeaderViewHolder
import java.lang.ref.WeakReference

/**
 * The podcasts list: a podcast row per PodcastsCell and the section's title for a TopTextCell.
 */
class PodcastsAdapter(
    private val context: Context,
    var data: ArrayList<PodcastsModel>,
    var delegate: WeakReference<PodcastsAdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shows the given rows in place of the current ones.
     */
    fun updateData(newData: ArrayList<PodcastsModel>) {
        // The new list replaces the old one without any comparison between them.
        data = newData
        // This redraws every row, since the change is not broken down into single items.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = PodcastsCellType.fromInt(viewType)
        val view = LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
        return when (type) {
            PodcastsCellType.PodcastsCell -> PodcastsViewHolder(context, view, delegate)
            PodcastsCellType.TopTextCell -> TitleHeaderViewHolder(context, view)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The value must round-trip through PodcastsCellType.fromInt in onCreateViewHolder, so
        // each cell type needs its own int.
        return data[position].cellType.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder that onCreateViewHolder made for this row's view type. A
        // PodcastsCell row must carry a podcast, or the !! throws.
        when (data[position].cellType) {
            PodcastsCellType.PodcastsCell -> {
                (holder as PodcastsViewHolder).onBind(data[position].podcast!!)
            }
            // The header's title and text come from string resources, not from the row.
            PodcastsCellType.TopTextCell -> {
                (holder as TitleHeaderViewHolder).onBind(
                    context.getString(R.string.podcasts),
                    context.getString(R.string.podcasts_text)
                )
            }
        }
    }
}
