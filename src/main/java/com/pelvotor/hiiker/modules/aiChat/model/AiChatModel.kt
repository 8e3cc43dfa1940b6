/*
 * Holds one chat cell's data: its cell type, optional message and time, and suggested follow-up
 * questions, which default to empty.
 */
package com.pelvotor.hiiker.modules.aiChat.model

import com.pelvotor.hiiker.modules.aiChat.cellType.ChatCellType

data class AiChatModel(
    val type: ChatCellType,
    val message: String? = null,
    val time: String? = null ,
    val suggestedQuestions : List<String> = listOf()
)
