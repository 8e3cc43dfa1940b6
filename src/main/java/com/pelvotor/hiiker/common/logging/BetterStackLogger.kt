/*
 * Keeps the application given to initialize and, on each log call, stamps a UTC time, wraps level,
 * message and properties in a BetterStackLog and enqueues it on BetterStackAPI. Every path that
 * ends without a successful response writes the same level and message to Log.w under one tag.
 */
package com.pelvotor.hiiker.common.logging

import android.app.Application
import android.util.Log
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Sends the app's error logs to Better Stack through BetterStackAPI. A log that cannot be sent is
 * written to the device log instead.
 */
object BetterStackLogger {

    /**
     * Read only as a flag here: while null, log never touches the network.
     */
    private var application: Application? = null

    fun initialize(application: Application) {
        this.application = application
    }

    fun log(message: String, level: String = "info", properties: Map<String, Any>? = null) {
        if (application == null) {
            Log.w("BetterStackLogger", "$level: $message")
            return
        }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        // The pattern's literal Z is right only because the zone is set to UTC here.
        format.timeZone = TimeZone.getTimeZone("UTC")
        val log = BetterStackLog(
            dt = format.format(Date()),
            level = level,
            message = message,
            context = properties
        )
        try {
            BetterStackAPI.create().sendLog(log = log).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (!response.isSuccessful) {
                        Log.w("BetterStackLogger", "$level: $message (${response.code()})")
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.w("BetterStackLogger", "$level: $message", t)
                }
            })
        } catch (e: Exception) {
            // Catches failures thrown while creating the API or enqueuing, before any request is
            // made.
            Log.w("BetterStackLogger", "$level: $message", e)
        }
    }
}
