/*
 * Describes the selection shape for print map data: a single root field, printMapFeatures, that
 * returns a non-null string.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLString

public object GetPrintMapDataQuerySelections {
  /**
   * The result is a scalar string, so the field has no sub-selections. dataIds and dataTypes are
   * passed through from operation variables with the same names.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "printMapFeatures",
      type = GraphQLString.type.notNull()
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "dataIds",
            value = CompiledVariable("dataIds")
          ).build(),
          CompiledArgument.Builder(
            name = "dataTypes",
            value = CompiledVariable("dataTypes")
          ).build()
        ))
        .build()
  )
}
