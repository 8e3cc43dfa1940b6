/*
 * Describes, as Apollo compiled selections, the shape of a query that fetches one park provider by
 * slug along with its images, trails and parks. The only public entry is __root, a single
 * parkProviderBySlug field; each nested object field takes its sub-fields from one of the private
 * lists declared above it. Kotlin initializes object properties top to bottom, so every child list
 * must come before the list that references it. Moving a parent above its child would leave that
 * reference null when the object loads.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Park
import com.pelvotor.hiiker.type.ParkProvider
import com.pelvotor.hiiker.type.Trail

public object GetParkProviderBySlugQuerySelections {
  /**
   * Sub-fields of the provider's own photos: only lgUrl, a nullable string. It matches
   * __logoImage, __staticMapImage and __photos1 field for field, yet each nested use gets its own
   * list instance.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Sub-fields of the nullable logoImage attachment, again just lgUrl.
   */
  private val __logoImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Sub-fields of the provider's staticMapImage attachment. The trail list below asks for
   * staticMapImage as a plain string instead, so that field has no sub-list.
   */
  private val __staticMapImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Trail jumbo images select url rather than lgUrl, unlike every other attachment selection in
   * this object.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Per-trail fields. Only id is non-null, so readers must allow any other value to be absent,
   * including distance, elevation and rating. jumboImage is the one object-typed field and takes
   * its sub-fields from __jumboImage.
   */
  private val __trails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    )
        .selections(__jumboImage)
        .build(),
    CompiledField.Builder(
      name = "mobileStaticMapImage",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    )
        .build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "countrySlug",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "regionSlug",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Photo sub-fields for each park, kept apart from the provider-level __photos list though the
   * content is the same.
   */
  private val __photos1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Sub-fields of a park's staticMapImage attachment, only lgUrl.
   */
  private val __staticMapImage2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    )
        .build()
  )

  /**
   * Per-park fields. Read photos' type Attachment.type.notNull().list() inside out: the entries
   * are non-null attachments, while the list itself may be null because no outer notNull is
   * applied. Here staticMapImage is an object with its own sub-list, not a string as it is on
   * trails.
   */
  private val __parks: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "bounds",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "parkType",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "location",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "prettyAddress",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "trailsCount",
      type = GraphQLInt.type
    )
        .build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    )
        .selections(__photos1)
        .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = Attachment.type
    )
        .selections(__staticMapImage2)
        .build()
  )

  /**
   * Fields of the park provider itself. id, createdAt and updatedAt are the non-null ones.
   * promotedLinks is a nullable list of non-null strings, and companyLinks is a JSON scalar with
   * no sub-selection. The last five entries are object or list-of-object fields, each handing off
   * to a list declared earlier.
   */
  private val __parkProviderBySlug: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "obfuscatedId",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "shortDescription",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "website",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "promotedLinks",
      type = GraphQLString.type.notNull().list()
    )
        .build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    )
        .build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    )
        .build(),
    CompiledField.Builder(
      name = "companyLinks",
      type = JSON.type
    )
        .build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    )
        .selections(__photos)
        .build(),
    CompiledField.Builder(
      name = "logoImage",
      type = Attachment.type
    )
        .selections(__logoImage)
        .build(),
    CompiledField.Builder(
      name = "staticMapImage",
      type = Attachment.type
    )
        .selections(__staticMapImage)
        .build(),
    CompiledField.Builder(
      name = "trails",
      type = Trail.type.notNull().list()
    )
        .selections(__trails)
        .build(),
    CompiledField.Builder(
      name = "parks",
      type = Park.type.notNull().list()
    )
        .selections(__parks)
        .build()
  )

  /**
   * parkProviderBySlug is non-null. Its slug argument is a CompiledVariable, so the value is
   * looked up by name in the operation's variables when Apollo needs it, for example when building
   * the field's normalized cache key.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "parkProviderBySlug",
      type = ParkProvider.type.notNull()
    )
        .arguments(listOf(
          CompiledArgument.Builder(
            name = "slug",
            value = CompiledVariable("slug")
          ).build()
        ))
        .selections(__parkProviderBySlug)
        .build()
  )
}
