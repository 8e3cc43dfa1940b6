/*
 * Builds the compiled selection for the single-trail destroyPtv2PlannedTrail mutation. The root
 * field is a non-null Ptv2PlannedTrail whose input argument is bound to the variable plannedTrail.
 * It returns an optional id and an optional list of errors, and each error reads __typename,
 * fieldName and its messages. The three lists form a tree: __root holds __destroyPtv2PlannedTrail,
 * which holds __errors. They initialize leaf first.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Ptv2PlannedTrail

public object DestroyPtv2PlannedTrailMutationSelections {
  /**
   * This is the leaf of the tree. All three error fields are non-null, and errors is a non-null
   * list with non-null entries.
   */
  private val __errors: List<CompiledSelection> = listOf(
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
   * id is nullable. errors is a nullable list of non-null Error objects, each read through
   * __errors.
   */
  private val __destroyPtv2PlannedTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  /**
   * The root field's type is Ptv2PlannedTrail, unlike the list-based variants, which return
   * DestroyPtv2PlannedTrails. Its argument takes the variable plannedTrail rather than one named
   * input.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyPtv2PlannedTrail",
      type = Ptv2PlannedTrail.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("plannedTrail")
      ).build())
    ).selections(__destroyPtv2PlannedTrail)
    .build()
  )
}
