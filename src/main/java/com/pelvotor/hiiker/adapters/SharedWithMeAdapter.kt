/*
 * Shows the live location sessions shared with the user, one row per session, and forwards taps to
 * a delegate held through a weak reference. The adapter passes each row's item, the delegate and
 * the list of active session ids into the view holder's onBind. onBind wires the click handlers,
 * sets the observe toggle from those ids, and fills in the avatar, border colour, name and end
 * time. Because the delegate is weak, taps do nothing once it has been collected.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.LiveLocatorSessionsCurrentViewedQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemSharedWithMeBinding
import com.pelvotor.hiiker.enums.LiveLocatorFinishingTime
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.liveLocator.helpers.LiveLocatorTimeDifferenceHelper
import java.lang.ref.WeakReference

class SharedWithMeAdapter(
    val context: Context,
    var data: List<LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed>,
    private var activeSessions: ArrayList<String>,
    var delegate: WeakReference<SharedWithMeAdapterDelegate>
): RecyclerView.Adapter<SharedWithMeAdapter.SharedWithMeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedWithMeViewHolder {

        val binding = ItemSharedWithMeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SharedWithMeViewHolder(binding)
    }

    /**
     * Click handlers are set again on every bind, so a recycled row's handlers capture the item it
     * currently shows.
     */
    override fun onBindViewHolder(holder: SharedWithMeViewHolder, position: Int) {
        holder.onBind(context, data[position], delegate, activeSessions)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class SharedWithMeViewHolder(binding: ItemSharedWithMeBinding): RecyclerView.ViewHolder(binding.root){
        var view: ItemSharedWithMeBinding = binding
        fun onBind(context: Context, sharedWithMeItem: LiveLocatorSessionsCurrentViewedQuery.LiveLocatorSessionsCurrentViewed, delegate: WeakReference<SharedWithMeAdapterDelegate>, activeSessions: ArrayList<String>){
            view.mainLayout.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }
            view.textViewName.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }
            view.textViewLiveUntil.clickWithDebounce {
                delegate.get()?.sharedWithMeAdapterClicked(sharedWithMeItem)
            }
            // The toggle is reset first because the holder is recycled; the loop below only ever
            // sets it to true, when the item's id matches an entry in activeSessions.
            view.toggleShareLocation.isChecked = false
            activeSessions.map { session ->
                if(sharedWithMeItem.obfuscatedId == session){
                    view.toggleShareLocation.isChecked = true
                }
            }
            // The toggle's new checked state decides the call: checked starts observing the item
            // and unchecked ends it.
            view.toggleShareLocation.clickWithDebounce {
                if(view.toggleShareLocation.isChecked){
                    delegate.get()?.sharedWithMeAdapterStartObserving(sharedWithMeItem)
                } else {
                    delegate.get()?.sharedWithMeAdapterEndObserving(sharedWithMeItem)
                }
            }
            Glide.with(context).load(sharedWithMeItem.user.avatar?.url).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewProfilePicture)
            view.imageViewProfilePicture.borderColor = Color.parseColor(sharedWithMeItem.colour)
            view.textViewName.text = sharedWithMeItem.user.displayName
            // The finishing-time enum value is chosen from durationMinutes and combined with
            // createdAt to give the session's end time, which is then formatted with the pattern
            // below into the row's label.
            val liveUntilTime = LiveLocatorFinishingTime.getLiveUntil(LiveLocatorFinishingTime.fromDurationMinutes(sharedWithMeItem.durationMinutes), sharedWithMeItem.createdAt.toString())
            view.textViewLiveUntil.text = "Live until: " + LiveLocatorTimeDifferenceHelper.calculateTimeDifferenceLiveLocator(
                "MMM, dd yyyy hh:mm aa",
                liveUntilTime)
        }
    }
}
