/*
 * Supplies the views for the purchase page's image carousel: each item is inflated from
 * ItemPurchaseCarouselBinding, and Glide fills in its image when the carousel binds a position.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemPurchaseCarouselBinding
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

class ImageCarouselListener : CarouselListener {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {

        // attachToRoot stays false, so the parent is used only for layout params and the carousel
        // attaches the view itself.
        return ItemPurchaseCarouselBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(
        binding: ViewBinding,
        item: CarouselItem,
        position: Int
    ) {
        // This cast only holds because each binding passed here was created by onCreateViewHolder
        // above.
        val itemBinding = binding as ItemPurchaseCarouselBinding

        Glide.with(itemBinding.imageView.context)
            .load(item.imageDrawable)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(itemBinding.imageView)

    }
}
