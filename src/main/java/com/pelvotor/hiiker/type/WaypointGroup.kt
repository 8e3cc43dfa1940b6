/*
 * Exposes a shared Apollo ObjectType named WaypointGroup; instances hold no state.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * A Waypoint group
 */
class WaypointGroup() {
  companion object {
    val type = ObjectType.Builder("WaypointGroup").build()
  }
}
