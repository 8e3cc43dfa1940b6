/*
 * snap defaults to true; objectId defaults to String.random(10), evaluated again for each instance
 * built without one.
 */
package com.pelvotor.hiiker.modules.planner.models

import com.pelvotor.hiiker.extensions.random

data class HiikerPointAnnotationData(
    var snap: Boolean = true,
    var objectId: String = String.random(10)
)
