/*
 * Holds a shared descriptor of the GraphQL object type named Like.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Like {
  companion object {
    val type: ObjectType = ObjectType.Builder("Like").build()
  }
}
