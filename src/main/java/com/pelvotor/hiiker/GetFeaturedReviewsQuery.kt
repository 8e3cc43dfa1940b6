/*
 * Defines a GraphQL query for featured reviews that takes no variables, along with the typed model
 * its response is parsed into. A client identifies the operation through id(), name() or
 * document(). adapter() turns the response's data object into Data. rootField() describes the same
 * selection tree under the schema's Query type. Data holds ReviewsFeatured entries, and each entry
 * may link a Trail with a JumboImage, a list of Photos, and a User with an Avatar.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetFeaturedReviewsQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetFeaturedReviewsQuerySelections

@Suppress(
  "INAPPLICABLE_JVM_NAME_ON_REDECLARATION",
  "REDUNDANT_JVM_NAME",
  "UNCHECKED_CAST",
  "REIFIED_TYPE_PARAMETER_NO_INLINE",
  "unused",
  "RemoveRedundantQualifierName",
  "PackageDirectoryMismatch",
)
public class GetFeaturedReviewsQuery() : Query<GetFeaturedReviewsQuery.Data> {
  public override fun id(): String = OPERATION_ID

  /**
   * Equality checks only the runtime class, because the query has no variables; any two instances
   * are therefore equal.
   */
  public override fun equals(other: Any?) = this::class == other?.let{ it::class }

  /**
   * Hashing the class keeps hashCode consistent with equals, so all instances share one hash.
   */
  public override fun hashCode(): Int = this::class.hashCode()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = OPERATION_NAME

  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // The query takes no variables.
  }

  public override fun adapter(): Adapter<Data> =
      GetFeaturedReviewsQuery_ResponseAdapter.Data.obj()

  /**
   * Root field named "data" of the schema's Query type, carrying the generated selections.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  )
  .selections(selections = GetFeaturedReviewsQuerySelections.__root)
  .build()

  /**
   * The list itself and its entries are non-null.
   */
  public data class Data(
    public val reviewsFeatured: List<ReviewsFeatured>,
  ) : Query.Data

  public data class ReviewsFeatured(
    public val id: String?,
    public val body: String?,
    public val rating: Int?,
    public val trail: Trail?,
    public val photos: List<Photo>?,
    public val user: User?,
  )

  /**
   * Unlike the review's own id, a trail's id is non-null.
   */
  public data class Trail(
    public val id: String,
    public val name: String?,
    public val jumboImage: JumboImage?,
    public val staticMapImage: String?,
  )

  public data class JumboImage(
    public val url: String?,
  )

  public data class Photo(
    public val url: String?,
  )

  /**
   * isPublic is the only non-null field on User.
   */
  public data class User(
    public val displayName: String?,
    public val firebaseUserId: String?,
    public val isPublic: Boolean,
    public val avatar: Avatar?,
  )

  public data class Avatar(
    public val url: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "e98a4102c6a474e54081bca31e4d857fa2e0997dfa3d8ecdfa4f9fcde4028d8a"

    /**
     * The field set in this text mirrors the nesting of the data classes above.
     */
    public val OPERATION_DOCUMENT: String
      get() =
          "query GetFeaturedReviews { reviewsFeatured { id body rating trail { id name jumboImage { url } staticMapImage } photos { url } user { displayName firebaseUserId isPublic avatar { url } } } }"

    public const val OPERATION_NAME: String = "GetFeaturedReviews"
  }
}
