/*
 * Starts a looping Lottie animation in the chat row that is shown while a response is generated.
 */
package com.pelvotor.hiiker.modules.aiChat.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieDrawable
import com.pelvotor.hiiker.databinding.ItemChatGeneratingResponseBinding

class ChatGeneratingResponseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    fun onBind() {
        val binding = ItemChatGeneratingResponseBinding.bind(itemView)
        binding.lottieAnimation.loop(true)
        // RESTART replays from the first frame on each loop instead of reversing direction.
        binding.lottieAnimation.repeatMode = LottieDrawable.RESTART
        binding.lottieAnimation.playAnimation()
    }
}
