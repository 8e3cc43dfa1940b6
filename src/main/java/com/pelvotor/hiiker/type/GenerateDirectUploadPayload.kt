/*
 * Holds a shared descriptor of the GraphQL object type GenerateDirectUploadPayload.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class GenerateDirectUploadPayload {
  companion object {
    val type: ObjectType = ObjectType.Builder("GenerateDirectUploadPayload").build()
  }
}
