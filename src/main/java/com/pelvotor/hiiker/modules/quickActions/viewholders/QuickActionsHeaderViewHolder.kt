/*
 * Binds the header cell's switch to the stored quick actions on/off flag and writes each toggle
 * back to preferences.
 */
package com.pelvotor.hiiker.modules.quickActions.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.CellQuickActionHeaderBinding
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.quickActions.sharedPref.QuickActionsPref

class QuickActionsHeaderViewHolder(
    val context: Context,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun onBind() {
        // The binding is created again on every bind from the recycled item view.
        val binding = CellQuickActionHeaderBinding.bind(itemView)

        binding.activateQuickStart.isChecked = QuickActionsPref().isQuickActionsActive(getHApplication())

        // Each toggle is saved at once, with no separate save step.
        binding.activateQuickStart.setOnCheckedChangeListener { _, checked ->
            QuickActionsPref().activateQuickActions(checked, getHApplication())
        }
    }
}
