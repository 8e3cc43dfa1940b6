/*
 * Renders a received chat message as Markdown along with its time. A long press copies the message
 * to the clipboard and confirms with a styled toast.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.ItemChatReceiverBinding
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

import io.github.muddz.styleabletoast.StyleableToast
import io.noties.markwon.Markwon

class ChatReceiverViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(question: String, time: String) {
        val binding = ItemChatReceiverBinding.bind(itemView)
        val markwon = Markwon.create(hApplication)
        // Parsing the message as Markdown means formatting such as emphasis or lists shows styled
        // rather than as raw symbols.
        val markdown = markwon.toMarkdown(question)
        markwon.setParsedMarkdown(binding.textViewMessage, markdown)
        binding.textViewTime.text = time
        binding.textViewMessage.setOnLongClickListener {
            val clipboard = hApplication.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The copy comes from the TextView's rendered text, so Markdown markup typed in the
            // source is not carried over, and the clip label is empty.
            val clip = ClipData.newPlainText("", binding.textViewMessage.text)
            clipboard.setPrimaryClip(clip)
            StyleableToast.makeText(hApplication, hApplication.getString(R.string.copied_to_clipboard), Toast.LENGTH_LONG, R.style.toastStyle).show()
            // Returning true consumes the long press, so no further click handling follows it.
            return@setOnLongClickListener true
        }
    }
}
