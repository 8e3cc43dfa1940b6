/*
 * Two ways of following a trail: Traditional or Reverse.
 */
package com.pelvotor.hiiker.model.trail

public enum class Direction {
    Traditional,
    Reverse
}
