/*
 * Builds a fixed, ordered list of feature rows, all of the ProFeaturesList cell type.
 * getProPlusFeaturesList copies what the private getFeaturesList builds into a new list. Each row
 * is a ProFeaturesModel with four leading nulls. Its Features holds a label read from string
 * resources through hApplication, plus the isFree, isProPlus and highlight flags. No state is kept
 * between calls.
 */
package com.pelvotor.hiiker.modules.purchase.builder

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.purchase.cellType.PurchaseProFeaturesCellType
import com.pelvotor.hiiker.modules.purchase.models.Features
import com.pelvotor.hiiker.modules.purchase.models.ProFeaturesModel

/**
 * Holds no fields; each call builds new model objects and reads every label again.
 */
class ProFeaturesBuilder {

    /**
     * Returns a new ArrayList, so a caller may add or remove rows without touching another
     * caller's list. It holds only the eleven ProFeaturesList rows and no ProFeaturesListTitle
     * row.
     */
    fun getProPlusFeaturesList(): ArrayList<ProFeaturesModel> {
        val features = arrayListOf<ProFeaturesModel>()

        features.addAll(getFeaturesList())

        return features
    }

    /**
     * Labels are read through hApplication.getString when this runs, so hApplication must be
     * usable before it is called.
     */
    private fun getFeaturesList(): ArrayList<ProFeaturesModel> {
        // The four leading nulls are positional ProFeaturesModel arguments; these rows carry data
        // only in the Features and the cell type.
        val verifiedTrails = ProFeaturesModel(
            null,
            null,
            null,
            null,
            Features(
                hApplication.getString(R.string._100k_verified_trails),
                isFree = true,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // Where highlight is not passed, the Features default (no highlight) applies to this row.
        val routePlanner = ProFeaturesModel(
            null,
            null, null,
            null,
            Features(hApplication.getString(R.string.route_planner),
                isFree = true,
                isProPlus = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        val gpsRecording = ProFeaturesModel(null,
            null,
            null, null,
            Features(hApplication.getString(R.string.gps_recording),
                isFree = true,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // This is the last of the four rows with isFree = true.
        val freeOfflineMaps = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.free_offline_maps),
                isFree = true,
                isProPlus = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // From here on isFree is false, so these rows show as Pro Plus only.
        val proMapCollections = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.pro_map_collections),
                isFree = false,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        val threeDMaps = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string._3d_maps),
                isFree = false,
                isProPlus = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        val weatherMaps = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.weather_maps),
                isFree = false,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // highlight is explicitly false here, unlike the rows around it.
        val liveLocator = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.live_locator),
                isFree = false,
                isProPlus = true,
                highlight = false
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        val offRouteNotifications = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.off_route_notifications),
                isFree = false,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // Like liveLocator, this row sets highlight = false explicitly.
        val printMaps = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.print_maps),
                isFree = false,
                isProPlus = true,
                highlight = false
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        val measurementTool = ProFeaturesModel(null,
            null,
            null,
            null,
            Features(hApplication.getString(R.string.measurement_tool),
                isFree = false,
                isProPlus = true,
                highlight = true
            ),
            PurchaseProFeaturesCellType.ProFeaturesList
        )

        // Add order is display order. With it, highlighted rows sit at indices 0, 2, 4, 6, 8 and
        // 10, with the rest between them, so inserting or moving a single row breaks that
        // alternation.
        val features = arrayListOf<ProFeaturesModel>()
        features.add(verifiedTrails)
        features.add(routePlanner)
        features.add(gpsRecording)
        features.add(freeOfflineMaps)
        features.add(proMapCollections)
        features.add(threeDMaps)
        features.add(weatherMaps)
        features.add(liveLocator)
        features.add(offRouteNotifications)
        features.add(printMaps)
        features.add(measurementTool)

        // All eleven rows have isProPlus = true; only indices 0 to 3 have isFree = true.
        return features
    }
}
