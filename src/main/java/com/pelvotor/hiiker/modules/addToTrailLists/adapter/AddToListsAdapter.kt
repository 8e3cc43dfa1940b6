/*
 * Lists the user's trail lists as rows, and each row can add the trail identified by trailId to
 * that list, remove it, or delete the whole list. Each row is bound to data[position]. The view
 * holder shows the list name with its trail count and the image of the list's last trail, or a
 * placeholder, and marks the row checked when the trail is already in the list. Taps flip the
 * row's isAdd flag and icons locally and report the list and the current adapter position to the
 * delegate. Nothing here changes data, so the displayed rows update only when the caller replaces
 * data and notifies the adapter.
 */
package com.pelvotor.hiiker.modules.addToTrailLists.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemAddListBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import java.lang.ref.WeakReference

class AddToListsAdapter(private val context: Context,
                        var trailId: String,
                        var delegate: WeakReference<AddToListsAdapterDelegate>,) : RecyclerView.Adapter<AddToListsAdapter.AddToListsViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter; callers must call a notify method
     * afterwards.
     */
    var data: List<GetTrailListsQuery.TrailList> =  emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddToListsViewHolder {
        val view = ItemAddListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddToListsViewHolder(view)
    }

    override fun onBindViewHolder(holder: AddToListsViewHolder, position: Int) {
        // Clears any horizontal offset that a recycled row may still carry, so every bound row is
        // drawn in place.
        holder.itemView.translationX = 0f
        holder.onBind(data[position],trailId,context,delegate)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class AddToListsViewHolder(binding: ItemAddListBinding) : RecyclerView.ViewHolder(binding.root) {
        var view: ItemAddListBinding =binding
        /**
         * When true, the next row tap adds the trail to the list; when false, it removes it.
         * onBind resets the flag for each bind.
         */
        var isAdd: Boolean =true

        fun onBind(
            userTrailList: GetTrailListsQuery.TrailList,
            trailId: String,
            context: Context,
            delegate: WeakReference<AddToListsAdapterDelegate>
        ) {

            view.imageViewAdd.clickWithDebounce {
                // absoluteAdapterPosition is read at tap time, so it reflects the row's current
                // position, or RecyclerView.NO_POSITION (-1) if the row is no longer in the
                // adapter.
                delegate.get()?.addToListsAdapterAddToTrailList(userTrailList,absoluteAdapterPosition)
                // INVISIBLE keeps the add icon's space in the layout while the checked icon is
                // shown in its place.
                view.imageViewAdd.visibility= View.INVISIBLE
                view.imageViewChecked.visibility= View.VISIBLE
                this.isAdd=false
            }
            // Clips the image to the view's outline and crops it to the padding area.
            view.imageView.setClipToOutline(true)
            view.imageView.setCropToPadding(true)

            // Row taps toggle the state: they add the trail when isAdd is true and remove it
            // otherwise, then swap the icons and flip the flag to match.
            view.mainLayout.clickWithDebounce {

                if (this.isAdd)
                {
                    delegate.get()?.addToListsAdapterAddToTrailList(userTrailList,absoluteAdapterPosition)
                    view.imageViewAdd.visibility= View.INVISIBLE
                    view.imageViewChecked.visibility= View.VISIBLE
                    this.isAdd=false
                }
                else{
                    delegate.get()?.addToListsAdapterRemoveFromTrailList(userTrailList,absoluteAdapterPosition)
                    view.imageViewAdd.visibility= View.VISIBLE
                    view.imageViewChecked.visibility= View.GONE
                    this.isAdd=true
                }
            }



            view.deleteOption.clickWithDebounce {

                // Deleting the whole list leaves this row's icons and flag unchanged; any change
                // to the rows has to come through data.
                delegate.get()?.addToListsAdapterDeleteFullTrailList(userTrailList,absoluteAdapterPosition)
            }

            // The row shows "add" unless the trail is found in the list below.
            view.imageViewAdd.visibility= View.VISIBLE
            view.imageViewChecked.visibility= View.GONE
            // The reset is needed because a recycled holder may still show the checked state from
            // the list it was last bound to.
            this.isAdd=true
            // Null and empty trail lists are handled the same way: the title ends in "(0)" and the
            // placeholder drawable is loaded.
            if (userTrailList.trails.isNullOrEmpty()) {
                view.textViewTitle.text = "${userTrailList.name} (0)"
                Glide.with(context).load(R.drawable.ic_placeholder_image).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC).into(view.imageView)


            }else {

                // For example, a list named "Weekend" holding 3 trails gets the title "Weekend
                // (3)".
                view.textViewTitle.text = "${userTrailList.name} (${userTrailList.trails!!.size})"
                // Uses the last trail's jumbo image; with 3 trails that is index 2. If jumboImage
                // is null, Glide receives a null URL.
                Glide.with(context).load(userTrailList.trails!![userTrailList.trails!!.size-1].jumboImage?.url).diskCacheStrategy(
                    DiskCacheStrategy.AUTOMATIC).into(view.imageView)


                // The first match marks the row "checked".
                for ( i in 0 until userTrailList.trails!!.size) {
                    // Ids are compared as strings; if no trail matches, the unchecked state set
                    // above stays in place.
                    if (userTrailList.trails!![i].id==trailId)
                    {
                        view.imageViewAdd.visibility= View.INVISIBLE
                        view.imageViewChecked.visibility= View.VISIBLE
                        this.isAdd=false
                        break
                    }
                }

            }
        }
    }
}
