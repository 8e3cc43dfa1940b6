/*
 * Shows offline downloads in a RecyclerView, in reverse of the order they are given, with a
 * thumbnail, title, style name, date and formatted size. Each row has two modes. In normal mode,
 * tapping the title or background asks the delegate for a name update. In selection mode, taps
 * toggle a checkbox whose changes reach the delegate through downloadsAdapterDelete, and a long
 * press enters this mode and rebinds all rows. The public flags are only read at bind time, so
 * callers must trigger a rebind after changing them.
 */
package com.pelvotor.hiiker.modules.manageDownloads.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemDownloadsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.prettyDate
import com.pelvotor.hiiker.modules.mapStyles.models.OfflineDownload
import java.lang.ref.WeakReference
import java.text.DecimalFormat

/**
 * The delegate is held weakly, so every callback goes through get()?. and is silently skipped once
 * the owner has been collected.
 */
class DownloadsAdapter(private val context: Context, var delegate: WeakReference<DownloadsAdapterDelegate>) :
    RecyclerView.Adapter<DownloadsAdapter.DownloadsViewHolder>() {
    var data = ArrayList<OfflineDownload>()
    /**
     * Index of the row that was long-pressed. The default -1 matches no row, and onBindViewHolder
     * re-checks this row on every bind.
     */
    var selectedPosition = -1
    /**
     * selectAll and deSelectAll only force the checkbox state in onBind. If both are true,
     * deSelectAll wins because it is applied second.
     */
    var selectAll = false
    var showCheckBox = false
    var deSelectAll = false

    class DownloadsViewHolder(val binding: ItemDownloadsBinding, val context: Context) :
        RecyclerView.ViewHolder(binding.root) {
        var checkBox: CheckBox = binding.checkBox
        var mainLayout: ConstraintLayout = binding.mainConstraintLayout
        var name: TextView = binding.textViewTitle
        var style: TextView = binding.textViewStyle
        var separator: View = binding.viewSeparator
        fun onBind(
            offlineDownload: OfflineDownload,
            delegate: WeakReference<DownloadsAdapterDelegate>,
            showCheckBox: Boolean,
            selectAll: Boolean,
            deSelectAll: Boolean,
        ) {
            // The listener is detached before the checkbox is reset, so state left over from a
            // recycled view is not reported to the delegate for this item.
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checkBox.isChecked = false
            if (selectAll) {
                binding.checkBox.visibility = View.VISIBLE
                binding.checkBox.isChecked = true
            }
            if (deSelectAll) {
                binding.checkBox.visibility = View.VISIBLE
                binding.checkBox.isChecked = false
            }

            // This runs after the selectAll and deSelectAll blocks, so showCheckBox alone decides
            // whether the checkbox ends up visible.
            if (showCheckBox) {
                binding.checkBox.visibility = View.VISIBLE
            } else {
                binding.checkBox.visibility = View.GONE
            }

            binding.mainConstraintLayout.clickWithDebounce {
                if (selectAll || showCheckBox) {
                    // Flipping isChecked fires the checkbox listener below, which is how a tap in
                    // selection mode reaches the delegate.
                    checkBox.isChecked = !checkBox.isChecked
                } else {
                    // absoluteAdapterPosition is read when the click happens, not when the row is
                    // bound.
                    delegate.get()?.downloadsAdapterNameUpdate(offlineDownload, this.absoluteAdapterPosition)
                }
            }
            // The listener is attached only after the initial checked state is set, so binding a
            // row does not itself report a selection.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->

                delegate.get()?.downloadsAdapterDelete(offlineDownload, this.absoluteAdapterPosition, isChecked)
            }

            Glide.with(context)
                .load(offlineDownload.mapStyleV3.image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imageViewMap)

            binding.textViewTitle.clickWithDebounce {

                if (selectAll || showCheckBox) {
                    checkBox.isChecked = !checkBox.isChecked
                } else {
                    delegate.get()?.downloadsAdapterNameUpdate(offlineDownload, this.absoluteAdapterPosition)
                }
            }

            // The image, style and date views only toggle selection. In normal mode, tapping them
            // does nothing.
            binding.imageViewMap.clickWithDebounce {
                if (selectAll || showCheckBox) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }
            binding.textViewStyle.clickWithDebounce {
                if (selectAll || showCheckBox) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }

            binding.textViewDateSize.clickWithDebounce {
                if (selectAll || showCheckBox) {
                    checkBox.isChecked = !checkBox.isChecked
                }
            }

            // The !! means a download without a tileRegion makes the bind throw.
            val size = formatBytes(offlineDownload.tileRegion!!.completedResourceSize)
            // For example, a created date followed by a size of 1536 bytes gives "<date>  • 1.5
            // KB".
            val prettyName = offlineDownload.createdAt.prettyDate() + "  • " + size
            binding.textViewDateSize.text = prettyName
            binding.textViewStyle.text = offlineDownload.mapStyleV3.name
            binding.textViewTitle.text = offlineDownload.trailName

            binding.imageViewMap.cropToPadding = true
            binding.imageViewMap.clipToOutline = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadsViewHolder {
        return DownloadsViewHolder(
            ItemDownloadsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            context,
        )
    }

    override fun onBindViewHolder(holder: DownloadsViewHolder, position: Int) {
        val offlineDownload = data[position]

        holder.onBind(offlineDownload, delegate, showCheckBox, selectAll, deSelectAll)
        // Long-pressing the background, style or title has an effect only outside selection mode.
        // It then checks this row, reports it, records it in selectedPosition and rebinds every
        // row so all checkboxes appear.
        holder.mainLayout.setOnLongClickListener {
            if (!selectAll && !showCheckBox) {
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = true
                showCheckBox = true
                delegate.get()?.downloadsAdapterDelete(offlineDownload, position, true)
                selectedPosition = position
                notifyDataSetChanged()
            }
            // Returning true consumes the long press.
            true
        }

        holder.style.setOnLongClickListener {
            if (!selectAll && !showCheckBox) {
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = true
                showCheckBox = true
                delegate.get()?.downloadsAdapterDelete(offlineDownload, position, true)
                selectedPosition = position
                notifyDataSetChanged()
            }
            true
        }

        holder.name.setOnLongClickListener {
            if (!selectAll && !showCheckBox) {
                holder.checkBox.visibility = View.VISIBLE
                holder.checkBox.isChecked = true
                showCheckBox = true
                delegate.get()?.downloadsAdapterDelete(offlineDownload, position, true)
                selectedPosition = position

                notifyDataSetChanged()
            }
            true
        }

        if (position == selectedPosition) {
            holder.checkBox.isChecked = true
        }
        // The separator is hidden on the last row only, and shown again on rebind so that recycled
        // views are correct.
        if (position == data.lastIndex) {
            holder.separator.visibility = View.GONE
        } else {
            holder.separator.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun updateData(data: ArrayList<OfflineDownload>) {
        // The reversed copy means the adapter does not share the caller's list.
        this.data = ArrayList(data.reversed())
        notifyDataSetChanged()
    }
}

fun formatBytes(bytes: Long): String {
    // Return in bytes if it's less than 1 KB
    if (bytes < 1024) {
        return "$bytes B"
    }
    // Determine the index of the unit (KB, MB, GB, etc.)
    val unitIndex = (63 - bytes.countLeadingZeroBits()) / 10
    val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB")
    // The pattern groups thousands and keeps at most one decimal, so an exact 1024 prints as "1".
    val df = DecimalFormat("#,##0.#")
    // The highest set bit's index divided by 10 selects the power of 1024. For 1536, bit 10 gives
    // unitIndex 1, and 1536 / 1024 = 1.5 gives "1.5 KB". Long.MAX_VALUE reaches index 6, which is
    // still inside units.
    val formattedValue = df.format(bytes.toDouble() / (1L shl (unitIndex * 10)))
    return "$formattedValue ${units[unitIndex]}"
}
