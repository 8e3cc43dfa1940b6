/*
 * Holds the Apollo GraphQL object type named LiveLocatorPoint, built once.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class LiveLocatorPoint {
  companion object {
    val type: ObjectType = ObjectType.Builder("LiveLocatorPoint").build()
  }
}
