/*
 * Lists map providers in a RecyclerView, each row showing name, description, logo and a static map
 * preview. Null text fields fall back to empty strings, and both images are loaded with Glide,
 * which shows a placeholder drawable until each load completes.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemMapLayersInfoBinding
import com.pelvotor.hiiker.modules.mapLayersInfo.models.MapProvider

import java.util.ArrayList

/**
 * Rows come straight from data, so changes to the list need a notify call on the adapter.
 */
class MapStyleInfoAdapter(val context: Context, var data: ArrayList<MapProvider>) : RecyclerView.Adapter<MapStyleInfoAdapter.MapStyleInfoViewHolder>(){
    class MapStyleInfoViewHolder(var view: ItemMapLayersInfoBinding) : RecyclerView.ViewHolder(view.root) {
        fun onBind(mapProvider: MapProvider,context: Context){
            view.textViewName.text = mapProvider.name ?: ""
            view.textViewDescription.text = mapProvider.description ?: ""

            // Each bind starts new loads into the same views; Glide replaces any earlier request
            // on a reused view, so an old image does not land in the new row.
            Glide.with(context).load(mapProvider.logo).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewLogo)
            Glide.with(context).load(mapProvider.staticMap).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewPreview)

            // Clips each image to its padding and to the view's outline, so the picture follows
            // the shape of its background.
            view.imageViewLogo.cropToPadding = true
            view.imageViewLogo.clipToOutline = true
            view.imageViewPreview.cropToPadding = true
            view.imageViewPreview.clipToOutline = true

        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapStyleInfoViewHolder {
        return MapStyleInfoViewHolder(ItemMapLayersInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }
    override fun onBindViewHolder(holder: MapStyleInfoViewHolder, position: Int) {
        holder.onBind(data[position],context)
    }
    override fun getItemCount(): Int {
        return data.size
    }
}
