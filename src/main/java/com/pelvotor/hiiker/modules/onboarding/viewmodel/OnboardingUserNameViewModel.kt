package com.pelvotor.hiiker.modules.onboarding.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.aallam.openai.api.chat.ChatMessage
import com.aallam.openai.api.chat.ChatRole
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.aiChat.openAI.HiikerOpenAi
import com.pelvotor.hiiker.modules.onboarding.model.UsernameSuggestions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches username suggestions from the chat model and picks which model to ask.
 */
class OnboardingUserNameViewModel(application: Application) : AndroidViewModel(application) {

    var userNames = MutableLiveData<ArrayList<String>>()
    var error = MutableLiveData<String?>()

    /**
     * The chat model asked for suggestions; "gpt-4o" until the user's active "ai_model_v2" app
     * setting ("<key>:<model>") names another.
     */
    var modelName = "gpt-4o"

    /**
     * The model lookup, started on first read. The screen reads it when its view is created, so
     * the model is known before a suggestion is asked for. Failures are only logged and modelName
     * keeps its value.
     */
    val activeAiModel: Job by lazy {
        viewModelScope.launch {
            try {
                // Without a signed-in user there is nothing to look up, so modelName keeps its
                // default.
                val uid = FirebaseAuth.getInstance().uid ?: return@launch
                val response = Apollo.apolloClient(getApplication())
                    .query(GetUserQuery(uid))
                    .execute()
                val appSetting = response.data?.user?.appSettings
                    ?.firstOrNull { it.name?.contains("ai_model_v2") == true }
                if (appSetting?.active == true) {
                    // For example, "ai_model_v2:gpt-4o-mini" sets "gpt-4o-mini". With more colons,
                    // only the second part is used.
                    val nameParts = appSetting.name?.split(":")
                    if (nameParts != null && nameParts.size > 1) {
                        modelName = nameParts[1]
                    }
                }
            } catch (e: Throwable) {
                Log.e("ai model", "activeAiModel: ", e)
            }
        }
    }

    /**
     * Asks the AI for usernames that fit the name and country, answered as JSON with the key
     * username_suggestions. Any failure, including an answer that is not that JSON, is posted to
     * error.
     */
    fun generateUserName(firstName: String, country: String, email: String) {
        viewModelScope.launch {
            try {
                val systemInformation = ChatMessage(
                    role = ChatRole.System,
                    content = "You suggest usernames for a hiking app. Answer only with JSON of " +
                            "the form {\"username_suggestions\": [\"name1\", \"name2\", ...]} " +
                            "holding five usernames without spaces."
                )
                val question = ChatMessage(
                    role = ChatRole.User,
                    content = "Suggest usernames for $firstName from $country. " +
                            "What they have typed so far: $email"
                )
                // modelName is read when the question is sent, so until the lookup finishes the
                // default is asked.
                val answer = HiikerOpenAi.generate(systemInformation, listOf(question), modelName)
                val suggestions =
                    Gson().fromJson(answer.content, UsernameSuggestions::class.java)
                userNames.value = suggestions.usernames
            } catch (e: Throwable) {
                // If the failure carries no message, the generic AI error text is posted instead.
                error.value = e.message ?: getApplication<Application>().getString(R.string.ai_error)
            }
        }
    }
}
