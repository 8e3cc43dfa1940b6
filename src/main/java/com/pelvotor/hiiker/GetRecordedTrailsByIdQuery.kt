/*
 * Defines an Apollo Kotlin query that fetches one recording by its ID, together with the classes
 * that hold the typed result. A caller builds the query with an input value. Apollo then calls
 * serializeVariables to write the request variables, sends the operation text or its id, and
 * parses the JSON reply through adapter() into a Data tree. The nested data classes mirror the
 * selection set one-for-one, and each property is nullable exactly where the query's schema type
 * is.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetRecordedTrailsByIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetRecordedTrailsByIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetRecordedTrailsByIdQuerySelections

/**
 * The input value fills the $input variable, which is declared as ID!, so it is a plain non-null
 * String.
 */
data class GetRecordedTrailsByIdQuery(
  val input: String,
) : Query<GetRecordedTrailsByIdQuery.Data> {
  /**
   * Returns a fixed hash constant that does not vary with input, so every instance reports the
   * same operation id.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands the writing of variables to the generated variables adapter, which reads the input
   * property off this instance.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetRecordedTrailsByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so that it reads the response's JSON object and builds
   * the nested classes below.
   */
  override fun adapter(): Adapter<Data> = GetRecordedTrailsByIdQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root field "data" of the schema's Query type together with its full selection
   * tree, which Apollo's normalized cache walks when it stores or reads this result.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(GetRecordedTrailsByIdQuerySelections.__root).build()

  companion object {
    const val OPERATION_ID: String =
        "2f90d01abd716f165e560dcf3c57f9b8c732b561668c73d3b5d9f2d2f55dcfcb"

    // The \$ escapes stop Kotlin from treating $input as a string template. clientId is selected
    // twice, but GraphQL merges identical fields, so Recording has a single clientId property.
    val OPERATION_DOCUMENT: String = "query GetRecordedTrailsById(\$input: ID!) { recording(id: \$input) { id clientId updatedAt createdAt lineString clientId body title deleted public bodyLocale richCardCreatedAt richCardImage { lgUrl } longestDistanceMetersRecording highestElevationGainMetersRecording longestDurationSecondsRecording highestElevationRecording startAddress { regionCountry } images { id file { url } firebaseImageReference } elapsedSeconds distanceMeters elevationGainMeters errors { fieldName errors } timeStamps verticalAccuracy horizontalAccuracy course courseAccuracy altitudes distances speed thumbnailUrl speedAccuracy shareableUrl recording { id thumbnailUrl title startAddress { regionCountry } publicUser { firebaseUserId } } plannedTrail { id thumbnailUrl title startAddress { regionCountry } publicUser { firebaseUserId } } review { id userId trailId body rating createdAt updatedAt photos { id url metadata } firebaseReviewId likes { id likeableType likeableId user { firebaseUserId } } user { firebaseUserId avatar { id url metadata } title id } } trail { id name trailDistance durationString shortAddress staticMapImage jumboImage { url } } gpsIntervalSeconds gpsMinAccuracy gpsMinIntervalDouble gpsService } }"

    const val OPERATION_NAME: String = "GetRecordedTrailsById"
  }

  /**
   * recording is non-null, matching a non-null field in the schema.
   */
  data class Data(
    val recording: Recording,
  ) : Query.Data

  /**
   * The date fields and the timeStamps elements are typed Any, the type Apollo uses for custom
   * scalars that have no mapped Kotlin type. Only deleted and public are non-null, and every list
   * may itself be absent.
   */
  data class Recording(
    val id: String?,
    val clientId: String?,
    val updatedAt: Any?,
    val createdAt: Any?,
    val lineString: String?,
    val body: String?,
    val title: String?,
    val deleted: Boolean,
    /**
     *  public
     */
    val `public`: Boolean,
    val bodyLocale: String?,
    val richCardCreatedAt: Any?,
    val richCardImage: RichCardImage?,
    val longestDistanceMetersRecording: Boolean?,
    val highestElevationGainMetersRecording: Boolean?,
    val longestDurationSecondsRecording: Boolean?,
    val highestElevationRecording: Boolean?,
    val startAddress: StartAddress?,
    val images: List<Image>?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val errors: List<Error>?,
    val timeStamps: List<Any>?,
    val verticalAccuracy: List<Double>?,
    val horizontalAccuracy: List<Double>?,
    val course: List<Double>?,
    val courseAccuracy: List<Double>?,
    val altitudes: List<Double>?,
    val distances: List<Double>?,
    val speed: List<Double>?,
    val thumbnailUrl: String?,
    val speedAccuracy: List<Double>?,
    val shareableUrl: String?,
    val recording: Recording1?,
    val plannedTrail: PlannedTrail?,
    val review: Review?,
    val trail: Trail?,
    val gpsIntervalSeconds: Int?,
    val gpsMinAccuracy: Double?,
    val gpsMinIntervalDouble: Double?,
    val gpsService: String?,
  )

  data class RichCardImage(
    val lgUrl: String?,
  )

  data class StartAddress(
    val regionCountry: String?,
  )

  data class Image(
    val id: String,
    val file: File?,
    val firebaseImageReference: String?,
  )

  data class File(
    val url: String?,
  )

  /**
   * Both fieldName and the errors list are non-null, though the list may be empty.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  /**
   * The numbered classes such as Recording1, StartAddress1 and StartAddress2 exist because each
   * selection path gets its own class, even when the selected fields match.
   */
  data class Recording1(
    val id: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val startAddress: StartAddress1?,
    val publicUser: PublicUser?,
  )

  data class StartAddress1(
    val regionCountry: String?,
  )

  data class PublicUser(
    val firebaseUserId: String,
  )

  data class PlannedTrail(
    val id: String?,
    val thumbnailUrl: String?,
    val title: String?,
    val startAddress: StartAddress2?,
    val publicUser: PublicUser1?,
  )

  data class StartAddress2(
    val regionCountry: String?,
  )

  data class PublicUser1(
    val firebaseUserId: String,
  )

  /**
   * Unlike most objects here, userId, trailId, createdAt and updatedAt are non-null. The id field
   * is still nullable.
   */
  data class Review(
    val id: String?,
    val userId: Int,
    val trailId: Int,
    val body: String?,
    val rating: Int?,
    val createdAt: Any,
    val updatedAt: Any,
    val photos: List<Photo>?,
    val firebaseReviewId: String?,
    val likes: List<Like>?,
    val user: User1?,
  )

  data class Photo(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class Like(
    val id: String,
    val likeableType: String?,
    val likeableId: Int?,
    val user: User?,
  )

  data class User(
    val firebaseUserId: String?,
  )

  /**
   * User1 is a separate class from User because the review's user selects avatar, title and id,
   * while a like's user selects only firebaseUserId.
   */
  data class User1(
    val firebaseUserId: String?,
    val avatar: Avatar?,
    val title: String?,
    val id: String,
  )

  data class Avatar(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  /**
   * Trail has a non-null id, whereas the recording it belongs to has a nullable one.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val trailDistance: Int?,
    val durationString: String?,
    val shortAddress: String?,
    val staticMapImage: String?,
    val jumboImage: JumboImage?,
  )

  data class JumboImage(
    val url: String?,
  )
}
