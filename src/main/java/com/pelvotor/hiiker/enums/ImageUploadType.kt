/*
 * Enumerates three image upload types, which have no data or behavior.
 */
package com.pelvotor.hiiker.enums

enum class ImageUploadType {
    recorded,
    planned,
    currated
}
