/*
 * Opens the detail panel for a tapped favourite. It converts the favourite to a saved marker and
 * builds detail data from the trail name, direction, polyline and user location. Then, on the main
 * thread, it shows the detail, scrolls the list to the top and half-expands the bottom sheet.
 */
package com.pelvotor.hiiker.controllers

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvotor.hiiker.model.FavMapListStandardCellData
import com.pelvotor.hiiker.utils.locationToLatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun TrailOverviewMap.favMarkerTappedCoroutine(
    favoriteTouched: FavMapListStandardCellData
) {
    // Built on the calling dispatcher. Without a wmtPolyline the detail has no distance rows.
    val mapDetailData = favoriteTouched.toSavedMarker().toMapDetailData(
        viewModel.trailName,
        viewModel.reversed,
        viewModel.wmtPolyline,
        viewModel.userLocation?.locationToLatLng(),
        application
    )
    // The UI work runs on Dispatchers.Main in lifecycleScope, so it is cancelled with the
    // lifecycle. A null mapDetailData leaves the panel and sheet unchanged.
    lifecycleScope.launch(Dispatchers.Main) {
        mapDetailData?.run {
            adapter.showDetail(this, true)
            binding.detailList.scrollToPosition(0)
            bottomSheetBehavior?.run {
                state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }
}
