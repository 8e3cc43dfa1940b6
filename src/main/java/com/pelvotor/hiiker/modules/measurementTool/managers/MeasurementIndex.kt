/*
 * Enum with exactly two cases, First and Second, in that order.
 */
package com.pelvotor.hiiker.modules.measurementTool.managers

enum class MeasurementIndex {
    First,
    Second,
}
