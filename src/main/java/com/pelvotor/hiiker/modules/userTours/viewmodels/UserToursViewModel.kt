/*
 * Loads the signed-in user's tours with an Apollo GraphQL query and exposes them as a StateFlow.
 * GraphQL errors and thrown exceptions go to two separate LiveData fields. getUserTours first
 * resets the flow to null, so observers can read null as loading or no data. Each response then
 * sets either the tour list or the first error.
 */
package com.pelvotor.hiiker.modules.userTours.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UserToursViewModel(application: Application) : AndroidViewModel(application) {

    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    private val _toursFlow = MutableStateFlow<List<GetUserQuery.Tour>?>(null)
    val tours: StateFlow<List<GetUserQuery.Tour>?> = _toursFlow.asStateFlow()

    fun getUserTours(fetchPolicy: FetchPolicy) {
        viewModelScope.launch {
            // With no signed-in user the coroutine ends here, so the flow is not reset and keeps
            // its previous tours.
            val uid = FirebaseAuth.getInstance().uid ?: return@launch
            _toursFlow.emit(null)
            val apolloClient = Apollo.apolloClient(getApplication())
            val query = apolloClient
                .query(GetUserQuery(uid)).fetchPolicy(fetchPolicy)
            try {
                // Depending on the fetch policy, toFlow can deliver more than one response, and
                // each one is handled in turn.
                query.toFlow().collect { response ->
                    if (response.hasErrors()) {
                        // Only the first error is kept, and the tours flow stays at the null it
                        // was reset to.
                        error.value = response.errors?.first()
                        return@collect
                    }
                    val tours = response.data?.user?.tours
                    _toursFlow.emit(tours)
                }
            } catch (e: Throwable) {
                // Request or collection failures land here and leave the error LiveData unchanged.
                throwable.value = e
            }
        }
    }
}
