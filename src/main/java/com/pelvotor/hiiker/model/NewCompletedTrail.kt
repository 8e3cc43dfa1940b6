/*
 * Records one trail the user completed, with completion and update timestamps. It converts to and
 * from maps keyed date_completed, date_updated and trail_name, with dates held as epoch
 * milliseconds, which is the shape read from a Firebase Realtime Database snapshot. The list
 * helpers match entries by trail name and return new lists without changing their input.
 */
package com.pelvotor.hiiker.model

import com.google.firebase.database.DataSnapshot
import java.text.SimpleDateFormat
import java.util.Date

data class NewCompletedTrail(var dateCompleted: Date, var dateUpdated: Date, var trailName: String) {
    companion object {
        /**
         * Each key must be present with a Long or String value; a missing key or another type
         * makes the cast throw.
         */
        fun fromDict(dict: Map<String, Any>): NewCompletedTrail {
            val dateCompleted = dict["date_completed"] as Long
            val dCompleted = Date(dateCompleted)
            val dateUpdated = dict["date_updated"] as Long
            val dUpdatedd = Date(dateUpdated)
            val trailName = dict["trail_name"] as String
            return NewCompletedTrail(dCompleted, dUpdatedd, trailName)
        }

        fun completedTrailsToMap(completedTrails: List<NewCompletedTrail>): List<Map<String, Any>> {
            val ctList = arrayListOf<Map<String, Any>>()
            completedTrails.forEach {
                ctList.add(it.toMap())
            }
            return ctList
        }

        /**
         * Returns the first entry with that name, or null if none matches.
         */
        fun contiansTrail(completedTrails: List<NewCompletedTrail>, trailName: String): NewCompletedTrail? {
            completedTrails.forEach {
                if (it.trailName == trailName) {
                    return it
                }
            }
            return null
        }

        fun toTrailNames(completedTrails: List<NewCompletedTrail>): List<String> {
            return completedTrails.map { it.trailName }
        }

        fun fromSnapshot(data: DataSnapshot): List<NewCompletedTrail> {
            if (!data.exists()) {
                return emptyList()
            }
            // The snapshot value must be a list of maps; any entry that fromDict cannot cast
            // throws.
            val list = (data.value) as List<Map<String, Any>>
            return list.map { fromDict(it) }
        }

        /**
         * Drops every entry with that name, not just the first.
         */
        fun removeCompletedTrail(completedTrails: List<NewCompletedTrail>, trailName: String): List<NewCompletedTrail> {
            val list = arrayListOf<NewCompletedTrail>()
            completedTrails.forEach { if (it.trailName != trailName) list.add(it) }
            return list
        }
    }

    fun toCompletedDate(): String {
        // Gives a short month name and four-digit year in the default locale.
        return SimpleDateFormat("MMM yyyy").format(dateCompleted)
    }

    fun toCompletedInString(): String {
        return "Completed in ${toCompletedDate()}"
    }

    /**
     * The inverse of fromDict, storing each Date as its epoch milliseconds.
     */
    fun toMap(): Map<String, Any> {
        return mapOf(
                "date_completed" to dateCompleted.time,
                "date_updated" to dateUpdated.time,
                "trail_name" to trailName
        )
    }
}
