/*
 * Builds four list summaries for a public profile: planned, recorded, completed and trail lists.
 * Each has an icon, a localized title and a count. They are shown in a nested list whose adapter
 * receives the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.publicUser.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.GetPublicUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellProfileUserListsBinding
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsAdapter
import com.pelvotor.hiiker.modules.profile.adapters.ProfileListsDelegate
import com.pelvotor.hiiker.modules.profile.models.ProfileLists
import java.lang.ref.WeakReference

class ProfileUserListsViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<ProfileListsDelegate>,
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(user: GetPublicUserQuery.PublicUser) {
        val binding = CellProfileUserListsBinding.bind(itemView)

        val plannedList = ProfileLists(
            R.drawable.ic_compass,
            context.getString(R.string.planned_hikes),
            user.plannedTrailsCount
        )
        val recordedList = ProfileLists(
            R.drawable.ic_recorded,
            context.getString(R.string.recorded_hikes),
            user.recordingsCount
        )
        val completedList = ProfileLists(
            R.drawable.ic_check_red,
            context.getString(R.string.completed_trails),
            (user.completedTrails?.size ?: 0)
        )
        val trailListsList = ProfileLists(
            R.drawable.icon_liked,
            context.getString(R.string.trail_lists),
            user.trailListsCount
        )

        val listList: ArrayList<ProfileLists> = arrayListOf(
            plannedList, recordedList, completedList, trailListsList
        )

        // A new adapter is made on every bind, so a recycled cell always shows the counts of the
        // user just bound.
        val adapter = ProfileListsAdapter(listList, delegate)
        binding.recyclerViewUserLists.adapter = adapter
    }
}
