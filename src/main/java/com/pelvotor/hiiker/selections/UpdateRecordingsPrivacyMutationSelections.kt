/*
 * Describes the response of a mutation whose root field recordingsPublic takes an input argument
 * and returns a non-null User with a non-null id and a non-null recordingsPublic boolean. The
 * nested list is declared before __root, which embeds it.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID

public object UpdateRecordingsPrivacyMutationSelections {
  /**
   * Both fields are non-null, so a response missing either one does not match the declared type.
   */
  private val __recordingsPublic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "recordingsPublic",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "recordingsPublic",
      type = com.pelvotor.hiiker.type.User.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build()
    ))
    .selections(__recordingsPublic)
    .build()
  )
}
