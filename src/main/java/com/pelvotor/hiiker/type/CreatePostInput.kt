/*
 * Holds the input for creating a post. Only clientMutationId is Optional and defaults to Absent,
 * so every other field must be given, and lonlat accepts any value.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

@Suppress("RemoveRedundantQualifierName", "DEPRECATION",
    "WRONG_NULLABILITY_FOR_JAVA_ANNOTATION", "DEPRECATED_SINCE_KOTLIN",
    "WRONG_ANNOTATION_TARGET_WITH_USE_SITE_TARGET")
data class CreatePostInput(
  public val clientMutationId: Optional<String?> = Optional.Absent,
  public val title: String, 
  public val body: String, 
  public val lonlat: Any, 
  public val trailIds: List<Int>, 
  public val photos: List<String>,
)
