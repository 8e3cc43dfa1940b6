/*
 * Builds the Apollo compiled selection for the deletePrintMap mutation. The root field takes one
 * argument, input, which is filled from the operation variable of the same name. It returns a
 * non-null PrintMap, and the only field selected on it is a non-null id.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.PrintMap

public object DeletePrintMapMutationSelections {
  /**
   * This list is declared before __root because object properties initialize from top to bottom.
   * If it were moved below, __root would capture null here.
   */
  private val __deletePrintMap: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deletePrintMap",
      type = PrintMap.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build())
    ).selections(__deletePrintMap)
    .build()
  )
}
