/*
 * Keeps the signed-in user's trail lists in sync with a GraphQL backend through the shared Apollo
 * client, and lets one trail, held in trailId, be added to or removed from those lists, added to a
 * new list, or have a whole list deleted. Each public operation launches a coroutine in
 * viewModelScope, collects the Apollo response flow and switches to the main dispatcher before
 * writing to LiveData. Response data goes to trailLists, the first GraphQL error goes to error,
 * and thrown exceptions go to throwable. Every successful mutation calls getUserLists again, so
 * trailLists is refreshed from the server. trailId must be set before updateList or addNewList is
 * called, or they do nothing.
 */
package com.pelvotor.hiiker.modules.addToTrailLists.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.CreateTrailListMutation
import com.pelvotor.hiiker.DestroyTrailListMutation
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.UpdateTrailListMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.type.CreateTrailListInput
import com.pelvotor.hiiker.type.DestroyTrailListInput
import com.pelvotor.hiiker.type.UpdateTrailListInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddToTrailListsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Receives only the first GraphQL error of a response, so any later errors in the same
     * response are not reported.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var trailLists = MutableLiveData<List<GetTrailListsQuery.TrailList>>()
    /**
     * Parsed with toInt in currentTrailIds and addNewList, so it has to hold a decimal integer
     * string.
     */
    var trailId: String? = null
    var listDeleted = MutableLiveData<Boolean>()

    fun getUserLists() {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // The !! throws when nobody is signed in, and that exception reaches the catch
                // below and is posted to throwable.
                val user = FirebaseAuth.getInstance().currentUser!!
                apolloClient.query(GetTrailListsQuery(user.uid))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (!it.hasErrors()) {
                                // A response with no data becomes an empty list, so observers
                                // always get a non-null list on success.
                                trailLists.value = it.data?.trailLists ?: emptyList()
                            } else {
                                error.value = it.errors?.first()
                            }
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun deleteList(list: GetTrailListsQuery.TrailList) {
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                // presentIfNotNull(null) gives Optional.Absent, so the first input field is left
                // out of the request and only the list id is sent.
                apolloClient.mutation(DestroyTrailListMutation(DestroyTrailListInput(Optional.presentIfNotNull(null), list.id.toString())))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .doNotStore(true)
                    .toFlow()
                    .collect {
                        withContext(Dispatchers.Main) {
                            if (it.hasErrors()) {
                                error.value = it.errors?.first()
                            } else {
                                // Reloads the lists so the deleted one disappears from trailLists.
                                getUserLists()
                            }
                        }
                    }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e

                }
            }
        }
    }

    /**
     * isAdd true puts trailId into the list and false takes it out, and the whole list of ids is
     * sent as the new contents, keeping the list's id and name.
     */
    fun updateList(isAdd: Boolean, list: GetTrailListsQuery.TrailList) {
        if (trailId != null) {
            viewModelScope.launch {
                // Built outside the try, so an invalid trailId fails here and is not posted to
                // throwable.
                val trailIds = currentTrailIds(isAdd, list)
                val updateTrailListInput = UpdateTrailListInput(
                    id = Optional.presentIfNotNull(list.id),
                    name = Optional.presentIfNotNull(list.name),
                    trailIds = Optional.presentIfNotNull(trailIds)
                )
                try {
                    Apollo.apolloClient(getApplication())
                        .mutation(UpdateTrailListMutation(updateTrailListInput))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .doNotStore(true)
                        .toFlow().collect {
                            withContext(Dispatchers.Main) {
                                if (!it.hasErrors()) {
                                    getUserLists()
                                    // listDeleted reports which way the trail moved: true after it
                                    // was removed from the list, false after it was added.
                                    if (!isAdd) {
                                        listDeleted.value = true
                                    } else {
                                        listDeleted.value = false
                                    }
                                } else {
                                    error.value = it.errors?.first()
                                }

                            }
                        }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        throwable.value = e

                    }
                }
            }

        }
    }

    // Trail ids of the list, with the current trail added or removed
    fun currentTrailIds(
        isAdd: Boolean,
        list: GetTrailListsQuery.TrailList
    ): List<Int> {
        // Example: trails with ids "3" and "7" and trailId "5" give [3, 7, 5] when adding.
        // Removing 5 from [3, 7] leaves it unchanged, and adding 3 gives [3, 7, 3], because
        // duplicates are not checked.
        val trailUserIds = list.trails?.map {
            it.id.toInt()
        }?.toMutableList() ?: mutableListOf()
        if (isAdd) {
            trailUserIds.add(trailId!!.toInt())
        } else {
            // On a MutableList<Int>, remove takes an element and not an index, so only the first
            // matching id is dropped.
            trailUserIds.remove(trailId!!.toInt())
        }
        return trailUserIds
    }

    fun addNewList(name: String) {
        if (trailId != null) {
            viewModelScope.launch {
                // A new list starts with the current trail as its only member.
                val trailIds = arrayListOf(trailId!!.toInt())
                try {
                    val createTrailListInput =
                        CreateTrailListInput(name = name, trailIds = Optional.presentIfNotNull(trailIds))
                    Apollo.apolloClient(getApplication())
                        .mutation(CreateTrailListMutation(createTrailListInput))
                        .fetchPolicy(FetchPolicy.CacheAndNetwork)
                        .doNotStore(true)
                        .toFlow()
                        .collect {
                            withContext(Dispatchers.Main) {
                                if (!it.hasErrors()) {
                                    // Reloads the lists so the newly created list shows up in
                                    // trailLists.
                                    getUserLists()
                                } else {
                                    error.value = it.errors?.first()
                                }
                            }
                        }
                } catch (e: Throwable) {
                    withContext(Dispatchers.Main) {
                        throwable.value = e

                    }
                }
            }
        }
    }
}
