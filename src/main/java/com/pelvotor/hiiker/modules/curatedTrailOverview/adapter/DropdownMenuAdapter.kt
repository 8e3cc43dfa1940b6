/*
 * Renders DropdownMenuItem rows, each with a Glide-loaded icon, a name and an optional pro badge,
 * and reports the tapped item to a weakly held DropdownMenuDelegate. The adapter supplies its
 * constructor `context` to each holder for image loading. It reads the public `data` list on every
 * count and bind call.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemDropdownMenuBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class DropdownMenuAdapter(
    private val context: Context,
    var data: List<DropdownMenuItem>,
    var delegate: WeakReference<DropdownMenuDelegate>,
) : RecyclerView.Adapter<DropdownMenuAdapter.DropdownMenuViewHolder>() {
    class DropdownMenuViewHolder(
        var view: ItemDropdownMenuBinding,
    ) : RecyclerView.ViewHolder(view.root) {
        fun onBind(
            item: DropdownMenuItem,
            context: Context,
            delegate: WeakReference<DropdownMenuDelegate>,
        ) {
            // `item.icon` is passed to Glide as an Int. The placeholder drawable shows until the
            // load completes, and AUTOMATIC lets Glide choose what to cache on disk.
            Glide.with(context)
                .load(item.icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageViewIcon)
            view.textViewName.text = item.name
            // Both branches set the badge visibility because holders are reused. Without the GONE
            // branch, a row recycled from a pro item would keep showing the badge.
            if (item.isProPlus) {
                view.imageViewPro.visibility = View.VISIBLE
            } else {
                view.imageViewPro.visibility = View.GONE
            }
            // The same handler goes on the row and on the name. If the delegate has been
            // collected, the tap does nothing.
            view.root.clickWithDebounce {
                delegate.get()?.itemClicked(item)
            }
            view.textViewName.clickWithDebounce {
                delegate.get()?.itemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropdownMenuViewHolder {
        val binding = ItemDropdownMenuBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DropdownMenuViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DropdownMenuViewHolder, position: Int) {
        // Passes the adapter's constructor context rather than the parent's, so images load
        // against that context.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
