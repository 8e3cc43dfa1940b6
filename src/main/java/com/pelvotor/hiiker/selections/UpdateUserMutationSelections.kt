/*
 * Describes, as static selection data, the response shape of the full updateUser mutation. __root
 * holds one non-null updateUser field, whose input argument comes from the operation variable
 * user. That field nests __updateUser, which in turn nests __avatar and __country. The child lists
 * are declared first because object properties initialize top to bottom, so moving __root above
 * them would leave it holding null references.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Country
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.User

public object UpdateUserMutationSelections {
  /**
   * Only url is read from the avatar Attachment, and it may be null.
   */
  private val __avatar = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Within a country only id is marked non-null, while name may be missing from the response.
   */
  private val __country = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Fields without notNull() are nullable in the response. Only id, connectedGoogleFit and
   * googleHealthConnect carry notNull(), so just those three are declared non-null. avatar and
   * country are object fields and carry their own sub-selections, declared above so they exist
   * when this list is built.
   */
  private val __updateUser = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "fullName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "email",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "locale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    )
      .selections(__avatar)
      .build(),
    CompiledField.Builder(
      name = "country",
      type = Country.type
    )
      .selections(__country)
      .build(),
    CompiledField.Builder(
      name = "userJwt",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "attributionTag",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "measurementPreference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "mapOrientation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "overZoom",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "unitPreference",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "hikeTime",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "emailNotification",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "pushNotification",
      type = GraphQLBoolean.type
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
      name = "googleHealthConnect",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Same root field and argument binding as UpdateUserAiWarningMutationSelections, differing only
   * in the much wider __updateUser selection nested beneath it.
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
