/*
 * Holds a titled stat value, optionally tagged with a trail's name and id.
 */
package com.pelvotor.hiiker.models

data class MyStats(
        var title: String, var value: String, var hasTrailName: Boolean = false, var trailName: String = "", var trailId: String = "")
