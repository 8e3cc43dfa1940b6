/*
 * Lists quick start entries, each with a title, a muted-tinted icon, a next arrow and a divider,
 * and reports taps to a weakly held delegate. onCreateViewHolder inflates the row binding, and
 * onBindViewHolder hands the item and the delegate to the holder, which fills the views and sets
 * the click handlers.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemQuickStartBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.home.models.QuickStartModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import java.lang.ref.WeakReference

class QuickStartAdapter(
    var data: ArrayList<QuickStartModel>,
    var delegate: WeakReference<QuickStartDelegate>
) :
    RecyclerView.Adapter<QuickStartAdapter.QuickStartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickStartViewHolder {

        val binding = ItemQuickStartBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return QuickStartViewHolder(binding)
    }

    override fun onBindViewHolder(holder: QuickStartViewHolder, position: Int) {
        holder.onBind(data[position], delegate)
    }

    override fun getItemCount(): Int = data.size


    class QuickStartViewHolder(binding: ItemQuickStartBinding) : RecyclerView.ViewHolder(binding.root) {

        var view: ItemQuickStartBinding = binding

        fun onBind(quickStartModel: QuickStartModel, delegate: WeakReference<QuickStartDelegate>) {

            val binding = ItemQuickStartBinding.bind(itemView)

            binding.apply {
                textViewName.text = quickStartModel.title
                imageViewIcon.setImageResource(quickStartModel.icon)
                // SRC_IN keeps the icon's shape but replaces its own colours with the muted
                // colour.
                imageViewIcon.setColorFilter(
                    ContextCompat.getColor(
                        hApplication,
                        R.color.muted,
                    ),
                    PorterDuff.Mode.SRC_IN
                )
                imageviewNext.visibility = View.VISIBLE
            }

            // The row and its title both report a tap. absoluteAdapterPosition is read when the
            // tap happens, not at bind time, and a cleared delegate makes the tap do nothing.
            binding.mainLayout.clickWithDebounce {
                delegate.get()?.quickStartItemTapped(absoluteAdapterPosition, quickStartModel)
            }

            binding.textViewName.clickWithDebounce {
                delegate.get()?.quickStartItemTapped(absoluteAdapterPosition, quickStartModel)
            }

            // The divider is hidden only for the row at adapter position 5. Both branches are set
            // because a recycled holder keeps the visibility from the row it showed before.
            if (absoluteAdapterPosition == 5) {
                binding.view.visibility = View.GONE
            } else {
                binding.view.visibility = View.VISIBLE
            }
        }
    }
}
