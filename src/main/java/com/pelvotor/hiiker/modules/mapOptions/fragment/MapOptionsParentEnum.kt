/*
 * Names the screen that opened the options sheet, which picks its list and toggle visibility.
 */
package com.pelvotor.hiiker.modules.mapOptions.fragment

enum class MapOptionsParentEnum {
    Trails,
    Recording,
    RecordingNewTrail,
    SimpleMap
}
