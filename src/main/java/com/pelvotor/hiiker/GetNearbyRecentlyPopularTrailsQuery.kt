/*
 * Describes a GraphQL query for recently popular nearby trails that takes no variables, for use
 * with the Apollo client. The client sends the text from document() together with name() and id(),
 * then decodes the JSON reply into Data through adapter(). rootField() exposes the same selections
 * for field-level processing of the response. Data holds a list of TrailsNearbyRecentlyPopular
 * entries, and each entry may carry a JumboImage.
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetNearbyRecentlyPopularTrailsQuery_ResponseAdapter
import com.pelvotor.hiiker.selections.GetNearbyRecentlyPopularTrailsQuerySelections

public class GetNearbyRecentlyPopularTrailsQuery() : Query<GetNearbyRecentlyPopularTrailsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * With no constructor parameters or variables, any two instances are equal, and hashCode agrees
   * by hashing only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = GetNearbyRecentlyPopularTrailsQuery_ResponseAdapter.Data.obj()

  /**
   * Left empty because the operation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * The root is named "data" and typed as the schema's Query type, with child fields taken from
   * the selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  )
      .selections(GetNearbyRecentlyPopularTrailsQuerySelections.__root)
      .build()

  public data class Data(
    public val trailsNearbyRecentlyPopular: List<TrailsNearbyRecentlyPopular>,
  ) : Query.Data

  /**
   * Only id and createdAt are non-null, and createdAt is typed Any, so callers must check its
   * runtime type before use.
   */
  public data class TrailsNearbyRecentlyPopular(
    public val id: String,
    public val name: String?,
    public val countrySlug: String?,
    public val regionSlug: String?,
    public val trailDistance: Int?,
    public val durationString: String?,
    public val shortAddress: String?,
    public val averageRating: Double?,
    public val numberOfRatings: Int?,
    public val currentDescription: String?,
    public val createdAt: Any,
    public val slug: String?,
    public val totalElevation: Double?,
    public val difficulty: String?,
    public val jumboImage: JumboImage?,
    public val durationMinutes: Int?,
    public val staticMapImage: String?,
  )

  public data class JumboImage(
    public val url: String?,
  )

  public companion object {
    public const val OPERATION_ID: String =
        "86d153d418efcfa05c1a565df9aacbefb573c3c54d7c293a975f0cdcdcc5a04b"

    public val OPERATION_DOCUMENT: String
      get() = "query GetNearbyRecentlyPopularTrails { trailsNearbyRecentlyPopular { id name countrySlug regionSlug trailDistance durationString shortAddress averageRating numberOfRatings currentDescription createdAt slug totalElevation difficulty jumboImage { url } durationMinutes staticMapImage } }"

    /**
     * Must match the operation name written in OPERATION_DOCUMENT.
     */
    public const val OPERATION_NAME: String = "GetNearbyRecentlyPopularTrails"
  }
}
