/*
 * Runs a GraphQL trail query and exposes its outcome as LiveData: each response emission goes to
 * trailArticles or error, and any thrown exception goes to throwable. Every write happens on the
 * main thread.
 */
package com.pelvotor.hiiker.modules.curatedTrailArticles.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuratedTrailArticlesViewModel(application: Application) : AndroidViewModel(application) {
    var trailArticles = MutableLiveData<GetTrailQuery.TrailByUrl?>()
    var trailUrl = MutableLiveData<String?>()

    var error = MutableLiveData<Error?>()
    var throwable = MutableLiveData<Throwable?>()

    fun callTrailArticles(trailId: String, fetchPolicy: FetchPolicy) {
        viewModelScope.launch (Dispatchers.Default) {
            try {
                // The flow can emit more than once depending on fetchPolicy, and each emission
                // overwrites the previous value.
                Apollo.apolloClient(getApplication()).query(GetTrailQuery(trailId)).fetchPolicy(fetchPolicy).toFlow().collect {
                    // LiveData.value may only be set on the main thread, so each write switches
                    // context from the Default dispatcher.
                    withContext(Dispatchers.Main) {
                        if (it.hasErrors() == false) {
                            trailArticles.value = it.data!!.trailByUrl

                        } else {
                            // Only the first GraphQL error is kept. If the error list is null,
                            // error is set to null.
                            error.value = it.errors?.first()
                        }
                    }
                }
            } catch (t: Throwable) {
                withContext(Dispatchers.Main) {
                    throwable.value = t
                }
            }
        }
    }

}
