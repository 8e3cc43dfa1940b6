/*
 * Builds the compiled selection for recordingsDestroyAll, a root field with no arguments. Its
 * non-null result is typed RecordingsDestroyByIds, which is also the result type of
 * recordingsDestroyByIds. The result yields an optional id and an optional list of Error objects.
 * Each error carries __typename, fieldName and a non-null list of strings.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.RecordingsDestroyByIds

public object DestroyAllRecordingsListQuerySelections {
  /**
   * Selecting __typename makes each error object carry the name of its concrete type alongside
   * fieldName and messages.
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

  private val __recordingsDestroyAll: List<CompiledSelection> = listOf(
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
   * No arguments are attached to this field, so no value from the operation's variables reaches
   * it.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingsDestroyAll",
      type = RecordingsDestroyByIds.type.notNull()
    ).selections(__recordingsDestroyAll)
    .build()
  )
}
