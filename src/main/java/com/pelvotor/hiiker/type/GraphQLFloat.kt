/*
 * Maps the GraphQL Float scalar to kotlin.Double, a 64-bit value, not kotlin.Float.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
