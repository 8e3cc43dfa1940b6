/*
 * Holds a schema descriptor naming the GraphQL object type Tag.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Tag
 */
class Tag {
  companion object {
    val type: ObjectType = ObjectType.Builder("Tag").build()
  }
}
