package com.pelvotor.hiiker.common.api

import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The REST paths of the app's own server, on the environment's base URL (the trail packages).
 */
interface HiikerWebAPI {

    /**
     * The body is streamed, so the caller reads it while it arrives; the token is the user's ID
     * token, sent as it is.
     */
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url fileUrl: String,
        @Header("Authorization") token: String
    ): Response<ResponseBody>

    companion object {
        private var hiikerWebAPI: HiikerWebAPI? = null

        /**
         * The listener of the latest create call; the body of every download reports to it.
         */
        private var downloadListener: OnAttachmentDownloadListener? = null

        /**
         * Setting null drops the built client, so the next create reads the base URL again (after
         * a change of environment).
         */
        fun setHiikerWebAPI(api: HiikerWebAPI?) {
            hiikerWebAPI = api
        }

        fun create(listener: OnAttachmentDownloadListener): HiikerWebAPI {
            // Replaced on every call, even when the client is reused; bodies still downloading
            // look it up on each read, so they report to this newest listener.
            downloadListener = listener
            // The client is built once; the base URL stays fixed until setHiikerWebAPI(null).
            if (hiikerWebAPI == null) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addNetworkInterceptor(Interceptor { chain ->
                        val response = chain.proceed(chain.request())
                        // A response without a body is passed on unwrapped and reports nothing.
                        val body = response.body ?: return@Interceptor response
                        response.newBuilder()
                            .body(ProgressResponseBody(body) { downloadListener })
                            .build()
                    })
                    .build()

                hiikerWebAPI = Retrofit.Builder()
                    .baseUrl(Environments.getBaseUrl(getHApplication()) + "/")
                    .client(client)
                    .build()
                    .create(HiikerWebAPI::class.java)
            }
            return hiikerWebAPI!!
        }
    }

    /**
     * Passes the body on while counting what was read, in percent of the content length (no
     * percent when the length is unknown).
     */
    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: () -> OnAttachmentDownloadListener?
    ) : ResponseBody() {
        /**
         * Lazy so every source() call returns the same counting source; a second wrapper would
         * restart the count.
         */
        private val source: BufferedSource by lazy { counting(body.source()).buffer() }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source

        private fun counting(source: Source): Source = object : ForwardingSource(source) {
            private var bytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = try {
                    super.read(sink, byteCount)
                } catch (e: IOException) {
                    // Reported, then rethrown so the caller still sees the failure.
                    listener()?.onAttachmentDownloadedError()
                    throw e
                }
                // Negative when the server sent no length.
                val length = contentLength()
                if (read == -1L) {
                    listener()?.onAttachmentDownloadedFinished()
                    // Finished always comes first, then success or error. A short stream fails:
                    // length 1000, 600 read, then end gives error.
                    if (length < 0 || bytesRead == length) {
                        listener()?.onAttachmentDownloadedSuccess()
                    } else {
                        listener()?.onAttachmentDownloadedError()
                    }
                } else {
                    bytesRead += read
                    // Skipped for unknown or zero length to avoid dividing by zero. Example: 250
                    // of 1000 bytes gives 25.
                    if (length > 0) {
                        listener()?.onAttachmentDownloadUpdate((bytesRead * 100 / length).toInt())
                    }
                }
                return read
            }
        }
    }
}
