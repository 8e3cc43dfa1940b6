/*
 * Holds an elevation profile as a list of f entries, with a trail name, a max and min value and
 * coordinates. The companion object builds one from a WMTPolyline: all entries are kept, and the
 * coordinates are thinned by latLngArrayReducer. Instances are only read after that.
 * calculateRemainingElevationFromSpecficIndex and toChartData both work from the entries list.
 */
package com.pelvotor.hiiker.model

import android.graphics.Color

import com.mapbox.mapboxsdk.geometry.LatLng

import i.c.e.a.d.f
import i.c.e.a.d.h

data class Elevation(
    val entries : ArrayList<f>,
    val trailName : String,
    val maxValue : Double,
    val minValue : Double,
    val coords : ArrayList<LatLng>
) {

    /**
     * Adds up only the rises in a() between each entry and the next, from index to the end. For
     * values 10, 15, 12, 20 from index 0 the sum is 5 + 8 = 13.
     */
    fun calculateRemainingElevationFromSpecficIndex(index : Int) : Float {
        var sum = 0f
        // An index past the last entry returns 0, and so does index equal to lastIndex, because
        // the loop never runs.
        if(index <= entries.size - 1) {
            var i = index
            while (i != entries.lastIndex) {

                val currentEntry = entries[i]
                val nextEntry = entries[i+1]

                if(currentEntry.a() < nextEntry.a()) {
                    sum += nextEntry.a() - currentEntry.a()
                }

                i++

            }
        }
        return sum

    }


    /**
     * Builds a new h from entries and trailName on each call and sets fixed field values on it.
     */
    fun toChartData(): h {
        val chartSet = h(entries,trailName)

        chartSet.k = false
        chartSet.f0(Color.BLUE)
        chartSet.i0(3f)
        chartSet.I = false
        chartSet.J = false
        chartSet.i_4 = 1f
        chartSet.j_3 = false
        chartSet.m = i.c.e.a.j.f.d(10f)
        chartSet.A = false
        chartSet.B = h.a.HORIZONTAL_BEZIER

        return chartSet
    }

    companion object {

        // Keeps every (reductionFactor + 1)-th element, starting at index reductionFactor
        fun arrayReducer(reductionFactor : Int, array : ArrayList<Any>) : ArrayList<Any> {
            // counter lives outside the lambda, so this depends on filter visiting elements once
            // each, in order. With factor 2 and 7 elements, indices 2 and 5 are kept, and factor 0
            // keeps everything.
            var counter = 0
            return ArrayList(array.filter {
                var included = false
                if (counter == reductionFactor) {
                    included = true
                    counter = 0
                } else {
                    counter++
                }
                return@filter (included)

            })
        }

         fun fromWMTPolyline(wmtPolyline: WMTPolyline,trailName: String) : Elevation  {

            val entryArray = wmtPolyline.toArrayOfEntry()

            val reducedLatLngArray = latLngArrayReducer(wmtPolyline.points)

            // When elevations is empty, max and min fall back to 0.0.
            if(wmtPolyline.elevations.maxOrNull() == null) return Elevation(entryArray,trailName,0.0,0.0, reducedLatLngArray)

            return Elevation(entryArray,trailName,wmtPolyline.elevations.maxOrNull()!!,wmtPolyline.elevations.minOrNull()!!, reducedLatLngArray)
        }

        fun latLngArrayReducer(array: List<LatLng>) : ArrayList<LatLng> {
            // For 1000 points the factor is 2, so every third point from index 2 is kept, giving
            // 333. For 351 points it is 1, giving 175, and 350 or fewer points are all kept.
            val reductionFactor = if (array.size > 350) array.size / 350 else 0
            var counter = 0
            return ArrayList(array.filter {
                var included = false
                if (counter == reductionFactor) {
                    included = true
                    counter = 0
                } else {
                    counter++
                }
                return@filter (included)

            })
        }

        fun entryArrayReducer(array : ArrayList<f>) : ArrayList<f> {
            // Uses the same thinning rule as latLngArrayReducer, applied to entries.
            val reductionFactor = if(array.size > 350) array.size / 350 else 0
            var counter = 0
            return ArrayList(array.filter {
                var included = false
                if (counter == reductionFactor) {
                    included = true
                    counter = 0
                } else {
                    counter++
                }
                return@filter (included)

            })
        }



    }
}
