/*
 * Three trail kinds; toGraphString gives lowercase names, while fromString matches only the
 * capitalized names and maps any other string to Curated.
 */
package com.pelvotor.hiiker.enums

enum class TrailType() {
    Recorded,
    Planned,
    Curated;

    fun toGraphString(): String {
        return when(this) {
            Recorded-> "recorded"
            Planned -> "planned"
            Curated -> "curated"
        }
    }

    companion object {
        fun fromString(string: String): TrailType {
            return when(string){
                "Recorded" -> Recorded
                "Planned" -> Planned
                "Curated" -> Curated
                else -> Curated
            }
        }
    }
}
