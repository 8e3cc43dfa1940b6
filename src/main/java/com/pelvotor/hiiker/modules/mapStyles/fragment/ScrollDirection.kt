/*
 * Three scroll directions, including NONE alongside UP and DOWN.
 */
package com.pelvotor.hiiker.modules.mapStyles.fragment

enum class ScrollDirection {
    UP,
    DOWN,
    NONE
}
