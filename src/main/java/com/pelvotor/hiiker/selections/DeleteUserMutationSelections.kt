/*
 * Builds the compiled selection for the destroyUser mutation. It has one root field of non-null
 * User, whose input argument is bound to the operation variable input. The only field read back is
 * a non-null id.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.User

public object DeleteUserMutationSelections {
  /**
   * This list must stay above __root. The object initializes its properties in order, and __root
   * reads this list while it is being built.
   */
  private val __destroyUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "destroyUser",
      type = User.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "input",
        value = CompiledVariable("input")
      ).build())
    ).selections(__destroyUser)
    .build()
  )
}
