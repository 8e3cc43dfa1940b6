/*
 * Three layout states: items present, no items, and no connection.
 */
package com.pelvotor.hiiker.common.enums

enum class LayoutsVisibilityToggle {
    ItemsPresent, NoItems, NoConnection
}
