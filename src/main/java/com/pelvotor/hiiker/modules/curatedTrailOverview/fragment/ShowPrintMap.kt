/*
 * Opens the print map for the given trail features and passes null straight through to
 * openPrintMap.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.openPrintMap

internal fun CuratedTrailOverviewFragment.showPrintMap(featureCollection: FeatureCollection?) {
        this.openPrintMap(featureCollection)
    }
