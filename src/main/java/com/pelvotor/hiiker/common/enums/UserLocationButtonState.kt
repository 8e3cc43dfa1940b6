/*
 * The three states the user location button can take.
 */
package com.pelvotor.hiiker.common.enums

enum class UserLocationButtonState{
    NotTracking,
    Tracking,
    Heading
}
