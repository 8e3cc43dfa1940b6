/*
 * Opens the trail preview for the given features. A null collection opens nothing.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.extensions.openTrailPreview

internal fun CuratedTrailOverviewFragment.showTrailPreview(featureCollection: FeatureCollection?) {
        featureCollection?.let {
            this.openTrailPreview(it)
        }
    }
