/*
 * Exposes one descriptor for the GraphQL object type RecordingsStats, built once.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Recording Stats
 */
class RecordingsStats {
  companion object {
    val type: ObjectType = ObjectType.Builder("RecordingsStats").build()
  }
}
