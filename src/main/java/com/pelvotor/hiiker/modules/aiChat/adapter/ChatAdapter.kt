/*
 * Shows a list of AiChatModel items in a RecyclerView and picks a layout and view holder for each
 * item from its ChatCellType. getItemViewType turns the item's type into an int.
 * onCreateViewHolder turns that int back into the enum, inflates the enum's layout and builds the
 * matching holder. onBindViewHolder then casts the holder by the same item's type and gives it the
 * message, time, questions or delegate it needs. This round trip only works while
 * ChatCellType.toInt and fromInt stay exact inverses.
 */
package com.pelvotor.hiiker.modules.aiChat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.pelvotor.hiiker.modules.aiChat.cellType.ChatCellType
import com.pelvotor.hiiker.modules.aiChat.model.AiChatModel
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatFeedbackDelegate
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatFeedbackViewHolder
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatGeneratingResponseViewHolder
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatReceiverViewHolder
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatSenderViewHolder
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatSuggestedQuestionsViewHolder
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatWhatIsCraigDelegate
import com.pelvotor.hiiker.modules.aiChat.viewHolders.ChatWhatIsCraigViewHolder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate

import java.lang.ref.WeakReference

/**
 * The delegates are held as weak references and passed to the holders unresolved, so this adapter
 * does not keep the delegate objects from being garbage collected.
 */
class ChatAdapter(private val context: Context,
                  var data: ArrayList<AiChatModel>,
                  var whatIsCraigDelegate: WeakReference<ChatWhatIsCraigDelegate>,
                  var suggestedQuestionsDelegate: WeakReference<TrailOverviewAIDelegate>,
                  var feedbackDelegate: WeakReference<ChatFeedbackDelegate>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()  {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val enumType = ChatCellType.fromInt(viewType)
        // Passing false for attachToRoot leaves attaching the view to the RecyclerView, while the
        // parent still supplies layout params.
        val view = LayoutInflater.from(parent.context).inflate(enumType.toLayout(), parent, false)
        when (enumType) {
            ChatCellType.WhatIsCraig->{
                return ChatWhatIsCraigViewHolder(view)
            }
            ChatCellType.Sender->{
                return ChatSenderViewHolder(view)
            }
            ChatCellType.Receiver->{
                return ChatReceiverViewHolder(view)
            }
            ChatCellType.SuggestedQuestions->{
                return ChatSuggestedQuestionsViewHolder(context, view)
            }
            ChatCellType.Feedback->{
                return ChatFeedbackViewHolder(view)
            }
            // ReceiverPlaceholder shares both the receiver layout and ChatReceiverViewHolder, so
            // it only differs from Receiver in the data it binds.
            ChatCellType.ReceiverPlaceholder->{
                return ChatReceiverViewHolder(view)
            }
            ChatCellType.GeneratingResponse->{
                return ChatGeneratingResponseViewHolder(view)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a Feedback item returns 4, and fromInt(4) at the top of onCreateViewHolder
        // gives back Feedback.
        return data[position].type.toInt()
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = data[position].type
        // Each cast below relies on the holder having been created from this same item type, so an
        // item whose type changes without a notify call would fail the cast.
        when (type) {
            ChatCellType.WhatIsCraig -> {
                (holder as ChatWhatIsCraigViewHolder).onBind(whatIsCraigDelegate)
            }
            // Sender, Receiver and ReceiverPlaceholder items must carry a non-null message and
            // time, because the force-unwraps throw a NullPointerException otherwise.
            ChatCellType.Sender -> {
                (holder as ChatSenderViewHolder).onBind(data[position].message!!, data[position].time!!)
            }
            ChatCellType.Receiver -> {
                (holder as ChatReceiverViewHolder).onBind(data[position].message!!, data[position].time!!)
            }
            // suggestedQuestions must be an ArrayList at runtime, because any other list type
            // makes this cast throw a ClassCastException.
            ChatCellType.SuggestedQuestions -> {
                (holder as ChatSuggestedQuestionsViewHolder).onBind(data[position].suggestedQuestions as ArrayList<String>, suggestedQuestionsDelegate)
            }
            ChatCellType.Feedback -> {
                (holder as ChatFeedbackViewHolder).onBind(feedbackDelegate)
            }
            ChatCellType.ReceiverPlaceholder -> {
                (holder as ChatReceiverViewHolder).onBind(data[position].message!!, data[position].time!!)
            }
            ChatCellType.GeneratingResponse -> {
                (holder as ChatGeneratingResponseViewHolder).onBind()
            }
        }
    }
}
