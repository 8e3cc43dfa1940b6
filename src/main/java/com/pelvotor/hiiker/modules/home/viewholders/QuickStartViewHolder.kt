/*
 * Binds the home quick-start cell by handing its list of QuickStartModel items to a nested
 * RecyclerView through a QuickStartAdapter, passing the weak delegate reference straight on to
 * that adapter.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.CellHomeQuickStartBinding
import com.pelvotor.hiiker.modules.home.adapters.QuickStartAdapter
import com.pelvotor.hiiker.modules.home.adapters.QuickStartDelegate
import com.pelvotor.hiiker.modules.home.models.QuickStartModel

import java.lang.ref.WeakReference
import java.util.ArrayList

class QuickStartViewHolder(val context: Context, itemView: View, var delegate: WeakReference<QuickStartDelegate>): RecyclerView.ViewHolder(itemView) {


    //#region Class Methods
    fun onBind(data: ArrayList<QuickStartModel>) {
        val binding = CellHomeQuickStartBinding.bind(itemView)
        // A new adapter is built on every bind, so the nested list always shows the data passed to
        // this call.
        val quickStartAdapter = QuickStartAdapter(data, delegate)
        binding.recyclerViewQuickStart.adapter = quickStartAdapter
    }
    //#endregion
}
