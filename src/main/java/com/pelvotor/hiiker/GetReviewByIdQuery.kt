package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetReviewByIdQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetReviewByIdQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetReviewByIdQuerySelections

// AUTO-GENERATED FILE. DO NOT MODIFY.
//
// The query text was:
//   query GetReviewById($id: ID!) {
//     review(id: $id) {
//       id
//       rating
//       body
//       userId
//       createdAt
//       bodyLocale
//       photos {
//         id
//         url
//       }
//       firebaseReviewId
//       likes {
//         id
//         userId
//         user {
//           id
//           firebaseUserId
//         }
//       }
//       user {
//         displayName
//         firebaseUserId
//         isPublic
//         avatar {
//           id
//           url
//         }
//         title
//         id
//       }
//       trail {
//         id
//         name
//         slug
//         countrySlug
//         regionSlug
//         shortAddress
//         jumboImage {
//           id
//           url
//         }
//       }
//       recording {
//         id
//         obfuscatedId
//         obfuscatedSlug
//       }
//     }
//   }
data class GetReviewByIdQuery(
  val id: String,
) : Query<GetReviewByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes only the `id` variable, which the document declares as a non-null ID, so it is always
   * sent.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetReviewByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter reads fields in the shape of the nested classes below, so a field added
   * to the document without a matching property here cannot be parsed.
   */
  override fun adapter(): Adapter<GetReviewByIdQuery.Data> = GetReviewByIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root selections mirror the query document and drive cache normalization; they must stay in
   * step with OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.pelvotor.hiiker.type.Query.type
      ).selections(GetReviewByIdQuerySelections.__root).build()

  /**
   * Named User1 because `User` is already taken by the smaller user selection inside likes; the
   * two carry different fields.
   */
  data class User1(
    val displayName: String?,
    val firebaseUserId: String?,
    val isPublic: Boolean,
    val avatar: Avatar?,
    val title: String?,
    val id: String,
  )

  data class Avatar(
    val id: String,
    val url: String?,
  )

  /**
   * `userId` here is a non-null Int while the nested `user.id` is a String ID, so the two are not
   * interchangeable.
   */
  data class Like(
    val id: String,
    val userId: Int,
    val user: User?,
  )

  data class User(
    val id: String,
    val firebaseUserId: String?,
  )

  /**
   * `createdAt` is typed Any because it is a custom scalar with no registered adapter; callers
   * must cast it themselves.
   */
  data class Review(
    val id: String?,
    val rating: Int?,
    val body: String?,
    val userId: Int,
    val createdAt: Any,
    val bodyLocale: String?,
    val photos: List<Photo>?,
    val firebaseReviewId: String?,
    val likes: List<Like>?,
    val user: User1?,
    val trail: Trail?,
    val recording: Recording?,
  )

  /**
   * `review` is nullable: a missing review for the given id arrives as null data, not as an error.
   */
  data class Data(
    val review: Review?,
  ) : Query.Data

  data class Photo(
    val id: String,
    val url: String?,
  )

  data class Recording(
    val id: String?,
    val obfuscatedId: String?,
    val obfuscatedSlug: String?,
  )

  data class Trail(
    val id: String,
    val name: String?,
    val slug: String?,
    val countrySlug: String?,
    val regionSlug: String?,
    val shortAddress: String?,
    val jumboImage: JumboImage?,
  )

  data class JumboImage(
    val id: String,
    val url: String?,
  )

  companion object {
    /**
     * Identifies this exact operation; any change to OPERATION_DOCUMENT must come with a matching
     * new id, or a server that resolves operations by id will run a different query than the one
     * the adapters parse.
     */
    const val OPERATION_ID: String = "ca29d1ce5002d5ddd4c1e912efc68c638220bc2018baa79a083d21736570fee5"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query GetReviewById($id: ID!) {
     *   review(id: $id) {
     *     id
     *     rating
     *     body
     *     userId
     *     createdAt
     *     bodyLocale
     *     photos {
     *       id
     *       url
     *     }
     *     firebaseReviewId
     *     likes {
     *       id
     *       userId
     *       user {
     *         id
     *         firebaseUserId
     *       }
     *     }
     *     user {
     *       displayName
     *       firebaseUserId
     *       isPublic
     *       avatar {
     *         id
     *         url
     *       }
     *       title
     *       id
     *     }
     *     trail {
     *       id
     *       name
     *       slug
     *       countrySlug
     *       regionSlug
     *       shortAddress
     *       jumboImage {
     *         id
     *         url
     *       }
     *     }
     *     recording {
     *       id
     *       obfuscatedId
     *       obfuscatedSlug
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String = "query GetReviewById(\$id: ID!) { review(id: \$id) { id rating body userId createdAt bodyLocale photos { id url } firebaseReviewId likes { id userId user { id firebaseUserId } } user { displayName firebaseUserId isPublic avatar { id url } title id } trail { id name slug countrySlug regionSlug shortAddress jumboImage { id url } } recording { id obfuscatedId obfuscatedSlug } } }"

    const val OPERATION_NAME: String = "GetReviewById"
  }
}
