/*
 * Converts the JSON response of the posts query into GetPostsQuery model objects and back again.
 * Each nested object adapter pairs a fromJson, which reads fields by name into local variables and
 * then builds the model, with a toJson, which writes every field in a fixed order. Data reads the
 * posts list through Post. Post in turn delegates to Photo, Trail, User, Comment and Like; User
 * uses Avatar, Comment uses User1 with Avatar1, and Like uses User2 with Avatar2. The adapters
 * hold no mutable state beyond locals, only their fixed RESPONSE_NAMES lists, and the same reader
 * or writer is handed down through every nested call.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.pelvotor.hiiker.GetPostsQuery

/**
 * Holds one singleton adapter per object shape in the response. Shapes with overlapping fields,
 * such as Avatar and Avatar1 or User, User1 and User2, are kept apart because they map to
 * different model classes and read different field sets.
 */
public object GetPostsQuery_ResponseAdapter {
  public object Data : Adapter<GetPostsQuery.Data> {
    /**
     * The position of a name here is the index selectName returns for it, so posts is matched by
     * branch 0; it is the only key Data looks for.
     */
    public val RESPONSE_NAMES: List<String> = listOf("posts")

    /**
     * Reads the fields of the top-level object; nothing here opens or closes an object, so the
     * caller must have positioned the reader inside it. Input such as {"posts": []} gives Data
     * with an empty list, while an object without posts leaves _posts null and the !! below throws
     * NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPostsQuery.Data {
      var _posts: List<GetPostsQuery.Post>? = null
      // Loops until selectName yields an index no branch covers, which ends reading of this
      // object. Keys may arrive in any order, and a repeated key overwrites the value stored
      // earlier.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the nested lists in Post, this list is not wrapped in _nullable, so posts is
          // read as a non-null list of Post objects.
          0 -> _posts = Adapters._list_2(Adapters._obj(Post)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the loop, so the required posts value is checked once every
      // key has been seen.
      return GetPostsQuery.Data(
        posts = _posts!!
      )
    }

    /**
     * Writes only the posts key and its list; nothing here begins or ends the enclosing object, so
     * the caller has to do both around this call.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Data
    ) {
      writer.name("posts")
      Adapters._list_2(Adapters._obj(Post)).toJson(writer, customScalarAdapters, value.posts)
    }
  }

  public object Post : Adapter<GetPostsQuery.Post> {
    /**
     * The position of each name fixes its when branch in fromJson. For example, publishedAt sits
     * at index 3 and lonlat at 4, so reordering this list without renumbering the branches would
     * store values in the wrong variables.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "title", "body", "publishedAt",
        "lonlat", "createdAt", "updatedAt", "photos", "trail", "user", "comments", "likes")

    /**
     * Builds a Post in which only createdAt and updatedAt are required. An object holding just
     * those two keys yields a Post whose other ten fields are null, and a missing createdAt or
     * updatedAt makes its !! throw NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Post {
      var _id: String? = null
      var _title: String? = null
      var _body: String? = null
      var _publishedAt: Any? = null
      var _lonlat: Any? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _photos: List<GetPostsQuery.Photo>? = null
      var _trail: GetPostsQuery.Trail? = null
      var _user: GetPostsQuery.User? = null
      var _comments: List<GetPostsQuery.Comment>? = null
      var _likes: List<GetPostsQuery.Like>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id, title and body go through the nullable string adapter, so a JSON null or an absent
          // key leaves them null instead of failing.
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _body = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // publishedAt and lonlat use NullableAnyAdapter and stay untyped Any? values, while
          // createdAt and updatedAt just below use the non-null AnyAdapter.
          3 -> _publishedAt = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lonlat = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _updatedAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          // photos, comments and likes each accept null for the whole list, so a post with no
          // photos key and one with photos set to null both end with _photos null.
          7 -> _photos = Adapters._nullable(Adapters._list_2(Adapters._obj(Photo))).fromJson(reader,
              customScalarAdapters)
          // trail and user are single nested objects parsed by their own adapters in this file, or
          // null when the value is null or the key is absent.
          8 -> _trail = Adapters._nullable(Adapters._obj(Trail)).fromJson(reader, customScalarAdapters)
          9 -> _user = Adapters._nullable(Adapters._obj(User)).fromJson(reader, customScalarAdapters)
          10 -> _comments = Adapters._nullable(Adapters._list_2(Adapters._obj(Comment))).fromJson(reader,
              customScalarAdapters)
          11 -> _likes = Adapters._nullable(Adapters._list_2(Adapters._obj(Like))).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Every key has been consumed by the time the model is built, so the field order of the
      // input has no effect on the result.
      return GetPostsQuery.Post(
        id = _id,
        title = _title,
        body = _body,
        publishedAt = _publishedAt,
        lonlat = _lonlat,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        photos = _photos,
        trail = _trail,
        user = _user,
        comments = _comments,
        likes = _likes
      )
    }

    /**
     * Emits all twelve keys in RESPONSE_NAMES order and writes each key even when its value is
     * null, so every key fromJson looks for is present in the output.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Post
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("body")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("publishedAt")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.publishedAt)
      writer.name("lonlat")
      Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lonlat)
      writer.name("createdAt")
      // createdAt and updatedAt hand their non-null values to AnyAdapter, mirroring the adapters
      // used on the read path.
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("photos")
      Adapters._nullable(Adapters._list_2(Adapters._obj(Photo))).toJson(writer,
          customScalarAdapters, value.photos)
      writer.name("trail")
      Adapters._nullable(Adapters._obj(Trail)).toJson(writer, customScalarAdapters, value.trail)
      writer.name("user")
      Adapters._nullable(Adapters._obj(User)).toJson(writer, customScalarAdapters, value.user)
      writer.name("comments")
      Adapters._nullable(Adapters._list_2(Adapters._obj(Comment))).toJson(writer, customScalarAdapters,
          value.comments)
      writer.name("likes")
      Adapters._nullable(Adapters._list_2(Adapters._obj(Like))).toJson(writer, customScalarAdapters,
          value.likes)
    }
  }

  /**
   * Reads one photo of a post. id is required and read with the non-null StringAdapter, so a photo
   * without id fails at the !! when the Photo is built, while url and metadata may be missing or
   * null.
   */
  public object Photo : Adapter<GetPostsQuery.Photo> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Photo {
      var _id: String? = null
      var _url: String? = null
      var _metadata: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Photo(
        id = _id!!,
        url = _url,
        metadata = _metadata
      )
    }

