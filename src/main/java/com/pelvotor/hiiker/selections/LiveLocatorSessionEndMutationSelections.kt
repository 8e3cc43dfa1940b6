/*
 * Builds the Apollo compiled selection tree for a mutation that calls liveLocatorSessionEnd and
 * reads back the ended session's fields.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.LiveLocatorSession

public object LiveLocatorSessionEndMutationSelections {
  /**
   * Unlike the create, update and current-session lists, this one omits updatedAt and stops at
   * endTime. endTime stays nullable in the selection even for an end call.
   */
  private val __liveLocatorSessionEnd: List<CompiledSelection> = listOf(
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
    ).build()
  )

  /**
   * The root field is non-null, and its input argument is bound to the variable named input.
   * Create and update bind theirs to liveLocatorSession instead.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveLocatorSessionEnd",
      type = LiveLocatorSession.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("input")
        ).build()
    )).selections(__liveLocatorSessionEnd).build()
  )
}
