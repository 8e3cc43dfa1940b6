/*
 * Holds a snap flag and an object id whose default, String.random(10), is evaluated anew for each
 * constructed instance.
 */
package com.pelvotor.hiiker.models

import com.pelvotor.hiiker.extensions.random

data class HiikerPointAnnotationData(
  var isSnap: Boolean,
  var objectId: String = String.random(10)
)
