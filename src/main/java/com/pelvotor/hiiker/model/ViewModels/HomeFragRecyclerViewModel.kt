/*
 * Provides the home screen list with its news feed, errors, recently viewed trail names and
 * whether to show the new-features dialog. News feed data and errors come as LiveData from
 * NewsFeedRepository; the other calls go synchronously to UserDefaultsRepository.
 */
package com.pelvotor.hiiker.model.ViewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.core.data.repository.NewsFeedRepository
import app.core.data.repository.UserDefaultsRepository
import com.pelvotor.hiiker.model.HomePageData

class HomeFragRecyclerViewModel (application: Application): AndroidViewModel(application) {

    val newsFeedRepository: NewsFeedRepository = NewsFeedRepository(application)
    val userDefaultsRepositry: UserDefaultsRepository = UserDefaultsRepository(application)
    /**
     * Each read returns the repository's current errors LiveData, so an observer sees failures
     * reported by that repository.
     */
    val errors: LiveData<Exception>
        get() = newsFeedRepository.errors

    fun getNewsFeed(): LiveData<ArrayList<HomePageData>> {
        // Passes null to fetchNewsFeed and returns its LiveData.
        return newsFeedRepository.fetchNewsFeed(null)
    }

    fun getRecentlyViewedTrails():List<String>{
        return userDefaultsRepositry.loadRecentlyViewedTrails()
    }
    /**
     * Stores only the name; getRecentlyViewedTrails returns names read back from the same
     * repository.
     */
    fun saveRecentlyViewedTrailName(trailName: String)  {
         userDefaultsRepositry.addRecentlyViewedTrail(trailName);
     }
    fun shouldShowNewFeaturesDialog(): Boolean {
        return userDefaultsRepositry.shouldShowNewFeatures();
    }
}
