/*
 * Renders purchasable packages as selectable cards, one checkbox per row, and reports the user's
 * pick through a weakly held PurchasePackageAdapterDelegate. The adapter holds the list, the
 * selected index and the free-trial flag and hands all three to the view holder on every bind. The
 * holder styles the row by PackageType and wires tap listeners only on rows that are not selected.
 * selectedPosition is never written in this file, so moving the highlight takes an outside write
 * followed by a rebind.
 */
package com.pelvotor.hiiker.modules.purchase.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPackagePurchaseBinding
import com.pelvotor.hiiker.modules.purchase.enums.PackageType
import com.pelvotor.hiiker.modules.purchase.models.PurchasePackage
import java.lang.ref.WeakReference

class PurchasePackageAdapter(
    private val context: Context,
    var data: ArrayList<PurchasePackage>,
    var showFreeTrial: Boolean,
    var delegate: WeakReference<PurchasePackageAdapterDelegate>
) : RecyclerView.Adapter<PurchasePackageAdapter.PurchasePackageViewHolder>() {

    /**
     * -1 matches no adapter position, so until it is set every row binds unselected with a white
     * border.
     */
    var selectedPosition = -1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchasePackageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPackagePurchaseBinding.inflate(inflater, parent, false)
        return PurchasePackageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchasePackageViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate, selectedPosition, showFreeTrial)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class PurchasePackageViewHolder(binding: ItemPackagePurchaseBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding

        fun onBind(
            item: PurchasePackage,
            context: Context,
            delegate: WeakReference<PurchasePackageAdapterDelegate>,
            selectedPosition: Int,
            showFreeTrial: Boolean
        ) {
             view.checkBox.setOnCheckedChangeListener(null)
             // absoluteAdapterPosition is this holder's current position; for example,
             // selectedPosition 1 gives only the second row the blue border and a checked box.
             if (selectedPosition == absoluteAdapterPosition) {
                 view.mainLayout.setBackgroundResource(R.drawable.bg_blue_border_rounded_corner)
                 view.checkBox.isChecked = true
             } else {
                 view.mainLayout.setBackgroundResource(R.drawable.bg_white_border_rounded_corner)
                 view.checkBox.isChecked = false
             }

            view.textViewPackageType.text = item.packageType.toPrettyString()

            // Both branches set the detail text and package type colour of the same views, so a
            // recycled holder never keeps the previous package's styling; only Monthly shows the
            // per-unit text.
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
                    // showFreeTrial changes only the annual detail line; monthly rows ignore it.
                    if (showFreeTrial) {
                        view.textViewDetail.text = context.getString(R.string._7_day_free_trial_cancel_anytime)
                    } else {
                        view.textViewDetail.text = context.getString(R.string.renews_automatically_cancel_anytime)
                    }
                    view.textViewPackageType.setTextColor(context.getColor(R.color.block_blue))
                }
            }

             // The old listener is cleared before the check state is set above and the new one is
             // attached after, so this bind's own isChecked assignment triggers neither.
             if (selectedPosition != absoluteAdapterPosition) {
                 // Only a change to checked reaches the delegate, so unchecking with a second tap
                 // is silent. The position is read at tap time, not captured at bind time.
                 view.checkBox.setOnCheckedChangeListener { _, isChecked ->
                     if (isChecked) {
                         delegate.get()?.packageSelected(item, absoluteAdapterPosition)
                     }
                 }
                 // The card and each text view toggle the checkbox instead of calling the
                 // delegate, so every tap goes through the single checkbox listener above.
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
