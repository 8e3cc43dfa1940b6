/*
 * Adds a context menu to a waypoint row's main layout: when the menu is created, the menu resource
 * is inflated, each item title is tinted white, the delete item is then recolored red, and tapping
 * delete hands the row's waypoint to the weak delegate.
 */
@file:JvmName("WaypointsListViewHolderKt")

package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextMenu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMyWaypointsBinding
import com.pelvotor.hiiker.modules.waypoints.adapter.MyWaypointsAdapterDelegate
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import java.lang.ref.WeakReference

internal fun ItemMyWaypointsBinding.setContextMenu(item: Waypoint, delegate: WeakReference<MyWaypointsAdapterDelegate>) {
    this.mainLayout.setOnCreateContextMenuListener(
        fun(menu: ContextMenu?, view: View, _: ContextMenu.ContextMenuInfo?) {
            val inflater = MenuInflater(view?.context)
            inflater.inflate(R.menu.my_waypoints_menu, menu)

            // menu is forced non-null here, so a null menu throws before any item is styled.
            for (i in 0 until menu!!.size()) {
                val menuItem: MenuItem = menu.getItem(i)
                // Each title becomes a SpannableString with one span over its whole length; a
                // 6-character title gets a white span from 0 to 6.
                val result = SpannableString(menuItem.title.toString())
                result.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.white)),
                    0, result.length, 0
                )
                menuItem.title = result
            }

            // The delete item is restyled after the loop, wrapping its current title in a new red
            // span.
            val deleteItem = menu.findItem(R.id.deleteWaypoint)
            val spannableString = SpannableString(deleteItem.title)
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.red)),
                0, deleteItem.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            deleteItem.setTitle(spannableString)

            menu.findItem(R.id.deleteWaypoint)
                .setOnMenuItemClickListener {
                    // Returning true marks the click as handled, even when the delegate has been
                    // collected.
                    delegate.get()?.myWaypointsAdapterDeleteWaypoint(item)
                    true
                }
        })
}
