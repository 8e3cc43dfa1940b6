// Stand-in for the Mapbox Maps SDK v11 (com.mapbox.maps.extension.style.layers.properties): the
// enumerated layer property values, each with the string the style spec gives it.
package com.mapbox.maps.extension.style.layers.properties.generated

enum class Visibility(val value: String) { VISIBLE("visible") }

enum class SymbolPlacement(val value: String) { POINT("point"), LINE("line") }

enum class IconAnchor(val value: String) { CENTER("center"), BOTTOM("bottom"), TOP_LEFT("top-left") }

enum class TextAnchor(val value: String) { TOP("top") }

enum class SkyType(val value: String) { ATMOSPHERE("atmosphere") }

enum class LineJoin(val value: String) { ROUND("round") }

enum class LineCap(val value: String) { ROUND("round") }

enum class IconRotationAlignment(val value: String) { MAP("map") }

enum class IconPitchAlignment(val value: String) { AUTO("auto") }
