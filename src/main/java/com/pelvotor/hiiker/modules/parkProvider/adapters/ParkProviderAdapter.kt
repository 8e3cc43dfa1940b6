/*
 * Builds the park provider screen as a list of differently typed rows: each ParkProviderCellModel
 * in data carries a ParkProviderCellType that picks both the row's layout and its view holder
 * class. getItemViewType encodes that type as an Int, and RecyclerView hands it back to
 * onCreateViewHolder, which decodes it, inflates the layout and builds the matching holder.
 * onBindViewHolder then switches on the same type again to pass the row's data and the matching
 * weakly held delegate into that holder.
 */
package com.pelvotor.hiiker.modules.parkProvider.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.OverviewImagesListViewHolder
import com.pelvotor.hiiker.modules.parkProvider.cellType.ParkProviderCellType
import com.pelvotor.hiiker.modules.parkProvider.models.ParkProviderCellModel
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderDescriptionViewHolder
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderLinksDelegate
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderLinksViewHolder
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderSitesViewHolder
import com.pelvotor.hiiker.modules.parkProvider.viewHolders.ParkProviderTrailsViewHolder
import java.lang.ref.WeakReference

class ParkProviderAdapter(
    private val context: Context,
    var data: ArrayList<ParkProviderCellModel>,
    private val fragment: WeakReference<Fragment>,
    private val imagesDelegate: WeakReference<OverviewImagesAdapterDelegate>,
    private val linksDelegate: WeakReference<ParkProviderLinksDelegate>,
    private val sitesDelegate: WeakReference<ParkProviderSitesDelegate>,
    private val trailsDelegate: WeakReference<ParkProviderTrailsDelegate>,
) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // fromInt must undo the toInt used in getItemViewType, or rows get the wrong layout and
        // holder.
        val viewHolderType = ParkProviderCellType.fromInt(viewType)
        val itemView = LayoutInflater.from(parent.context).inflate(viewHolderType.toLayout(), parent, false)

        return when (viewHolderType) {
            ParkProviderCellType.ImagesList -> OverviewImagesListViewHolder(context, itemView)
            ParkProviderCellType.Description -> ParkProviderDescriptionViewHolder(context, itemView)
            ParkProviderCellType.Links -> ParkProviderLinksViewHolder(itemView)
            ParkProviderCellType.Sites -> ParkProviderSitesViewHolder(itemView)
            ParkProviderCellType.Trails -> ParkProviderTrailsViewHolder(itemView)
        }
    }

    override fun getItemViewType(position: Int) = data[position].type.toInt()

    override fun getItemCount() = this.data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The cast in each branch holds because RecyclerView only binds a holder that was created
        // for this position's view type. Each !! throws if the model lacks the field its type
        // needs, for example a Sites row with null sites.
        when (data[position].type) {
            ParkProviderCellType.ImagesList -> (holder as OverviewImagesListViewHolder).onBind(data[position].parkImages!!, imagesDelegate)
            ParkProviderCellType.Description -> (holder as ParkProviderDescriptionViewHolder).onBind(data[position].description!!, data[position].parkName!!, fragment)
            ParkProviderCellType.Links -> (holder as ParkProviderLinksViewHolder).onBind(linksDelegate, data[position].links!!)
            ParkProviderCellType.Sites -> (holder as ParkProviderSitesViewHolder).onBind(context, data[position].sites!!, sitesDelegate)
            ParkProviderCellType.Trails -> (holder as ParkProviderTrailsViewHolder).onBind(context, data[position].trails!!, trailsDelegate)
        }
    }
}
