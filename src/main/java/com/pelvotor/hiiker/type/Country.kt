package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Country {
  /**
   * The name passed to the builder must match the schema type name exactly.
   */
  companion object {
    /** Type for objects of type Country */
    val type: ObjectType = ObjectType.Builder(name = "Country").build()
  }
}
