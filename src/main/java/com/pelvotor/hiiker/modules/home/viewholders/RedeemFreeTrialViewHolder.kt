/*
 * Shows the fixed free-trial image in its home cell and forwards taps on the redeem view to a
 * weakly held RedeemFreeTrialDelegate; onBind takes no data.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.CellHomeRedeemFreeTrialBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

import java.lang.ref.WeakReference

class RedeemFreeTrialViewHolder(val context: Context, itemView: View, var delegate: WeakReference<RedeemFreeTrialDelegate>): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind() {
        val binding = CellHomeRedeemFreeTrialBinding.bind(itemView)
        binding.imageViewFreeTrial.setImageResource(R.drawable.redeem_free_week)
        binding.redeemFreeTrial.clickWithDebounce {
            // Does nothing if the delegate has already been collected.
            delegate.get()?.redeemFreeTrial()
        }
    }
    //#endregion
}
