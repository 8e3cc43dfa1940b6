/*
 * Describes the response of the updateUser mutation: a non-null User with a non-null id and a
 * non-null isPublic boolean. The nested list comes before __root so it is initialized before being
 * embedded.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID

public object UpdateProfilePrivacyMutationSelections {
  private val __updateUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isPublic",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The argument is named input but reads the operation variable user, so the operation must
   * declare a variable with that name.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateUser",
      type = com.pelvotor.hiiker.type.User.type.notNull()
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
