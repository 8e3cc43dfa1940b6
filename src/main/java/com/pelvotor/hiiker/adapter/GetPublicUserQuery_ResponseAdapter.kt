/*
 * Converts the JSON response of the public-user query to and from the GetPublicUserQuery model
 * classes, with one adapter object for each model type. Reading starts at Data, which hands the
 * "publicUser" object to PublicUser. PublicUser passes avatar, country, completed trails, photos
 * and reviews to their own adapters, down to Trail, JumboImage, Trail1, User and the other leaf
 * objects. Each fromJson collects field values into local nullable variables in whatever order the
 * JSON gives them, then builds the model and asserts non-null on required fields. Each toJson
 * writes every field in the order of its RESPONSE_NAMES, and the adapters keep no mutable state
 * between calls.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetPublicUserQuery

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST"
)

/**
 * Groups the adapters. Nested objects refer to each other by these names, so renaming one means
 * updating every obj() call that points at it.
 */
object GetPublicUserQuery_ResponseAdapter {
  /**
   * Reads and writes the root data object, whose single field "publicUser" is required.
   */
  object Data : Adapter<GetPublicUserQuery.Data> {
    /**
     * Positions in this list are the numbers the when branches below match on, because selectName
     * returns the index of the field it found. Reordering entries without reordering the branches
     * would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf("publicUser")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Data {
      var publicUser: GetPublicUserQuery.PublicUser? = null
      // Reads fields until selectName returns a value outside the listed indices, which ends the
      // object. The reader must already be inside the object when this method starts.
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps PublicUser so the nested JSON object is opened before its fields are read
          // and closed after. publicUser is not wrapped in nullable(), so a JSON null here is not
          // accepted as a value.
          0 -> publicUser = PublicUser.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // If "publicUser" never appeared, publicUser is still null and the !! throws a
      // NullPointerException. A response without this field therefore can't be turned into Data.
      return GetPublicUserQuery.Data(
          publicUser = publicUser!!
      )
    }

    /**
     * Writes only the field name and its value. Opening and closing the surrounding JSON object is
     * left to the caller, so this output is valid only inside an object the caller has begun.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Data) {
      writer.name("publicUser")
      PublicUser.obj().toJson(writer, customScalarAdapters, value.publicUser)
    }
  }

  object PublicUser : Adapter<GetPublicUserQuery.PublicUser> {
    /**
     * Eleven names, indices 0 to 10. The when branch for each index below must read the type that
     * the matching constructor argument expects.
     */
    val RESPONSE_NAMES: List<String> = listOf("displayName", "avatar", "country", "userCurrentlyPro", "firebaseUserId", "completedTrails", "plannedTrailsCount", "recordingsCount", "trailListsCount", "photos", "reviews")
    /**
     * Every local starts as null, so after the loop a null means either that the key was absent
     * or, for nullable fields, that it was sent as JSON null; the two cases are not told apart. If
     * a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.PublicUser {
      var displayName: String? = null
      var avatar: GetPublicUserQuery.Avatar? = null
      var country: GetPublicUserQuery.Country? = null
      var userCurrentlyPro: Boolean? = null
      var firebaseUserId: String? = null
      var completedTrails: List<GetPublicUserQuery.CompletedTrail>? = null
      var plannedTrailsCount: Int? = null
      var recordingsCount: Int? = null
      var trailListsCount: Int? = null
      var photos: List<GetPublicUserQuery.Photo>? = null
      var reviews: List<GetPublicUserQuery.Review>? = null
      loop@while (true) {
        // For example, for {"displayName":"A","userCurrentlyPro":true} selectName returns 0 and
        // then 3, which fills displayName and userCurrentlyPro, and the next call ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> country = Country.obj().nullable().fromJson(reader, customScalarAdapters)
          // BooleanAdapter is not a nullable adapter, so a JSON null for userCurrentlyPro is
          // rejected while reading. A missing key only fails later, at the !! in the constructor
          // call.
          3 -> userCurrentlyPro = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Three layers: nullable() lets the whole list be null, list() reads a JSON array, and
          // obj() opens each element as an object. Only the list may be null, not its elements.
          5 -> completedTrails = CompletedTrail.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // The three counts at indices 6, 7 and 8 use IntAdapter, so each must be a JSON number
          // and not null. A missing count throws at its !! below.
          6 -> plannedTrailsCount = IntAdapter.fromJson(reader, customScalarAdapters)
          7 -> recordingsCount = IntAdapter.fromJson(reader, customScalarAdapters)
          8 -> trailListsCount = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> reviews = Review.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Five fields are asserted non-null here: userCurrentlyPro, firebaseUserId and the three
      // counts. The other six pass through as null when absent.
      return GetPublicUserQuery.PublicUser(
          displayName = displayName,
          avatar = avatar,
          country = country,
          userCurrentlyPro = userCurrentlyPro!!,
          firebaseUserId = firebaseUserId!!,
          completedTrails = completedTrails,
          plannedTrailsCount = plannedTrailsCount!!,
          recordingsCount = recordingsCount!!,
          trailListsCount = trailListsCount!!,
          photos = photos,
          reviews = reviews
      )
    }

    /**
     * Writes all eleven fields even when a value is null, emitting an explicit JSON null instead
     * of leaving the key out. Read back, an absent key and a written null produce the same model.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.PublicUser) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("country")
      Country.obj().nullable().toJson(writer, customScalarAdapters, value.country)
      writer.name("userCurrentlyPro")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.userCurrentlyPro)
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("completedTrails")
      CompletedTrail.obj().list().nullable().toJson(writer, customScalarAdapters, value.completedTrails)
      writer.name("plannedTrailsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.plannedTrailsCount)
      writer.name("recordingsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.recordingsCount)
      writer.name("trailListsCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailListsCount)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("reviews")
      Review.obj().list().nullable().toJson(writer, customScalarAdapters, value.reviews)
    }
  }

  /**
   * Reads the single "lgUrl" field. An object without that key gives an Avatar whose lgUrl is
   * null, not a null Avatar; the Avatar itself is null only when PublicUser reads a JSON null for
   * "avatar".
   */
  object Avatar : Adapter<GetPublicUserQuery.Avatar> {
    val RESPONSE_NAMES: List<String> = listOf("lgUrl")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Avatar {
      var lgUrl: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.Avatar(
          lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Avatar) {
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * Has the same shape as Avatar, but with the "name" key. The Country is null only when
   * PublicUser reads a JSON null for "country".
   */
  object Country : Adapter<GetPublicUserQuery.Country> {
    val RESPONSE_NAMES: List<String> = listOf("name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Country {
      var name: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.Country(
          name = name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Country) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Both fields are required. id is read through StringAdapter and trail through an obj() without
   * nullable(), and the !! calls throw if either key is missing.
   */
  object CompletedTrail : Adapter<GetPublicUserQuery.CompletedTrail> {
    val RESPONSE_NAMES: List<String> = listOf("id", "trail")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.CompletedTrail {
      var id: String? = null
      var trail: GetPublicUserQuery.Trail? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null for id is rejected here by StringAdapter, before the loop ends.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> trail = Trail.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.CompletedTrail(
          id = id!!,
          trail = trail!!
      )
    }

    /**
     * trail is written through the same non-nullable obj() wrapper used for reading, so
     * value.trail is always written as a full object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.CompletedTrail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trail")
      Trail.obj().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  /**
   * Holds the full trail selection used under completed trails. Only id is required; all thirteen
   * other fields may be null or absent.
   */
  object Trail : Adapter<GetPublicUserQuery.Trail> {
    /**
     * Fourteen names, indices 0 to 13. For example, "totalElevation" sits at index 8, so it is
     * read by branch 8 with NullableDoubleAdapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "slug", "countrySlug", "regionSlug", "jumboImage", "mobileStaticMapImage", "trailDistance", "totalElevation", "difficulty", "averageRating", "numberOfRatings", "durationString", "shortAddress")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Trail {
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      var countrySlug: String? = null
      var regionSlug: String? = null
      var jumboImage: GetPublicUserQuery.JumboImage? = null
      var mobileStaticMapImage: String? = null
      var trailDistance: Int? = null
      var totalElevation: Double? = null
      var difficulty: String? = null
      var averageRating: Double? = null
      var numberOfRatings: Int? = null
      var durationString: String? = null
      var shortAddress: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> countrySlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> regionSlug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> mobileStaticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trailDistance and numberOfRatings are read as Int, while totalElevation and
          // averageRating at indices 8 and 10 are read as Double. The model field types must stay
          // in step with these adapter choices.
          7 -> trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> totalElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> difficulty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> averageRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          11 -> numberOfRatings = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // id!! is the only assertion and every other field passes through unchanged. A trail object
      // holding just an id therefore yields a model whose other thirteen fields are null.
      return GetPublicUserQuery.Trail(
          id = id!!,
          name = name,
          slug = slug,
          countrySlug = countrySlug,
          regionSlug = regionSlug,
          jumboImage = jumboImage,
          mobileStaticMapImage = mobileStaticMapImage,
          trailDistance = trailDistance,
          totalElevation = totalElevation,
          difficulty = difficulty,
          averageRating = averageRating,
          numberOfRatings = numberOfRatings,
          durationString = durationString,
          shortAddress = shortAddress
      )
    }

    /**
     * The field order here matches RESPONSE_NAMES. fromJson doesn't need that order, but it keeps
     * the output predictable.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
      writer.name("countrySlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countrySlug)
      writer.name("regionSlug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionSlug)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("mobileStaticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileStaticMapImage)
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("totalElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalElevation)
      writer.name("difficulty")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficulty)
      writer.name("averageRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.averageRating)
      writer.name("numberOfRatings")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.numberOfRatings)
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
    }
  }

  /**
   * The image attached to a Trail. id is required and asserted; url and metadata are nullable
   * strings, and metadata is kept as a plain string without being parsed.
   */
  object JumboImage : Adapter<GetPublicUserQuery.JumboImage> {
    val RESPONSE_NAMES: List<String> = listOf("id", "url", "metadata")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.JumboImage {
      var id: String? = null
      var url: String? = null
      var metadata: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter rejects a JSON null id. A missing id fails at id!! when the model is
          // built.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> metadata = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.JumboImage(
          id = id!!,
          url = url,
          metadata = metadata
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.JumboImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("metadata")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.metadata)
    }
  }

  /**
   * The element adapter for PublicUser.photos, with a required id and an optional lgUrl.
   */
  object Photo : Adapter<GetPublicUserQuery.Photo> {
    val RESPONSE_NAMES: List<String> = listOf("id", "lgUrl")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Photo {
      var id: String? = null
      var lgUrl: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // id!! throws when a photo element lacks an id, and that exception ends the reading of the
      // whole photos list and of the PublicUser that holds it.
      return GetPublicUserQuery.Photo(
          id = id!!,
          lgUrl = lgUrl
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Photo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lgUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lgUrl)
    }
  }

  /**
   * Unlike the other adapters that hold an id, Review reads id through NullableStringAdapter and
   * asserts nothing. A missing key among its six fields never makes its own constructor call fail.
   */
  object Review : Adapter<GetPublicUserQuery.Review> {
    val RESPONSE_NAMES: List<String> = listOf("id", "body", "rating", "trail", "photos", "user")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Review {
      var id: String? = null
      var body: String? = null
      var rating: Int? = null
      var trail: GetPublicUserQuery.Trail1? = null
      var photos: List<GetPublicUserQuery.Photo1>? = null
      var user: GetPublicUserQuery.User? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Review.trail uses the smaller Trail1 selection, not Trail, so the two trail models
          // can't be used in place of each other.
          3 -> trail = Trail1.obj().nullable().fromJson(reader, customScalarAdapters)
          // Has the same list shape as PublicUser.photos, but with Photo1 elements, which carry
          // only a url.
          4 -> photos = Photo1.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Every field is passed as read, so an empty review object produces a Review with six nulls.
      return GetPublicUserQuery.Review(
          id = id,
          body = body,
          rating = rating,
          trail = trail,
          photos = photos,
          user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Review) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("trail")
      Trail1.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
      writer.name("photos")
      Photo1.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * A short trail selection inside a review. id is required, while name, jumboImage and
   * staticMapImage are optional.
   */
  object Trail1 : Adapter<GetPublicUserQuery.Trail1> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "jumboImage", "staticMapImage")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Trail1 {
      var id: String? = null
      var name: String? = null
      var jumboImage: GetPublicUserQuery.JumboImage1? = null
      var staticMapImage: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> jumboImage = JumboImage1.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Throws on a missing id, even though the enclosing Review accepts a null trail. A JSON null
      // for "trail" reads fine, but a trail object without an id fails the whole review.
      return GetPublicUserQuery.Trail1(
          id = id!!,
          name = name,
          jumboImage = jumboImage,
          staticMapImage = staticMapImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Trail1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("jumboImage")
      JumboImage1.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
    }
  }

  /**
   * Unlike JumboImage, it has no id. Any object, even an empty one, reads without error, with url
   * possibly null.
   */
  object JumboImage1 : Adapter<GetPublicUserQuery.JumboImage1> {
    val RESPONSE_NAMES: List<String> = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.JumboImage1 {
      var url: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.JumboImage1(
          url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.JumboImage1) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * A photo inside a review, holding only a nullable url. It has the same one-field shape as
   * JumboImage1 and Avatar1.
   */
  object Photo1 : Adapter<GetPublicUserQuery.Photo1> {
    val RESPONSE_NAMES: List<String> = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Photo1 {
      var url: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.Photo1(
          url = url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Photo1) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * The author of a review. displayName and firebaseUserId are nullable here, whereas PublicUser
   * requires its firebaseUserId. isPublic is the only required field.
   */
  object User : Adapter<GetPublicUserQuery.User> {
    val RESPONSE_NAMES: List<String> = listOf("displayName", "firebaseUserId", "isPublic", "avatar")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.User {
      var displayName: String? = null
      var firebaseUserId: String? = null
      var isPublic: Boolean? = null
      var avatar: GetPublicUserQuery.Avatar1? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // BooleanAdapter rejects a JSON null for isPublic while reading. A missing key surfaces
          // later as the NullPointerException from isPublic!! below.
          2 -> isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> avatar = Avatar1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.User(
          displayName = displayName,
          firebaseUserId = firebaseUserId,
          isPublic = isPublic!!,
          avatar = avatar
      )
    }

    /**
     * Writes isPublic through the non-null BooleanAdapter and the other three fields through
     * nullable adapters, in RESPONSE_NAMES order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.User) {
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
      writer.name("avatar")
      Avatar1.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
    }
  }

  /**
   * The avatar of a review author, keyed "url" rather than the "lgUrl" that Avatar reads. The two
   * avatar adapters therefore can't be swapped.
   */
  object Avatar1 : Adapter<GetPublicUserQuery.Avatar1> {
    val RESPONSE_NAMES: List<String> = listOf("url")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicUserQuery.Avatar1 {
      var url: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      return GetPublicUserQuery.Avatar1(
          url = url
      )
    }

    /**
     * Writes url even when it is null, matching the other one-field adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicUserQuery.Avatar1) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
