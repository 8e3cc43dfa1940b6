/*
 * Three named states for the user-location button, with no attached behavior.
 */
package com.pelvotor.hiiker.enums

enum class UserLocationButtonState {
    NotTracking,
    Tracking,
    Heading
}
