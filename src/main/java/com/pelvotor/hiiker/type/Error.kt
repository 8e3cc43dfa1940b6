/*
 * Holds a shared descriptor of the GraphQL object type named Error.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Error {
  companion object {
    val type: ObjectType = ObjectType.Builder("Error").build()
  }
}
