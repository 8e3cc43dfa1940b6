/*
 * Lists, as static data, what the updateUser mutation returns when recording AI warning
 * acceptance: the non-null id and a nullable acceptedAiWarningAt timestamp, nested under
 * updateUser in __root.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.User

public object UpdateUserAiWarningMutationSelections {
  private val __updateUser = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "acceptedAiWarningAt",
      type = ISO8601DateTime.type
    ).build()
  )

  /**
   * Declared after __updateUser because object properties initialize in order; the input argument
   * takes the operation variable named user.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = User.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(
          name = "input",
          value = CompiledVariable("user")
        ).build()
      ))
      .selections(__updateUser)
      .build()
  )
}
