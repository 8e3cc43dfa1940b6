/*
 * Names the schema object Attachment; UpdateUserMutationSelections uses it as the avatar field
 * type.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

public class Attachment {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Attachment").build()
  }
}
