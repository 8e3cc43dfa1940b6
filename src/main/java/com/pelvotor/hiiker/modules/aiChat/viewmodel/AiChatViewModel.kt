package com.pelvotor.hiiker.modules.aiChat.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.ChatRole
import com.apollographql.apollo3.api.Error
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetAiSystemInformationQuery
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.aiChat.cellType.ChatCellType
import com.pelvotor.hiiker.modules.aiChat.model.AiChatModel
import com.pelvotor.hiiker.modules.aiChat.openAI.HiikerOpenAi
import com.pelvotor.hiiker.modules.aiChat.openAI.toTotalCost
import com.pelvotor.hiiker.modules.aiChat.sharedPref.UserAiCostPref
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The chat about one trail, plan or recording: the rows the chat list shows, and the conversation
 * sent to the AI, which starts with the system information the server gives for that place.
 */
class AiChatViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * error carries the first GraphQL error of a response, and throwable carries exceptions from
     * the calls.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()

    /**
     * The rows of the chat list, set again as a whole after every change. The first row explains
     * who answers.
     */
    var chatList = MutableLiveData(arrayListOf(AiChatModel(ChatCellType.WhatIsCraig)))

    /**
     * Read from the user's active "ai_model_v2" setting, as on the overview screens.
     */
    var modelName = "gpt-4o"

    /**
     * The suggested questions still offered after each answer; an asked one is taken out.
     */
    var questions = arrayListOf<String>()

    /**
     * True from a question until its answer or failure; no other question is sent meanwhile.
     */
    var isGenerating = false

    /**
     * Set once the chat has been started, so a view created again does not start it twice.
     */
    var started = false

    /**
     * This stays null without an id or type, or when the load fails or returns none. The chat then
     * runs without it.
     */
    private var systemInformation: ChatMessage? = null
    /**
     * Only finished exchanges are kept: a question is added together with its answer, never alone.
     */
    private val chats = mutableListOf<ChatMessage>()

    /**
     * Loads the model and the system information for the place, then asks the question the chat
     * was opened with, if any. Without an id or a type there is no system information to load.
     */
    fun start(id: String?, type: String?, question: String?, questions: List<String>?) {
        // This is set before the launch, so a view created during loading does not start the chat
        // again.
        started = true
        // The list is copied, so removing asked questions leaves the caller's list unchanged.
        questions?.let { this.questions = ArrayList(it) }
        viewModelScope.launch {
            // This is awaited first, so even the opening question uses the user's model.
            getActiveAiModel()
            if (id != null && type != null) {
                try {
                    val response = Apollo.apolloClient(getApplication())
                        .query(GetAiSystemInformationQuery(trailId = id, trailType = type))
                        .execute()
                    if (response.hasErrors()) {
                        // Only the first error is shown, and the chat continues without system
                        // information.
                        error.value = response.errors?.first()
                    } else {
                        response.data?.aiSystemInformation?.let {
                            systemInformation = ChatMessage(role = ChatRole.System, content = it)
                        }
                    }
                } catch (e: Throwable) {
                    throwable.value = e
                }
            }
            // This runs only after the system information has loaded or failed, so the opening
            // question includes it when available.
            if (!question.isNullOrBlank()) askQuestion(question)
            else showSuggestedQuestions()
        }
    }

    /**
     * Failures are only logged, and modelName keeps its value.
     */
    private suspend fun getActiveAiModel() {
        // When signed out, the default model stays.
        val userId = FirebaseAuth.getInstance().uid ?: return
        try {
            val response = Apollo.apolloClient(getApplication()).query(GetUserQuery(userId)).execute()
            val appSetting = response.data?.user?.appSettings
                ?.firstOrNull { it.name?.contains("ai_model_v2") == true }
            if (appSetting?.active == true) {
                // The model name is the part after the first ":" in the setting name
                appSetting.name?.split(":")?.getOrNull(1)?.let { modelName = it }
            }
        } catch (e: Throwable) {
            Log.e("ai model", "getActiveAiModel: ", e)
        }
    }

    /**
     * Shows the question with a generating row, sends the whole conversation and shows the
     * answer, then feedback and the remaining suggestions. A failure takes the generating row
     * away and is reported through throwable; the question stays out of the conversation.
     */
    fun askQuestion(question: String) {
        // This guard also covers calls from start and from suggested questions.
        if (isGenerating) return
        isGenerating = true
        // Asked questions, typed or suggested, drop out of the suggestions.
        questions.remove(question)

        val rows = chatList.value ?: arrayListOf()
        // Old suggestion and feedback rows go, so they only ever follow the latest answer.
        rows.removeAll { it.type == ChatCellType.SuggestedQuestions || it.type == ChatCellType.Feedback }
        rows.add(AiChatModel(ChatCellType.Sender, question, currentTime()))
        rows.add(AiChatModel(ChatCellType.GeneratingResponse))
        // The same list object is set again, and LiveData notifies on every setValue.
        chatList.value = rows

        val userMessage = ChatMessage(role = ChatRole.User, content = question)
        viewModelScope.launch {
            try {
                // The past exchanges plus this question are sent. chats grows only on success, so
                // a failed question is never resent.
                val answer = HiikerOpenAi.generate(systemInformation, chats + userMessage, modelName)
                chats.add(userMessage)
                chats.add(answer)
                // The usage of the last recorded completion, if any, is added to the saved cost.
                HiikerOpenAi.chatCompletionResponses.lastOrNull()?.usage?.let {
                    UserAiCostPref.saveUserAiCost(it.toTotalCost(), getApplication())
                }

                rows.removeAll { it.type == ChatCellType.GeneratingResponse }
                // A null answer content shows as empty text.
                rows.add(AiChatModel(ChatCellType.Receiver, answer.content ?: "", currentTime()))
                rows.add(AiChatModel(ChatCellType.Feedback))
                chatList.value = rows
                showSuggestedQuestions()
            } catch (e: Throwable) {
                rows.removeAll { it.type == ChatCellType.GeneratingResponse }
                chatList.value = rows
                throwable.value = e
            } finally {
                // This is cleared in finally, so a failure does not block later questions.
                isGenerating = false
            }
        }
    }

    /**
     * Feedback is given once for the latest answer, so its row goes.
     */
    fun feedbackGiven() {
        val rows = chatList.value ?: return
        rows.removeAll { it.type == ChatCellType.Feedback }
        chatList.value = rows
    }

    private fun showSuggestedQuestions() {
        if (questions.isEmpty()) return
        val rows = chatList.value ?: arrayListOf()
        rows.add(AiChatModel(ChatCellType.SuggestedQuestions, suggestedQuestions = ArrayList(questions)))
        chatList.value = rows
    }

    /**
     * Only hours and minutes are shown, on a 24-hour clock.
     */
    private fun currentTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
}
