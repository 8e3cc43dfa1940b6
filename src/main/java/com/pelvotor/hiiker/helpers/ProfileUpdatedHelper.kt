/*
 * Holds one process-wide mutable flag, isProfileUpdated, starting false, shared through the
 * companion object.
 */
package com.pelvotor.hiiker.helpers

class ProfileUpdatedHelper {
    companion object {
        var isProfileUpdated = false
    }
}
