/*
 * Shows a sale card or a standard upsell card for Pro Plus, depending on the customer and the
 * current offering, and sends every tap to a delegate that opens the purchase page. onBind
 * attaches the click handlers, then setSaleView asks RevenueCat for customer info. For non-Pro
 * Plus customers it fetches offerings and passes the result to setProUpsellCard, which toggles the
 * two layouts and, for a sale, starts the countdown lookup. For Pro Plus customers neither
 * layout's visibility is changed. An offerings error shows a toast.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.pelvotor.hiiker.databinding.LayoutProPlusUpsellCardBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.helpers.SaleCountdownTimerHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrailOverviewProUpsellViewHolder(val context: Context, itemView: View):
    RecyclerView.ViewHolder(itemView) {

    /**
     * The delegate is held weakly, so taps do nothing once it has been collected rather than
     * keeping it alive.
     */
    fun onBind(delegate: WeakReference<TrailOverviewProUpsellDelegate?>) {
        val binding = LayoutProPlusUpsellCardBinding.bind(itemView)
        setSaleView(binding)

        // The whole card and its two sale labels all trigger the same purchase-page callback, each
        // debounced.
        binding.root.clickWithDebounce {
            delegate.get()?.trailOverviewProUpsellDelegateOpenPurchasePage()
        }
        binding.textViewSaleEndsSoon.clickWithDebounce {
            delegate.get()?.trailOverviewProUpsellDelegateOpenPurchasePage()
        }
        binding.textViewDiscount.clickWithDebounce {
            delegate.get()?.trailOverviewProUpsellDelegateOpenPurchasePage()
        }
    }

    private fun setSaleView(binding: LayoutProPlusUpsellCardBinding) {
        val purchases = Purchases.sharedInstance

        // Visibility is set only after the asynchronous customer and offerings callbacks return,
        // so it can change after onBind has finished.
        purchases.getConfiguredCustomerInfo { customer ->
            if (customer.isProPlus()) {
                // Do nothing
            } else {
                purchases.getOfferingsWith(
                    { error ->
                        context.handleAllErrorsToast(error.message)
                    }, { offerings ->
                        val identifier = offerings.current?.identifier ?: ""
                        if (identifier != "standard") {
                            setProUpsellCard(binding, true)
                        } else {
                            setProUpsellCard(binding, false)
                        }
                    }
                )
            }
        }
    }

    private fun setProUpsellCard(binding: LayoutProPlusUpsellCardBinding, isSale: Boolean) {
        if (isSale) {
            binding.cardViewSale.visibility = View.VISIBLE
            binding.proUpsellLayout.visibility = View.GONE

            // The sale end time is fetched on a background coroutine, and the binding is passed
            // weakly so the view is not held after it is gone.
            CoroutineScope(Dispatchers.Default).launch {
                SaleCountdownTimerHelper.getSaleEndTime(WeakReference(binding))
            }
        } else {
            binding.cardViewSale.visibility = View.GONE
            binding.proUpsellLayout.visibility = View.VISIBLE
        }
    }
}
