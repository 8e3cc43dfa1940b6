/*
 * Builds the Apollo compiled selection tree for a query that reads the current LiveLocatorSession
 * with no arguments. It selects the same eight session fields as the create and update mutations
 * in this package.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.LiveLocatorSession

public object LiveLocatorSessionCurrentQuerySelections {
  /**
   * This list has the same names, order and nullability as the create and update lists. Each
   * object holds its own copy, so a change to one list is not reflected in the others.
   */
  private val __liveLocatorSessionCurrent: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "durationMinutes",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "recordingClientId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "colour",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endTime",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build()
  )

  /**
   * No arguments are passed, and the root type is nullable, so the response may carry null in
   * place of a session.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveLocatorSessionCurrent",
      type = LiveLocatorSession.type
    ).selections(__liveLocatorSessionCurrent).build()
  )
}
