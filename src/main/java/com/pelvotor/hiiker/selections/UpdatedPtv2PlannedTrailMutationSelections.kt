/*
 * Describes what the updatePtv2PlannedTrail mutation reads back: an optional id plus a possibly
 * null list of Error objects. Each error carries __typename, fieldName and its messages. The
 * planned trail input comes from the operation variable plannedTrail.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

public object UpdatedPtv2PlannedTrailMutationSelections {
  /**
   * The inner errors field is [String!]!, a non-null list of non-null strings, unlike the outer
   * errors list, which may itself be null.
   */
  private val __errors = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * Error is written fully qualified so it cannot resolve to kotlin.Error, which Kotlin imports by
   * default.
   */
  private val __updatePtv2PlannedTrail = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    )
      .selections(__errors)
      .build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updatePtv2PlannedTrail",
      type = Ptv2PlannedTrail.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("plannedTrail")
        ).build()
      ))
      .selections(__updatePtv2PlannedTrail)
      .build()
  )
}
