package com.pelvotor.hiiker.modules.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.mapbox.maps.plugin.attribution.AttributionDialogManager
import com.mapbox.maps.plugin.attribution.AttributionParserConfig
import com.mapbox.maps.plugin.attribution.MapAttributionDelegate
import com.pelvotor.hiiker.R

/**
 * Shown when the map's attribution button is tapped, in place of the map library's own dialog:
 * the map's copyright notice, closed with OK. It is dismissed when the map stops.
 */
class CustomAttributionDialog(
    private val activity: Activity,
    private val config: AttributionParserConfig
) : AttributionDialogManager {

    private var dialog: AlertDialog? = null

    override fun showAttribution(mapAttributionDelegate: MapAttributionDelegate) {
        // A finishing activity gets no dialog.
        if (activity.isFinishing) return
        val titles = mapAttributionDelegate.parseAttributions(activity, config)
            .map { it.title }
            .toTypedArray()
        // Only the latest dialog is held, and only it is dismissed in onStop. The list items have
        // no click action; OK only closes.
        dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.copyright)
            .setItems(titles, null)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun onStop() {
        // Dismissed and dropped so the dialog does not outlive the stopped map's activity.
        dialog?.dismiss()
        dialog = null
    }
}
