/*
 * Builds the compiled selection for recordingsDestroyByIds. The field's single argument, ids, is
 * taken from the operation variable recordings. Its non-null RecordingsDestroyByIds result yields
 * an optional id and an optional list of Error objects. Each error carries __typename, fieldName
 * and a non-null list of non-null strings. The inner lists are declared before __root so they hold
 * values when __root is built.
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
import com.pelvotor.hiiker.type.RecordingsDestroyByIds

public object DestroyRecordingsListQuerySelections {
  /**
   * This is the same error shape as the no-argument recordingsDestroyAll selection, so both
   * operations expose identical error data.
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
   * id may be null. errors may be null or empty, but any Error in it is non-null and is read
   * through __errors.
   */
  private val __recordingsDestroyByIds: List<CompiledSelection> = listOf(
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
   * The root field is the same type as in recordingsDestroyAll. The difference is this ids
   * argument, bound to the variable recordings.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingsDestroyByIds",
      type = RecordingsDestroyByIds.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "ids",
        value = CompiledVariable("recordings")
      ).build())
    ).selections(__recordingsDestroyByIds)
    .build()
  )
}
