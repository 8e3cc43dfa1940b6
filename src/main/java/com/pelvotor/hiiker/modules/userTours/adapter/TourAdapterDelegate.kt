/*
 * Declares the callbacks a tour list uses to report a tap on a card or its favourite icon.
 */
package com.pelvotor.hiiker.modules.userTours.adapter

import com.pelvotor.hiiker.GetUserQuery

interface TourAdapterDelegate {
    fun tourAdapterTrailTapped(trail: GetUserQuery.Tour)
    fun tourAdapterFavTrailTapped(trail: GetUserQuery.Tour)
}
