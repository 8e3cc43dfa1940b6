package com.pelvotor.hiiker.common.api

import com.google.gson.annotations.SerializedName
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * Slack's Web API: posts a message to a channel as the app's bot (the token goes in the
 * Authorization header).
 */
interface SlackAPI {
    /**
     * Slack expects the Authorization value as "Bearer " followed by the token; nothing here adds
     * that prefix.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("chat.postMessage")
    fun postToSlackAppMessages(
        @Header("Authorization") authorization: String,
        @Body message: SlackMessageRequest
    ): Call<SlackMessageResponse>

    /**
     * Built on first use and reused after that; every call gets 10-second connect, read and write
     * timeouts.
     */
    companion object {
        private const val BASE_URL = "https://slack.com/api/"
        private var api: SlackAPI? = null
        fun create(): SlackAPI {
            if (api == null) {
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)

                api = Retrofit.Builder()
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(BASE_URL)
                    .build().create(SlackAPI::class.java)
            }
            // Non-null here, because the branch above fills it on the first call.
            return api!!
        }
    }
}

/**
 * The channel id and the text of a message.
 */
data class SlackMessageRequest(
    @SerializedName("channel")
    val channel: String,
    @SerializedName("text")
    val text: String
)

/**
 * Slack answers HTTP 200 with ok false and an error code when it refuses a message.
 */
data class SlackMessageResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("error")
    val error: String?
)
