/*
 * Describes one GraphQL query that fetches a single recording by its slug, along with its public
 * user, images, start address, review and trail. The Apollo client calls serializeVariables to
 * write the slug into the request and sends the document or its id. It then uses adapter() to turn
 * the JSON response into the nested Data classes below. rootField hands Apollo the field tree
 * under the root "data" field. Nullability in each nested class follows the matching field in the
 * document.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetSharedRecordingQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetSharedRecordingQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetSharedRecordingQuerySelections

/**
 * As a data class, two queries with the same slug compare equal; slug is the only variable and is
 * non-null, matching String! in the document.
 */
data class GetSharedRecordingQuery(
  val slug: String,
) : Query<GetSharedRecordingQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passes this instance so the variables adapter can read slug.
    GetSharedRecordingQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetSharedRecordingQuery_ResponseAdapter.Data.obj()

  /**
   * A new CompiledField is built on each call, typed as the schema's Query root and carrying the
   * __root selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).
      selections(GetSharedRecordingQuerySelections.__root).
  build()

  companion object {
    const val OPERATION_ID: String =
        "57b8bcf3ec284e77f55ec7fff3da8aae7fef7816de4ddaf42e409dca9a34da12"

    // Each $ is escaped so Kotlin keeps $slug literally instead of treating it as a string
    // template; the field names and nesting here line up with the data classes below, so change
    // both together.
    val OPERATION_DOCUMENT: String = "query GetSharedRecording(\$slug: String!) { recordingBySlug(slug: \$slug) { id updatedAt createdAt lineString body title deleted bodyLocale publicUser { firebaseUserId displayName isPublic } images { id file { id url } } startAddress { region regionCountry city cityDistrict country name } elapsedSeconds distanceMeters elevationGainMeters errors { fieldName errors } thumbnailUrl shareableUrl timeStamps recording { id } plannedTrail { id } review { id userId trailId body rating createdAt updatedAt photos { id url } firebaseReviewId likes { id likeableType likeableId user { firebaseUserId } } user { firebaseUserId avatar { id url } title id isPublic } } trail { id name trailDistance durationString shortAddress staticMapImage jumboImage { id url } } } }"

    const val OPERATION_NAME: String = "GetSharedRecording"
  }

  /**
   * recordingBySlug is nullable, so callers must handle a response with no recording.
   */
  data class Data(
    val recordingBySlug: RecordingBySlug?,
  ) : Query.Data

  data class RecordingBySlug(
    val id: String?,
    val updatedAt: Any?,
    val createdAt: Any?,
    val lineString: String?,
    val body: String?,
    val title: String?,
    val deleted: Boolean,
    val bodyLocale: String?,
    val publicUser: PublicUser?,
    val images: List<Image>?,
    val startAddress: StartAddress?,
    val elapsedSeconds: Int?,
    val distanceMeters: Int?,
    val elevationGainMeters: Int?,
    val errors: List<Error>?,
    val thumbnailUrl: String?,
    val shareableUrl: String?,
    val timeStamps: List<Any>?,
    val recording: Recording?,
    val plannedTrail: PlannedTrail?,
    val review: Review?,
    val trail: Trail?,
  )

  data class PublicUser(
    val firebaseUserId: String,
    val displayName: String?,
    val isPublic: Boolean,
  )

  data class Image(
    val id: String,
    val file: File?,
  )

  data class File(
    val id: String,
    val url: String?,
  )

  data class StartAddress(
    val region: String?,
    val regionCountry: String?,
    val city: String?,
    val cityDistrict: String?,
    val country: String?,
    val name: String?,
  )

  /**
   * Pairs a field name with its list of messages; both are non-null.
   */
  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  data class Recording(
    val id: String?,
  )

  data class PlannedTrail(
    val id: String?,
  )

  /**
   * id is a String, while userId and trailId are Int.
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
   * Review author shape with avatar and visibility; User, by contrast, holds only a liker's
   * firebaseUserId.
   */
  data class User1(
    val firebaseUserId: String?,
    val avatar: Avatar?,
    val title: String?,
    val id: String,
    val isPublic: Boolean,
  )

  data class Avatar(
    val id: String,
    val url: String?,
  )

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
    val id: String,
    val url: String?,
  )
}
