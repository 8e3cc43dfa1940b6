/*
 * Lists live locator sessions shared with the user, one row each with an avatar, name, end time
 * and an observe toggle. The adapter passes each item, the delegate and activeSessions into
 * SharedWithMeViewHolder.onBind, which sends all clicks to the delegate. activeSessions is only
 * read here, so on rebind the toggle state follows whatever list the adapter was given.
 */
package com.pelvotor.hiiker.modules.liveLocator.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemSharedWithMeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.liveLocator.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.modules.liveLocator.helpers.LiveLocatorTimeDifferenceHelper

import java.lang.ref.WeakReference

class SharedWithMeAdapter(
    val context: Context,
    var data: List<LiveLocatorSessionsCurrentViewed>,
    private var activeSessions: ArrayList<String>,
    var delegate: WeakReference<SharedWithMeAdapterDelegate>,
): RecyclerView.Adapter<SharedWithMeAdapter.SharedWithMeViewHolder>() {

    class SharedWithMeViewHolder(binding: ItemSharedWithMeBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding

        fun onBind(
            context: Context,
            sharedWithMeItem: LiveLocatorSessionsCurrentViewed,
            delegate: WeakReference<SharedWithMeAdapterDelegate>,
            activeSessions: ArrayList<String>
        ) {

            // The row, the name and the end-time label all pass the same item to
            // sharedWithMeAdapterClicked, and once the delegate has been collected these taps do
            // nothing.
            view.mainLayout.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }

            view.textViewName.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }

            view.textViewLiveUntil.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }

            view.toggleShareLocation.isChecked = sharedWithMeItem.obfuscatedId in activeSessions

            // Reads the checked state at click time to choose between starting and ending
            // observation; nothing here adds to or removes from activeSessions.
            view.toggleShareLocation.clickWithDebounce {
                if (view.toggleShareLocation.isChecked) {
                    delegate.get()?.sharedWithMeAdapterStartObserving(sharedWithMeItem)
                } else {
                    delegate.get()?.sharedWithMeAdapterEndObserving(sharedWithMeItem)
                }
            }

            Glide.with(context)
                .load(sharedWithMeItem.user.avatar?.url)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewProfilePicture)

            // Color.parseColor throws IllegalArgumentException if colour is not a colour string it
            // can parse, such as #RRGGBB.
            view.imageViewProfilePicture.setBorderColor(
                Color.parseColor(sharedWithMeItem.colour))
            view.textViewName.text = sharedWithMeItem.user.displayName

            // Maps durationMinutes to a finishing-time value and combines it with createdAt, as
            // text, to get the session's end; the helper then formats that end with the given
            // pattern for the label.
            val liveUntil = LiveLocatorFinishingTime.getLiveUntil(
                LiveLocatorFinishingTime.fromDurationMinutes(sharedWithMeItem.durationMinutes),
                sharedWithMeItem.createdAt.toString()
            )

            view.textViewLiveUntil.text =
                "Live until: " + LiveLocatorTimeDifferenceHelper.calculateTimeDifferenceLiveLocator(
                    "MMM, dd yyyy hh:mm aa",
                    liveUntil,
                )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedWithMeViewHolder {
        val binding = ItemSharedWithMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SharedWithMeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SharedWithMeViewHolder, position: Int) {
        val sharedWithMeItem = data[position]
        holder.onBind(context, sharedWithMeItem, delegate, activeSessions)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
