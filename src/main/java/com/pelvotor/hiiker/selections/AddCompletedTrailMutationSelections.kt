/*
 * Describes, as Apollo compiled selections, the createCompletedTrail mutation field: it takes one
 * argument named input bound to the operation variable input, and asks back only the created
 * trail's non-null id.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.CompletedTrail
import com.pelvotor.hiiker.type.GraphQLID

public object AddCompletedTrailMutationSelections {
  /**
   * Child selection for the CompletedTrail result, declared before __root because object
   * properties initialise in order and __root reads it.
   */
  private val __createCompletedTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createCompletedTrail", 
      type = CompletedTrail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input", 
        value = CompiledVariable("input")
      ).build()))
    .selections(__createCompletedTrail)
    .build()
  )
}
