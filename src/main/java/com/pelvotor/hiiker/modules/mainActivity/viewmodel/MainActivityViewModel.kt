/*
 * Fetches the signed-in user's app settings from the server and copies the service keys in them
 * into the activity-level values that other clients read. Only entries whose name holds one of
 * three known markers are used, and other entries are ignored.
 */
package com.pelvotor.hiiker.modules.mainActivity.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserAppSettingsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.mainActivity.activity.setOpenAiToken
import com.pelvotor.hiiker.modules.mainActivity.activity.setSerpApiKey
import com.pelvotor.hiiker.modules.mainActivity.activity.slackBotToken
import kotlinx.coroutines.launch

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reads the service keys the server hands out in the user's app settings, as "NAME:value"
     * entries, into the values the AI, place search and Slack clients read. Without a signed-in
     * user, or on an error, the keys stay as they are.
     */
    fun getTokensFromGraph() {
        // The query needs the Firebase uid, so nothing is requested when no user is signed in.
        val uid = FirebaseAuth.getInstance().uid ?: return
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication())
                    .query(GetUserAppSettingsQuery(uid))
                    .fetchPolicy(FetchPolicy.NetworkOnly)
                    .toFlow()
                    .collect { response ->
                        if (response.hasErrors()) return@collect
                        // Settings with a null name are skipped one by one, and the rest of the
                        // list is still read.
                        response.data?.user?.appSettings?.forEach { setting ->
                            val name = setting.name ?: return@forEach
                            // Splitting "OPEN_AI_TOKEN:abc" gives ["OPEN_AI_TOKEN", "abc"], and
                            // value[1] is "abc". The text is split at every colon, so only the
                            // part between the first and second colon is used.
                            val value = name.split(":")
                            if (value.size < 2) return@forEach
                            // The markers are matched with contains on the whole entry and checked
                            // in this order. The first marker that matches decides which value is
                            // set.
                            when {
                                name.contains("OPEN_AI_TOKEN") -> setOpenAiToken(value[1])
                                name.contains("serp_api_key") -> setSerpApiKey(value[1])
                                name.contains("SLACK_BOT_TOKEN") -> slackBotToken = value[1]
                            }
                        }
                    }
            } catch (e: Throwable) {
                // Failures are only logged, and any values set before the failure are kept.
                Log.e("MainActivityViewModel", "getTokensFromGraph: ", e)
            }
        }
    }
}
