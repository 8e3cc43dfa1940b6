/*
 * Lists the kinds of trail, gives each a lowercase name for graph queries, and parses names back.
 */
package com.pelvotor.hiiker.common.enums

enum class TrailType(){
    Recorded,
    Planned,
    Curated;

    fun toGraphString(): String {
        return when(this) {
            Recorded -> "recorded"
            Planned -> "planned"
            Curated -> "curated"
        }
    }

    companion object {
        fun fromString(string: String): TrailType {
            // The match is case-sensitive, so "recorded" or any unknown string gives Curated.
            return when(string) {
                "Recorded" -> Recorded
                "Planned" -> Planned
                "Curated" -> Curated
                else -> Curated
            }
        }
    }
}
