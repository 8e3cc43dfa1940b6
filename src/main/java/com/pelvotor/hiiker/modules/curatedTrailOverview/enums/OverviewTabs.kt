/*
 * Names the curated trail overview tabs and turns each into display text from string resources,
 * with a counted variant for the hiking trails tab.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.enums

import android.app.Application

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class OverviewTabs {
    Photos,
    Reviews,
    Articles,
    Amenities,
    HikingTrails,
    ParkAmenities;

    /**
     * Resolves against hApplication unless another Application is passed; Amenities shows the
     * what's-nearby text, while ParkAmenities shows the amenities text.
     */
    fun toPrettyString(application: Application = hApplication) : String {
        return when (this) {
            Reviews -> {
                application.getString(R.string.reviews)
            }
            Articles -> {
                application.getString(R.string.articles)
            }
            Amenities -> {
                application.getString(R.string.what_s_nearby)
            }
            Photos -> {
                application.getString(R.string.photos)
            }
            HikingTrails -> {
                application.getString(R.string.hiking_trails)
            }
            ParkAmenities -> {
                application.getString(R.string.amenities)
            }
        }
    }

    /**
     * Only HikingTrails gets a count: with 12, the result is the hiking_trails_bracket string
     * followed by 12 and a closing bracket.
     */
    fun setTrailsCount(trailsCount: Int) : String {
        return when (this) {
            HikingTrails -> {
                hApplication.getString(R.string.hiking_trails_bracket) + trailsCount + ")"
            }

            else -> {
                // Other tabs fall back to the constant's name, such as Photos, rather than the
                // localized label from toPrettyString.
                toString()
            }
        }
    }
}
