/*
 * Binds a chat row whose text view, on a debounced tap, calls openCraigBlog on a weakly held
 * delegate.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemChatCraigBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

import java.lang.ref.WeakReference

class ChatWhatIsCraigViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(delegate: WeakReference<ChatWhatIsCraigDelegate>) {
        val binding = ItemChatCraigBinding.bind(itemView)
        binding.textViewCraig.clickWithDebounce {
            // If the delegate has already been collected, the tap does nothing.
            delegate.get()?.openCraigBlog()
        }
    }
}
