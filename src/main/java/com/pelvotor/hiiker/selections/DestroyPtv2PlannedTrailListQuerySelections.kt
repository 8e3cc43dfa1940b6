/*
 * Builds the compiled selection for destroyPtv2PlannedTrails. Its single argument is ids rather
 * than input, and it is bound to the variable plannedTrails. The non-null DestroyPtv2PlannedTrails
 * result yields an optional id and an optional list of Error objects. Each error exposes
 * __typename, fieldName and a non-null list of non-null strings. The nested lists are defined
 * first so the builder chain in __root can reference them.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.DestroyPtv2PlannedTrails
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString

public object DestroyPtv2PlannedTrailListQuerySelections {
  /**
   * This is the same three-field error shape used by the no-argument destroyAllPtv2PlannedTrails
   * selection.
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
   * The result type and fields match the destroyAll variant. id is nullable, and errors may be
   * null but never holds a null entry.
   */
  private val __destroyPtv2PlannedTrails: List<CompiledSelection> = listOf(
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
   * The ids value is looked up at run time from the operation variable plannedTrails. A
   * CompiledVariable only names the variable; it carries no value of its own.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyPtv2PlannedTrails",
      type = DestroyPtv2PlannedTrails.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "ids",
        value = CompiledVariable("plannedTrails")
      ).build())
    ).selections(__destroyPtv2PlannedTrails)
    .build()
  )
}
