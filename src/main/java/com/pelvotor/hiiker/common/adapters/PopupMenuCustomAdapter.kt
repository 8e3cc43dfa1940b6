/*
 * Supplies PopupMenuItems rows to a list-backed popup. Each row reuses a given convertView or
 * inflates item_menu_icons, then fills in the item's title and icon resource. The icon is always
 * tinted white.
 */
package com.pelvotor.hiiker.common.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.models.PopupMenuItems

class PopupMenuCustomAdapter(
    private val context: Context,
    private val items: List<PopupMenuItems>
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PopupMenuItems = items[position]

    /**
     * Ids are positions, so they change whenever the list order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflating with the parent but attach false gives layout params without adding the view
        // twice.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.item_menu_icons, parent, false)

        // The !! makes a layout without textViewName or imageViewIcon fail here with a
        // NullPointerException.
        val textViewName = view.findViewById<TextView>(R.id.textViewName)!!
        val imageViewIcon = view.findViewById<ImageView>(R.id.imageViewIcon)!!

        val item = getItem(position)
        textViewName.text = item.title
        imageViewIcon.setImageResource(item.icon)
        // The tint is reapplied on every call, so recycled views always show white icons whatever
        // the drawable's own colours.
        imageViewIcon.setColorFilter(ContextCompat.getColor(context, R.color.white))

        return view
    }
}
