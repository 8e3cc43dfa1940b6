/*
 * Gives the field tree of the GetUserIntegrations query: a root user field chosen by
 * firebaseUserId, with one flat list of integration fields below it and no deeper nesting. __user
 * is declared first because __root reads it while initialising.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.User

/**
 * Field tree of the GetUserIntegrations document, read by the normalized cache.
 */
object GetUserIntegrationsQuerySelections {
  /**
   * id, connectedGoogleFit and googleHealthConnect are non-null. The token strings
   * stravaAccessToken, stravaRefreshToken and garminAccessToken may be null, and so may
   * stravaAccessTokenExpiresAt, so readers must handle a missing value for each of them.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "stravaAccessToken",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "connectedGoogleFit",
          type = GraphQLBoolean.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "garminAccessToken",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "stravaAccessTokenExpiresAt",
          type = ISO8601DateTime.type
      ).build(),
      CompiledField.Builder(
          name = "stravaRefreshToken",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "googleHealthConnect",
          type = GraphQLBoolean.type.notNull()
      ).build()
  )

  /**
   * firebaseUserId is filled from the variable firebaseID when the operation runs, and the field
   * returns a non-null User.
   */
  val __root: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "user",
          type = User.type.notNull()
      ).arguments(listOf(
              CompiledArgument.Builder(
                  name = "firebaseUserId",
                  value = CompiledVariable("firebaseID")
              ).build()))
      .selections(__user).build()
  )
}
