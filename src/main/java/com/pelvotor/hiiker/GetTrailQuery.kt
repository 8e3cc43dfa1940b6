/*
 * Describes one GraphQL read of a single trail, looked up by URL, in the shape the Apollo Kotlin
 * runtime expects from a Query. A caller builds the query with a url, and Apollo then asks it for
 * its operation id, document text and name. Apollo calls serializeVariables to write that url into
 * the request variables and uses adapter() to read the JSON reply into Data. The nested data
 * classes mirror the selection set in OPERATION_DOCUMENT field for field. That document, the
 * classes, the response adapter and GetTrailQuerySelections must change together, or parsing will
 * not match the reply.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetTrailQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetTrailQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetTrailQuerySelections

/**
 * The url is the query's only variable and is non-null, matching the String! declared for $url in
 * the document; as a data class, two queries with the same url compare equal.
 */
data class GetTrailQuery(
  val url: String,
) : Query<GetTrailQuery.Data> {
  /**
   * Returns the same fixed identifier for every instance, because the url travels separately as a
   * variable and never changes the operation itself.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The document text is identical for every url; only the variables written by serializeVariables
   * differ between requests.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the operation name GetTrail written inside the document string.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Apollo calls this while building the request body, so the url must be set before the query is
   * executed.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Delegates to the generated variables adapter, which writes this instance's url;
    // customScalarAdapters is passed through unchanged for any custom scalar handling.
    GetTrailQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter as an object adapter, so it reads the root JSON object
   * into Data; a null trailByUrl in the reply becomes a null Data.trailByUrl rather than an error.
   */
  override fun adapter(): Adapter<Data> = GetTrailQuery_ResponseAdapter.Data.obj()

  /**
   * Builds the root field named data, typed as the schema's Query type and carrying the selection
   * tree from GetTrailQuerySelections, which Apollo can walk when it processes the response
   * against the normalized cache.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.pelvotor.hiiker.type.Query.type)
      .selections(GetTrailQuerySelections.__root).build()

  /**
   * A hiking trail
   */
  data class TrailByUrl(
    val id: String,
    val name: String?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val currentDescription: String?,
    val countryId: Int,
    val createdAt: Any,
    val updatedAt: Any,
    val slug: String?,
    val totalElevation: Double?,
    val lonlat: String?,
    val difficulty: String?,
    val completedByCurrentUser: Boolean,
    val appZipFileCreatedAt: Any?,
    val numberOfDays: Int?,
    val richCardImage: RichCardImage?,
    val jumboImage: JumboImage?,
    val stagesCount: Int?,
    val durationMinutes: Int?,
    val mobileStaticMapImage: String?,
    val linkedBlogCount: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val linkedBlogs: List<LinkedBlog>?,
    val photos: List<Photo>?,
    val reviews: List<Review>?,
    val trailType: String?,
    val busStopCount: Int?,
    val fastfoodCount: Int?,
    val healthcareCount: Int?,
    val campgroundCount: Int?,
    val historyCount: Int?,
    val peakCount: Int?,
    val pharmacyCount: Int?,
    val postOfficeCount: Int?,
    val pubCount: Int?,
    val restaurantCount: Int?,
    val shelterCount: Int?,
    val shopCount: Int?,
    val townCount: Int?,
    val transportStationCount: Int?,
    val viewpointCount: Int?,
    val waterCount: Int?,
    val warningCount: Int?,
    val waypointCount: Int?,
    val motelCount: Int?,
    val bnbCount: Int?,
    val hostelCount: Int?,
    val hotelCount: Int?,
    val osmcampsiteCount: Int?,
    val altsCount: Int?,
    val spursCount: Int?,
    val caveCount: Int?,
    val coffeeCount: Int?,
    val evChargingCount: Int?,
    val gateCount: Int?,
    val informationCount: Int?,
    val junctionCount: Int?,
    val parkingCount: Int?,
    val picnicCount: Int?,
    val playgroundCount: Int?,
    val restroomCount: Int?,
    val storageCount: Int?,
    val swimmingCount: Int?,
    val wifiCount: Int?,
    val wildlifeCount: Int?,
    val waterfallCount: Int?,
    val nearbyTrails: List<NearbyTrail>?,
    val paths: List<Path>?,
  )

  /**
   * Trail image data
   */
  data class RichCardImage(
    val url: String?,
  )

  /**
   * Trail image data
   */
  data class JumboImage(
    val url: String?,
  )

  /**
   * A linked blog post
   */
  data class LinkedBlog(
    val id: String,
    val title: String?,
    val url: String?,
    val imageUrl: String?,
    val author: String?,
    val createdAt: Any,
    val updatedAt: Any,
  )

  /**
   * A hiking trail photo
   */
  data class Photo(
    val lgUrl: String?,
    val createdAt: Any?,
    val id: String,
    val record: Record,
  )

  /**
   * A photo always carries a record, but the record's user is nullable, so code that shows a
   * photo's author must handle a missing user.
   */
  data class Record(
    val user: User?,
  )

  /**
   * User
   */
  data class User(
    val title: String?,
    val displayName: String?,
    val firebaseUserId: String?,
    val avatar: Avatar?,
  )

  /**
   * Avatar image data
   */
  data class Avatar(
    val url: String?,
  )

  /**
   * A hiking trail review
   */
  data class Review(
    val id: String?,
    val userId: Int,
    val trailId: Int,
    val body: String?,
    val rating: Int?,
    val createdAt: Any,
    val updatedAt: Any,
    val ranking: Int?,
    val bodyLocale: String?,
    val photos: List<Photo1>?,
    val firebaseReviewId: String?,
    val likes: List<Like>?,
    val user: User2?,
    val recording: Recording?,
  )

  /**
   * A hiking trail photo
   */
  data class Photo1(
    val id: String,
    val lgUrl: String?,
    val metadata: String?,
  )

  /**
   * Review like
   */
  data class Like(
    val id: String,
    val user: User1?,
  )

  /**
   * User
   */
  data class User1(
    val firebaseUserId: String?,
  )

  /**
   * User
   */
  data class User2(
    val displayName: String?,
    val firebaseUserId: String?,
    val isPublic: Boolean,
    val avatar: Avatar1?,
    val title: String?,
    val id: String,
  )

  /**
   * Avatar image data
   */
  data class Avatar1(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  /**
   * A recording
   */
  data class Recording(
    val id: String?,
    val obfuscatedSlug: String?,
  )

  /**
   * A hiking trail
   */
  data class NearbyTrail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage1?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  /**
   * Trail image data
   */
  data class JumboImage1(
    val id: String,
    val url: String?,
  )

  /**
   * A hiking trail section
   */
  data class Path(
    val id: String,
    val name: String?,
    val decorativeName: String?,
    val trailId: Int,
    val position: Int?,
    val trailDistanceMeters: Double?,
    val elevationGain: Double?,
    val durationMinutes: Double?,
    val staticMapImage: StaticMapImage?,
    val startAddress: StartAddress?,
    val endAddress: EndAddress?,
  )

  /**
   * Trail image data
   */
  data class StaticMapImage(
    val id: String,
    val url: String?,
  )

  /**
   * A path address
   */
  data class StartAddress(
    val regionCountry: String?,
  )

  /**
   * A path address
   */
  data class EndAddress(
    val regionCountry: String?,
  )

  /**
   * Query
   */
  data class Data(
    val trailByUrl: TrailByUrl?,
  ) : Query.Data

  /**
   * These constants are shared by every instance, since nothing in them depends on url.
   */
  companion object {
    /**
     * Kept as a compile-time constant and returned unchanged by id().
     */
    const val OPERATION_ID: String =
        "b1097cd6f4f8aed9ba5115e3c080190296c581871e738aa848e82d359bc94973"

    /**
     * A getter, so the template is evaluated on each access; ${'$'} emits a literal dollar sign,
     * so $url reaches the server as a GraphQL variable reference instead of being read as a Kotlin
     * template. Its nested selections for photos, reviews, nearbyTrails and paths match the
     * classes Photo, Review, NearbyTrail and Path above.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetTrail(${'$'}url: String!) { trailByUrl(url: ${'$'}url) { id name trailDistance durationString shortAddress averageRating numberOfRatings currentDescription countryId createdAt updatedAt slug totalElevation lonlat difficulty completedByCurrentUser appZipFileCreatedAt numberOfDays richCardImage { url } jumboImage { url } stagesCount durationMinutes mobileStaticMapImage linkedBlogCount countrySlug regionSlug linkedBlogs { id title url imageUrl author createdAt updatedAt } photos { lgUrl createdAt id record { user { title displayName firebaseUserId avatar { url } } } } reviews { id userId trailId body rating createdAt updatedAt ranking bodyLocale photos { id lgUrl metadata } firebaseReviewId likes { id user { firebaseUserId } } user { displayName firebaseUserId isPublic avatar { id url metadata } title id } recording { id obfuscatedSlug } } trailType busStopCount fastfoodCount healthcareCount campgroundCount historyCount peakCount pharmacyCount postOfficeCount pubCount restaurantCount shelterCount shopCount townCount transportStationCount viewpointCount waterCount warningCount waypointCount motelCount bnbCount hostelCount hotelCount osmcampsiteCount altsCount spursCount caveCount coffeeCount evChargingCount gateCount informationCount junctionCount parkingCount picnicCount playgroundCount restroomCount storageCount swimmingCount wifiCount wildlifeCount waterfallCount nearbyTrails { id name jumboImage { id url } trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } paths { id name decorativeName trailId position trailDistanceMeters elevationGain durationMinutes staticMapImage { id url } startAddress { regionCountry } endAddress { regionCountry } } } }"

    /**
     * A compile-time constant returned by name(); it must stay equal to the name after the query
     * keyword in the document.
     */
    const val OPERATION_NAME: String = "GetTrail"
  }
}
