/*
 * Exposes the DefaultPrintMap schema type through its companion, needing no instance.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

class DefaultPrintMap {
  companion object {
    val type: ObjectType = ObjectType.Builder("DefaultPrintMap").build()
  }
}
