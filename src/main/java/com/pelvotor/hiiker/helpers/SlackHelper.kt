/*
 * Posts text to a Slack channel through SlackAPI, appending the platform, a fixed version string
 * and the signed-in Firebase user's id and email. The blocking request runs on the IO dispatcher,
 * and its outcome or any caught exception is only printed on the main dispatcher, so callers get
 * nothing back.
 */
package com.pelvotor.hiiker.helpers

import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.common.api.SlackAPI
import com.pelvotor.hiiker.common.api.SlackMessageRequest
import com.pelvotor.hiiker.modules.mainActivity.activity.slackBotToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SlackHelper {

    private const val APP_MESSAGES_CHANNEL_ID = "C01JZ23GX4K"
    const val REPORTING_CHANNEL_ID = "C07MT325KL2"
    const val AI_CHANNEL_ID = "C07K3FNPPRC"

    /**
     * Without a channel argument, messages go to the app-messages channel; the public constants
     * let callers pick the others.
     */
    suspend fun postToSlack(
        text: String,
        channel: String = APP_MESSAGES_CHANNEL_ID
    ) {
        try {
            val user = FirebaseAuth.getInstance().currentUser
            // With nobody signed in, the id and email fall back to empty strings and the message
            // is still sent.
            val userId = user?.uid ?: ""
            val email = FirebaseAuth.getInstance().currentUser?.email ?: ""
            val message = "$text\n" +
                    "Platform: Android. \n" +
                    "Version: 5.102-704\n" +
                    "User: $userId\n" +
                    "Email: $email\n"
            withContext(Dispatchers.IO) {
                val response = SlackAPI.create()
                    .postToSlackAppMessages(
                        "Bearer $slackBotToken",
                        SlackMessageRequest(channel, message)
                    ).execute()
                // Both checks are needed because Slack can answer 2xx with ok false and an error
                // field.
                if (response.isSuccessful && response.body()?.ok == true) {
                    withContext(Dispatchers.Main) {
                        println("Slack message sent")
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        println("Failed to send Slack message: ${response.body()?.error}")
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                println("Failed to send Slack message")
            }
        }
    }
}
