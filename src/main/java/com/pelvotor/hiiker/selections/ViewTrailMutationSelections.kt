/*
 * Describes the createViewedTrail mutation's result: only the nullable id of the new ViewedTrail
 * is read.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.ViewedTrail

public object ViewTrailMutationSelections {
  private val __createViewedTrail = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build()
  )

  /**
   * The input argument is bound to the operation variable trailId, and the root field itself is
   * non-null. __createViewedTrail must stay declared above this property so it is initialized
   * first.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createViewedTrail",
      type = ViewedTrail.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("trailId")
        ).build()
      ))
      .selections(__createViewedTrail)
      .build()
  )
}
