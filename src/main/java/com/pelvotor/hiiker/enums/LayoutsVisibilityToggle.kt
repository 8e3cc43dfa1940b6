/*
 * Enumerates three layout visibility states; the constants carry no data or behavior.
 */
package com.pelvotor.hiiker.enums

enum class LayoutsVisibilityToggle {
    ItemsPresent,
    NoItems,
    NoConnection
}
