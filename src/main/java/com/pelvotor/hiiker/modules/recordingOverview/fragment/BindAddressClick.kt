/*
 * Makes the address text open the recording's first coordinate in a maps app. It builds a view
 * intent from a query URI and launches it only when the package manager finds an activity to
 * handle it; otherwise it shows a toast.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import android.content.Intent
import android.net.Uri
import com.mapbox.geojson.Point
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast

internal fun RecordingOverviewFragment.bindAddressClick(firstCoordinate: Point?) {
    binding.textViewAddress.clickWithDebounce {
        val latitude: Double? = firstCoordinate?.latitude()
        val longitude: Double? = firstCoordinate?.longitude()
        val geoUri = "http://maps.google.com/maps?q=loc:$latitude,$longitude"
        val mapIntent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(geoUri)
            )
        // Restricting the intent to one package makes resolution fail when that app is absent,
        // which leads to the toast branch.
        mapIntent.setPackage("com.google.android.apps.maps")

        // Attempt to start an activity that can handle the Intent
        val packageManager = activity?.packageManager
        if (packageManager != null && mapIntent.resolveActivity(packageManager) != null) {
            startActivity(mapIntent)
        } else {
            context?.handleAllErrorsToast(
                "No activity found to handle this file system."
            )
        }
    }
}
