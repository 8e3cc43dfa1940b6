/*
 * Holds the selection tree of the MutationRemoveStravaConnection mutation. The root
 * removeStravaConnection field is fed the input variable and returns a User, whose id and
 * stravaAccessToken are read back.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.User

/**
 * Field tree of the MutationRemoveStravaConnection document, read by the normalized cache.
 */
object MutationRemoveStravaConnectionMutationSelections {
  /**
   * id is non-null, while stravaAccessToken is nullable, so a response may carry null for it.
   */
  private val __removeStravaConnection: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "stravaAccessToken",
          type = GraphQLString.type
      ).build()
  )

  /**
   * The single argument input is bound to the operation variable of the same name, and the field
   * returns a non-null User.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "removeStravaConnection",
          type = User.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "input",
                  value = CompiledVariable("input")
              ).build()))
      .selections(__removeStravaConnection).build()
  )
}
