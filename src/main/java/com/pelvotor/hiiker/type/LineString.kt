package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  A list of coordinates describing a path on the earth's surface.
 */
class LineString {
  /**
   * The name passed to the builder must match the schema type name exactly, since Apollo refers to
   * this type by it.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("LineString").build()
  }
}
