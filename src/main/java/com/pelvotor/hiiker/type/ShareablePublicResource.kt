package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Resource that is shareable, when public
 */
class ShareablePublicResource {
  companion object {
    /**
     * Holds only the schema type name "ShareablePublicResource" for typename matching.
     */
    val type: ObjectType = ObjectType.Builder("ShareablePublicResource").build()
  }
}
