/*
 * Loads share data for one trail chosen by a Bundle and publishes it through LiveData for the UI
 * to observe. getStateFromArgs picks one of three Apollo queries by the "type" argument, and each
 * query runs in viewModelScope. Every emitted response is handed on the main thread to a matching
 * handler, which sets shareableLink and richCardImage, or sets error when the response carries
 * GraphQL errors. Exceptions thrown in the query or its handler are posted to throwable instead.
 */
package com.pelvotor.hiiker.modules.shareRichCard.viewmodel

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.generateTrailLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareRichCardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds only the first GraphQL error of a response; later errors in the same response are not
     * published.
     */
    var error = MutableLiveData<Error>()
    var throwable = MutableLiveData<Throwable>()
    var shareableLink = MutableLiveData<String>()
    var richCardImage = MutableLiveData<String>()
    /**
     * Read from the "id" argument before the query is chosen; the recording and plan paths require
     * it to be non-null.
     */
    var id: String? = null
    var uri: Uri? = null

    /**
     * Curated trails are looked up by the "url" argument, and recordings and plans by "id". A
     * "type" other than the three handled values starts no query and leaves all LiveData unset. A
     * missing url or id for the chosen type throws here, in the caller, before any coroutine
     * starts.
     */
    fun getStateFromArgs(arguments : Bundle){
        this.id = arguments.getString("id")
        when (arguments.getString("type")) {
            "curated" -> {
                callGetCuratedTrail(arguments.getString("url")!!)
            }
            "recording" -> {
                callGetRecordingById(id = this.id!!)
            }
            "plan" -> {
                callGetPlanById(id = this.id!!)
            }
        }
    }

    private fun callGetCuratedTrail(url : String){
        viewModelScope.launch(Dispatchers.Default) {
            try{
                // CacheAndNetwork can emit a cached response and then a network one, so the
                // handler may run twice, and the later emission overwrites the LiveData values.
                Apollo.apolloClient(getApplication())
                    .query(GetTrailQuery(url))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect {
                        // LiveData.value must be set on the main thread, so the handler is
                        // switched there from the Default dispatcher.
                        withContext(Dispatchers.Main) {
                            handleCuratedTrail(it)
                        }
                    }
            }catch (t : Throwable){
                withContext(Dispatchers.Main){
                    throwable.value = t
                }
            }
        }
    }

    private fun handleCuratedTrail(response : ApolloResponse<GetTrailQuery.Data>){
        if(!response.hasErrors()){
            val curatedTrail = response.data!!.trailByUrl!!
            // The link is built from the country, region and trail slugs; if any of them is null,
            // this throws and the failure ends up in throwable.
            shareableLink.value = generateTrailLink(curatedTrail.countrySlug!!,curatedTrail.regionSlug!!,curatedTrail.slug!!)
            richCardImage.value = curatedTrail.richCardImage?.url
        } else{
            error.value = response.errors?.first()
        }
    }

    private fun callGetRecordingById(id: String){
        viewModelScope.launch {
            try{
                Apollo.apolloClient(getApplication())
                    .query(GetRecordedTrailsByIdQuery(id))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow().collect {
                        withContext(Dispatchers.Main) {
                            handleRecording(it)
                        }
                    }
            }catch (t : Throwable){
                withContext(Dispatchers.Main){
                    throwable.value = t
                }
            }
        }
    }

    private fun handleRecording(response : ApolloResponse<GetRecordedTrailsByIdQuery.Data>){
        if(!response.hasErrors()){
            val recording = response.data!!
            shareableLink.value = recording.recording.shareableUrl
            // A non-null richCardCreatedAt is taken to mean the rich card exists; otherwise the
            // recording thumbnail is used as the card image.
            if(recording.recording.richCardCreatedAt != null){
                richCardImage?.value = recording!!.recording.richCardImage?.lgUrl
            }
            else{
                richCardImage.value = recording.recording.thumbnailUrl
            }
        } else{
            error.value = response.errors?.first()
        }
    }

    private fun callGetPlanById(id: String){
        viewModelScope.launch {
            try{
                Apollo.apolloClient(getApplication())
                    .query(GetPtv2PlannedTrailByIdQuery(id))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork).toFlow().collect {
                        withContext(Dispatchers.Main) {
                            handlePlan(it)
                        }
                    }
            }catch (t : Throwable){
                withContext(Dispatchers.Main){
                    throwable.value = t
                }
            }
        }
    }

    private fun handlePlan(response : ApolloResponse<GetPtv2PlannedTrailByIdQuery.Data>){
        if(!response.hasErrors()){
            val recording = response.data!!
            shareableLink.value = recording.ptv2PlannedTrailById.shareableUrl
            // Same rule as for recordings: the large rich card image once it has been created,
            // otherwise the plan thumbnail.
            if(recording.ptv2PlannedTrailById.richCardCreatedAt != null){
                richCardImage?.value = recording!!.ptv2PlannedTrailById.richCardImage?.lgUrl
            }
            else{
                richCardImage.value = recording.ptv2PlannedTrailById.thumbnailUrl
            }
        } else{
            error.value = response.errors?.first()
        }
    }
}
