/*
 * Shows a list of purchase packages as selectable cards, one per entry in data, and reports the
 * user's pick to a delegate held by weak reference. The adapter inflates each card and passes the
 * package, context, delegate and selectedPosition to the holder's onBind. onBind styles the card
 * for its package type and for whether it is selected. The card whose position equals
 * selectedPosition gets a blue border, a checked box and no new listeners. Every other card routes
 * taps on its body and texts to toggling the check box, and checking it calls packageSelected.
 * selectedPosition is only read in this file, so cards change only when they are rebound after it
 * is changed.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPackagePurchaseSaleBinding
import com.pelvotor.hiiker.modules.purchase.enums.PackageType
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.models.PurchasePackage
import java.lang.ref.WeakReference
import java.util.ArrayList

class PurchasePackageSaleAdapter(private val context: Context, var data: ArrayList<PurchasePackage> , var delegate : WeakReference<PurchasePackageAdapterDelegate>) : RecyclerView.Adapter<PurchasePackageSaleAdapter.PurchasePackageSaleViewHolder>() {

    /**
     * Adapter position of the highlighted card; -1 matches no position, so at first no card is
     * highlighted.
     */
    var selectedPosition: Int = -1

    class PurchasePackageSaleViewHolder(var view: ItemPackagePurchaseSaleBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun onBind(item: PurchasePackage, context: Context, delegate : WeakReference<PurchasePackageAdapterDelegate>, selectedPosition: Int) {
            // Removes the old listener first, so the isChecked writes below, made while binding a
            // recycled holder, cannot fire packageSelected.
            view.checkBox.setOnCheckedChangeListener(null)
            if(selectedPosition == absoluteAdapterPosition){
                view.mainLayout.setBackgroundResource(R.drawable.bg_blue_border_rounded_corner)
                view.checkBox.isChecked = true
            }else{
                view.mainLayout.setBackgroundResource(R.drawable.bg_white_border_rounded_corner)
                view.checkBox.isChecked = false
            }
            view.textViewPrice.text = item.price
            view.textViewPer.text = item.packageType.toPerPackage()

            // Monthly hides the saving text, info card and old price and uses white price text;
            // Annually shows them, takes its title from a string resource and uses yellow price
            // text.
            when(item.packageType){
                PackageType.Monthly -> {
                    view.textViewPackageType.text = item.packageType.toPrettyString()
                    view.textViewSave.visibility = View.GONE
                    view.textViewInfoCard.visibility = View.GONE
                    view.textViewOldPrice.visibility = View.GONE
                    view.textViewDetail.text = context.getString(R.string.starts_immediately_cancel_anytime)
                    view.textViewPrice.setTextColor(context.getColor(R.color.white))
                    view.textViewPer.setTextColor(context.getColor(R.color.white))
                }
                PackageType.Annually -> {
                    view.textViewPackageType.text = context.getString(R.string.introductory_offer)
                    view.textViewSave.visibility = View.VISIBLE
                    view.textViewSave.text = context.getString(R.string.save_46_per_month)
                    view.textViewInfoCard.visibility = View.VISIBLE
                    view.textViewInfoCard.text = context.getString(R.string.offer_ends_soon)
                    view.textViewDetail.text = context.getString(R.string.auto_renews_at_standard_price_cancel_anytime)
                    view.textViewOldPrice.visibility = View.VISIBLE
                    view.textViewOldPrice.text = item.oldPrice
                    // Changes the title's top margin in place, through its existing
                    // ConstraintLayout params object.
                    val lp = view.textViewPackageType.layoutParams as ConstraintLayout.LayoutParams
                    lp.topMargin = 15
                    view.textViewPrice.setTextColor(context.getColor(R.color.block_yellow))
                    view.textViewPer.setTextColor(context.getColor(R.color.block_yellow))
                }
            }

            // Reads back whatever textViewSave holds; for Monthly the view is hidden and this call
            // did not set its text.
            val str: CharSequence = view.textViewSave.text

            val spannableWord = SpannableStringBuilder(str)
            val boldMontserrat = Typeface.create(ResourcesCompat.getFont(context, R.font.montserrat_bold), Typeface.BOLD)
            // Bolds indices 12, 13 and 14 (the end of 15 is exclusive) with the Montserrat bold
            // face; the text must be at least 15 characters long, or setSpan throws
            // IndexOutOfBoundsException.
            spannableWord.setSpan(CustomTypefaceSpan("", boldMontserrat), 12, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            view.textViewSave.text = spannableWord

            // OR-ing keeps the other paint flags, and the value does not change when a recycled
            // view already has the flag.
            view.textViewOldPrice.paintFlags = view.textViewOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            // Only unselected cards get listeners, so the selected card's check box has no
            // listener and taps on it never call packageSelected.
            if(selectedPosition != absoluteAdapterPosition){
                view.checkBox.setOnCheckedChangeListener { _, isChecked ->
                    if(isChecked){
                        // The position is read when the box becomes checked, not when the card is
                        // bound; if the delegate has already been cleared, nothing happens.
                        delegate.get()?.packageSelected(item, absoluteAdapterPosition)
                    }
                }
                // Each tap target flips the check box, which fires the listener above only when it
                // changes to checked.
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

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchasePackageSaleViewHolder {
        val binding = ItemPackagePurchaseSaleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchasePackageSaleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchasePackageSaleViewHolder, position: Int) {
        // Throws if position is outside data; getItemCount keeps positions below data.size.
        val offer = data[position]
        holder.onBind(offer, context, delegate, selectedPosition)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
