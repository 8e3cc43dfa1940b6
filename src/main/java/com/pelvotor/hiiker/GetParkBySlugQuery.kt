/*
 * Fetches one park by its slug over GraphQL, along with its region, provider, photos, points of
 * interest, trails and trail reviews, through Apollo Kotlin's Query interface. The client sends
 * the query text or its id, and the slug variable is written by the variables adapter. The
 * response JSON is read back by the response adapter into the nested data classes below, whose
 * shape follows the selection set in the document text. Cache field selections come from a
 * separate selections object, rooted at the schema's Query type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.adapter.GetParkBySlugQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetParkBySlugQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetParkBySlugQuerySelections

/**
 * The slug is the only state, and because this is a data class, two queries with equal slugs
 * compare equal.
 */
data class GetParkBySlugQuery(
  val slug: String,
) : Query<GetParkBySlugQuery.Data> {
  /**
   * Returns the fixed hash rather than the document text, which lets a server match the operation
   * by id instead of parsing the full query.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this query to the variables adapter, which writes its variables as JSON.
    GetParkBySlugQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Adapters.obj wraps the Data response adapter so that the whole data object is parsed into
   * Data.
   */
  override fun adapter(): Adapter<Data> = Adapters.obj(GetParkBySlugQuery_ResponseAdapter.Data)

  /**
   * Describes the root data field as the schema's Query type. Its selections need to agree with
   * the document text, or cache reads and writes would not line up with what the server returns.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
  name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetParkBySlugQuerySelections.__root).build()

  /**
   * Only parkBySlug is selected at the root, and it is typed non-nullable.
   */
  data class Data(
    val parkBySlug: ParkBySlug,
  ) : Query.Data

  /**
   * Only id, createdAt and updatedAt are non-nullable here. The date-like fields typed Any are
   * custom scalars with no mapped Kotlin type, so callers have to cast them.
   */
  data class ParkBySlug(
    val id: String,
    val name: String?,
    val description: String?,
    val establishedDate: Any?,
    val parkType: String?,
    val location: String?,
    val slug: String?,
    val bounds: String?,
    val openingHours: String?,
    val entryFee: Double?,
    val officialWebsite: String?,
    val contactNumber: String?,
    val parkStatus: String?,
    val elevation: String?,
    val createdAt: Any,
    val updatedAt: Any,
    val mobileCoverage: String?,
    val parkingAvailable: Boolean?,
    val prettyAddress: String?,
    val linkToPdf: String?,
    val parkingSpaces: Int?,
    val parkingPrice: String?,
    val freeParking: Boolean?,
    val obfuscatedId: String?,
    val tags: List<String>?,
    val url: String?,
    val mainRegion: MainRegion?,
    val parkProvider: ParkProvider?,
    val photos: List<Photo>?,
    val pois: List<Poi>?,
    val trails: List<Trail>?,
    val staticMapImage: StaticMapImage?,
    val trailReviews: List<TrailReview>?,
  )

  data class MainRegion(
    val id: String,
    val name: String?,
  )

  data class ParkProvider(
    val id: String,
    val name: String?,
    val shortDescription: String?,
    val obfuscatedId: String?,
    val website: String?,
    val slug: String?,
    val logoImage: LogoImage?,
    val parks: List<Park>?,
  )

  data class LogoImage(
    val mdUrl: String?,
    val lgUrl: String?,
  )

  data class Park(
    val name: String?,
  )

  data class Photo(
    val lgUrl: String?,
  )

  data class Poi(
    val id: String,
    val name: String?,
    val klass: String?,
    val type: String?,
    val lonlat: List<Double>?,
    val website: String?,
    val email: String?,
    val description: String?,
    val photos: List<Photo1>?,
    val triggerGeospatialNotification: Boolean?,
  )

  /**
   * Photo, Photo1 and Photo2 are separate classes because each selects different fields: Photo has
   * only lgUrl, Photo1 adds url, and Photo2 has createdAt, id and url.
   */
  data class Photo1(
    val lgUrl: String?,
    val url: String?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
    val mobileStaticMapImage: String?,
    val slug: String?,
    val regionSlug: String?,
    val countrySlug: String?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val staticMapImage: String?,
    val durationMinutes: Int?,
  )

  data class JumboImage(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class StaticMapImage(
    val lgUrl: String?,
  )

  /**
   * userId and trailId are non-null Ints, while the review's own id is a nullable String.
   */
  data class TrailReview(
    val recording: Recording?,
    val id: String?,
    val userId: Int,
    val trailId: Int,
    val body: String?,
    val bodyLocale: String?,
    val rating: Int?,
    val createdAt: Any,
    val updatedAt: Any,
    val ranking: Int?,
    val photos: List<Photo2>?,
    val firebaseReviewId: String?,
    val likes: List<Like>?,
    val user: User1?,
  )

  data class Recording(
    val id: String?,
    val obfuscatedSlug: String?,
  )

  data class Photo2(
    val createdAt: Any?,
    val id: String,
    val url: String?,
  )

  data class Like(
    val id: String,
    val likeableType: String?,
    val likeableId: Int?,
    val user: User?,
  )

  /**
   * A like's user carries only firebaseUserId, while User1, a review's author, also has avatar,
   * displayName, title, id and isPublic.
   */
  data class User(
    val firebaseUserId: String?,
  )

  data class User1(
    val firebaseUserId: String?,
    val avatar: Avatar?,
    val displayName: String?,
    val title: String?,
    val id: String,
    val isPublic: Boolean,
  )

  data class Avatar(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  companion object {
    // Returned by id(). It stands for this exact document text, so editing the document alone
    // leaves the two out of step.
    const val OPERATION_ID: String =
        "4139e30da9f212c494bff2203b59793489c870035d0e59d57bf6d1accf6bcb3a"

    // ${'$'} emits a literal dollar sign, because a bare $slug would be taken as Kotlin string
    // interpolation.
    val OPERATION_DOCUMENT: String
      get() = "query GetParkBySlug(${'$'}slug: String!) { parkBySlug(slug: ${'$'}slug) { id name description establishedDate parkType location slug bounds openingHours entryFee officialWebsite contactNumber parkStatus elevation createdAt updatedAt mobileCoverage parkingAvailable prettyAddress linkToPdf parkingSpaces parkingPrice freeParking obfuscatedId tags url mainRegion { id name } parkProvider { id name shortDescription obfuscatedId website slug logoImage { mdUrl lgUrl } parks { name } } photos { lgUrl } pois { id name klass type lonlat website email description photos { lgUrl url } triggerGeospatialNotification } trails { id name jumboImage { id url metadata } mobileStaticMapImage slug regionSlug countrySlug trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress staticMapImage durationMinutes } staticMapImage { lgUrl } trailReviews { recording { id obfuscatedSlug } id userId trailId body bodyLocale rating createdAt updatedAt ranking photos { createdAt id url } firebaseReviewId likes { id likeableType likeableId user { firebaseUserId } } user { firebaseUserId avatar { id url metadata } displayName title id isPublic } } } }"

    // Matches the operation name written in the document text.
    const val OPERATION_NAME: String = "GetParkBySlug"
  }
}
