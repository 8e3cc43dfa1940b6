/*
 * Supplies the rows of a list-style popup menu, each showing a PopupMenuItems title and its icon
 * tinted white.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.models.PopupMenuItems

class PopupMenuCustomAdapter(private val context: Context, private val items: List<PopupMenuItems>) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PopupMenuItems = items[position]

    /**
     * The position doubles as the id, so an id stays tied to the same item only while the list is
     * unchanged.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is passed and otherwise inflates a new one; either way
        // the text and icon are refreshed below.
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_menu_icons, parent, false)

        // Both !! calls throw if the inflated or reused row lacks the expected view ids.
        val textView = view.findViewById<TextView>(R.id.textViewName)!!
        val imageView = view.findViewById<ImageView>(R.id.imageViewIcon)!!

        val item = getItem(position)

        textView.text = item.title
        imageView.setImageResource(item.icon)

        // Set icon color
        imageView.setColorFilter(ContextCompat.getColor(context, R.color.white))

        return view
    }

}
