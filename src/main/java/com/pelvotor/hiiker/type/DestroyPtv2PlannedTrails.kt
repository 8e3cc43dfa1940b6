/*
 * Exposes a GraphQL ObjectType descriptor named DestroyPtv2PlannedTrails, built once in the
 * companion object and shared by all users.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class DestroyPtv2PlannedTrails {
  companion object {
    val type: ObjectType = ObjectType.Builder("DestroyPtv2PlannedTrails").build()
  }
}
