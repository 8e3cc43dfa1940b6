/*
 * Describes a GraphQL query that fetches one user's profile by Firebase user id, for use with
 * Apollo Kotlin. Apollo reads the query text, id and name from the companion constants. The
 * variables adapter writes firebaseID into the request. The response adapter parses the JSON reply
 * into the nested data classes below, whose shape and nullability mirror the selection set in
 * OPERATION_DOCUMENT. rootField exposes the same selections as a field tree for Apollo's cache
 * layer.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetUserQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetUserQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetUserQuerySelections

/**
 * The only variable is firebaseID, sent as the non-null String $firebaseID. Data classes give
 * equal queries equal hashes, so two instances with the same id compare equal.
 */
data class GetUserQuery(
  val firebaseID: String,
) : Query<GetUserQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Passing this lets the variables adapter read firebaseID and write it as the value of
   * $firebaseID.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetUserQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads a JSON object. A reply whose shape breaks
   * the non-null fields below cannot be built into Data.
   */
  override fun adapter(): Adapter<Data> = GetUserQuery_ResponseAdapter.Data.obj()

  /**
   * The root field is named "data" and typed as the schema's Query root. Its selections come from
   * GetUserQuerySelections.__root, which must match OPERATION_DOCUMENT field for field.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetUserQuerySelections.__root).build()

  /**
   * user is non-nullable, so a reply where user is null cannot be turned into Data.
   */
  data class Data(
    val user: User,
  ) : Query.Data

  /**
   * Only id, isPublic, the three counts, recordingsPublic, ptv2PlannedTrailsPublic and
   * connectedGoogleFit are non-null. Every other field may be null and must be checked before use.
   */
  data class User(
    val id: String,
    val title: String?,
    val fullName: String?,
    val displayName: String?,
    val firebaseUserId: String?,
    val email: String?,
    val locale: String?,
    val avatar: Avatar?,
    val userJwt: String?,
    val attributionTag: String?,
    val admin: Boolean?,
    val likesDayTrails: Boolean?,
    val likesMultidayTrails: Boolean?,
    val likesOvernightTrails: Boolean?,
    val isPublic: Boolean,
    val viewedTrails: List<ViewedTrail>?,
    val measurementPreference: String?,
    val mapOrientation: String?,
    val overZoom: String?,
    val unitPreference: String?,
    val hikeTime: String?,
    val gridReference: String?,
    val emailNotification: Boolean?,
    val pushNotification: Boolean?,
    val appSettings: List<AppSetting>?,
    val plannedTrailsCount: Int,
    val recordingsCount: Int,
    val trailListsCount: Int,
    val printMaps: List<PrintMap>?,
    val highestElevationRecording: HighestElevationRecording?,
    val highestElevationGainMetersRecording: HighestElevationGainMetersRecording?,
    val longestDistanceMetersRecording: LongestDistanceMetersRecording?,
    val longestDurationSecondsRecording: LongestDurationSecondsRecording?,
    val recordingsTotalDistanceMeters: Int?,
    val recordingsTotalDurationSeconds: Int?,
    val country: Country?,
    val completedTrails: List<CompletedTrail>?,
    val userTrailsGeojson: UserTrailsGeojson?,
    val recordingsPublic: Boolean,
    val ptv2PlannedTrailsPublic: Boolean,
    val stravaAccessToken: String?,
    val connectedGoogleFit: Boolean,
    val garminAccessToken: String?,
    val tours: List<Tour>?,
  )

  data class Avatar(
    val id: String,
    val url: String?,
  )

  data class ViewedTrail(
    val id: String?,
    val trail: Trail?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val staticMapImage: String?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val slug: String?,
    val totalElevation: Double?,
    val difficulty: String?,
    val jumboImage: JumboImage?,
    val durationMinutes: Int?,
  )

  data class JumboImage(
    val url: String?,
  )

  /**
   * finishesAt is typed Any?, so callers must check its runtime type before using it.
   */
  data class AppSetting(
    val active: Boolean?,
    val name: String?,
    val id: String,
    val finishesAt: Any?,
  )

  /**
   * createdAt is typed Any and is never null, but its runtime type must still be checked before
   * use.
   */
  data class PrintMap(
    /**
     * ID of the record
     */
    val id: String,
    /**
     * URL of the actual PDF
     */
    val pdfUrl: String?,
    /**
     * Title of the print map
     */
    val title: String?,
    val createdAt: Any,
  )

  /**
   * The four personal-record classes share the same fields but are distinct types, so one cannot
   * be passed where another is expected.
   */
  data class HighestElevationRecording(
    val id: String?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val maxElevation: Double?,
    val title: String?,
  )

  data class HighestElevationGainMetersRecording(
    val id: String?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val maxElevation: Double?,
    val title: String?,
  )

  data class LongestDistanceMetersRecording(
    val id: String?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val maxElevation: Double?,
    val title: String?,
  )

  /**
   * Here title comes before maxElevation, matching the query text. component5 and component6 are
   * therefore swapped compared with the other recording classes, which matters for destructuring.
   */
  data class LongestDurationSecondsRecording(
    val id: String?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val title: String?,
    val maxElevation: Double?,
  )

  data class Country(
    val id: String,
    val name: String?,
    val code3l: String?,
  )

  data class CompletedTrail(
    val id: String,
  )

  data class UserTrailsGeojson(
    val url: String?,
  )

  data class Tour(
    val id: String,
    val name: String?,
    val slug: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val staticMapImage: String?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val difficulty: String?,
    val totalElevation: Double?,
    val jumboImage: JumboImage1?,
    val durationMinutes: Int?,
  )

  /**
   * This class holds the jumboImage selection under tours. It is a separate type from Trail's
   * JumboImage despite the same shape.
   */
  data class JumboImage1(
    val url: String?,
  )

  public companion object {
    // id() returns this value as the operation's identifier. It must change whenever
    // OPERATION_DOCUMENT changes.
    public const val OPERATION_ID: String =
        "750038cdbe800c743270836ab7c382f55c95d91a55fd7c32d7dba3bf5a48f646"

    // ${'$'} puts a literal dollar sign into the raw string, giving $firebaseID. The text is a
    // single unindented line, so trimIndent leaves it as is.
    public val OPERATION_DOCUMENT: String =
        """query GetUser(${'$'}firebaseID: String!) { user(firebaseUserId: ${'$'}firebaseID) { id title fullName displayName firebaseUserId email locale avatar { id url } userJwt attributionTag admin likesDayTrails likesMultidayTrails likesOvernightTrails isPublic viewedTrails { id trail { id name staticMapImage trailDistance durationString shortAddress averageRating numberOfRatings slug totalElevation difficulty jumboImage { url } durationMinutes } } measurementPreference mapOrientation overZoom unitPreference hikeTime gridReference emailNotification pushNotification appSettings { active name id finishesAt } plannedTrailsCount recordingsCount trailListsCount printMaps { id pdfUrl title createdAt } highestElevationRecording { id elapsedSeconds distanceMeters elevationGainMeters maxElevation title } highestElevationGainMetersRecording { id elapsedSeconds distanceMeters elevationGainMeters maxElevation title } longestDistanceMetersRecording { id elapsedSeconds distanceMeters elevationGainMeters maxElevation title } longestDurationSecondsRecording { id elapsedSeconds distanceMeters elevationGainMeters title maxElevation } recordingsTotalDistanceMeters recordingsTotalDurationSeconds country { id name code3l } completedTrails { id } userTrailsGeojson { url } recordingsPublic ptv2PlannedTrailsPublic stravaAccessToken connectedGoogleFit garminAccessToken tours { id name slug countrySlug regionSlug staticMapImage trailDistance durationString shortAddress averageRating numberOfRatings difficulty totalElevation jumboImage { url } durationMinutes } } }""".trimIndent()

    // The name must equal the operation name "GetUser" in OPERATION_DOCUMENT.
    public const val OPERATION_NAME: String = "GetUser"
  }
}
