/*
 * Holds a schema descriptor naming the GraphQL object type Region.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Region {
  companion object {
    val type: ObjectType = ObjectType.Builder("Region").build()
  }
}
