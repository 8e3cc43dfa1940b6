/*
 * Binds full-screen photo pages. Each holder loads the large image URL, shows either the
 * uploader's name and avatar or a fixed label, and prints when the photo was created. A Glide
 * listener hides the page's progress view once the image is ready. The close button reports back
 * through the weak delegate so the hosting screen can dismiss the view.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemTrailImagesFullViewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.helpers.TimeDifferenceHelper
import com.pelvotor.hiiker.helpers.parseDate
import java.lang.ref.WeakReference

class TrailPhotosFullScreenAdapter(
    val context: Context,
    var data: List<GetTrailQuery.Photo>,
    var delegate: WeakReference<TrailImagesFullViewDelegate>
) : RecyclerView.Adapter<TrailPhotosFullScreenAdapter.TrailPhotosFullScreenViewHolder>() {
    class TrailPhotosFullScreenViewHolder(binding: ItemTrailImagesFullViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        var view = binding

        fun onBind(
            item: GetTrailQuery.Photo,
            context: Context,
            delegate: WeakReference<TrailImagesFullViewDelegate>
        ) {
            Glide.with(context)
                .load(item.lgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The spinner is hidden only once a resource arrives.
                        view.progress.visibility = View.GONE
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean,
                    ): Boolean {
                        return false
                    }
                })
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageView)



            view.imageViewClose.clickWithDebounce {
                delegate.get()?.closeFullScreenView()
            }

            // Both branches set the name text and the avatar visibility, so a recycled page never
            // shows the previous photo's uploader.
            if (item.record.user != null) {
                view.textViewName.text = item.record.user.displayName
                view.imageViewUser.visibility = View.VISIBLE
                Glide.with(context)
                    .load(item.record.user.avatar?.url)
                    .placeholder(R.drawable.ic_placeholder_image)
                    .into(view.imageViewUser)

            } else {
                // Photos with no user get a fixed attribution label and no avatar.
                view.textViewName.text = "Hiiker Stock Photo"
                view.imageViewUser.visibility = View.GONE

            }

            // The date part expects createdAt to print in exactly this UTC pattern; a differently
            // formatted value would not match it.
            view.textViewDate.text = TimeDifferenceHelper.calculateTimeDifference(item.createdAt.toString()) +
                    " - " +
                    parseDate(item.createdAt.toString(), "yyyy-MM-dd'T'HH:mm:ss'Z'", "EEE, d MMM yyyy HH:mm:ss")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailPhotosFullScreenViewHolder {
        val binding = ItemTrailImagesFullViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailPhotosFullScreenViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrailPhotosFullScreenViewHolder, position: Int) {
        // Context and delegate come from the adapter; each bind registers the close handler again
        // and reloads both images.
        holder.onBind(data[position], context, delegate)

    }

    override fun getItemCount(): Int {
        return data.size
    }
}
