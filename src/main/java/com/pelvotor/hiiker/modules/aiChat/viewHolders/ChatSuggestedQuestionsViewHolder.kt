/*
 * Fills the suggested-questions row by attaching an AiQuestionsAdapter, built over the given
 * questions, to its nested RecyclerView.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.databinding.ItemChatSuggestedQuestionsBinding
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.AiQuestionsAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate

import java.lang.ref.WeakReference

class ChatSuggestedQuestionsViewHolder(
    val context: Context, itemView: View
): RecyclerView.ViewHolder(itemView) {
    fun onBind(questions: ArrayList<String>, delegate: WeakReference<TrailOverviewAIDelegate>) {
        val binding = ItemChatSuggestedQuestionsBinding.bind(itemView)
        // A new adapter is created on every bind. The weak delegate reference is passed on
        // unchanged, so this row adds no strong reference to the delegate.
        val adapter = AiQuestionsAdapter(questions, delegate)
        binding.recyclerViewQuestions.adapter = adapter
    }
}
