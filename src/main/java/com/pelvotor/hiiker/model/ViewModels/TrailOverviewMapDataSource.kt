/*
 * Gathers thirteen repositories for the trail overview flow: polylines, accommodation, stages,
 * amenities, user defaults, trail format, map style, current trail, purchases, favourites, points
 * of interest, reviews and trail zip files. All are built when the view model is created and
 * exposed as public properties, so every screen reading this view model shares the same instances
 * across configuration changes.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AccomRepository
import app.core.data.repository.AmenitiesRepository
import app.core.data.repository.CurrentTrailRepository
import app.core.data.repository.FavDataRepository
import app.core.data.repository.MapStyleRepository
import app.core.data.repository.PoiRepository
import app.core.data.repository.PolylineRepository
import app.core.data.repository.PurchaseRepository
import app.core.data.repository.ReviewRepository
import app.core.data.repository.StageRepository
import app.core.data.repository.TrailFormatRepository
import app.core.data.repository.TrailZipRepository
import app.core.data.repository.UserDefaultsRepository

/**
 * View model for the Overview flow
 */
class TrailOverviewMapDataSource(application: Application) : AndroidViewModel(application) {

    val polylineRepositry = PolylineRepository(application)
    val accomRepositry = AccomRepository(application)
    val stagesRepositry = StageRepository(application)
    val amenityRepositry = AmenitiesRepository(application)
    val userDefaultsRepositry = UserDefaultsRepository(application)
    val formatRepositry = TrailFormatRepository(application)
    val mapStyleRepository = MapStyleRepository(application)
    val currentTrailRepository = CurrentTrailRepository(application)
    val purchaseRepositry = PurchaseRepository(application)
    /**
     * Unlike the others, this repository takes no Application argument.
     */
    val favDataRepository = FavDataRepository()
    val poiRepository = PoiRepository(application)
    val reviewRepository = ReviewRepository(application)
    val trailZipRepository = TrailZipRepository(application)


}
