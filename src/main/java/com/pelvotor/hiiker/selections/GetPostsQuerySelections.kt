/*
 * Describes the result shape of the paged posts query as a tree of Apollo compiled fields. Each
 * post carries its photos, trail, author, comments and likes. Each nested object reached by a
 * different path gets its own private list, and a numeric suffix keeps names apart where the same
 * field name repeats. Lists are declared children-first so each is built before a parent refers to
 * it, and __root ties the tree to the page variable.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.Comment
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.ISO8601DateTime
import com.pelvotor.hiiker.type.JSON
import com.pelvotor.hiiker.type.Like
import com.pelvotor.hiiker.type.Post
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.User

public object GetPostsQuerySelections {
  /**
   * Each photo must have a non-null id. Its url and metadata may be absent.
   */
  private val __photos: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    ).build()
  )

  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slug",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * This avatar belongs to the post's author and selects id, url and metadata. The comment and
   * like authors use __avatar1 and __avatar2, which select only url, so changing one path's avatar
   * fields leaves the others untouched.
   */
  private val __avatar: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "metadata",
      type = GraphQLString.type
    ).build()
  )

  /**
   * The post's author is the only user here that also selects title.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar)
    .build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Avatar for comment authors, reached through __user1, with only the url.
   */
  private val __avatar1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar1)
    .build()
  )

  /**
   * A comment's createdAt is non-null, so every comment returned must carry a timestamp. Its id,
   * body and user may each be null.
   */
  private val __comments: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user1)
    .build()
  )

  private val __avatar2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Like authors select the same three fields as __user1, in a different order, with their own
   * avatar list.
   */
  private val __user2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "firebaseUserId",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "avatar",
      type = Attachment.type
    ).selections(__avatar2)
    .build()
  )

  /**
   * Every like must have a non-null id, while its user may be null.
   */
  private val __likes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user2)
    .build()
  )

  /**
   * Only createdAt and updatedAt are non-null among the scalar fields. photos, comments and likes
   * are nullable lists of non-null items ([T!]), so a post may have no list at all, but a list it
   * does have cannot contain null entries.
   */
  private val __posts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "title",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "body",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "publishedAt",
      type = ISO8601DateTime.type
    ).build(),
    CompiledField.Builder(
      name = "lonlat",
      type = JSON.type
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = ISO8601DateTime.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = Attachment.type.notNull().list()
    ).selections(__photos)
    .build(),
    CompiledField.Builder(
      name = "trail",
      type = Trail.type
    ).selections(__trail)
    .build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).selections(__user)
    .build(),
    CompiledField.Builder(
      name = "comments",
      type = Comment.type.notNull().list()
    ).selections(__comments)
    .build(),
    CompiledField.Builder(
      name = "likes",
      type = Like.type.notNull().list()
    ).selections(__likes)
    .build()
  )

  /**
   * posts is [Post!]!, so the response must hold a list, possibly empty, with no null posts. Its
   * page argument reads the operation variable named page.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "posts",
      type = Post.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "page",
        value = CompiledVariable("page")
      ).build()
    ))
    .selections(__posts)
    .build()
  )
}
