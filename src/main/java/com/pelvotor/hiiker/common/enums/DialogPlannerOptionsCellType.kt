/*
 * Five option cell kinds; their declaration order sets each ordinal.
 */
package com.pelvotor.hiiker.common.enums

enum class DialogPlannerOptionsCellType {
    ImportGPX, GoToLocation, MeasurementType, ClearMap, ReverseTrail
}
