package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  A means of sharing maps, geometries and stories for an object
 */
class LinkedBlog {
  /**
   * Holds only the schema type name, so there is no field data here to read or set.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("LinkedBlog").build()
  }
}
