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

public object LiveLocatorSessionCreateMutationSelections {
  private val __liveLocatorSessionCreate: List<CompiledSelection> = listOf(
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
   * The input argument reads the variable named liveLocatorSession, not input, so renaming that
   * operation variable means changing this CompiledVariable too.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "liveLocatorSessionCreate",
      type = LiveLocatorSession.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("liveLocatorSession")
        ).build()
    )).selections(__liveLocatorSessionCreate).build()
  )
}
