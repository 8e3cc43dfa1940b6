/*
 * Shows a chosen location's details on a TrailOverviewMap. If the data is null, it shows an alert
 * and stops. Otherwise it swaps the floating button icon, passes the data to the detail adapter,
 * and subscribes to the review repository so that reviews are shown with that data.
 */
package com.pelvotor.hiiker.controllers

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.MapDetailData

class MapDetailLoader(private val data: MapDetailData?, private val map: TrailOverviewMap) {

    fun load(){
        // With null data the dialog is the only effect, because the early return leaves the sheet,
        // the adapter and the review subscription untouched.
        data ?: run { AlertDialog.Builder(map)
                .setMessage("Could not find the location. It may have been removed, or subsequently removed since you added it to your itinerary. If you suspect this is an error, pop us a message support@northtrail.example")
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }.show()
                    return
        }

        map.binding.fab
            .setImageDrawable(map.getDrawable(R.drawable.yellow_x))
        map.bottomSheetBehavior?.N(BottomSheetBehavior.STATE_HALF_EXPANDED)
        map.adapter.setMapDetail(data, true)
        /* now load the comments */
        val repository = map.dataSource.reviewRepository
        val trail = map.viewModel.trail!!
        val snippet = data.snippet!!
        // The existing listener is removed before addToDB and the new observe call, so the
        // repository is re-pointed at this trail and snippet.
        repository.removeExisitingListener()
        repository.addToDB(trail, snippet);
        repository.reviewsViewModel.observe(map, Observer { reviews -> map.showReviews(data, reviews) })
    }
}
