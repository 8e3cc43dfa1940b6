/*
 * Defines the GraphQL query that fetches one page of posts and the typed result it parses into,
 * using the Apollo Kotlin runtime. The page number is written out as the query's variables by
 * GetPostsQuery_VariablesAdapter. The JSON response is read by GetPostsQuery_ResponseAdapter into
 * Data and the nested classes below, which mirror the query's selection tree. rootField supplies
 * the same tree in compiled form, rooted at "data".
 */
package com.pelvotor.hiiker

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.adapter.GetPostsQuery_ResponseAdapter
import com.pelvotor.hiiker.adapter.GetPostsQuery_VariablesAdapter
import com.pelvotor.hiiker.selections.GetPostsQuerySelections

/**
 * page is the only variable, sent as $page, which the document declares as a non-null Int.
 */
data class GetPostsQuery(
  val page: Int,
) : Query<GetPostsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPostsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated Data adapter so Data is read from and written to a JSON object.
   */
  override fun adapter(): Adapter<Data> = GetPostsQuery_ResponseAdapter.Data.obj()

  /**
   * GetPostsQuerySelections.__root must list the same fields as OPERATION_DOCUMENT, or the
   * compiled tree and the parsed data disagree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.pelvotor.hiiker.type.Query.type
  ).selections(selections = GetPostsQuerySelections.__root).build()

  companion object {
    // id() returns this fixed value, which is paired with the document text below, so editing one
    // without the other leaves them out of step.
    const val OPERATION_ID: String =
        "f52ef81f44c2b6550724c5c8e8b22ef9ae9f1c6920822d391f932df27aa4dc50"

    const val OPERATION_NAME: String = "GetPosts"

    // ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
    val OPERATION_DOCUMENT: String
      get() = "query GetPosts(${'$'}page: Int!) { posts(page: ${'$'}page) { id title body publishedAt lonlat createdAt updatedAt photos { id url metadata } trail { id slug name shortAddress } user { firebaseUserId title avatar { id url metadata } displayName } comments { id body createdAt user { displayName firebaseUserId avatar { url } } } likes { id user { firebaseUserId displayName avatar { url } } } } }"
  }

  data class Data(
    val posts: List<Post>,
  ) : Query.Data

  /**
   * The four date and location fields are typed Any, so callers must cast them.
   */
  data class Post(
    val id: String?,
    val title: String?,
    val body: String?,
    val publishedAt: Any?,
    val lonlat: Any?,
    val createdAt: Any,
    val updatedAt: Any,
    val photos: List<Photo>?,
    val trail: Trail?,
    val user: User?,
    val comments: List<Comment>?,
    val likes: List<Like>?,
  )

  data class Photo(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class Trail(
    val id: String,
    val slug: String?,
    val name: String?,
    val shortAddress: String?,
  )

  data class User(
    val firebaseUserId: String?,
    val title: String?,
    val avatar: Avatar?,
    val displayName: String?,
  )

  data class Avatar(
    val id: String,
    val url: String?,
    val metadata: String?,
  )

  data class Comment(
    val id: String?,
    val body: String?,
    val createdAt: Any,
    val user: User1?,
  )

  /**
   * User1, User2, Avatar1 and Avatar2 each select fewer fields than User and Avatar, so each needs
   * its own class.
   */
  data class User1(
    val displayName: String?,
    val firebaseUserId: String?,
    val avatar: Avatar1?,
  )

  data class Avatar1(
    val url: String?,
  )

  data class Like(
    val id: String,
    val user: User2?,
  )

  data class User2(
    val firebaseUserId: String?,
    val displayName: String?,
    val avatar: Avatar2?,
  )

  data class Avatar2(
    val url: String?,
  )
}
