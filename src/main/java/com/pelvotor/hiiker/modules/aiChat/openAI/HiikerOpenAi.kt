/*
 * Sends one chat completion request and returns the first choice's message. The optional system
 * message goes first, then the chat history in order, so the model sees the system instructions
 * before the conversation. Each response is kept in memory and passed to the Mixpanel helper for
 * token tracking before the reply is taken from it.
 */
package com.pelvotor.hiiker.modules.aiChat.openAI

import com.aallam.openai.api.chat.ChatCompletion
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.chatCompletionRequest
import com.aallam.openai.api.model.ModelId
import com.aallam.openai.client.OpenAI
import com.aallam.openai.client.OpenAIConfig
import com.pelvotor.hiiker.modules.mainActivity.activity.openAiToken
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper

object HiikerOpenAi {
    /**
     * Every completion from this process is appended here and never removed.
     */
    var chatCompletionResponses = mutableListOf<ChatCompletion>()

    suspend fun generate(
        systemInformation: ChatMessage?,
        chats: List<ChatMessage>,
        modelId: String
    ): ChatMessage {
        // A new client is built on every call, using the token held by the main activity module.
        val config = OpenAIConfig(
            token = openAiToken,
            organization = "YOUR_OPENAI_ORGANIZATION_ID",
        )
        val openAI = OpenAI(config = config)

        val chatMessages = mutableListOf<ChatMessage>()
        // A null system message is skipped rather than sent as an empty entry.
        systemInformation?.let {
            chatMessages.add(it)
        }
        chats.forEach { chatMessages.add(it) }

        val completionRequest = chatCompletionRequest {
            model = ModelId(modelId)
            messages = chatMessages
            // Caps the reply length at 4096 tokens.
            maxTokens = 4096
        }
        // Suspends until the API answers; a failure propagates to the caller before anything is
        // recorded.
        val chatCompletion = openAI.chatCompletion(completionRequest)
        chatCompletionResponses.add(chatCompletion)
        MixpanelHelper.updateAiTokens(chatCompletion)

        // Throws if the response has no choices.
        return chatCompletion.choices.first().message
    }
}
