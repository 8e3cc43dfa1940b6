/*
 * Lists a user's trail lists, each row showing the list name with its trail count, an image and an
 * add or checked marker for trailId. Each holder keeps an isAdd flag that starts from whether
 * trailId is already in that list and flips as the user taps. Add, remove and delete taps go to a
 * weakly held delegate with the list and row position. The rows change their own icons at tap
 * time, without waiting for the delegate.
 */
package com.pelvotor.hiiker.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetUserTrailListsQuery.UserTrailList
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemAddListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class AddToListsAdapter(private val context: Context, var trailId: String, var delegate: WeakReference<AddToListsAdapterDelegate?>) : RecyclerView.Adapter<AddToListsAdapter.AddToListsViewHolder>() {

    /**
     * Starts empty; assigning a new list does not refresh the view by itself, so the caller must
     * notify the adapter.
     */
    var data = listOf<UserTrailList>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddToListsViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val mView = ItemAddListBinding.inflate(layoutInflater, parent, false)
        return AddToListsViewHolder(mView)
    }

    override fun onBindViewHolder(holder: AddToListsViewHolder, position: Int) {
        holder.onBind(data[position], trailId, context, delegate)
    }

    override fun getItemCount(): Int = data.size


    class AddToListsViewHolder(binding: ItemAddListBinding) : RecyclerView.ViewHolder(binding.root) {
        var view = binding
        /**
         * True means the trail is not shown as in this list, so the next row tap adds it; false
         * means the next row tap removes it.
         */
        var isAdd: Boolean = true

        fun onBind(userTrailList: UserTrailList, trailId: String, context: Context, delegate: WeakReference<AddToListsAdapterDelegate?>) {
            // The add icon always adds, then switches the row to the checked state so later row
            // taps remove.
            view.imageViewAdd.clickWithDebounce {
                delegate.get()?.addToListsAdapterAddToTrailList(userTrailList, absoluteAdapterPosition)
                view.imageViewAdd.visibility = View.INVISIBLE
                view.imageViewChecked.visibility = View.VISIBLE
                isAdd = false
            }

            view.imageView.clipToOutline = true
            view.imageView.cropToPadding = true

            // A row tap toggles between add and remove according to isAdd, updating the icons and
            // the flag to match.
            view.mainLayout.clickWithDebounce {
                if (isAdd) {
                    delegate.get()?.addToListsAdapterAddToTrailList(userTrailList, absoluteAdapterPosition)
                    view.imageViewAdd.visibility = View.INVISIBLE
                    view.imageViewChecked.visibility = View.VISIBLE
                    isAdd = false
                } else {
                    delegate.get()?.addToListsAdapterRemoveFromTrailList(userTrailList, absoluteAdapterPosition)
                    view.imageViewAdd.visibility = View.VISIBLE
                    view.imageViewChecked.visibility = View.GONE
                    isAdd = true
                }
            }

            // Asks the delegate to delete the whole list, not just this trail.
            view.deleteOption.clickWithDebounce {
                delegate.get()?.addToListsAdapterDeleteFullTrailList(userTrailList, absoluteAdapterPosition)
            }

            // For a list named "Peaks" with 3 trails the title reads "Peaks (3)", and the image
            // comes from the last trail's jumbo image URL.
            if (!userTrailList.trails.isNullOrEmpty()) {
                view.textViewTitle.text = userTrailList.name + " (" + userTrailList.trails.size + ")"
                Glide.with(context).load(userTrailList.trails[userTrailList.trails.size - 1].jumboImage?.url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageView)

                // Each non-matching trail sets the add state, and a match sets checked and returns
                // early; for trails [a, b] with trailId b, the first pass sets add and the second
                // sets checked.
                for (i in 0..userTrailList.trails.size - 1) {
                    if (userTrailList.trails[i].id == trailId) {
                        view.imageViewAdd.visibility = View.INVISIBLE
                        view.imageViewChecked.visibility = View.VISIBLE
                        isAdd = false
                        return
                    } else {
                        view.imageViewAdd.visibility = View.VISIBLE
                        view.imageViewChecked.visibility = View.GONE
                        isAdd = true
                    }
                }
            } else {
                // An empty or null trail list shows a count of 0 and the placeholder drawable, and
                // the row is reset to the add state.
                view.textViewTitle.text = userTrailList.name + " (" + 0 + ")"
                view.imageViewAdd.visibility = View.VISIBLE
                view.imageViewChecked.visibility = View.GONE
                isAdd = true

                Glide.with(context).load(R.drawable.ic_placeholder_image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view.imageView)
            }
        }
    }
}
