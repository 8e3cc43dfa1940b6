/*
 * Holds a schema descriptor naming the GraphQL object type Review.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Review {
  companion object {
    val type: ObjectType = ObjectType.Builder("Review").build()
  }
}
