/*
 * Binds the home sale banner: it starts the sale countdown through SaleCountdownTimerHelper and
 * routes taps on the banner, its ends-soon text and its discount text to the same
 * onPurchaseButtonClicked callback.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemSaleBannerHomeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.SaleCountdownTimerHelper

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SalesBannerHomeViewHolder(val context: Context, var delegate:WeakReference<SalesBannerViewHolderDelegate>, itemView: View): RecyclerView.ViewHolder(itemView) {

    //#region Class Methods
    fun onBind() {
        val binding = ItemSaleBannerHomeBinding.bind(itemView)

        // Each bind launches a new coroutine on the Default dispatcher in a fresh scope, and the
        // helper gets the binding only through a WeakReference, so it may find the binding gone.
        CoroutineScope(Dispatchers.Default).launch {
            SaleCountdownTimerHelper.getSaleEndTimeHome(WeakReference(binding))
        }

        binding.root.clickWithDebounce {
            delegate.get()?.onPurchaseButtonClicked()
        }
        binding.textViewSaleEndsSoon.clickWithDebounce {
            delegate.get()?.onPurchaseButtonClicked()
        }
        binding.textViewDiscount.clickWithDebounce {
            delegate.get()?.onPurchaseButtonClicked()
        }
    }
    //#endregion
}
