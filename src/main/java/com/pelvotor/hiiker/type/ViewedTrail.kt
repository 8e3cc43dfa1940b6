/*
 * Exposes the GraphQL object type named ViewedTrail as a companion value.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class ViewedTrail {
  companion object {
    val type: ObjectType = ObjectType.Builder("ViewedTrail").build()
  }
}
