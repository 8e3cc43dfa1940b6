package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class CompletedTrail {
  /**
   * The type is built once, when the companion object is first used, and then shared.
   */
  companion object {
    /** Type for objects of type CompletedTrail */
    val type: ObjectType = ObjectType.Builder(name = "CompletedTrail").build()
  }
}
