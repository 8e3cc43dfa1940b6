/*
 * Shows a user's trail lists in a RecyclerView, each row with a title, trail count, creation date
 * and thumbnail. It also has a checkbox selection mode. Adapter-level flags are passed into each
 * holder's onBind and decide whether the checkbox is visible and checked. A long press on a
 * non-public list turns that mode on and redraws every row. Outside the mode a tap opens the list
 * through the delegate; inside it a tap toggles the checkbox, and every checkbox change is
 * forwarded to the delegate, which is held weakly.
 */
package com.pelvotor.hiiker.modules.userTrailLists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMyListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import java.lang.ref.WeakReference

class UserTrailListsAdapter(
    private val context: Context,
    var listener: WeakReference<MyListsDelegate>
) : RecyclerView.Adapter<UserTrailListsAdapter.MyListsViewHolder>() {

    var data: ArrayList<GetTrailListsQuery.TrailList> = arrayListOf()
    /**
     * -1 means no row has been long-pressed. Otherwise this holds the pressed row's position, and
     * that row is forced checked whenever it is rebound.
     */
    var selectedPosition = -1
    var showCheckBox = false
    var selectAll = false
    var deselectAll = false
    /**
     * When true, a long press does nothing, so selection mode cannot be started from a row.
     */
    var isPublicList = false

    class MyListsViewHolder(
        binding: ItemMyListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        var checkBox: CheckBox = binding.checkBox
        var mainLayout: ConstraintLayout = view.mainLayout

        fun onBind(
            item: GetTrailListsQuery.TrailList,
            context: Context,
            listener: WeakReference<MyListsDelegate>,
            selectAll: Boolean,
            showCheckBox: Boolean,
            deselectAll: Boolean
        ) {
            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true
            view.textViewCreatedAt.text =
                parseDate(item.createdAt.toString(), "dd-MM-yyyy")
            val trails = item.trails
            // A null or empty trail list shows a count of 0 and the placeholder image.
            if (!trails.isNullOrEmpty()) {
                view.textViewTitle.text = "${item.name} (${trails.size})"
                // The thumbnail is the jumbo image of the last trail in the list.
                Glide.with(context)
                    .load(trails[trails.size - 1].jumboImage?.url)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view.imageView)
            } else {
                view.textViewTitle.text = "${item.name} (0)"
                Glide.with(context)
                    .load(R.drawable.ic_placeholder_image)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(view.imageView)
            }
            if (selectAll) {
                view.checkBox.visibility = View.VISIBLE
                view.checkBox.isChecked = true
            } else {
                // Any bind without selectAll unchecks the box, which is why onBindViewHolder
                // re-checks the long-pressed row afterwards.
                view.checkBox.isChecked = false
            }
            // deselectAll clears the box here, leaving it unchecked.
            if (deselectAll) {
                view.checkBox.visibility = View.VISIBLE
                view.checkBox.isChecked = false
            }
            // This runs last, so it alone decides final visibility: with selectAll true but
            // showCheckBox false, the box ends up checked yet hidden.
            if (showCheckBox) {
                view.checkBox.visibility = View.VISIBLE
            } else {
                view.checkBox.visibility = View.GONE
            }
            view.mainLayout.clickWithDebounce {
                if (selectAll || showCheckBox) {
                    // Toggling here fires the checked-change listener below rather than opening
                    // the list.
                    checkBox.isChecked = !checkBox.isChecked
                } else {
                    listener.get()?.myListsAdapterShowTrails(
                        item,
                        absoluteAdapterPosition
                    )
                }
            }
            // Every toggle reports this item and its new state, including taps and the long-press
            // check.
            view.checkBox.setOnCheckedChangeListener { _, isChecked ->
                listener.get()?.myListsAdapterDeleteList(item, isChecked)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyListsViewHolder {
        val binding = ItemMyListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MyListsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyListsViewHolder, position: Int) {
        val item = data[position]
        holder.onBind(item, context, listener, selectAll, showCheckBox, deselectAll)

        // This is set here rather than in onBind because it writes adapter-level fields.
        holder.mainLayout.setOnLongClickListener {
            if (!isPublicList) {
                holder.checkBox.visibility = View.VISIBLE
                // Checking the box fires the holder's listener, so the delegate receives this list
                // with true.
                holder.checkBox.isChecked = true
                selectedPosition = position
                showCheckBox = true
                // A full redraw makes every row pick up showCheckBox = true.
                notifyDataSetChanged()
            }
            return@setOnLongClickListener true
        }
        // Needed because onBind has just unchecked the box whenever selectAll is false.
        if (selectedPosition == position) holder.checkBox.isChecked = true
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(userTrailLists: List<GetTrailListsQuery.TrailList>) {
        // The rows are copied into a new list, so later changes to the caller's list do not reach
        // the adapter until the next update.
        data = arrayListOf()
        data.addAll(userTrailLists)
        notifyDataSetChanged()
    }
}
