/*
 * Holds the input for creating a comment, where commentableId and commentableType are required.
 * The Optional fields default to Absent, so they are omitted unless set, and Present(null) sends
 * an explicit null.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.Optional

@Suppress("RemoveRedundantQualifierName", "DEPRECATION",
    "WRONG_NULLABILITY_FOR_JAVA_ANNOTATION", "DEPRECATED_SINCE_KOTLIN",
    "WRONG_ANNOTATION_TARGET_WITH_USE_SITE_TARGET")
data class CreateCommentInput(
  public val clientMutationId: Optional<String?> = Optional.Absent,
  public val commentableId: String, 
  public val commentableType: String, 
  public val parentCommentId: Optional<String?> = Optional.Absent,
  public val body: Optional<String?> = Optional.Absent,
)