    /**
     * Writes id, url and metadata in that order; the branch numbers in fromJson match this same
     * order.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Photo
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Reads the trail attached to a post. Only id is required; slug, name and shortAddress stay null
   * when their keys are missing.
   */
  public object Trail : Adapter<GetPostsQuery.Trail> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "slug", "name", "shortAddress")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Trail {
      var _id: String? = null
      var _slug: String? = null
      var _name: String? = null
      var _shortAddress: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _slug = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _shortAddress = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Trail(
        id = _id!!,
        slug = _slug,
        name = _name,
        shortAddress = _shortAddress
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Trail
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("slug")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("name")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("shortAddress")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }

  /**
   * Reads the author of a post. Every field is optional, so an object with none of the listed keys
   * still yields a User with all four fields null, and avatar is delegated to the Avatar adapter.
   */
  public object User : Adapter<GetPostsQuery.User> {
    /**
     * Unlike User1 and User2, this list also includes title and puts firebaseUserId first, so here
     * index 0 maps to firebaseUserId and index 1 to title.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "title", "avatar", "displayName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.User {
      var _firebaseUserId: String? = null
      var _title: String? = null
      var _avatar: GetPostsQuery.Avatar? = null
      var _displayName: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Adapters._nullable(Adapters._obj(Avatar)).fromJson(reader,
              customScalarAdapters)
          3 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.User(
        firebaseUserId = _firebaseUserId,
        title = _title,
        avatar = _avatar,
        displayName = _displayName
      )
    }

    /**
     * Writes the four keys in list order, including a null avatar, which goes to the _nullable
     * wrapper rather than to the Avatar adapter directly.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.User
    ) {
      writer.name("firebaseUserId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("title")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("avatar")
      Adapters._nullable(Adapters._obj(Avatar)).toJson(writer, customScalarAdapters, value.avatar)
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
    }
  }

  /**
   * Reads the avatar of a post author with id, url and metadata. id is required; the field layout
   * and null rules match Photo, but the result is a separate model type.
   */
  public object Avatar : Adapter<GetPostsQuery.Avatar> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Avatar {
      var _id: String? = null
      var _url: String? = null
      var _metadata: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _metadata = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Avatar(
        id = _id!!,
        url = _url,
        metadata = _metadata
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Avatar
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * Reads one comment. createdAt is the only required field, while id, body and user may be
   * missing, and the author is read through User1 rather than User.
   */
  public object Comment : Adapter<GetPostsQuery.Comment> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "body", "createdAt", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Comment {
      var _id: String? = null
      var _body: String? = null
      var _createdAt: Any? = null
      var _user: GetPostsQuery.User1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Comment ids use the nullable string adapter, unlike Like ids, which are read with the
          // non-null StringAdapter and forced with !!.
          0 -> _id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _body = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is stored as an untyped Any and then forced non-null when the Comment is
          // built, so a comment without it throws NullPointerException.
          2 -> _createdAt = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _user = Adapters._nullable(Adapters._obj(User1)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Comment(
        id = _id,
        body = _body,
        createdAt = _createdAt!!,
        user = _user
      )
    }

    /**
     * Writes id, body, createdAt and user in list order; user goes out as the User1 shape,
     * matching the read path.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Comment
    ) {
      writer.name("id")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("body")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("createdAt")
      Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("user")
      Adapters._nullable(Adapters._obj(User1)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads one like, which must carry a non-null id; the liking user goes through User2 and may be
   * null.
   */
  public object Like : Adapter<GetPostsQuery.Like> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Like {
      var _id: String? = null
      var _user: GetPostsQuery.User2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is used here, so the id value is expected to be a string rather than
          // null.
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _user = Adapters._nullable(Adapters._obj(User2)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Like(
        id = _id!!,
        user = _user
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Like
    ) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("user")
      Adapters._nullable(Adapters._obj(User2)).toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * Reads the comment author shape: displayName, firebaseUserId and avatar, with no title field.
   * The avatar is read through Avatar1, which reads only url.
   */
  public object User1 : Adapter<GetPostsQuery.User1> {
    /**
     * displayName comes first here, so branch 0 stores displayName, whereas in User2 branch 0
     * stores firebaseUserId.
     */
    public val RESPONSE_NAMES: List<String> = listOf("displayName", "firebaseUserId", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.User1 {
      var _displayName: String? = null
      var _firebaseUserId: String? = null
      var _avatar: GetPostsQuery.Avatar1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _firebaseUserId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Adapters._nullable(Adapters._obj(Avatar1)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.User1(
        displayName = _displayName,
        firebaseUserId = _firebaseUserId,
        avatar = _avatar
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.User1
    ) {
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Adapters._nullable(Adapters._obj(Avatar1)).toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * Reads just the url of a comment author's avatar; an object without url gives an Avatar1 whose
   * url is null.
   */
  public object Avatar1 : Adapter<GetPostsQuery.Avatar1> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Avatar1 {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.Avatar1(
        url = _url
      )
    }

    /**
     * Writes the single url key, null or not, so the output always has the one key fromJson reads.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Avatar1
    ) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads the like author shape. It has the same three fields as User1 but lists firebaseUserId
   * first, so indices follow this order: branch 0 here is firebaseUserId and branch 1 is
   * displayName.
   */
  public object User2 : Adapter<GetPostsQuery.User2> {
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId", "displayName", "avatar")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.User2 {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      var _avatar: GetPostsQuery.Avatar2? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _avatar = Adapters._nullable(Adapters._obj(Avatar2)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return GetPostsQuery.User2(
        firebaseUserId = _firebaseUserId,
        displayName = _displayName,
        avatar = _avatar
      )
    }

    /**
     * Writes keys in the same order as RESPONSE_NAMES, firebaseUserId first, and delegates avatar
     * to Avatar2 through the _nullable wrapper.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.User2
    ) {
      writer.name("firebaseUserId")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("avatar")
      Adapters._nullable(Adapters._obj(Avatar2)).toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * Same single-field url shape as Avatar1, kept separate because it builds GetPostsQuery.Avatar2
   * for like authors.
   */
  public object Avatar2 : Adapter<GetPostsQuery.Avatar2> {
    public val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        GetPostsQuery.Avatar2 {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // url is optional, so an avatar object without it still builds an Avatar2 with url null.
      return GetPostsQuery.Avatar2(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: GetPostsQuery.Avatar2
    ) {
      writer.name("url")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
