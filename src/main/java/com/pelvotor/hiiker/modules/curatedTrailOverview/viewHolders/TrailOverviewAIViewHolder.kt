/*
 * Binds the trail AI cell. It lists suggested questions through AiQuestionsAdapter and shows a
 * looping Lottie loading animation while that list is empty. Info and chat taps go to the weakly
 * held TrailOverviewAIDelegate, which is also passed to the adapter.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieDrawable
import com.pelvotor.hiiker.databinding.CellTrailOverviewAiBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.AiQuestionsAdapter
import java.lang.ref.WeakReference

class TrailOverviewAIViewHolder(val context: Context, itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind(questions: ArrayList<String>, delegate: WeakReference<TrailOverviewAIDelegate>) {
        val cellBinding = CellTrailOverviewAiBinding.bind(itemView)
        
        val adapter = AiQuestionsAdapter(questions, delegate)
        cellBinding.recyclerViewQuestions.adapter = adapter
        
        // An empty list counts as still loading; INVISIBLE keeps the loading layout's space.
        if (questions.isNotEmpty()) {
            cellBinding.loadingLayout.visibility = View.INVISIBLE
        } else {
            cellBinding.loadingLayout.visibility = View.VISIBLE
            // Looping with RESTART replays the animation from its start each cycle until a later
            // bind supplies questions.
            cellBinding.lottieAnimation.loop(true)
            cellBinding.lottieAnimation.repeatMode = LottieDrawable.RESTART
            cellBinding.lottieAnimation.playAnimation()
        }
        
        cellBinding.imageViewInfo.clickWithDebounce {
            delegate.get()?.openCraigInfo()
        }
        
        cellBinding.buttonAskTrailGPT.clickWithDebounce {
            delegate.get()?.openChat()
        }
    }
}
