/*
 * Defines a GraphQL query that fetches one user's public profile by id, with completed trails,
 * counts, photos and reviews. The client sends OPERATION_DOCUMENT or OPERATION_ID together with
 * the variables written by serializeVariables, then parses the reply through adapter() into Data
 * and its nested classes. rootField() describes the same selection tree as compiled fields.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPublicUserQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPublicUserQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPublicUserQuerySelections

/**
 * The id argument is bound to $id and passed to publicUser as firebaseUserId; as a data class,
 * queries with equal ids are equal.
 */
data class GetPublicUserQuery(
  val id: String,
) : Query<GetPublicUserQuery.Data> {
  companion object {
    /**
     * Returned by id(); it is paired with this exact document text, so editing the document alone
     * leaves the two out of step.
     */
    const val OPERATION_ID: String = "161d42fafcb1b76e2ac80334bb186d449479b662567e6b9c7d5b1c2dcc698b5a"

    /**
     * The getter builds the string on each read; ${'$'} emits a literal dollar so $id reaches the
     * server as a GraphQL variable rather than Kotlin interpolation.
     */
    val OPERATION_DOCUMENT: String
      get() =
        "query GetPublicUser(${'$'}id: String!) { publicUser(firebaseUserId: ${'$'}id) { displayName avatar { lgUrl } country { name } userCurrentlyPro firebaseUserId completedTrails { id trail { id name slug countrySlug regionSlug jumboImage { id url metadata } mobileStaticMapImage trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } } plannedTrailsCount recordingsCount trailListsCount photos { id lgUrl } reviews { id body rating trail { id name jumboImage { url } staticMapImage } photos { url } user { displayName firebaseUserId isPublic avatar { url } } } } }"

    const val OPERATION_NAME: String = "GetPublicUser"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Writes the id property into the variables JSON through the generated adapter.
    GetPublicUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so Data is read as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetPublicUserQuery_ResponseAdapter.Data.obj()

  /**
   * Roots the selection tree at "data" under the schema's Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetPublicUserQuerySelections.__root).build()

  data class Data(
    val publicUser: PublicUser,
  ) : Query.Data

  data class PublicUser(
    val displayName: String?,
    val avatar: Avatar?,
    val country: Country?,
    val userCurrentlyPro: Boolean,
    val firebaseUserId: String,
    val completedTrails: List<CompletedTrail>?,
    val plannedTrailsCount: Int,
    val recordingsCount: Int,
    val trailListsCount: Int,
    val photos: List<Photo>?,
    val reviews: List<Review>?,
  )

  data class Avatar(
    val lgUrl: String?,
  )

  data class Country(
    val name: String?,
  )

  data class CompletedTrail(
    val id: String,
    val trail: Trail,
  )

  data class Photo(
    val id: String,
    val lgUrl: String?,
  )

  data class Review(
    val id: String?,
    val body: String?,
    val rating: Int?,
    val trail: Trail1?,
    val photos: List<Photo1>?,
    val user: User?,
  )

  /**
   * Trail and Trail1, like JumboImage, Photo and Avatar with their 1 versions, stay separate
   * because reviews select different subfields than completed trails.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val slug: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val jumboImage: JumboImage?,
    val mobileStaticMapImage: String?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  data class JumboImage(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class Trail1(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage1?,
    val staticMapImage: String?,
  )

  data class JumboImage1(
    val url: String?,
  )

  data class Photo1(
    val url: String?,
  )

  data class User(
    val displayName: String?,
    val firebaseUserId: String?,
    val isPublic: Boolean,
    val avatar: Avatar1?,
  )

  data class Avatar1(
    val url: String?,
  )
}
