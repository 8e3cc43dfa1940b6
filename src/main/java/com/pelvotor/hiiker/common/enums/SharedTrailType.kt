/*
 * Lists three kinds of shared trail and gives each a lowercase text form through toString, which
 * string templates also use.
 */
package com.pelvotor.hiiker.common.enums

enum class SharedTrailType {
    PlannedTrails,
    Recordings,
    CommunityHikes;

    override fun toString(): String {
        return when (this) {
            SharedTrailType.PlannedTrails -> "planned-trails"
            SharedTrailType.Recordings -> "recordings"
            SharedTrailType.CommunityHikes -> "community hikes"
        }
    }
}
