/*
 * One titled stat value; isTime adds the time-estimate marker and help links.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.adapter

data class TrailStats (
    var title: String,
    var stat: String,
    var isTime: Boolean = false
)
