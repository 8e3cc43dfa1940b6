/*
 * Builds the compiled selection for destroyAllPtv2PlannedTrails, a root field with no arguments
 * that returns a non-null DestroyPtv2PlannedTrails. The selection nests in two levels. The result
 * gives an optional id and an optional list of Error objects, and each Error gives its __typename,
 * fieldName and a list of messages. Each inner list is built before the one that uses it.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.DestroyPtv2PlannedTrails
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString

public object DestroyAllPtv2PlannedTrailListQuerySelections {
  /**
   * Read the errors type from the inside out: non-null String items inside a non-null list.
   * Neither the list nor any entry in it may be null.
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
   * Error.type.notNull().list() means the errors list itself may be null, but no entry inside it
   * may be.
   */
  private val __destroyAllPtv2PlannedTrails: List<CompiledSelection> = listOf(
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

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyAllPtv2PlannedTrails",
      type = DestroyPtv2PlannedTrails.type.notNull()
    ).selections(__destroyAllPtv2PlannedTrails)
    .build()
  )
}
