/*
 * Shows the quick action sections in a nested list and handles taps on them. A tap first fetches
 * the customer's purchase info. When isProPlus() is false and the action is Pro, the host opens
 * the purchase page. Otherwise the selection is recorded, the sections are rebuilt and redrawn,
 * and the host is told.
 */
package com.pelvotor.hiiker.modules.quickActions.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.databinding.CellQuickActionActionsListBinding
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.quickActions.adapter.QuickActionListDelegate
import com.pelvotor.hiiker.modules.quickActions.adapter.QuickActionsSectionAdapter
import com.pelvotor.hiiker.modules.quickActions.enums.QuickActionsEnum
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList
import java.lang.ref.WeakReference

class QuickActionsListViewHolder(
    val context: Context,
    var delegate: WeakReference<QuickActionListViewHolderDelegate>,
    itemView: View
) : RecyclerView.ViewHolder(itemView), QuickActionListDelegate {

    /**
     * Set in onBind, and the selection handler reads it, so a callback before binding throws.
     */
    lateinit var adapter: QuickActionsSectionAdapter

    fun onBind() {
        val binding = CellQuickActionActionsListBinding.bind(itemView)

        adapter = QuickActionsSectionAdapter(
            QuickActionsEnum.buildQuickActionSections(getHApplication()),
            WeakReference(this)
        )
        binding.recyclerViewActions.adapter = adapter

    }

    override fun onQuickActionSelected(quickAction: QuickActionList) {
        getConfiguredCustomerInfo(
            purchases = Purchases.sharedInstance,
            completion = { customerInfo ->
                if (!customerInfo.isProPlus()) {
                    // A null type counts as not Pro, so such an action is selected like any free
                    // one.
                    if (quickAction.type != null && quickAction.type!!.isPro()) {
                        // If the host has been garbage-collected, get() returns null and the tap
                        // does nothing.
                        delegate.get()?.openPurchasePage()
                    } else {
                        QuickActionsEnum.setQuickActionSelected(
                            quickAction,
                            getHApplication()
                        )
                        // The whole section list is rebuilt after the selection is recorded, so
                        // notifyDataSetChanged redraws every row.
                        adapter.data = QuickActionsEnum.buildQuickActionSections(getHApplication())
                        adapter.notifyDataSetChanged()
                        delegate.get()?.actionSelected(quickAction)
                    }
                } else {
                    QuickActionsEnum.setQuickActionSelected(quickAction, getHApplication())
                    adapter.data = QuickActionsEnum.buildQuickActionSections(getHApplication())
                    adapter.notifyDataSetChanged()
                    delegate.get()?.actionSelected(quickAction)
                }
            }
        )
    }
}
