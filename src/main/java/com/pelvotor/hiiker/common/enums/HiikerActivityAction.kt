/*
 * Seven lowercase action kinds, in a fixed declaration order.
 */
package com.pelvotor.hiiker.common.enums

enum class HiikerActivityAction {
    viewed, downloaded, shared, edited, liked, deleted, printed
}
