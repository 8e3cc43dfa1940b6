/*
 * Uploads a byte array by asking the GraphQL server for a direct-upload slot and then PUTting the
 * bytes to the URL it returns. The MD5 checksum, filename, MIME type and size go into
 * GenerateDirectUploadMutation. The response supplies the upload URL, a JSON map of headers and a
 * signed id. The PUT runs on the shared OkHttpClient under Dispatchers.IO. Every Exception raised
 * along the way is printed and turned into "", so callers must treat an empty result as failure.
 */
package com.pelvotor.hiiker.helpers

import com.apollographql.apollo3.ApolloClient
import com.pelvotor.hiiker.GenerateDirectUploadMutation
import com.pelvotor.hiiker.type.GenerateDirectUploadInput
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object UploadImagesHelper {

    private val okHttpClient = OkHttpClient()

    suspend fun upload(
        data: ByteArray,
        filename: String,
        mime: String,
        apolloClient: ApolloClient,
    ): String {

        try {
            val md5Hash = data.toMD5()
            // The checksum is the Base64 text of the raw 16-byte digest, not a hex string.
            val md5Base64 = md5Hash.toBase64()
            val input = GenerateDirectUploadInput(
                checksumBase64 = md5Base64,
                filename = filename,
                contentType = mime,
                byteSize = data.size,
            )

            val mutation = GenerateDirectUploadMutation(input = input)

            val response = apolloClient.mutation(mutation).execute()

            if (response.hasErrors()) {
                throw IOException("GraphQL error: ${response.errors?.firstOrNull()?.message ?: "Unknown error"}")
            }

            val userData = response.data?.generateDirectUpload
                ?: throw IOException("Bad server response: generateDirectUpload data is null")


            val httpUrl = try {
                userData.uploadUrl.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                // toHttpUrl rejects anything that is not a well-formed http or https URL;
                // rewrapping it as IOException keeps it a failure that ends in "".
                throw IOException("Bad URL: ${userData.uploadUrl}", e)
            }


            val requestBuilder = Request.Builder()
                .url(httpUrl)
                .put(data.toRequestBody(mime.toMediaTypeOrNull()))


            // The headers value's toString() must be a JSON object whose values are all strings;
            // any other shape fails to decode and the call returns "".
            val headersMap = Json.decodeFromString<Map<String, String>>(userData.headers.toString())
            headersMap.forEach { (key, value) ->
                requestBuilder.addHeader(key, value)
            }
            val request = requestBuilder.build()

            withContext(Dispatchers.IO) {
                // execute() blocks the thread, which is why the call sits inside
                // withContext(Dispatchers.IO).
                val httpResponse = okHttpClient.newCall(request).execute()

                // A non-2xx status throws, so no signed id is returned after a failed PUT.
                if (!httpResponse.isSuccessful) {
                    httpResponse.body?.string()
                    httpResponse.close()
                    throw IOException("Upload failed: HTTP ${httpResponse.code}")
                }
                httpResponse.close()
            }

            // Reached only after the mutation returned data and the PUT succeeded.
            return userData.signedId
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }
}
