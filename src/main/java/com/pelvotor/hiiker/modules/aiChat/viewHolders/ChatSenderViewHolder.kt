/*
 * Shows a sent chat message as plain text with its time. Long-pressing the message copies it to
 * the clipboard and shows a styled toast.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemChatSenderBinding
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import io.github.muddz.styleabletoast.StyleableToast

class ChatSenderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(question: String, time: String) {
        val binding = ItemChatSenderBinding.bind(itemView)
        // Unlike the received row, the text is set directly and is not parsed as Markdown.
        binding.textViewMessage.text = question
        binding.textViewTime.text = time
        binding.textViewMessage.setOnLongClickListener {
            val clipboard = hApplication.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is empty, so only the message text goes to the clipboard.
            val clip = ClipData.newPlainText("", binding.textViewMessage.text)
            clipboard.setPrimaryClip(clip)
            StyleableToast.makeText(hApplication, "Copied to clipboard", Toast.LENGTH_LONG, R.style.toastStyle).show()
            // True marks the long press as consumed.
            return@setOnLongClickListener true
        }
    }
}
