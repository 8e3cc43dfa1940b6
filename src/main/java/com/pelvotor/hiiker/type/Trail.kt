/*
 * Holds a schema descriptor naming the GraphQL object type Trail.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Trail
 */
class Trail {
  companion object {
    val type: ObjectType = ObjectType.Builder("Trail").build()
  }
}
