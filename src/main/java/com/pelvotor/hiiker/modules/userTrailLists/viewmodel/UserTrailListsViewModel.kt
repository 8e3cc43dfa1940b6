/*
 * Loads a user's trail lists through Apollo GraphQL and exposes them as a StateFlow, with GraphQL
 * errors and thrown exceptions reported on two separate LiveData fields. getStateFromArgs must run
 * first: it sets the target user id and decides whether the lists belong to someone other than the
 * signed-in user. getMyLists reads that state to choose the fetch policy, and deleteList reuses
 * getMyLists to refresh after a successful delete.
 */
package com.pelvotor.hiiker.modules.userTrailLists.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.DestroyTrailListMutation
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.type.DestroyTrailListInput
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserTrailListsViewModel(application: Application) : AndroidViewModel(application) {

    var error: MutableLiveData<Error?> = MutableLiveData()
    var throwable: MutableLiveData<Throwable?> = MutableLiveData()
    /**
     * Null means nothing has been loaded yet or clearData has reset it, which is distinct from an
     * empty list.
     */
    private val _myListsFlow = MutableStateFlow<List<GetTrailListsQuery.TrailList>?>(null)
    val myLists = _myListsFlow.asStateFlow()
    private var userId: String? = null
    private var isPublicTrailList = false

    fun getUserId(): String? {
        return userId
    }

    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun isPublicTrailList(): Boolean {
        return isPublicTrailList
    }

    fun setPublicTrailList(publicTrailList: Boolean) {
        isPublicTrailList = publicTrailList
    }

    fun getStateFromArgs(bundle: Bundle?) {
        userId = bundle?.getString("id")

        // With no signed-in user the uid is null, so any non-null id makes the list public.
        isPublicTrailList = FirebaseAuth.getInstance().currentUser?.uid != userId
    }

    fun getMyLists(fetchPolicy: FetchPolicy) {
        // Lists of other users are always fetched from the network
        var cachePolicy = fetchPolicy
        if (isPublicTrailList) cachePolicy = FetchPolicy.NetworkOnly
        viewModelScope.launch {
            try {
                val apolloClient = Apollo.apolloClient(getApplication())
                val query = apolloClient.query(GetTrailListsQuery(userId!!))
                    .fetchPolicy(cachePolicy)
                // A policy such as CacheAndNetwork can emit more than once, and each emission
                // replaces the whole list.
                query.toFlow().collect {
                    withContext(Dispatchers.Main) {
                        // Data is published only when the response has no errors; otherwise only
                        // the first error reaches observers.
                        if (!it.hasErrors())
                            _myListsFlow.emit(it.data?.trailLists!!)
                        else
                            error.value = it.errors?.first()
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    fun deleteList(item: String?) {
        viewModelScope.launch {
            // The first input field becomes an absent Optional, so it is left out of the request.
            val mutation = DestroyTrailListMutation(
                trailList = DestroyTrailListInput(
                    Optional.presentIfNotNull(null), item.toString()
                )
            )
            val apolloClient = Apollo.apolloClient(getApplication())
            val trailList = apolloClient.mutation(mutation).fetchPolicy(FetchPolicy.NetworkFirst)
                .doNotStore(true)
            try {
                trailList.toFlow().collect {
                    // On success the lists are fetched again, with NetworkFirst unless the list is
                    // public.
                    if (it.hasErrors())
                        withContext(Dispatchers.Main) {
                            error.value = it.errors?.first()
                        }
                    else
                        getMyLists(FetchPolicy.NetworkFirst)
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = e
                }
            }
        }
    }

    /**
     * Observers then see the same state as before the first load.
     */
    fun clearData() {
        _myListsFlow.value = null
    }
}
