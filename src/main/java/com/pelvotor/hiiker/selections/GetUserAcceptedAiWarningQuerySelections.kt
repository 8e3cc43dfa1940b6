/*
 * Lists the fields the GetUserAcceptedAiWarning query reads for the cache: the root user field,
 * selected by its firebaseUserId argument, with __user below it.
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

/**
 * Field tree of the GetUserAcceptedAiWarning document, read by the normalized cache.
 */
object GetUserAcceptedAiWarningQuerySelections {
  /**
   * acceptedAiWarningAt is a nullable ISO8601DateTime, while id is non-null.
   */
  private val __user: List<CompiledSelection> = listOf(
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
   * firebaseUserId is bound to the operation variable userId, not a literal, so its value is taken
   * from the query's variables when the field is resolved. The user field is non-null.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "firebaseUserId",
                  value = CompiledVariable("userId")
              ).build()))
      .selections(__user).build()
  )
}
