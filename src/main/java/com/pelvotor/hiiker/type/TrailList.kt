/*
 * Holds a schema descriptor naming the GraphQL object type TrailList.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class TrailList {
  companion object {
    val type: ObjectType = ObjectType.Builder("TrailList").build()
  }
}
