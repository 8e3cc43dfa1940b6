/*
 * Binds one linked blog article cell: title, author line, formatted creation date and a
 * Glide-loaded cover image. A debounced tap on the whole cell hands the article to the weakly held
 * delegate.
 */
package com.pelvotor.hiiker.modules.home.viewholders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetAllLinkedBlogsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemArticlesBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.home.adapters.ArticlesAdapterDelegate
import java.lang.ref.WeakReference

class HomeArticlesViewHolder(
        var delegate: WeakReference<ArticlesAdapterDelegate>,
        val context: Context,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {
    fun onBind(item: GetAllLinkedBlogsQuery.LinkedBlog) {
        val binding = ItemArticlesBinding.bind(itemView)
        // The delegate is looked up at tap time, so a tap after it has been collected is ignored.
        binding.mainLayout.clickWithDebounce {
            delegate.get()?.articlesAdapterArticleTapped(item)
        }
        Glide.with(context).load(item.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageView)
        binding.apply {
            textViewTitle.text = item.title
            // The author is appended directly after the localized prefix with no separator added
            // here, so any spacing must come from the string resource.
            textViewBy.text = "${context.getString(R.string.by)}${item.author}"
            // createdAt is turned to text and reformatted to day, full month name and year.
            textViewDate.text = parseDate(item.createdAt.toString(), "dd MMMM yyyy")
        }
        // Cropping to padding and clipping to the outline keep the image and its gradient inside
        // the cell's shaped bounds.
        binding.imageViewGradient.cropToPadding = true
        binding.imageViewGradient.clipToOutline = true
        binding.imageView.cropToPadding = true
        binding.imageView.clipToOutline = true
    }
}
