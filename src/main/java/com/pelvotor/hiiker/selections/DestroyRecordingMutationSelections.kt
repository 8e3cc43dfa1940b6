/*
 * Builds the compiled selection for the destroyRecording mutation. The root field is a non-null
 * Recording whose input argument is taken from the variable recording. It reads an optional id, an
 * optional destroyed flag and an optional list of Error objects. Each error yields its messages
 * and fieldName but no __typename. The nested lists are declared ahead of __root so they are
 * already set when it is built.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Error
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.Recording

public object DestroyRecordingMutationSelections {
  /**
   * errors is listed before fieldName here, the reverse of the other error selections. The set of
   * fields is the same pair; only the order differs.
   */
  private val __errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * destroyed is a nullable Boolean, so the response can carry true, false or null for it. id and
   * the errors list are nullable too.
   */
  private val __destroyRecording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "destroyed",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "errors",
      type = Error.type.notNull().list()
    ).selections(__errors)
    .build()
  )

  /**
   * The argument named input is bound to the variable recording, so the operation's variables must
   * hold that key for the argument to resolve.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyRecording",
      type = Recording.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("recording")
      ).build())
    ).selections(__destroyRecording)
    .build()
  )
}
