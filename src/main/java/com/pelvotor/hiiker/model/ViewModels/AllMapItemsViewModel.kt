/*
 * Loads accommodation and amenity features for one place ID through two repositories that each
 * instance creates for itself. Both methods suspend, so they must run inside a coroutine.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AccomRepository
import app.core.data.repository.AmenitiesRepository
import com.pelvotor.hiiker.model.AccomFeature
import com.pelvotor.hiiker.model.AmenityFeature

class AllMapItemsViewModel (application: Application) : AndroidViewModel(application){
    val amenitiesRepository: AmenitiesRepository = AmenitiesRepository(application)
    val accomRepository: AccomRepository = AccomRepository(application)


    /**
     * The nullable return type allows null, yet this code always returns the non-null list from
     * fetchAccoms; an empty list is passed on as it is.
     */
    suspend fun getAllAccoms(placeId: String): List<AccomFeature?>? {

       val allAccoms: List<AccomFeature> = accomRepository.fetchAccoms(placeId);

        return allAccoms;
    }

    /**
     * Works the same way as getAllAccoms, using the amenities repository.
     */
    suspend fun getAllAmenities(placeId: String): List<AmenityFeature?>? {

        val allAmenities: List<AmenityFeature> = amenitiesRepository.fetchAmenities(placeId);

        return allAmenities;
    }
}
