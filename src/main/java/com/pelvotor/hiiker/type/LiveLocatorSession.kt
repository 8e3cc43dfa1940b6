/*
 * Holds the Apollo GraphQL object type named LiveLocatorSession, built once.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class LiveLocatorSession {
  companion object {
    val type: ObjectType = ObjectType.Builder("LiveLocatorSession").build()
  }
}
