/*
 * Drives the home screen list, where each HomeActivityModel in data becomes one row and its
 * cellType picks both the layout and the view holder class. getItemViewType turns the cell type
 * into an int. onCreateViewHolder turns that int back into a cell type and builds the matching
 * holder with that type's weakly held delegate. onBindViewHolder passes the holder the model
 * fields for its type, or collapses the row when showView is false.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.home.cellType.HomeActivityCellType
import com.pelvotor.hiiker.modules.home.models.HomeActivityModel
import com.pelvotor.hiiker.modules.home.viewholders.FeaturedReviewsViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.NearbyTrailsParksAdapterDelegate
import com.pelvotor.hiiker.modules.home.viewholders.NearbyTrailsParksViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.QuickStartViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsDelegate
import com.pelvotor.hiiker.modules.home.viewholders.RecordedHikesStatsViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.RedeemFreeTrialDelegate
import com.pelvotor.hiiker.modules.home.viewholders.RedeemFreeTrialViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.SalesBannerHomeViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.SalesBannerViewHolderDelegate
import com.pelvotor.hiiker.modules.home.viewholders.ToursViewHolder
import com.pelvotor.hiiker.modules.home.viewholders.UpcomingHikesViewHolder
import com.pelvotor.hiiker.modules.userTours.adapter.TourAdapterDelegate

import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * The delegates are held as WeakReference, so the adapter does not keep them alive itself. Calling
 * get() on one after it is collected or cleared returns null.
 */
class HomeActivityAdapter(
    private val context: Context,
    var data: ArrayList<HomeActivityModel>,
    private val quickStartDelegate: WeakReference<QuickStartDelegate>,
    private val redeemFreeTrialDelegate: WeakReference<RedeemFreeTrialDelegate>,
    private val upcomingHikesDelegate: WeakReference<UpcomingHikesDelegate>,
    private val recordedHikesStatsDelegate: WeakReference<RecordedHikesStatsDelegate>,
    private val featuredReviewsDelegate: WeakReference<FeaturedReviewsDelegate>,
    private val saleBannerDelegate: WeakReference<SalesBannerViewHolderDelegate>,
    private val nearbyTrailsParksDelegate: WeakReference<NearbyTrailsParksAdapterDelegate>,
    private val toursDelegate: WeakReference<TourAdapterDelegate>,
    ) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {




    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the value that getItemViewType produced, so fromInt must map it back to the
        // same cell type. The layout comes from that type through toLayout().
        val enum = HomeActivityCellType.fromInt(viewType)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(enum.toLayout(), parent, false)

        // Each branch pairs a cell type with its holder class and delegate. The casts in
        // onBindViewHolder depend on this pairing matching getItemViewType.
        when (enum) {

            HomeActivityCellType.SaleBannerCell -> {
                return SalesBannerHomeViewHolder(context, saleBannerDelegate, view)
            }

            HomeActivityCellType.QuickStartCell -> {
                return QuickStartViewHolder(context, view, quickStartDelegate)
            }

            HomeActivityCellType.RedeemFreeTrialCell -> {
                return RedeemFreeTrialViewHolder(context, view, redeemFreeTrialDelegate)
            }

            HomeActivityCellType.UpcomingHikesCell -> {
                return UpcomingHikesViewHolder(context, view, upcomingHikesDelegate)
            }

            HomeActivityCellType.RecordedHikesStatsCell -> {
                return RecordedHikesStatsViewHolder(context, view, recordedHikesStatsDelegate)
            }

            HomeActivityCellType.FeaturedReviewsCell -> {
                return FeaturedReviewsViewHolder(context, view, featuredReviewsDelegate)
            }

            HomeActivityCellType.NearbyTrailsParksCell -> {
                return NearbyTrailsParksViewHolder(context, view, nearbyTrailsParksDelegate)
            }

            HomeActivityCellType.ToursCell -> {
                return ToursViewHolder(context, view, toursDelegate)
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only reuses a holder at a position with the same view type. That is why the
        // holder casts in onBindViewHolder line up with data[position].cellType.
        return data[position].cellType.toInt()
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * Scans from the start and returns the index of the first row with the given type, or -1 when
     * no row has it. For example, rows [QuickStartCell, ToursCell, ToursCell] give 1 for
     * ToursCell.
     */
    fun getPositionOfCell(cellType: HomeActivityCellType): Int {
        data.forEachIndexed { position, o ->
            if (o.cellType == cellType) {
                return position
            }
        }

        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders are recycled, so a shown row must restore VISIBLE and full-width, wrap-height
        // params. Otherwise a holder that last showed a hidden row would stay 0 by 0.
        if (data[position].showView) {

            holder.itemView.visibility = View.VISIBLE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

            // Fields read with !! must be set whenever their row is shown, or binding throws
            // NullPointerException. featuredReviews and upcomingHikes are passed as they are, and
            // the free trial and sale banner holders take no model data.
            when (data[position].cellType) {
                HomeActivityCellType.QuickStartCell -> {
                    (holder as QuickStartViewHolder).onBind(data[position].quickStartData!!)
                }

                HomeActivityCellType.RecordedHikesStatsCell -> {
                    (holder as RecordedHikesStatsViewHolder).onBind(data[position].recordedStats!!,
                        data[position].recordedStatsFilter)
                }

                HomeActivityCellType.FeaturedReviewsCell -> {
                    (holder as FeaturedReviewsViewHolder).onBind(data[position].featuredReviews)
                }

                HomeActivityCellType.NearbyTrailsParksCell -> {
                    (holder as NearbyTrailsParksViewHolder).onBind(data[position].nearbyTrailsParks!!)
                }

                HomeActivityCellType.ToursCell -> {
                    (holder as ToursViewHolder).onBind(data[position].tours!!)
                }

                HomeActivityCellType.RedeemFreeTrialCell -> {
                    (holder as RedeemFreeTrialViewHolder).onBind()
                }

                HomeActivityCellType.UpcomingHikesCell -> {
                    (holder as UpcomingHikesViewHolder).onBind(data[position].upcomingHikes)
                }

                HomeActivityCellType.SaleBannerCell -> {
                    (holder as SalesBannerHomeViewHolder).onBind()
                }

            }

        } else {
            // Hidden cells collapse to zero size
            holder.itemView.visibility = View.GONE
            // No holder onBind runs for a hidden row, so its model fields may be null.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }

    }



    /**
     * Clears the listed weak references, so later get() calls on them return null. This includes
     * the holders that were given these same reference objects.
     */
    fun clearAllDelegates(){
        quickStartDelegate.clear()
        redeemFreeTrialDelegate.clear()
        upcomingHikesDelegate.clear()
        recordedHikesStatsDelegate.clear()
        featuredReviewsDelegate.clear()
        saleBannerDelegate.clear()
        toursDelegate.clear()
    }


}
