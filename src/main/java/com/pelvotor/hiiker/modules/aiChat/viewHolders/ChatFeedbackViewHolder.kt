/*
 * Binds the chat feedback row, sending debounced taps on its positive and negative images to a
 * delegate that is held weakly.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemChatFeedbackBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce

import java.lang.ref.WeakReference

class ChatFeedbackViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(delegate: WeakReference<ChatFeedbackDelegate>) {
        val binding = ItemChatFeedbackBinding.bind(itemView)
        binding.imageViewPositive.clickWithDebounce {
            // If the delegate has been garbage collected, get() returns null and the tap does
            // nothing.
            delegate.get()?.positiveFeedback()
        }
        binding.imageViewNegative.clickWithDebounce {
            delegate.get()?.negativeFeedback()
        }
    }
}
