/*
 * Describes the createPrintMap mutation's selection set, binding its input argument to the
 * operation variable input and reading back nothing but the non-null id of the created PrintMap.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.PrintMap

object CreatePrintMapMutationSelections {
  /**
   * Single-field sub-selection: fields added here are what more of the PrintMap would be read
   * through.
   */
  private val __createPrintMap = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createPrintMap", 
      type = PrintMap.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("input")
      ).build()
    )).selections(__createPrintMap)
    .build()
  )
}
