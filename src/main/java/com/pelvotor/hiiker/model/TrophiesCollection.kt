/*
 * Pairs a trail with its completion record, which may be null.
 */
package com.pelvotor.hiiker.model

import com.pelvotor.hiiker.model.trail.Trail

data class TrophiesCollection(var trail : Trail, var completdTrail : CompletedTrail? = null){

}
