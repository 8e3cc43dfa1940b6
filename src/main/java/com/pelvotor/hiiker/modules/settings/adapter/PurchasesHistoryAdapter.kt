/*
 * Shows the user's purchase entitlements as a row that gives when the purchase was first made and
 * when it renews or expires. At most the first entitlement is shown. The holder appends formatted
 * dates to the label texts. It chooses the second label and its colour from willRenew.
 */
package com.pelvotor.hiiker.modules.settings.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.EntitlementInfo
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPurchasesHistoryBinding
import com.pelvotor.hiiker.extensions.parseDate
import java.util.ArrayList

class PurchasesHistoryAdapter(private val context: Context, var data: ArrayList<EntitlementInfo>) : RecyclerView.Adapter<PurchasesHistoryAdapter.PurchasesHistoryViewHolder>() {

    class PurchasesHistoryViewHolder(var view: ItemPurchasesHistoryBinding) : RecyclerView.ViewHolder(view.root) {

        fun onBind(item: EntitlementInfo, context: Context) {
            // Appends to the label's current text, so the text from the layout acts as the prefix;
            // parseDate formats the date with the day-month-year pattern.
            view.textViewStartedAt.text = view.textViewStartedAt.text.toString() + parseDate(item.originalPurchaseDate,"dd-MM-yyyy")
            // A renewing entitlement gets a white Renewal Date label; any other gets a yellow
            // Expiry Date label.
            if(item.willRenew){
                view.textViewRenewalDate.text = "Renewal Date: "
                view.textViewRenewalDate.setTextColor(ContextCompat.getColor(context,R.color.white))
            }else{
                view.textViewRenewalDate.text = "Expiry Date: "
                view.textViewRenewalDate.setTextColor(ContextCompat.getColor(context,R.color.block_yellow))
            }
            // With no expiration date, the row shows only the label.
            if(item.expirationDate != null){
                view.textViewRenewalDate.text = view.textViewRenewalDate.text.toString() + parseDate(item.expirationDate!!,"dd-MM-yyyy")
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PurchasesHistoryViewHolder {
        val binding = ItemPurchasesHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PurchasesHistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PurchasesHistoryViewHolder, position: Int) {
        val offer = data[position]
        holder.onBind(offer, context)
    }

    override fun getItemCount(): Int {
        // Caps the count at one, so only data[0] is ever bound; for example, three entitlements
        // give one row and an empty list gives none.
        return if(data.size < 1) 0 else 1
    }
}
