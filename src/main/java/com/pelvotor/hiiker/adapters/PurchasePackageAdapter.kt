/*
 * Renders subscription packages as selectable cards with a checkbox, where the adapter's
 * selectedPosition marks the one highlighted card. Each bind styles the card from that position
 * and fills in its texts by package type. Only unselected cards get listeners, which toggle the
 * checkbox and report a check to the delegate with the item and its position. The adapter never
 * changes selectedPosition itself, so the caller must update it and rebind rows for a new choice
 * to appear.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPackagePurchaseBinding
import com.pelvotor.hiiker.modules.purchase.enums.PackageType
import com.pelvotor.hiiker.models.PurchasePackage
import java.lang.ref.WeakReference
import java.util.ArrayList

class PurchasePackageAdapter(private val context: Context, var data: ArrayList<PurchasePackage>, var showFreeTrial: Boolean, var delegate: WeakReference<PurchasePackageAdapterDelegate>) : RecyclerView.Adapter<PurchasePackageAdapter.PurchasePackageViewHolder>() {

    /**
     * -1 matches no adapter position, so every card binds unselected until the caller sets a valid
     * index.
     */
    var selectedPosition = -1 // No item selected initially

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasePackageViewHolder {

        val view = ItemPackagePurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return PurchasePackageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PurchasePackageViewHolder, position: Int) {
        // The current selection and the free-trial flag are passed on every bind, so a change to
        // either shows only on rows bound after it.
        holder.onBind(data[position], context, delegate, selectedPosition, showFreeTrial)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PurchasePackageViewHolder(binding: ItemPackagePurchaseBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        fun onBind(item: PurchasePackage, context: Context, delegate: WeakReference<PurchasePackageAdapterDelegate>, selectedPosition: Int, showFreeTrial: Boolean) {
            // Clears the old listener first, so that setting isChecked below on a recycled holder
            // does not fire a stale packageSelected.
            view.checkBox.setOnCheckedChangeListener(null)
            // The selected card gets the blue border and a checked box, and every other card the
            // white border and an unchecked box, so recycled holders carry no stale look.
            if (selectedPosition == absoluteAdapterPosition) {
                view.mainLayout.setBackgroundResource(R.drawable.bg_blue_border_rounded_corner)
                view.checkBox.isChecked = true
            }
            else {
                view.mainLayout.setBackgroundResource(R.drawable.bg_white_border_rounded_corner)
                view.checkBox.isChecked = false
            }

            view.textViewPackageType.text = item.packageType.toPrettyString()

            // Monthly shows a per-period label beside the price; Annually hides that label and
            // picks its detail text from showFreeTrial.
            when (item.packageType) {
                PackageType.Monthly -> {
                    view.textViewDetail.text = context.getString(R.string.starts_immediately_cancel_anytime)
                    view.textViewPackageType.setTextColor(context.getColor(R.color.muted))
                    view.textViewPrice.text = item.price

                    view.textViewPer.text = item.packageType.toPerPackage()
                    view.textViewPer.visibility = View.VISIBLE
                }
                PackageType.Annually -> {
                    view.textViewPrice.text = item.price

                    view.textViewPer.visibility = View.GONE

                    if (showFreeTrial) {
                        view.textViewDetail.text = context.getString(R.string._7_day_free_trial_cancel_anytime)
                    }
                    else {
                        view.textViewDetail.text = context.getString(R.string.renews_automatically_cancel_anytime)
                    }
                    view.textViewPackageType.setTextColor(context.getColor(R.color.block_blue))
                }
            }

            // Only unselected cards are wired for input, so the selected card is never reported
            // again, and its checkbox listener stays cleared from the start of this bind.
            if (selectedPosition != absoluteAdapterPosition) {
                view.checkBox.setOnCheckedChangeListener {_, isChecked ->
                    if (isChecked) {
                        delegate.get()?.packageSelected(item, absoluteAdapterPosition)
                    }
                }

                // Taps on the card and on each of its texts all toggle the checkbox, so they all
                // go through the same checkbox listener.
                view.mainLayout.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }

                view.textViewPrice.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }

                view.textViewPer.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }

                view.textViewDetail.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
            }
        }
    }
}
