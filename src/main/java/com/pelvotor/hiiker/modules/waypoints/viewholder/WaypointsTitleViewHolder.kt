/*
 * Shows a section title row that can open a one-item popup menu. Tapping either the title or the
 * menu icon builds a fresh ListPopupWindow anchored to the icon. Choosing its only entry calls the
 * delegate's onMenuClicked and then dismisses the popup. The delegate is held weakly, so once it
 * has been collected the selection only closes the popup.
 */
package com.pelvotor.hiiker.modules.waypoints.viewholder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemWaypointsTitleMenuBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class WaypointsTitleViewHolder(
    itemView: View,
    var context: Context,
    var delegate: WeakReference<WaypointsTitleViewHolderDelegate>
) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Binds afresh on every call; when showMenu is false the icon is hidden and the title click
     * listener is cleared, so a recycled holder does not keep its old menu behaviour.
     */
    fun onBind(title: String, showMenu: Boolean) {
        // The binding is rebuilt from itemView on each bind rather than stored in the holder.
        val binding = ItemWaypointsTitleMenuBinding.bind(itemView)
        binding.textViewTitle.text = title

        if (showMenu) {

            binding.textViewTitle.clickWithDebounce {
                showPopupWindow(context, delegate, binding)
            }

            binding.imageViewMenu.clickWithDebounce {
                showPopupWindow(context, delegate, binding)
            }

            binding.imageViewMenu.visibility = View.VISIBLE
        } else {
            // Only the title needs its listener cleared: the icon keeps its listener, but it is
            // GONE and so cannot be tapped.
            binding.textViewTitle.setOnClickListener(null)
            binding.imageViewMenu.visibility = View.GONE
        }
    }

    private fun showPopupWindow(
        context: Context,
        delegate: WeakReference<WaypointsTitleViewHolderDelegate>,
        binding: ItemWaypointsTitleMenuBinding
    ) {
        val listOfMenus = listOf(context.getString(R.string.delete_waypoints))
        // A new popup is created on every tap, so nothing carries over between openings.
        val listPopupWindow = ListPopupWindow(context)
        listPopupWindow.setAdapter(ArrayAdapter(context, R.layout.item_menu, listOfMenus))
        listPopupWindow.isModal = false
        listPopupWindow.setDropDownGravity(Gravity.END)
        listPopupWindow.setBackgroundDrawable(
            context.resources.getDrawable(
                R.drawable.background_card_gray_rounded_corners, null
            )
        )
        listPopupWindow.anchorView = binding.imageViewMenu
        // The width is a raw pixel count and is not scaled by screen density.
        listPopupWindow.setContentWidth(350)
        // Click position is ignored because the list only ever holds one entry.
        listPopupWindow.setOnItemClickListener { _, _, _, _ ->
            delegate.get()?.onMenuClicked()
            listPopupWindow.dismiss()
        }
        listPopupWindow.show()
    }
}
