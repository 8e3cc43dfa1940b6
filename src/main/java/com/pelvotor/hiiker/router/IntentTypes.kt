/*
 * Names the two kinds of incoming intent: deep links and GPX files.
 */
package com.pelvotor.hiiker.router

enum class IntentTypes {
    DeepLink,
    GPXFile
}
