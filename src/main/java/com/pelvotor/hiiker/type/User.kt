/*
 * Exposes the GraphQL object type named User as a companion value.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class User {
  companion object {
    val type: ObjectType = ObjectType.Builder("User").build()
  }
}
