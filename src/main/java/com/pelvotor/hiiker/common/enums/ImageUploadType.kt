/*
 * Two image upload kinds: recorded and planned.
 */
package com.pelvotor.hiiker.common.enums

enum class ImageUploadType {
    recorded, planned
}
