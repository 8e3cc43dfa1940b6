/*
 * Builds the trail overview as a RecyclerView of mixed cells, each described by a
 * TrailOverviewCellModel whose `type` decides both layout and view holder. getItemViewType turns
 * the cell type into an Int. onCreateViewHolder turns it back with fromInt, inflates `toLayout()`
 * and creates the matching holder. onBindViewHolder casts the holder and hands it the cell's
 * payload together with that cell type's delegate. Cells with `showView` false stay in `data` but
 * collapse to zero size, so positions, including those returned by getPositionOfCell, do not
 * shift.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.cellType.TrailOverviewCellType
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.OverviewButtonsListViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.OverviewDescriptionViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.OverviewImagesListViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewDifficultyNameRatingDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewDifficultyNameRatingViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewProUpsellDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewProUpsellViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewStatsViewHolder
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Every delegate is held as a WeakReference and passed to holders unchanged, so holders must
 * tolerate a reference that has been cleared. `data` is a public var that is read on every count,
 * type and bind call.
 */
class TrailOverviewAdapter(
    private val context: Context,
    var data: ArrayList<TrailOverviewCellModel>,
    var fragment: WeakReference<Fragment>,
    private val buttonsDelegate: WeakReference<OverviewButtonsDelegate>,
    private val ratingDirectionsDelegate: WeakReference<TrailOverviewDifficultyNameRatingDelegate>,
    private val imagesDelegate: WeakReference<OverviewImagesAdapterDelegate>,
    private val proUpsellDelegate: WeakReference<TrailOverviewProUpsellDelegate?>,
    private val trailStatsDelegate: WeakReference<TrailStatsAdapterDelegate>,
    private val trailAiDelegate: WeakReference<TrailOverviewAIDelegate>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * viewType must round-trip: `fromInt` has to map back each value that `toInt` produces in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = TrailOverviewCellType.fromInt(viewType)
        // attachToRoot is false because RecyclerView attaches the view itself. Passing `parent`
        // still lets the layout's own params be resolved.
        val view = LayoutInflater.from(parent.context).inflate(type.toLayout(), parent, false)
        // This when is the return value and has no else, so adding a new cell type fails to
        // compile until it gets a holder here.
        return when (type) {
            TrailOverviewCellType.ImagesList -> {
                OverviewImagesListViewHolder(context, view)
            }
            TrailOverviewCellType.DifficultyNameRating -> {
                TrailOverviewDifficultyNameRatingViewHolder(context, view)
            }
            TrailOverviewCellType.ProUpsell -> {
                TrailOverviewProUpsellViewHolder(context, view)
            }
            TrailOverviewCellType.Buttons -> {
                OverviewButtonsListViewHolder(context, view)
            }
            TrailOverviewCellType.Stats -> {
                TrailOverviewStatsViewHolder(context, view)
            }
            TrailOverviewCellType.Description -> {
                OverviewDescriptionViewHolder(context, view)
            }
            TrailOverviewCellType.AI -> {
                TrailOverviewAIViewHolder(context, view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Linear scan that returns the first matching cell, hidden ones included, or -1 if none
     * matches. For example, with [ImagesList, DifficultyNameRating, Buttons], Buttons gives 2 and
     * Stats gives -1.
     */
    fun getPositionOfCell(cellType: TrailOverviewCellType): Int {
        for ((index, item) in data.withIndex()) {
            if (item.type == cellType) return index
        }

        return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only visible cells are bound, so a hidden cell's payload fields may stay null without
        // failing the `!!` checks below.
        if (data[position].showView) {
            holder.itemView.visibility = View.VISIBLE
            // Params are reset on every visible bind because this holder may have been collapsed
            // to 0×0 by an earlier hidden cell. Without the reset, it would stay invisible.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // The casts assume the holder was created for this position's current type. That means
            // `data` must not change a cell's type without the adapter being notified.
            when (data[position].type) {
                // A visible ImagesList cell must carry `imagesList`, or `!!` throws
                // NullPointerException. The same rule applies to `trail` and `buttonsList` below.
                TrailOverviewCellType.ImagesList -> {
                    (holder as OverviewImagesListViewHolder).onBind(
                        data[position].imagesList!!,
                        imagesDelegate,
                    )
                }
                TrailOverviewCellType.DifficultyNameRating -> {
                    (holder as TrailOverviewDifficultyNameRatingViewHolder).onBind(
                        data[position].trail!!,
                        ratingDirectionsDelegate,
                    )
                }
                TrailOverviewCellType.ProUpsell -> {
                    (holder as TrailOverviewProUpsellViewHolder).onBind(proUpsellDelegate)
                }
                TrailOverviewCellType.Buttons -> {
                    (holder as OverviewButtonsListViewHolder).onBind(
                        data[position].buttonsList!!,
                        buttonsDelegate,
                    )
                }
                TrailOverviewCellType.Stats -> {
                    (holder as TrailOverviewStatsViewHolder).onBind(
                        data[position].trail!!,
                        trailStatsDelegate,
                    )
                }
                // Only `trail.currentDescription` and the weak fragment reference reach this
                // holder, not the whole trail.
                TrailOverviewCellType.Description -> {
                    (holder as OverviewDescriptionViewHolder).onBind(
                        data[position].trail!!.currentDescription,
                        fragment,
                    )
                }
                // `questions` is passed without a null check, unlike the other payloads.
                TrailOverviewCellType.AI -> {
                    (holder as TrailOverviewAIViewHolder).onBind(
                        data[position].questions,
                        trailAiDelegate,
                    )
                }
            }
        } else {
            // GONE alone would still leave the old layout params in place, so the zero-size params
            // are what make the row take no space.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }
}
