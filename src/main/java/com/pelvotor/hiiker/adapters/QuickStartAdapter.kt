/*
 * Lists quick-start entries, each with a title and an icon, and forwards taps to a delegate held
 * by weak reference. onBindViewHolder passes the entry at the position and the delegate to the
 * holder. The holder fills the row, sends taps on the row and on its title to
 * quickStartItemTapped, and shows or hides the divider by position.
 */
package com.pelvotor.hiiker.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemQuickStartBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.models.QuickStartModel
import java.lang.ref.WeakReference
import java.util.ArrayList

class QuickStartAdapter(var data : ArrayList<QuickStartModel>, var delegate : WeakReference<QuickStartDelegate>) : RecyclerView.Adapter<QuickStartAdapter.QuickStartViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickStartViewHolder {
        val itemView = ItemQuickStartBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return QuickStartViewHolder(itemView)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: QuickStartViewHolder, position: Int) {
        val offer = data[position]
        holder.onBind(offer,delegate)
    }

    class QuickStartViewHolder(var view: ItemQuickStartBinding) : RecyclerView.ViewHolder(view.root) {

        fun onBind(quickStartModel: QuickStartModel, delegate: WeakReference<QuickStartDelegate>) {
            // Creates a second binding over the same item view instead of reusing the holder's
            // view field; both reach the same widgets.
            val binding = ItemQuickStartBinding.bind(itemView)

            binding.textViewName.text = quickStartModel.title
            binding.imageViewIcon.setImageResource(quickStartModel.icon)

            binding.imageviewNext.visibility = View.VISIBLE

            // The row and its title report the same position and model, and the position is read
            // when the click happens.
            binding.mainLayout.clickWithDebounce{
                delegate.get()?.quickStartItemTapped(absoluteAdapterPosition,quickStartModel)
            }

            binding.textViewName.clickWithDebounce{
                delegate.get()?.quickStartItemTapped(absoluteAdapterPosition,quickStartModel)
            }
            // The item at position 5 is shown without its divider
            if(absoluteAdapterPosition == 5){
               binding.view.visibility = View.GONE
            }else{
                // The divider is shown again explicitly because a recycled holder may come from
                // position 5, where it was hidden.
                binding.view.visibility = View.VISIBLE
            }
        }

    }

}
