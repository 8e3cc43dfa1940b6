/*
 * Loads a park by its slug through an Apollo GraphQL query and turns the result into an ordered
 * list of cell models for the park overview screen. getStateFromArgs reads the slug from the
 * arguments Bundle and then starts the query, so the slug is set before it is used. Each collected
 * response updates parkId, park, the cells StateFlow and trailsCount. GraphQL errors and thrown
 * exceptions go to two separate LiveData. getSelectedTab maps a destination fragment class name to
 * one of the three tabs.
 */
package com.pelvotor.hiiker.modules.parkOverview.viewModel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetParkBySlugQuery
import com.pelvotor.hiiker.GetParkBySlugQuery.ParkBySlug
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.parkOverview.cellType.ParkOverviewCellType
import com.pelvotor.hiiker.modules.parkOverview.fragment.ParkAmenitiesFragment
import com.pelvotor.hiiker.modules.parkOverview.fragment.ParkHikingTrailsFragment
import com.pelvotor.hiiker.modules.parkOverview.fragment.ParkReviewsFragment
import com.pelvotor.hiiker.modules.parkOverview.models.ParkOverviewCellModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ParkOverviewViewModel(application: Application) :
    AndroidViewModel(application) {

    var parkSlug: String? = null
    var parkId: String? = null
    /**
     * Kept in the same order as tabsDestinations: index 0 is HikingTrails with
     * parkHikingTrailsFragment, index 1 is amenities, index 2 is reviews.
     */
    val tabsList = arrayListOf(OverviewTabs.HikingTrails,
        OverviewTabs.ParkAmenities,
        OverviewTabs.Reviews)
    val tabsDestinations = listOf(R.id.parkHikingTrailsFragment, R.id.parkAmenitiesFragment, R.id.parkReviewsFragment)

    /**
     * Receives any exception thrown while querying or collecting, including a failed non-null
     * assertion inside the collect block.
     */
    var throwable: MutableLiveData<Throwable> = MutableLiveData()
    /**
     * Receives only the first GraphQL error of a response that has errors.
     */
    var error: MutableLiveData<com.apollographql.apollo3.api.Error> = MutableLiveData()

    /**
     * Starts as an empty list, and setParkData replaces it with a newly built list each time.
     */
    private val _parkFlow = MutableStateFlow(ArrayList<ParkOverviewCellModel>())
    var parkDataCells: StateFlow<ArrayList<ParkOverviewCellModel>> = _parkFlow.asStateFlow()
    var trailsCount: MutableLiveData<Int> = MutableLiveData()
    var park: MutableLiveData<ParkBySlug> = MutableLiveData()

    private fun getParkBySlug() {
        viewModelScope.launch {
            try {
                // CacheAndNetwork can deliver a cached response and then a network one, so the
                // collect block may run more than once and rebuild the cells each time.
                Apollo.apolloClient(getApplication())
                    .query(GetParkBySlugQuery(parkSlug!!))
                    .fetchPolicy(FetchPolicy.CacheAndNetwork)
                    .toFlow()
                    .collect {
                        if (it.hasErrors()) {
                           // A response with errors skips all park updates, even if it also
                           // carries data.
                           error.value = it.errors!![0]
                        } else {
                            parkId = it.data?.parkBySlug?.id
                            park.value = it.data?.parkBySlug

                            // setParkData suspends inside collect, so the cells are emitted before
                            // trailsCount is set.
                            it.data?.parkBySlug?.let { parkBySlug -> setParkData(parkBySlug) }
                            trailsCount.value = it.data?.parkBySlug?.trails?.size
                        }
                    }
            } catch (tr: Throwable) {
                throwable.value = tr
            }
        }
    }

    /**
     * Builds cells in a fixed order: photos if any, name and address, buttons, description, tags,
     * then parking. For example, with no photos, no map and null parkingSpaces, only four cells
     * are built.
     */
    private suspend fun setParkData(park: ParkBySlug) {
        val temp = arrayListOf<ParkOverviewCellModel>()

        val photos = getParkPhotosData(park.photos, park.staticMapImage)
        if (photos != null) {
            temp.add(photos)
        }
        temp.add(getParkNameAddress(park))
        temp.add(getButtons(park))
        temp.add(getDescription(park))
        temp.add(getTags(park.tags))
        // parkingPrice is checked here, so getParkingData can call toString on it without getting
        // "null".
        if (park.parkingSpaces != null && park.parkingPrice != null) {
            temp.add(getParkingData(park))
        }

        _parkFlow.emit(temp)
    }

    // model functions
    private fun getButtons(park: ParkBySlug): ParkOverviewCellModel {
        val buttons = OverviewButtonsBuilder().getButtonsForParkOverview()
        // Removal matches an entry equal to this OverviewButton, so its type, label, icon and flag
        // must match the builder's print button.
        if (park.linkToPdf.isNullOrEmpty()) {
            buttons.remove(
                OverviewButton(
                    OverviewButtonType.PrintMap,
                    getHApplication().getString(R.string.print),
                    R.drawable.ic_print, false
                )
            )
        }
        return ParkOverviewCellModel(
            type = ParkOverviewCellType.Buttons,
            buttonsList = buttons)
    }

    private fun getParkingData(park: ParkBySlug): ParkOverviewCellModel {
        return ParkOverviewCellModel(
            type = ParkOverviewCellType.Parking,
            parkingSpaces = park.parkingSpaces ?: 0,
            openingHours = park.openingHours,
            entryFee = if (park.freeParking == false) park.parkingPrice.toString() else "Free"
        )
    }

    private fun getTags(tags: List<String>?): ParkOverviewCellModel {
        return ParkOverviewCellModel(type = ParkOverviewCellType.Tags, tagsList = tags.orEmpty())
    }

    private fun getDescription(it: ParkBySlug?): ParkOverviewCellModel {
        // A null description or coverage is concatenated as the text "null". For example, "Lakes"
        // and "Good" give "Lakes\n\n Mobile network coverage: Good".
        val description = it?.description + "\n\n Mobile network coverage: " + it?.mobileCoverage
        return ParkOverviewCellModel(type = ParkOverviewCellType.Description, description = description, park = it)
    }

    private fun getParkNameAddress(it: ParkBySlug): ParkOverviewCellModel {
        return ParkOverviewCellModel(type = ParkOverviewCellType.NameAddress, park = it)
    }

    private fun getParkPhotosData(
        photos: List<GetParkBySlugQuery.Photo>?,
        staticMapImage: GetParkBySlugQuery.StaticMapImage?
    ): ParkOverviewCellModel? {
        // A cell is built when there is at least one photo or a static map. Otherwise null is
        // returned and the caller adds no image cell.
        if (!photos.isNullOrEmpty() || staticMapImage != null) {
            val photosUrl = arrayListOf<String>()
            photos?.forEach() { photo ->
                photosUrl.add(photo.lgUrl!!)
            }
            if (staticMapImage != null) {
                // Inserting at index 0 puts the map first. For example, two photos plus a map give
                // [map, photo1, photo2].
                photosUrl.add(0, staticMapImage.lgUrl!!)
            }
            return ParkOverviewCellModel(
                type = ParkOverviewCellType.ImagesList,
                photosList = photosUrl)
        }
        return null
    }


    // utils
    fun getSelectedTab(destinationName: String?): OverviewTabs {
        // A null destination selects tabsList[0], HikingTrails. An unrecognised name throws an
        // Error that this method does not catch.
        return when {
            destinationName == null -> {
                tabsList[0]
            }
            destinationName == ParkAmenitiesFragment::class.java.name -> {
                tabsList.first { it == OverviewTabs.ParkAmenities }
            }
            destinationName == ParkHikingTrailsFragment::class.java.name -> {
                tabsList.first { it == OverviewTabs.HikingTrails }
            }
            destinationName == ParkReviewsFragment::class.java.name -> {
                tabsList.first { it == OverviewTabs.Reviews }
            }
            else -> {
                throw Error("Unknown destination")
            }
        }
    }

    fun getStateFromArgs(arguments: Bundle?) {
    // Reads the "slug" key. Each call launches another query coroutine in viewModelScope.
    parkSlug = arguments?.getString("slug")
        getParkBySlug()
    }
}
