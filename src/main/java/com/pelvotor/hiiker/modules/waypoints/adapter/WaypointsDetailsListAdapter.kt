package com.pelvotor.hiiker.modules.waypoints.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.modules.waypoints.cellType.WaypointDetailsCellType
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointDetailsButtonViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointDetailsDescriptionViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointDetailsImagesViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointDetailsTitleViewHolder
import com.pelvotor.hiiker.modules.waypoints.viewholder.WaypointDetailsViewHolder
import java.lang.ref.WeakReference

/**
 * adapter that shows the details about the waypoint
 *
 * @param context
 * @param data list of [WaypointsDetailsCellModel]
 * @param fragment weak reference of the calling fragment
 * @param waypointsButtonDelegate acts as a delegate to [WaypointsDetailsButtonAdapterDelegate]
 * @param waypointImagesDelegate acts as a delegate to [WaypointsDetailsImagesAdapterDelegate]
 */
class WaypointsDetailsListAdapter(
    private val context: Context,
    var data: ArrayList<WaypointsDetailsCellModel>,
    var fragment: WeakReference<Fragment>,
    private val waypointsButtonDelegate: WeakReference<WaypointsDetailsButtonAdapterDelegate>,
    private val waypointImagesDelegate: WeakReference<WaypointsDetailsImagesAdapterDelegate>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * on create view holder this will return view holder as per type of row in the list
     *
     * @param parent
     * @param viewType the type of view
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType comes from getItemViewType, so fromInt must reverse toInt for every cell type.
        // The same type also picks the inflated layout.
        val cellType = WaypointDetailsCellType.fromInt(viewType)
        val view: View = LayoutInflater.from(parent.context).inflate(cellType.toLayout(), parent, false)

        // Each cell type maps to one holder class. onBindViewHolder casts by that same type, so
        // both mappings must change together.
        when (cellType) {
            WaypointDetailsCellType.Title -> {
                return WaypointDetailsTitleViewHolder(view)
            }
            WaypointDetailsCellType.Description -> {
                return WaypointDetailsDescriptionViewHolder(context, view)
            }
            WaypointDetailsCellType.Images -> {
                return WaypointDetailsImagesViewHolder(context, view, waypointImagesDelegate)
            }
            WaypointDetailsCellType.Buttons -> {
                return WaypointDetailsButtonViewHolder(context, view, waypointsButtonDelegate)
            }
            WaypointDetailsCellType.Details -> {
                return WaypointDetailsViewHolder(view)
            }
        }
    }

    /**
     * this will return the type of the view to identify layout to displayed  at particular index
     *
     * @param position the index of the row
     */
    override fun getItemViewType(position: Int): Int {
        // Changing a row's type needs a change notification, so that a holder of the new type gets
        // created.
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * here we bind data to the corresponding view as per type of the cell
     *
     * @param holder
     * @param position
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Hidden rows stay in data and count toward getItemCount, but collapse to zero size. Both
        // branches reset visibility and layout params because a holder may move between shown and
        // hidden rows.
        if (data[position].showView) {
            holder.itemView.visibility = View.VISIBLE
            // These fresh params replace the inflated ones, so margins set on the layout's root
            // are not kept.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            when (data[position].type) {
                WaypointDetailsCellType.Title -> {
                    // The cast holds because this holder was created for the same type at this
                    // position.
                    val holder = holder as WaypointDetailsTitleViewHolder
                    // A visible Title cell with a null title throws here.
                    holder.onBind(title = data[position].title!!)
                }
                WaypointDetailsCellType.Description -> {
                    val holder = holder as WaypointDetailsDescriptionViewHolder
                    // Description may be null. The fragment is passed on as a weak reference.
                    holder.onBind(
                        description = data[position].description,
                        fragment = this@WaypointsDetailsListAdapter.fragment
                    )
                }
                WaypointDetailsCellType.Images -> {
                    val holder = holder as WaypointDetailsImagesViewHolder
                    // Images, Buttons and Details cells throw here if their list is null while
                    // visible.
                    holder.onBind(data = data[position].waypointImages!!)
                }
                WaypointDetailsCellType.Buttons -> {
                    val holder = holder as WaypointDetailsButtonViewHolder
                    holder.onBind(data = data[position].waypointsButtons!!)
                }
                WaypointDetailsCellType.Details -> {
                    val holder = holder as WaypointDetailsViewHolder
                    holder.onBind(data[position].waypointDetails!!)
                }
            }
        } else {
            // No data is bound to a hidden row, so the holder keeps earlier content that is not
            // shown.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(
                0,
                0
            )
        }
    }
}
