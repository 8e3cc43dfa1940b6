/*
 * Exposes the GraphQL object type "Path" as a shared Apollo schema descriptor.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Path {
  companion object {
    val type: ObjectType = ObjectType.Builder("Path").build()
  }
}
