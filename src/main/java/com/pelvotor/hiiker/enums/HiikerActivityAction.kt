/*
 * Enumerates seven activity actions, from viewed to printed, with no behavior of their own.
 */
package com.pelvotor.hiiker.enums

enum class HiikerActivityAction {
    viewed,
    downloaded,
    shared,
    edited,
    liked,
    deleted,
    printed
}
