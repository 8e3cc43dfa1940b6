/*
 * Describes the shape of the query that fetches one planned trail by id, as nested lists of
 * compiled GraphQL fields that the Apollo runtime walks when it reads or stores response data.
 * __root is the only public entry. It holds a single ptv2PlannedTrailById field that takes the id
 * variable and nests ptv2PlannedTrailById. Each object-typed field in that list in turn points to
 * its own small sub-selection list declared above it. Nothing here is mutable. The type wrappers
 * encode the schema's nullability, for example [Image!] for a nullable list of non-null items.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Address
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.DefaultPrintMap
import com.pelvotor.hiiker.type.GraphQLBoolean
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.Image
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Ptv2PlannedTrail
import com.pelvotor.hiiker.type.PublicUser
import com.pelvotor.hiiker.type.Recording
import com.pelvotor.hiiker.type.Trail

/**
 * All members are read-only lists built once. Kotlin runs the initializers top to bottom, so a
 * nested list must be declared above any list that passes it to selections(); otherwise it is not
 * yet set when the outer list is built.
 */
internal object GetPtv2PlannedTrailByIdQuerySelections {
  /**
   * Sub-selection for the richCardImage attachment. It asks for lgUrl alone, so the query's data
   * carries only that one URL for the card image.
   */
  private val richCardImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "lgUrl",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Url-only selection used as the file field inside each Image element. jumboImage below has the
   * same content but is a separate list.
   */
  private val file: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Per-element selection for the images list. id is Image's only non-null field here, and file
   * pulls in the url-only list above. Each image therefore reads as id, file.url and
   * firebaseImageReference.
   */
  private val images: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "file",
      type = Attachment.type
    ).selections(file)
    .build(),
    CompiledField.Builder(
      name = "firebaseImageReference",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each Error element gives a non-null fieldName and a [String!]! list of messages. The list
   * itself may be empty but never null.
   */
  private val errors: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "errors",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "fieldName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * startAddress, originalPlannedStartAddress and recordingStartAddress hold the same single
   * regionCountry field, but they are separate lists. Editing one nested address selection leaves
   * the other two unchanged.
   */
  private val startAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Url-only selection for the linked trail's jumboImage attachment.
   */
  private val jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Selection for the linked Trail. Its id is declared non-null (ID!), unlike the nullable id
   * selected on the planned trail itself, and jumboImage nests the list above.
   */
  private val trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(jumboImage)
    .build()
  )

  /**
   * Address selection for originalPlannedTrail.startAddress; it has the same single field as
   * startAddress.
   */
  private val originalPlannedStartAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The user behind the original planned trail. firebaseUserId is declared non-null, while the
   * publicUser field that holds it is nullable.
   */
  private val originalPublicUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * The original planned trail is itself a Ptv2PlannedTrail, but only five fields are selected
   * here. The self-reference therefore stops one level down and brings no images, errors or
   * further originals.
   */
  private val originalPlannedTrail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(originalPlannedStartAddress)
    .build(),
    CompiledField.Builder(
      name = "publicUser",
      type = PublicUser.type
    ).selections(originalPublicUser)
    .build()
  )

  /**
   * Address selection for recording.startAddress, kept separate from the two identical address
   * lists above.
   */
  private val recordingStartAddress: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "regionCountry",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The user behind the linked recording, with firebaseUserId declared non-null as in
   * originalPublicUser.
   */
  private val recordingPublicUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Selects the same five field names as originalPlannedTrail, but against the Recording type and
   * its own nested lists.
   */
  private val recording: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(recordingStartAddress)
    .build(),
    CompiledField.Builder(
      name = "publicUser",
      type = PublicUser.type
    ).selections(recordingPublicUser)
    .build()
  )

  /**
   * Both url and status are nullable strings, so a print map may come back with either one
   * missing.
   */
  private val defaultPrintMap: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "status",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Full field set for the fetched trail: scalars first, then object fields, each paired with its
   * sub-selection. Every scalar here, id included, is nullable. The images and errors lists may be
   * null as a whole, but an element inside them may not.
   */
  private val ptv2PlannedTrailById: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "clientId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "public",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "bodyLocale",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "thumbnailUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "distanceMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "elevationDataMappedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "elevationGainMeters",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "plannedToHikeOn",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "richCardCreatedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "richCardImage",
      type = Attachment.type
    ).selections(richCardImage)
    .build(),
    CompiledField.Builder(
      name = "images",
      type = Image.type.notNull().list()
    ).selections(images)
    .build(),
    CompiledField.Builder(
      name = "errors",
      type = com.pelvotor.hiiker.type.Error.type.notNull().list()
    ).selections(errors)
    .build(),
    CompiledField.Builder(
      name = "startAddress",
      type = Address.type
    ).selections(startAddress)
    .build(),
    CompiledField.Builder(
      name = "geojsonFeatureCollection",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "calculatedDurationMinutes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "shareableUrl",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trail",
      type = Trail.type
    ).selections(trail)
    .build(),
    CompiledField.Builder(
      name = "originalPlannedTrail",
      type = Ptv2PlannedTrail.type
    ).selections(originalPlannedTrail)
    .build(),
    CompiledField.Builder(
      name = "recording",
      type = Recording.type
    ).selections(recording)
    .build(),
    CompiledField.Builder(
      name = "defaultPrintMap",
      type = DefaultPrintMap.type
    ).selections(defaultPrintMap)
    .build()
  )

  /**
   * Single root field, declared Ptv2PlannedTrail!. Its id argument is a CompiledVariable, so the
   * value is taken from the operation's variable named id when the query runs. The name must match
   * that variable exactly.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "ptv2PlannedTrailById",
      type = Ptv2PlannedTrail.type.notNull()
    ).arguments(listOf(
        CompiledArgument.Builder(
          name = "id",
          value = CompiledVariable("id")
        ).build()))
    .selections(ptv2PlannedTrailById)
    .build()
  )
}
