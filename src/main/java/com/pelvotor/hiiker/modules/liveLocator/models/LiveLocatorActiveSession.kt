package com.pelvotor.hiiker.modules.liveLocator.models

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.mapbox.geojson.LineString
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.pelvotor.hiiker.LiveLocatorSessionByObfuscatedIdQuery

data class LiveLocatorActiveSession(
    var obfuscatedId: String,
    var session: LiveLocatorSessionByObfuscatedIdQuery.LiveLocatorSessionByObfuscatedId? = null,
    var polylineAnnotation: PolylineAnnotation? = null,
    var userImageMarker: PointAnnotation? = null,
    var lineString: LineString? = null,
    var databaseRef: DatabaseReference? = null,
    var observer: ValueEventListener? = null,
    var isMarkerSet: Boolean = false,
    var isAnimatorSet: Boolean = false,
    var isPolyLineSet: Boolean = false
)
