/*
 * Holds a schema descriptor naming the GraphQL object type StateResolver.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * StateResolver
 */
class StateResolver {
  companion object {
    val type: ObjectType = ObjectType.Builder("StateResolver").build()
  }
}
