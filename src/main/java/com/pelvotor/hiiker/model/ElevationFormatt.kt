package com.pelvotor.hiiker.model

/**
 * Abstract contract for three display strings describing elevation and distance.
 */
abstract class ElevationFormatt {

    abstract val currentElevation : String

    abstract val distance : String

    abstract val remainingElevation : String


}
