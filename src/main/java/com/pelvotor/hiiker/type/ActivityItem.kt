/*
 * Names the schema object type ActivityItem as an ObjectType reference.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

public class ActivityItem {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("ActivityItem").build()
  }
}
