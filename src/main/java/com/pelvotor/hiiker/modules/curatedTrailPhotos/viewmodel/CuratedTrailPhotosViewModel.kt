/*
 * Loads a trail's photos with an Apollo query and exposes the outcome as LiveData for observers.
 * The caller sets trailUrl, then calls callTrailPhotos; each response fills either photos or
 * error, and any exception thrown during the request lands in throwable.
 */
package com.pelvotor.hiiker.modules.curatedTrailPhotos.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CuratedTrailPhotosViewModel(application: Application) : AndroidViewModel(application) {
    var trailUrl: MutableLiveData<String> = MutableLiveData<String>()
    var error = MutableLiveData<com.apollographql.apollo3.api.Error>()
    var throwable = MutableLiveData<Throwable>()
    var photos = MutableLiveData<List<GetTrailQuery.Photo>?>()


    /**
     * Works off the main thread; trailUrl must hold a value first, or the null assertion throws
     * and that exception is posted to throwable.
     */
    fun callTrailPhotos() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                // CacheAndNetwork can emit a cached response and then a network one, so collect
                // may run twice and update photos twice.
                Apollo.apolloClient(getApplication<Application>())
                    .query(GetTrailQuery(trailUrl.value!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        // LiveData.value may only be set on the main thread.
                        withContext(Dispatchers.Main) {
                            if(!it.hasErrors()){
                                photos.value = it.data?.trailByUrl?.photos?.toMutableList()
                            }else{
                                // Only the first reported error is kept.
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
