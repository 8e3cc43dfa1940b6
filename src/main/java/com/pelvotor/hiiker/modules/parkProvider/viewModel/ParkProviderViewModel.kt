/*
 * Loads a park provider by its slug with an Apollo GraphQL query and turns the result into an
 * ordered list of display cells, which it exposes as state flows. getStateFromArgs reads the slug
 * from a Bundle and starts the query. Each response either sets the error LiveData or updates the
 * provider id, the provider flow and the cell list. Exceptions thrown while querying or building
 * cells are posted to throwable. The cells keep the order images, description, optional links,
 * sites, trails.
 */
package com.pelvotor.hiiker.modules.parkProvider.viewModel

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvotor.hiiker.GetParkProviderBySlugQuery
import com.pelvotor.hiiker.GetParkProviderBySlugQuery.ParkProviderBySlug
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.parkProvider.cellType.ParkProviderCellType
import com.pelvotor.hiiker.modules.parkProvider.models.Links
import com.pelvotor.hiiker.modules.parkProvider.models.ParkProviderCellModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParkProviderViewModel(application: Application) : AndroidViewModel(application) {
    var throwable: MutableLiveData<Throwable> = MutableLiveData<Throwable>()
    var error: MutableLiveData<Error?> = MutableLiveData()
    /**
     * Must be set before getParkProviderBySlug runs, because the query asserts it is non-null;
     * getStateFromArgs fills it from the "slug" argument.
     */
    var parkProviderSlug: String? = null
    var parkProviderId: String? = null
    private val _parkDataCellsFlow: MutableStateFlow<ArrayList<ParkProviderCellModel>> =
        MutableStateFlow(arrayListOf())
    var parkProviderDataCells: StateFlow<ArrayList<ParkProviderCellModel>> =
        _parkDataCellsFlow.asStateFlow()
    internal val _parkProviderFlow: MutableStateFlow<ParkProviderBySlug?> = MutableStateFlow(null)
    var parkProvider: StateFlow<ParkProviderBySlug?> = _parkProviderFlow.asStateFlow()


    private fun getParkProviderBySlug() {
        viewModelScope.launch {
            try {
                Apollo.apolloClient(getApplication()).query(GetParkProviderBySlugQuery(parkProviderSlug!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow().collect {
                        if (it.hasErrors()) {
                            // Only the first GraphQL error is kept, and for that response the
                            // flows stay unchanged.
                            error.value = it.errors!!.get(0)
                        } else {
                            parkProviderId = it.data?.parkProviderBySlug?.id
                            _parkProviderFlow.emit(it.data!!.parkProviderBySlug)
                            setParksData(it.data!!.parkProviderBySlug!!)

                        }
                    }
            } catch (throwable: Throwable) {
                this@ParkProviderViewModel.throwable.value = throwable
            }
        }
    }

    /**
     * Builds a fresh list on every call and emits it as a new value, so earlier cells are
     * replaced, not merged.
     */
    internal suspend fun setParksData(parkProvider: ParkProviderBySlug) {
        val modelArray: ArrayList<ParkProviderCellModel> = arrayListOf()

        modelArray.add(getImagesData(parkProvider))

        modelArray.add(
            ParkProviderCellModel(
                ParkProviderCellType.Description, description = parkProvider.description,
                parkName = parkProvider.name
            )
        )

        // The links cell is left out when parsing gives null, so the list holds four or five
        // cells.
        addLinksData(parkProvider)?.let { modelArray.add(it) }

        modelArray.add(
            ParkProviderCellModel(
                ParkProviderCellType.Sites,
                sites = parkProvider.parks as ArrayList<GetParkProviderBySlugQuery.Park>
            )
        )

        modelArray.add(
            ParkProviderCellModel(
                ParkProviderCellType.Trails,
                trails = parkProvider.trails as ArrayList<GetParkProviderBySlugQuery.Trail>
            )
        )


        _parkDataCellsFlow.emit(modelArray)
    }

    private fun addLinksData(parkProvider: ParkProviderBySlug): ParkProviderCellModel? {
        // companyLinks is turned into text with toString and then parsed back as JSON into a list
        // of Links.
        val json = parkProvider.companyLinks.toString()

        fromJson<ArrayList<Links>>(json)?.let {
            return ParkProviderCellModel(
                ParkProviderCellType.Links,
                links = it
            )
        }
        return null
    }

    inline fun <reified T> fromJson(json: String): T {
        // The anonymous TypeToken subclass keeps the reified generic type, so Gson builds, for
        // example, ArrayList<Links> with typed elements instead of a raw list.
        return Gson().fromJson(json, object : TypeToken<T>() {}.type)
    }

    private fun getImagesData(parkProvider: ParkProviderBySlug): ParkProviderCellModel {
        // Takes each photo's large URL; with no photos this starts as an empty list before the map
        // image is inserted.
        val images = ArrayList(parkProvider.photos?.map { it.lgUrl!! }.orEmpty())
        // The static map image is always shown first
        images.add(0, parkProvider.staticMapImage?.lgUrl!!)
        return ParkProviderCellModel(
            ParkProviderCellType.ImagesList,
            parkImages = images
        )
    }

    /**
     * A null Bundle does nothing, leaving the slug unset and no query started; each non-null call
     * launches a new query.
     */
    fun getStateFromArgs(arguments: Bundle?) {
        if (arguments != null) {
            parkProviderSlug = arguments.getString("slug")
            getParkProviderBySlug()
        }
    }
    
}
