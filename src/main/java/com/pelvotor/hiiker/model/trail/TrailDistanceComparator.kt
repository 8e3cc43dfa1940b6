package com.pelvotor.hiiker.model.trail

import java.util.Comparator

// Orders map entries by their "distance" value, nearest first.
class TrailDistanceComparator<T> : Comparator<T> {
    /**
     * Each argument must be a Map whose "distance" entry is a Double; anything else throws a cast
     * exception, including a missing entry.
     */
    override fun compare(o: T, o1: T): Int {
        val d = (o as Map<*, *>)["distance"] as Double
        val d1 = (o1 as Map<*, *>)["distance"] as Double
        return d.compareTo(d1)
    }
}
