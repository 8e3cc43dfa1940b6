/*
 * Bundles ten repositories as public properties and has no methods, so screens call the
 * repositories directly through it. AppServices comes from getInstance and is shared; the rest are
 * made fresh for each view model, and CompleteTrailRepository is the only one built without the
 * application. The first four are var, so they can be swapped, for instance in tests; the others
 * are fixed.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.data.repository.AppServices
import app.core.data.repository.CompleteTrailRepository
import app.core.data.repository.CurrentTrailRepository
import app.core.data.repository.FavRepository
import app.core.data.repository.MapStyleRepository
import app.core.data.repository.PurchaseRepository
import app.core.data.repository.ReviewRepository
import app.core.data.repository.TrailZipRepository
import app.core.data.repository.UserDefaultsRepository
import app.core.data.repository.UserRepository

class GroupingOverviewDataSource (application: Application): AndroidViewModel(application) {
    var metadataRepositry: AppServices = AppServices.getInstance(application)
    var trailZipRepositry: TrailZipRepository = TrailZipRepository(application)
    var userDefaultsRepositry: UserDefaultsRepository = UserDefaultsRepository(application)
    var favRepositry: FavRepository = FavRepository(application)
    val purchaseRepositry = PurchaseRepository(application)
    val reviewsRepository = ReviewRepository(application)
    val userRepository = UserRepository(application)
    val mapStyleRepository = MapStyleRepository(application)
    val completeTrailRepository: CompleteTrailRepository = CompleteTrailRepository()
    val currentTrailRepository: CurrentTrailRepository = CurrentTrailRepository(application)


}
