/*
 * Gives the selection tree of the RemoveCompletedTrail mutation. Its root field
 * destroyCompletedTrail reads back only the id of the CompletedTrail it returns.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.CompletedTrail
import com.pelvotor.hiiker.type.GraphQLID

/**
 * Field tree of the RemoveCompletedTrail document, read by the normalized cache.
 */
object RemoveCompletedTrailMutationSelections {
  /**
   * Only the non-null id is requested, so that is all a caller gets back.
   */
  private val __destroyCompletedTrail: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build()
  )

  /**
   * The input argument comes from the operation variable input, and the result is a non-null
   * CompletedTrail.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "destroyCompletedTrail",
          type = CompletedTrail.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "input",
                  value = CompiledVariable("input")
              ).build()))
      .selections(__destroyCompletedTrail).build()
  )
}
