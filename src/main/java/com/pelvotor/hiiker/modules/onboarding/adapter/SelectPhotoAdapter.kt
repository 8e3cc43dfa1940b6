package com.pelvotor.hiiker.modules.onboarding.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemOnboardingSelectPhotoBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

/**
 * Grid of profile photos. Slot 0 is the add-photo tile: it holds Uri.EMPTY until a photo is picked
 * or captured, then that photo, and tapping it always opens the photo choice. The other slots are
 * the preset photos; tapping one selects it. selectedIndex is the slot shown as selected (-1 for
 * none).
 */
class SelectPhotoAdapter(
    var data: MutableList<Uri>,
    var delegate: WeakReference<SelectPhotosAdapterDelegate>
) : RecyclerView.Adapter<SelectPhotoAdapter.SelectPhotoViewHolder>() {

    /**
     * The selection mark changes on screen only once the old and new slots are rebound, because a
     * plain write here does not notify the adapter.
     */
    var selectedIndex = -1

    class SelectPhotoViewHolder(binding: ItemOnboardingSelectPhotoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var imageView = binding.imageView
        var imageViewSelected = binding.imageViewSelected
        var textViewAddPhoto = binding.textViewAddPhoto
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectPhotoViewHolder {
        val itemBinding = ItemOnboardingSelectPhotoBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return SelectPhotoViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SelectPhotoViewHolder, position: Int) {
        val uri = data[position]
        // Slot 0 shows the add-photo art only while it holds Uri.EMPTY. Once a photo is picked,
        // slot 0 loads through Glide like the preset photos.
        if (position == 0 && uri == Uri.EMPTY) {
            // Both branches set the label's visibility because recycled holders keep whatever the
            // previous slot left.
            holder.textViewAddPhoto.visibility = View.VISIBLE
            holder.imageView.setImageResource(R.drawable.ic_add_a_photo)
        } else {
            holder.textViewAddPhoto.visibility = View.GONE
            Glide.with(holder.imageView.context).load(uri)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(holder.imageView)
        }
        // This is set on every bind so that a recycled holder does not carry over another slot's
        // selection mark.
        holder.imageViewSelected.visibility =
            if (position == selectedIndex) View.VISIBLE else View.GONE
        // Slot 0 always asks for a new photo, even when it already shows one. Every other slot
        // reports its own Uri and index.
        holder.imageView.clickWithDebounce {
            if (position == 0) {
                delegate.get()?.onSelectPhoto()
            } else {
                delegate.get()?.onPhotoSelected(data[position], position)
            }
        }
    }

    override fun getItemCount() = data.size
}
