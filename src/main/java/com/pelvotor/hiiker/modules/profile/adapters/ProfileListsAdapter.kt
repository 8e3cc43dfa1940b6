/*
 * Shows profile options as rows with an icon, a title and a count, and passes taps back through a
 * weakly held delegate. onCreateViewHolder inflates a row, onBindViewHolder fills it from data by
 * position, and the holder's onBind sets up a debounced click on the row. data is read by index on
 * every bind, so changes to it only show after the adapter is notified.
 */
package com.pelvotor.hiiker.modules.profile.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemMyTrailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.profile.models.ProfileLists
import java.lang.ref.WeakReference

class ProfileListsAdapter (
    var data: ArrayList<ProfileLists>,
    var delegate: WeakReference<ProfileListsDelegate>
) : RecyclerView.Adapter<ProfileListsAdapter.ProfileListsViewHolder>() {

    // MARK: OVERRIDES
    // ------------------------------------------------------------------------------------------------------------

    class ProfileListsViewHolder(binding: ItemMyTrailsBinding):
        RecyclerView.ViewHolder(binding.root){
        var view = binding
        var viewSeparator: View = binding.viewSeparator

        fun onBind(item: ProfileLists, delegate: WeakReference<ProfileListsDelegate>){
            view.imageViewIcon.setImageResource(item.icon)
            view.textViewTitle.text = item.title
            view.textViewCount.text = item.count.toString()
            view.mainLayout.clickWithDebounce {
                // If the delegate has already been garbage collected, get() returns null and the
                // tap does nothing.
                delegate.get()?.profileListsAdapterOnOptionSelected(item)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileListsViewHolder {
        return ProfileListsViewHolder(ItemMyTrailsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ProfileListsViewHolder, position: Int) {
        val model = data[position]
        holder.onBind(model, delegate)

        // Holders are reused, so both branches must set visibility; with 3 items lastIndex is 2
        // and only that row hides its separator, and INVISIBLE keeps the row's spacing.
        if (position == data.lastIndex){
            holder.viewSeparator.visibility = View.INVISIBLE
        } else {
            holder.viewSeparator.visibility = View.VISIBLE
        }
    }

}
