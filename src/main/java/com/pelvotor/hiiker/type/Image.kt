/*
 * Holds a shared descriptor of the GraphQL object type named Image.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class Image {
  companion object {
    val type: ObjectType = ObjectType.Builder("Image").build()
  }
}
