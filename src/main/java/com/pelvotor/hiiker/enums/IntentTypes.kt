/*
 * Enumerates two intent types, DeepLink and GPXFile, with no behavior attached.
 */
package com.pelvotor.hiiker.enums

enum class IntentTypes {
    DeepLink,
    GPXFile
}
