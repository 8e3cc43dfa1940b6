/*
 * Shows a public user's photos by handing the list of strings to a nested image adapter, together
 * with the weakly held delegate.
 */
package com.pelvotor.hiiker.modules.publicUser.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.databinding.CellProfileRecentPhotosBinding
import com.pelvotor.hiiker.modules.publicUser.adapter.UserImagesAdapter
import java.lang.ref.WeakReference

class ProfileUserPhotosViewHolder(
    val context: Context,
    itemView: View,
    var delegate: WeakReference<OverviewImagesAdapterDelegate>,
) : RecyclerView.ViewHolder(itemView) {

    fun onBind(photos: ArrayList<String>) {
        val binding = CellProfileRecentPhotosBinding.bind(itemView)
        // A fresh adapter on each bind replaces the photos a recycled cell showed before.
        val adapter = UserImagesAdapter(context, photos, delegate)
        binding.recyclerViewImages.adapter = adapter
    }

}
