// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.common): MapboxOptions, the SDK-wide options
// (the maps options hang off it, see com.mapbox.maps.mapsOptions). It keeps nothing of its own.
package com.mapbox.common

/**
 * The SDK keeps the access token here (MapboxOptions.accessToken); this stub has no such property.
 */
object MapboxOptions
