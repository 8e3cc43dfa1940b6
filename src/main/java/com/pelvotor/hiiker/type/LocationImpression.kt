/*
 * Holds the Apollo GraphQL object type named LocationImpression, built once.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class LocationImpression {
  companion object {
    val type: ObjectType = ObjectType.Builder("LocationImpression").build()
  }
}
