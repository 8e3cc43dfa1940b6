/*
 * Exposes the GraphQL object type named Waypoint as a companion value.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Waypoint {
  companion object {
    val type: ObjectType = ObjectType.Builder("Waypoint").build()
  }
}
