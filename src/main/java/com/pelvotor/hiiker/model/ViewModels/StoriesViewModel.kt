/*
 * Loads an RSS feed into a Channel LiveData and sends error text to a separate snackbar LiveData.
 * fetchFeed gives a fixed URL to a supplied Parser; fetchForUrlAndParseRawRata downloads any URL
 * with OkHttp and parses the text itself. Screens observe both and call onSnackbarShowed after
 * showing a message.
 */
package com.pelvotor.hiiker.model.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prof.rssparser.Channel
import com.prof.rssparser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class StoriesViewModel : ViewModel() {

    private lateinit var articleListLive: MutableLiveData<Channel>
    internal val url = "https://blog.trails.example/feed"
    internal val _snackbar = MutableLiveData<String>()
    internal val _rssChannel = MutableLiveData<Channel>()
    /**
     * Created on the first download and reused for every later request.
     */
    internal val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    fun fetchFeed(parser: Parser) {
        viewModelScope.launch {
            try {
                val channel = parser.getChannel(url)
                _rssChannel.postValue(channel)
            } catch (e: Exception) {
                e.printStackTrace()
                // setValue works here because viewModelScope runs on the main thread; an empty
                // Channel is posted too so observers still receive a result.
                _snackbar.value = "An error has occurred. Please retry"
                _rssChannel.postValue(Channel(null, null, null, null, null, null, mutableListOf(), null))
            }
        }
    }

    fun fetchForUrlAndParseRawRata(url:String) {

        val parser = Parser.Builder().charset(Charsets.UTF_8).build()
        // This block runs on the IO dispatcher, so LiveData is updated with postValue.
        viewModelScope.launch(Dispatchers.IO) {

            // The url parameter shadows the url property, so this requests the caller's address.
            val request = Request.Builder()
                .url(url)
                .build()

            val response = runCatching { okHttpClient.newCall(request).execute() }.getOrNull()
            // A failed call, a missing body or a read failure becomes null and is reported through
            // the snackbar instead of being thrown.
            val unparsedData = response?.runCatching { body?.string() }?.getOrNull()

            if(unparsedData == null) _snackbar.postValue("Something went wrong!")
            else{
                val channel = parser.parse(unparsedData)
                _rssChannel.postValue (channel)

            }

        }
    }

    fun getSnackbar(): LiveData<String> {
        return _snackbar
    }

    fun onSnackbarShowed() {
        // Clearing to null keeps a stored message from being shown again; observers receive that
        // null.
        _snackbar.value = null
    }

    fun getRssChannel(): LiveData<Channel> = _rssChannel
}
