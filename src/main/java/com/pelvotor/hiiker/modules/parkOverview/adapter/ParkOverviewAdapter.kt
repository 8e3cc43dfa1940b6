/*
 * Builds the park overview screen as one RecyclerView whose rows are different kinds of cell:
 * images, name and address, buttons, description, tags and parking. Each ParkOverviewCellModel
 * carries a cell type plus the fields that kind of cell needs. The type, as an integer, becomes
 * the view type, which picks the layout and view holder on creation and the cast and fields on
 * binding. Delegates are held as weak references and passed on to the holders, so the adapter does
 * not keep its listeners alive.
 */
package com.pelvotor.hiiker.modules.parkOverview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.OverviewImagesListViewHolder
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.Buttons
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.Description
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.ImagesList
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.NameAddress
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.Parking
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType.Tags
import com.pelvotor.hiiker.modules.parkOverview.models.ParkOverviewCellModel
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewButtonsListViewHolder
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewDescriptionDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewDescriptionViewHolder
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewNameAddressDelegate
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewNameAddressViewHolder
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewParkingViewHolder
import com.pelvotor.hiiker.modules.parkOverview.viewHolders.ParkOverviewTagsViewHolder
import java.lang.ref.WeakReference

class ParkOverviewAdapter(
    private val context: Context, var data: ArrayList<ParkOverviewCellModel>,
    private var nameAddressDelegate: WeakReference<ParkOverviewNameAddressDelegate>,
    private var buttonsDelegate: WeakReference<OverviewButtonsDelegate> ,
    private var imagesDelegate: WeakReference<OverviewImagesAdapterDelegate>,
    private var descriptionDelegate: WeakReference<ParkOverviewDescriptionDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the integer from getItemViewType, turned back into a cell type. That
        // same value also picks the layout to inflate, so the type, the layout and the holder
        // class must stay matched.
        val cellType = ParkOverviewCellType.fromInt(viewType)
        val view =
            LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)
        // This when has no else branch, so it covers every cell type. Adding a type means adding a
        // holder here and a binding in onBindViewHolder.
        return when (cellType) {
            ImagesList -> {
                OverviewImagesListViewHolder( context, view)
            }
            NameAddress -> {
                ParkOverviewNameAddressViewHolder(view, context)
            }
            Buttons -> {
                ParkOverviewButtonsListViewHolder(context, view)
            }
            Description -> {
                // Only the description holder gets its delegate when it is created; the other
                // delegates are handed over on each bind.
                ParkOverviewDescriptionViewHolder(context, descriptionDelegate,  view)
            }
            Tags -> {
                ParkOverviewTagsViewHolder(view)
            }
            Parking -> {
                ParkOverviewParkingViewHolder(view)
            }
        }
    }

    /**
     * Returning the cell type as an integer means RecyclerView reuses holders only between rows of
     * the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }


    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on getItemViewType having given this position a holder of the matching
        // class. Each !! field is a precondition: a model of that type must carry that field, or
        // binding throws.
        when (data[position].type) {

            ImagesList -> {
                (holder as OverviewImagesListViewHolder).onBind(data[position].photosList!!, imagesDelegate)
            }
            NameAddress -> {
                (holder as ParkOverviewNameAddressViewHolder).onBind(data[position].park!!, nameAddressDelegate)
            }
            Buttons -> {
                (holder as ParkOverviewButtonsListViewHolder).onBind(data[position].buttonsList!!, buttonsDelegate)
            }
            Description -> {
                (holder as ParkOverviewDescriptionViewHolder).onBind(data[position].park!!, data[position].description)
            }
            Tags -> {
                (holder as ParkOverviewTagsViewHolder).onBind(data[position].tagsList!!)
            }
            // Opening hours may be null here, while parking spaces and entry fee must be set.
            Parking -> {
                (holder as ParkOverviewParkingViewHolder).onBind(data[position].parkingSpaces!!, data[position].openingHours, data[position].entryFee!!)
            }
        }
    }
}
