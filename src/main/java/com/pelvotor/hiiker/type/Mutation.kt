package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 *  The root mutator object of the schema.
 */
class Mutation {
  /**
   * Mutation operations name this type as their root.
   */
  companion object {
    val type: ObjectType = ObjectType.Builder("Mutation").build()
  }
}
