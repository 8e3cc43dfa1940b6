/*
 * Exposes a companion ObjectType named Post, which compiled selections attach to fields whose
 * value is a Post.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.ObjectType

@Suppress("RemoveRedundantQualifierName", "DEPRECATION",
    "WRONG_NULLABILITY_FOR_JAVA_ANNOTATION", "DEPRECATED_SINCE_KOTLIN",
    "WRONG_ANNOTATION_TARGET_WITH_USE_SITE_TARGET")
class Post {
  companion object {
    public val type: ObjectType = ObjectType.Builder(name = "Post").build()
  }
}
