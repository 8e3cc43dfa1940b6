/*
 * Sale variant of the package list. It uses the same selection flow as the plain package adapter
 * but has no free-trial flag. Its annual card shows an introductory offer heading, a save label,
 * an info card and a struck-through old price. A bind removes the checkbox listener, sets the
 * check state and border from selectedPosition, styles the row by PackageType, then attaches
 * listeners on unselected rows only. selectedPosition is never written in this file, so the
 * highlight moves only after an outside write and a rebind.
 */
package com.pelvotor.hiiker.modules.purchase.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPackagePurchaseSaleBinding
import com.pelvotor.hiiker.modules.purchase.enums.PackageType
import com.pelvotor.hiiker.modules.purchase.models.PurchasePackage
import java.lang.ref.WeakReference

class PurchasePackageSaleAdapter(
    private val context: Context,
    var data: ArrayList<PurchasePackage>,
    var delegate: WeakReference<PurchasePackageAdapterDelegate>
) : RecyclerView.Adapter<PurchasePackageSaleAdapter.PurchasePackageSaleViewHolder>() {

    /**
     * -1 matches no row, so every card starts with a white border and an unchecked box.
     */
    var selectedPosition = -1


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchasePackageSaleViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPackagePurchaseSaleBinding.inflate(inflater, parent, false)
        return PurchasePackageSaleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchasePackageSaleViewHolder, position: Int) {
        holder.onBind(data[position], context, delegate, selectedPosition)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class PurchasePackageSaleViewHolder(
        binding: ItemPackagePurchaseSaleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var view = binding

        fun onBind(
            item: PurchasePackage,
            context: Context,
            delegate: WeakReference<PurchasePackageAdapterDelegate>,
            selectedPosition: Int
        ) {
            view.checkBox.setOnCheckedChangeListener(null)
            // For example, with selectedPosition 0 only the first card is blue-bordered and
            // checked; all others are reset to white and unchecked.
            if (selectedPosition == absoluteAdapterPosition) {
                view.mainLayout.setBackgroundResource(R.drawable.bg_blue_border_rounded_corner)
                view.checkBox.isChecked = true
            } else {
                view.mainLayout.setBackgroundResource(R.drawable.bg_white_border_rounded_corner)
                view.checkBox.isChecked = false
            }

            // Price and per-unit text are set for both types here, while the plain package adapter
            // hides the per text on annual rows.
            view.textViewPrice.text = item.price
            view.textViewPer.text = item.packageType.toPerPackage()

            when (item.packageType) {
                PackageType.Monthly -> {
                    view.textViewPackageType.text = item.packageType.toPrettyString()
                    // Monthly hides the three sale-only views explicitly, because a holder
                    // recycled from an annual row would otherwise still show them.
                    view.textViewSave.visibility = View.GONE
                    view.textViewInfoCard.visibility = View.GONE
                    view.textViewOldPrice.visibility = View.GONE
                    view.textViewDetail.text = context.getString(R.string.starts_immediately_cancel_anytime)
                    view.textViewPrice.setTextColor(context.getColor(R.color.white))
                    view.textViewPer.setTextColor(context.getColor(R.color.white))
                }
                PackageType.Annually -> {
                    // The annual heading shows the offer string in place of the package type name.
                    view.textViewPackageType.text = context.getString(R.string.introductory_offer)
                    view.textViewSave.visibility = View.VISIBLE
                    view.textViewSave.text = context.getString(R.string.save_46_per_month)
                    view.textViewInfoCard.visibility = View.VISIBLE
                    view.textViewInfoCard.text = context.getString(R.string.offer_ends_soon)
                    view.textViewDetail.text = context.getString(R.string.auto_renews_at_standard_price_cancel_anytime)
                    view.textViewOldPrice.visibility = View.VISIBLE
                    // oldPrice is shown only on annual rows. The strike-through flag below is
                    // OR-ed into the existing paint flags on every bind, which keeps the other
                    // flags and has no further effect when repeated.
                    view.textViewOldPrice.text = item.oldPrice
                    // Üst margin ekleme
                    val params = view.textViewPackageType.layoutParams as ConstraintLayout.LayoutParams
                    // LayoutParams margins are in pixels, so 15 means raw pixels, not dp, and its
                    // size on screen varies with display density.
                    params.topMargin = 15
                    // Annual price and per text turn yellow, and Monthly sets both back to white,
                    // so recycled rows always get the right colour.
                    view.textViewPrice.setTextColor(context.getColor(R.color.block_yellow))
                    view.textViewPer.setTextColor(context.getColor(R.color.block_yellow))
                }
            }
            // Üzerini çiz
            view.textViewOldPrice.paintFlags = view.textViewOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // The old listener is cleared before the check state is set above and the new one is
            // attached after, so this bind's own isChecked assignment triggers neither.
            if (selectedPosition != absoluteAdapterPosition) {
                // Only a change to checked reaches the delegate. The position passed is read when
                // the tap happens, not when the row was bound.
                view.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        delegate.get()?.packageSelected(item, absoluteAdapterPosition)
                    }
                }
                // Each tappable part of the card, the info card included, toggles the checkbox, so
                // every selection goes through the one checkbox listener above.
                view.mainLayout.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
                view.textViewPrice.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
                view.textViewPer.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
                view.textViewInfoCard.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
                view.textViewDetail.setOnClickListener {
                    view.checkBox.isChecked = !view.checkBox.isChecked
                }
            }
        }
    }
}
