/*
 * Gives the selection tree of the GetUserAppSettings query. The root user field, looked up by
 * firebaseUserId, carries __user, which nests __appSettings. Both private lists are declared above
 * __root because object properties initialise top to bottom, and each list must exist before the
 * list that refers to it is built.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.AppSetting
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.User

/**
 * Field tree of the GetUserAppSettings document, read by the normalized cache.
 */
object GetUserAppSettingsQuerySelections {
  /**
   * Fields of each app setting entry. Only id is non-null; active, name and finishesAt may all be
   * null.
   */
  private val __appSettings: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "active",
          type = GraphQLBoolean.type
      ).build(),
      CompiledField.Builder(
          name = "name",
          type = GraphQLString.type
      ).build(),
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "finishesAt",
          type = ISO8601DateTime.type
      ).build()
  )

  /**
   * appSettings is typed [AppSetting!], so the list may be null but none of its entries may be.
   * Each entry takes the fields of __appSettings.
   */
  private val __user: List<CompiledSelection> = listOf(
      CompiledField.Builder(
          name = "id",
          type = GraphQLID.type.notNull()
      ).build(),
      CompiledField.Builder(
          name = "appSettings",
          type = AppSetting.type.notNull().list()
      )
      .selections(__appSettings).build()
  )

  /**
   * The argument reads the variable firebaseID. The GetUserAcceptedAiWarning query binds the same
   * argument to a variable named userId, so callers must supply the name this document expects.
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
