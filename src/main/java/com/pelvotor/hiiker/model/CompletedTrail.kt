/*
 * Holds one completed-trail record whose completion time is kept as nullable epoch milliseconds,
 * with helpers to convert it to and from Date. The companion turns Direction values into text and
 * back, and pulls trail names out of a list.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.Direction

import java.util.Date

data class CompletedTrail(
    val trailName: String,
    var dateCompleted: Long?,
    var distanceCompleted: Double?,
    var fullyCompleted: Boolean?,
    var imageURL: String? = null,
    var starRating: Double? = null,
    val id: Long = 0
)  {

    /**
     * A null date sets dateCompleted to null rather than keeping the old value.
     */
    fun fromDate(date: Date?) {
        dateCompleted = date?.time
    }

    fun toDate(): Date? {
        return dateCompleted?.let { Date(it) }
    }

    companion object {

        /**
         * Keeps input order and duplicates, and an empty list gives an empty list.
         */
        fun getTrailNamesFromListOfCompletedTrails(completedTrails: List<CompletedTrail>) : List<String>{
            val trailNames =  mutableListOf<String>()
            completedTrails.forEach {
                trailNames.add(it.trailName)
            }
            return trailNames
        }

        fun directionToString(direction: Direction): String {
            return direction.toString()
        }

        // Anything other than the traditional direction's name maps to Reverse
        fun stringToDirection(directionString: String): Direction {
            return when(directionString) {
                Direction.Traditional.toString() -> Direction.Traditional
                else -> Direction.Reverse
            }
        }

        const val TRAIL_COMPLETED_NULL_VALUE: Long = 111111111
    }
}
