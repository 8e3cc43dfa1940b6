/*
 * Holds paging and scroll-tracking counters for a waypoints list, along with a repository. It has
 * no methods, so whatever observes scrolling must read and update these fields itself.
 */
package com.pelvotor.hiiker.modules.waypoints.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository

class WaypointsListViewModel(application: Application) : AndroidViewModel(application) {
    var currentItems = 0
    var scrollOutItems = 0
    var totalItems = 0
    var isScrolling = false
    var isLastItemVisible = false
    var checkScroll = false
    var itemsPerPage = 50
    var page = 0
    var waypointsRepository = WaypointsRepository(application)
    var shouldLoadPagingResults: Boolean = true
}
