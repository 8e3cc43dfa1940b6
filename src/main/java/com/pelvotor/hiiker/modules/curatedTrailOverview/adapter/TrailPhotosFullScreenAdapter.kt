/*
 * Shows trail photos as full-size pages. The adapter inflates one binding per view holder and on
 * each bind passes the holder the photo, the context and a weak delegate reference. The holder
 * loads the large image with Glide and hides the progress indicator once the image is ready. It
 * shows the uploader's name and avatar, or a stock label with no avatar, and writes a relative
 * time followed by the formatted creation time. The close button forwards to the delegate, which
 * is held weakly so the adapter does not keep it alive.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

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
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.helpers.TimeDifferenceHelper
import java.lang.ref.WeakReference

class TrailPhotosFullScreenAdapter(
    private val context: Context,
    var data: List<GetTrailQuery.Photo>,
    var delegate: WeakReference<TrailImagesFullViewDelegate>
) :
    RecyclerView.Adapter<TrailPhotosFullScreenAdapter.TrailPhotosFullScreenViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrailPhotosFullScreenViewHolder {
        val bind = ItemTrailImagesFullViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrailPhotosFullScreenViewHolder(bind)
    }

    override fun onBindViewHolder(holder: TrailPhotosFullScreenViewHolder, position: Int) {
        // Both data and delegate are read on every bind, so replacing either var affects rows
        // bound after the change.
        holder.onBind(data[position], context, delegate)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    class TrailPhotosFullScreenViewHolder(var view: ItemTrailImagesFullViewBinding) :
        RecyclerView.ViewHolder(view.root) {
        fun onBind(item: GetTrailQuery.Photo, context: Context, delegate: WeakReference<TrailImagesFullViewDelegate>) {


            Glide.with(context)
                .load(item.lgUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide handle the failure itself; the progress
                        // indicator stays visible on failure.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Hidden only when a resource is ready, so the indicator shows for the
                        // whole load.
                        view.progress.visibility = View.GONE
                        // Returning false tells Glide it still has to put the drawable into the
                        // image view; this listener only reacts to the load.
                        return false
                    }
                })
                .dontAnimate()
                .dontTransform()
                .placeholder(R.drawable.ic_placeholder_image)
                .into(view.imageView)

            view.imageViewClose.clickWithDebounce {
                // The safe call makes the tap do nothing once the delegate has been
                // garbage-collected.
                delegate.get()?.closeFullScreenView()
            }
            // Holders are recycled, so both branches set the name text and the avatar visibility
            // to undo a previous bind.
            if (item.record.user != null){
                view.textViewName.text =  item.record.user.displayName
                view.imageViewUser.visibility = View.VISIBLE

                Glide.with(context).load(item.record.user.avatar?.url).placeholder(R.drawable.ic_placeholder_image).into(view.imageViewUser)
            } else {
                view.textViewName.text =  "Hiiker Stock Photo"
                view.imageViewUser.visibility = View.GONE
            }

            // The same timestamp string is used twice, once for the relative difference and once
            // formatted with the pattern below. The parts are joined as "relative - formatted".
            val timeDifference = TimeDifferenceHelper.calculateTimeDifference(item.createdAt.toString())
            view.textViewDate.text = timeDifference + " - " + item.createdAt.toString().parseDate("EEE, d MMM yyyy HH:mm:ss")

        }
    }
}
