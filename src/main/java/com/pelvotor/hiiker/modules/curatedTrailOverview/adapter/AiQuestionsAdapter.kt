/*
 * Shows a list of question strings as RecyclerView rows, one row per string, and forwards the
 * tapped question to a TrailOverviewAIDelegate. The adapter holds the delegate weakly and passes
 * the same reference to every holder at bind time.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.databinding.ItemTrailGptQuestionsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import java.lang.ref.WeakReference
import java.util.ArrayList

class AiQuestionsAdapter(
    var questions: ArrayList<String>,
    var delegate: WeakReference<TrailOverviewAIDelegate>,
) : RecyclerView.Adapter<AiQuestionsAdapter.AiQuestionsViewHolder>() {
    class AiQuestionsViewHolder(
        var view: ItemTrailGptQuestionsBinding,
    ) : RecyclerView.ViewHolder(view.root) {
        /**
         * Each bind sets the text and reattaches click handlers for this question. The handlers
         * look up the delegate only when tapped, so a delegate that has been cleared by then turns
         * the tap into a no-op.
         */
        fun onBind(
            question: String,
            delegate: WeakReference<TrailOverviewAIDelegate>,
        ) {
            view.textViewQuestion.text = question
            // The row and its text view get the same handler, so a tap on either one reports the
            // question.
            view.root.clickWithDebounce {
                delegate.get()?.questionSelected(question)
            }
            view.textViewQuestion.clickWithDebounce {
                delegate.get()?.questionSelected(question)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AiQuestionsViewHolder {
        val binding = ItemTrailGptQuestionsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return AiQuestionsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AiQuestionsViewHolder, position: Int) {
        // Reads `questions` on every bind, so changes to the list only show up in rows that get
        // bound again.
        holder.onBind(questions[position], delegate)
    }

    override fun getItemCount(): Int {
        return questions.size
    }
}
