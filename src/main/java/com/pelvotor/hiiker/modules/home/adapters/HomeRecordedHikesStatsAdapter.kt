/*
 * Lists recorded-hike stats, where each HomeRecordedHikeStatsModel becomes one view-bound row
 * showing an icon, a stat value and its title. The adapter inflates the binding for each row. It
 * hands its own context to the holder on every bind so Glide can load the icon.
 */
package com.pelvotor.hiiker.modules.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.databinding.ItemHomeRecordedHikesStatsBinding
import com.pelvotor.hiiker.modules.home.models.HomeRecordedHikeStatsModel

import java.util.ArrayList

class HomeRecordedHikesStatsAdapter(
    var context: Context,
    var data: ArrayList<HomeRecordedHikeStatsModel>,
) :
    RecyclerView.Adapter<HomeRecordedHikesStatsAdapter.HomeRecordedHikeStatsViewHolder>() {


    class HomeRecordedHikeStatsViewHolder(binding: ItemHomeRecordedHikesStatsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(homeRecordedHikeStatsModel: HomeRecordedHikeStatsModel, context: Context) {

            // Glide loads the icon asynchronously into imageViewIcon. AUTOMATIC lets Glide choose
            // what to keep in its disk cache for this source.
            Glide.with(context).load(homeRecordedHikeStatsModel.icon)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view.imageViewIcon)

            view.textViewStats.text = homeRecordedHikeStatsModel.stat
            view.textViewStatsTitle.text = homeRecordedHikeStatsModel.title
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecordedHikeStatsViewHolder {
        val binding = ItemHomeRecordedHikesStatsBinding.inflate(LayoutInflater.from(parent.context),
            parent,
            false)
        return HomeRecordedHikeStatsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeRecordedHikeStatsViewHolder, position: Int) {
        // Passes the adapter's context rather than the parent view's context.
        holder.onBind(data[position], context)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

}
