/*
 * Process-wide mutable state: a flag plus a saved card X/Y position, both starting at zero.
 */
package com.pelvotor.hiiker.model.Consts

class TrailOverviewMapConsts {

    companion object{
        var SWITCHES_VALUE_SET : Boolean = false
        var SWITCHES_CARD_VIEW_X = 0F
        var SWITCHES_CARD_VIEW_Y = 0F
    }
}
