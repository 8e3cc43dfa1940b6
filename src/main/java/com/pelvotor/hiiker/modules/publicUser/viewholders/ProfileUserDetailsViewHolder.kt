/*
 * Fills the user details cell of a public profile from a query result and shows fallback text when
 * name or country is null. A tap on the profile image is passed to the delegate. The delegate is
 * held through a WeakReference, so the cell does not keep its host alive.
 */
package com.pelvotor.hiiker.modules.publicUser.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellProfileUserDetailsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class ProfileUserDetailsViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<ProfileUserDetailsDelegate>,
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(user: GetPublicUserQuery.PublicUser) {
        val binding = CellProfileUserDetailsBinding.bind(itemView)

        Glide.with(context)
            .load(user.avatar?.lgUrl)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewProfile)

        binding.textViewDisplayName.text = user.displayName ?: "HiiKER User"

        binding.textViewCountry.text = user.country?.name ?: "Earth"

        // A null completed trails list shows as 0.
        binding.textViewCompleted.text = (user.completedTrails?.size ?: 0).toString()
        binding.textViewRecordings.text = user.recordingsCount.toString()
        binding.textViewPlans.text = user.plannedTrailsCount.toString()

        // Pro indicator
        if (user.userCurrentlyPro) {
            binding.imageViewPro.visibility = View.VISIBLE
        } else {
            // Both branches set visibility because a recycled cell keeps the previous user's
            // state. GONE, unlike INVISIBLE, also frees the badge's space.
            binding.imageViewPro.visibility = View.GONE
        }

        binding.imageViewProfile.clickWithDebounce {
            // Does nothing once the delegate has been garbage collected.
            delegate.get()?.openProfileImage()
        }
    }
}
