/*
 * Lists the kinds of chat row and maps each kind to an int view type and a layout resource, and
 * fromInt reverses toInt so the adapter can recover the kind.
 */
package com.pelvotor.hiiker.modules.aiChat.cellType

import com.pelvotor.hiiker.R

enum class ChatCellType {
    WhatIsCraig,
    Sender,
    Receiver,
    ReceiverPlaceholder,
    SuggestedQuestions,
    Feedback,
    GeneratingResponse;

    /**
     * The numbers are written out explicitly rather than taken from the declaration order, which
     * is why ReceiverPlaceholder, declared fourth, gives 5. They must stay unique for fromInt to
     * work.
     */
    fun toInt(): Int {
        return when (this) {
            WhatIsCraig -> 0
            Sender -> 1
            Receiver -> 2
            SuggestedQuestions -> 3
            Feedback -> 4
            ReceiverPlaceholder -> 5
            GeneratingResponse -> 6
        }
    }

    fun toLayout(): Int {
        return when (this) {
            WhatIsCraig -> R.layout.item_chat_craig
            Sender -> R.layout.item_chat_sender
            Receiver -> R.layout.item_chat_receiver
            SuggestedQuestions -> R.layout.item_chat_suggested_questions
            Feedback -> R.layout.item_chat_feedback
            ReceiverPlaceholder -> R.layout.item_chat_receiver
            GeneratingResponse -> R.layout.item_chat_generating_response
        }
    }

    companion object {
        /**
         * first throws NoSuchElementException for an int that no entry produces, such as 7.
         */
        fun fromInt(value: Int): ChatCellType =
            ChatCellType.entries.first { it.toInt() == value }
    }
}
