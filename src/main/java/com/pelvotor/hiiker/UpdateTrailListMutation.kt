/*
 * Describes one GraphQL mutation for the Apollo Kotlin client: it holds an UpdateTrailListInput
 * and turns the server's JSON reply into the nested data classes below. The client calls
 * serializeVariables to write trailList through the variables adapter and sends OPERATION_DOCUMENT
 * with the operation's name and id. It then reads the reply with the adapter from adapter().
 * rootField ties the selection set to the schema's Mutation root type.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.UpdateTrailListMutation_ResponseAdapter
import com.pelvotor.hiiker.adapter.UpdateTrailListMutation_VariablesAdapter
import com.pelvotor.hiiker.selections.UpdateTrailListMutationSelections
import com.pelvotor.hiiker.type.UpdateTrailListInput

class UpdateTrailListMutation(
  val trailList: UpdateTrailListInput,
) : Mutation<UpdateTrailListMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands this whole object to the variables adapter, which writes trailList as the JSON value of
   * the $trailList variable.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    UpdateTrailListMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so that it reads a JSON object; the field-by-field mapping lives
   * in UpdateTrailListMutation_ResponseAdapter.
   */
  override fun adapter(): Adapter<Data> = UpdateTrailListMutation_ResponseAdapter.Data.obj()

  /**
   * Builds a field named "data", typed as the Mutation root, whose children are the selections in
   * UpdateTrailListMutationSelections.__root; each call builds a new instance.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(name = "data", type = com.pelvotor.hiiker.type.Mutation.type)
      .selections(UpdateTrailListMutationSelections.__root)
      .build()

  /**
   * updateTrailList is non-null, so a reply missing that field cannot form a Data.
   */
  data class Data(
     val updateTrailList: UpdateTrailList,
  ) : Mutation.Data

  /**
   * Each field here may be null; errors groups messages by fieldName, as the Error type below
   * shows.
   */
  data class UpdateTrailList(
    val id: String?,
    val name: String?,
    val createdAt: Any?,
    val trails: List<Trail>?,
    val errors: List<Error>?,
  )

  /**
   * Only id is required for each trail; every other field may be null.
   */
  data class Trail(
    val id: String,
    val name: String?,
    val jumboImage: JumboImage?,
    val staticMapImage: String?,
    val trailDistance: Int?,
    val totalElevation: Double?,
    val difficulty: String?,
    val averageRating: Double?,
    val numberOfRatings: Int?,
    val durationString: String?,
    val shortAddress: String?,
  )

  data class JumboImage(
    val url: String?,
  )

  data class Error(
    val fieldName: String,
    val errors: List<String>,
  )

  companion object {
    /**
     * id() returns this fixed string for the operation.
     */
    const val OPERATION_ID: String =
        "ec3b4207e092e4dc30ff1268576eaec6ee27ee8c35cc2945021a4a9c16fe8387"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * mutation updateTrailList($trailList: UpdateTrailListInput!) {
     *   updateTrailList(input: $trailList) {
     *     id
     *     name
     *     createdAt
     *     trails {
     *       id
     *       name
     *       jumboImage {
     *         url
     *       }
     *       staticMapImage
     *       trailDistance
     *       totalElevation
     *       difficulty
     *       averageRating
     *       numberOfRatings
     *       durationString
     *       shortAddress
     *     }
     *     errors {
     *       fieldName
     *       errors
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateTrailList(${'$'}trailList: UpdateTrailListInput!) { updateTrailList(input: ${'$'}trailList) { id name createdAt trails { id name jumboImage { url } staticMapImage trailDistance totalElevation difficulty averageRating numberOfRatings durationString shortAddress } errors { fieldName errors } } }"

    /**
     * name() returns this value; it must match the operation name in the mutation header inside
     * OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "updateTrailList"
  }
}
