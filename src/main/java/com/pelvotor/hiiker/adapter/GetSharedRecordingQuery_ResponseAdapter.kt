/*
 * Converts the JSON response of GetSharedRecordingQuery to and from its Kotlin model classes, with
 * one stateless singleton adapter for each nested object type. Reading starts at Data, which reads
 * the single recordingBySlug field and passes it to RecordingBySlug. RecordingBySlug in turn hands
 * each nested object to PublicUser, Image and File, StartAddress, Error, Recording, PlannedTrail,
 * Review (with Photo, Like, User, User1 and Avatar) and Trail with JumboImage. Every fromJson
 * works the same way: it collects fields into local nullable variables by looping over selectName,
 * then builds the model, forcing required fields with !!, so a missing required field throws
 * NullPointerException. Every toJson writes all field names in a fixed order, nulls included, and
 * leaves the surrounding braces to obj() or, for Data, to the caller.
 */
package com.pelvotor.hiiker.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.pelvotor.hiiker.GetSharedRecordingQuery

/**
 * Groups the adapters and holds no mutable state, only read-only name lists. Inside this object
 * the simple names Error, File and User resolve to the nested adapters below ahead of same-named
 * default or library types, so code moved out of this scope would bind to different types.
 */
public object GetSharedRecordingQuery_ResponseAdapter {
  /**
   * @nodoc
   */
  public object Data : Adapter<GetSharedRecordingQuery.Data> {
    /**
     * The position of each name in this list is the number matched in the when of fromJson, so the
     * list and the branch numbers must change together.
     */
    public val RESPONSE_NAMES: List<String> = listOf("recordingBySlug")

    /**
     * Expects the reader to be inside the response object already, since this adapter is not
     * wrapped with obj() here. It reads until selectName stops reporting a listed name, then
     * builds Data.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Data {
      // Stays null if the key never appears, and Data accepts that because recordingBySlug is
      // nullable.
      var _recordingBySlug: GetSharedRecordingQuery.RecordingBySlug? = null

      // Loops once per matched key and exits through the else branch; a key that appears twice is
      // simply overwritten by its later value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() is the outer layer, so a JSON null yields null without touching the object
          // adapter, while any other value is read as an object whose braces obj() opens and
          // closes around RecordingBySlug.fromJson.
          0 -> _recordingBySlug = RecordingBySlug.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Built only after the loop, so the result reflects every matched key regardless of the
      // order the keys came in.
      return GetSharedRecordingQuery.Data(
        recordingBySlug = _recordingBySlug
      )
    }

    /**
     * Writes only the name/value pair, without beginObject or endObject, so the caller must have
     * opened the enclosing JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Data) {
      writer.name("recordingBySlug")
      // A null recordingBySlug is written as JSON null through nullable(), which the fromJson
      // above reads back as null.
      RecordingBySlug.obj().nullable().toJson(writer, customScalarAdapters, value.recordingBySlug)
    }
  }

  /**
   * @nodoc
   */
  public object RecordingBySlug : Adapter<GetSharedRecordingQuery.RecordingBySlug> {
    /**
     * Holds 22 names, indexed 0 to 21 in the same order as the when branches in fromJson; for
     * example "deleted" sits at index 6 and "trail" at index 21.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","updatedAt","createdAt","lineString","body","title","deleted","bodyLocale","publicUser","images","startAddress","elapsedSeconds","distanceMeters","elevationGainMeters","errors","thumbnailUrl","shareableUrl","timeStamps","recording","plannedTrail","review","trail")

    /**
     * Called through obj(), so the reader is already inside this object's braces. Each matched key
     * is decoded by the adapter for its branch, and the model is built once the loop ends.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.RecordingBySlug {
      // Every variable starts as null, so any key absent from the JSON leaves its field null. Only
      // deleted is then forced non-null when the model is built.
      var _id: String? = null
      // Typed Any? because the value is kept as whatever NullableAnyAdapter decodes, with no
      // conversion to a date or time type.
      var _updatedAt: Any? = null
      var _createdAt: Any? = null
      var _lineString: String? = null
      var _body: String? = null
      var _title: String? = null
      // Declared Boolean? although the model field is non-null, so that "key not seen" can be told
      // apart until the !! check.
      var _deleted: Boolean? = null
      var _bodyLocale: String? = null
      var _publicUser: GetSharedRecordingQuery.PublicUser? = null
      var _images: List<GetSharedRecordingQuery.Image>? = null
      var _startAddress: GetSharedRecordingQuery.StartAddress? = null
      var _elapsedSeconds: Int? = null
      var _distanceMeters: Int? = null
      var _elevationGainMeters: Int? = null
      var _errors: List<GetSharedRecordingQuery.Error>? = null
      var _thumbnailUrl: String? = null
      var _shareableUrl: String? = null
      // The list itself may be null, but its elements are typed Any and non-null, matching
      // AnyAdapter.list() inside nullable().
      var _timeStamps: List<Any>? = null
      var _recording: GetSharedRecordingQuery.Recording? = null
      var _plannedTrail: GetSharedRecordingQuery.PlannedTrail? = null
      var _review: GetSharedRecordingQuery.Review? = null
      var _trail: GetSharedRecordingQuery.Trail? = null

      while (true) {
        // The returned index selects the branch; any result outside 0 to 21 falls into else and
        // ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // NullableAnyAdapter returns the raw JSON value (string, number, boolean, map or list)
          // or null, so callers must handle whatever shape the server sends for this timestamp.
          1 -> _updatedAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          2 -> _createdAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lineString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike its neighbours this uses the non-null BooleanAdapter, so the value must be a
          // real true or false rather than JSON null.
          6 -> _deleted = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _bodyLocale = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _publicUser = PublicUser.obj().nullable().fromJson(reader, customScalarAdapters)
          // The layering reads outside-in: nullable() accepts a null list, list() iterates the
          // array, and obj() opens each element. For example, "images": null gives null, [] gives
          // an empty list, and [{"id":"7"}] gives one Image whose file is null.
          9 -> _images = Image.obj().list().nullable().fromJson(reader, customScalarAdapters)
          10 -> _startAddress = StartAddress.obj().nullable().fromJson(reader, customScalarAdapters)
          11 -> _elapsedSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> _distanceMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> _elevationGainMeters = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Reads a nullable list of Error objects; each element must carry fieldName and errors,
          // or Error.fromJson throws at its !! checks.
          14 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          15 -> _thumbnailUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          16 -> _shareableUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each timestamp element goes through AnyAdapter, so elements are raw JSON values and
          // must not be null, although the whole list may be.
          17 -> _timeStamps = AnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          18 -> _recording = Recording.obj().nullable().fromJson(reader, customScalarAdapters)
          19 -> _plannedTrail = PlannedTrail.obj().nullable().fromJson(reader, customScalarAdapters)
          20 -> _review = Review.obj().nullable().fromJson(reader, customScalarAdapters)
          21 -> _trail = Trail.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is passed through as read except deleted, which must have been seen by now.
      return GetSharedRecordingQuery.RecordingBySlug(
        id = _id,
        updatedAt = _updatedAt,
        createdAt = _createdAt,
        lineString = _lineString,
        body = _body,
        title = _title,
        deleted = _deleted!!,
        bodyLocale = _bodyLocale,
        publicUser = _publicUser,
        images = _images,
        startAddress = _startAddress,
        elapsedSeconds = _elapsedSeconds,
        distanceMeters = _distanceMeters,
        elevationGainMeters = _elevationGainMeters,
        errors = _errors,
        thumbnailUrl = _thumbnailUrl,
        shareableUrl = _shareableUrl,
        timeStamps = _timeStamps,
        recording = _recording,
        plannedTrail = _plannedTrail,
        review = _review,
        trail = _trail
      )
    }

    /**
     * Writes all 22 fields in the same order as RESPONSE_NAMES, emitting JSON null for absent
     * values. The output therefore carries every key and can be read back by fromJson above.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.RecordingBySlug) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("updatedAt")
      // Passes the stored Any? value through unchanged, so whatever shape fromJson stored is
      // written back in that same shape.
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("createdAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("lineString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lineString)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("deleted")
      // deleted is non-null in the model, so this always writes true or false.
      BooleanAdapter.toJson(writer, customScalarAdapters, value.deleted)
      writer.name("bodyLocale")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bodyLocale)
      writer.name("publicUser")
      PublicUser.obj().nullable().toJson(writer, customScalarAdapters, value.publicUser)
      writer.name("images")
      // Mirrors the read side: a null list is written as null, otherwise an array in which obj()
      // wraps each Image with braces.
      Image.obj().list().nullable().toJson(writer, customScalarAdapters, value.images)
      writer.name("startAddress")
      StartAddress.obj().nullable().toJson(writer, customScalarAdapters, value.startAddress)
      writer.name("elapsedSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elapsedSeconds)
      writer.name("distanceMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.distanceMeters)
      writer.name("elevationGainMeters")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.elevationGainMeters)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
      writer.name("thumbnailUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.thumbnailUrl)
      writer.name("shareableUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareableUrl)
      writer.name("timeStamps")
      // Each element is written through AnyAdapter, which writes maps, lists and primitive values
      // as JSON.
      AnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.timeStamps)
      writer.name("recording")
      Recording.obj().nullable().toJson(writer, customScalarAdapters, value.recording)
      writer.name("plannedTrail")
      PlannedTrail.obj().nullable().toJson(writer, customScalarAdapters, value.plannedTrail)
      writer.name("review")
      Review.obj().nullable().toJson(writer, customScalarAdapters, value.review)
      writer.name("trail")
      Trail.obj().nullable().toJson(writer, customScalarAdapters, value.trail)
    }
  }

  /**
   * @nodoc
   */
  public object Recording : Adapter<GetSharedRecordingQuery.Recording> {
    /**
     * Only the id is selected for this nested object, and it is nullable, so an empty object {}
     * still reads successfully.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Same loop as the other adapters with a single branch; unlisted keys never reach an
     * assignment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Recording {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.Recording(
        id = _id
      )
    }

    /**
     * Writes the id key even when it is null, so the output always contains it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Recording) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @nodoc
   */
  public object PlannedTrail : Adapter<GetSharedRecordingQuery.PlannedTrail> {
    /**
     * Shape matches Recording: a single nullable id, and no field is forced.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id")

    /**
     * Mirrors Recording.fromJson; a missing id yields PlannedTrail(id = null) rather than an
     * exception.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.PlannedTrail {
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.PlannedTrail(
        id = _id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.PlannedTrail) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * @nodoc
   */
  public object Review : Adapter<GetSharedRecordingQuery.Review> {
    /**
     * 11 names, indexed 0 to 10; userId, trailId, createdAt and updatedAt are the required ones,
     * checked with !! when the model is built.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","userId","trailId","body","rating","createdAt","updatedAt","photos","firebaseReviewId","likes","user")

    /**
     * Reads a review object; decoding fails if any of its four required keys is absent or JSON
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Review {
      var _id: String? = null
      // Held as Int? only until the !! check, because the model field is non-null.
      var _userId: Int? = null
      var _trailId: Int? = null
      var _body: String? = null
      var _rating: Int? = null
      var _createdAt: Any? = null
      var _updatedAt: Any? = null
      var _photos: List<GetSharedRecordingQuery.Photo>? = null
      var _firebaseReviewId: String? = null
      var _likes: List<GetSharedRecordingQuery.Like>? = null
      var _user: GetSharedRecordingQuery.User1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The non-null IntAdapter is used here, so the value must be a JSON number that fits an
          // Int.
          1 -> _userId = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trailId = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Non-null AnyAdapter, unlike the NullableAnyAdapter used for the recording's
          // timestamps, so this key cannot carry JSON null.
          5 -> _createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> _updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _firebaseReviewId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Each Like needs a non-null id, so one malformed element makes the whole review, and
          // with it the recording, fail to decode.
          9 -> _likes = Like.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // The review author is decoded with User1, the richer user shape with avatar, title, id
          // and isPublic, not with User.
          10 -> _user = User1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example {"userId":3,"trailId":9,"createdAt":"x"} throws at the updatedAt !! because
      // that key never appeared.
      return GetSharedRecordingQuery.Review(
        id = _id,
        userId = _userId!!,
        trailId = _trailId!!,
        body = _body,
        rating = _rating,
        createdAt = _createdAt!!,
        updatedAt = _updatedAt!!,
        photos = _photos,
        firebaseReviewId = _firebaseReviewId,
        likes = _likes,
        user = _user
      )
    }

    /**
     * Writes the 11 keys in list order; the four required values are written through non-null
     * adapters.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Review) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("userId")
      IntAdapter.toJson(writer, customScalarAdapters, value.userId)
      writer.name("trailId")
      IntAdapter.toJson(writer, customScalarAdapters, value.trailId)
      writer.name("body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)
      writer.name("rating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("firebaseReviewId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseReviewId)
      writer.name("likes")
      Like.obj().list().nullable().toJson(writer, customScalarAdapters, value.likes)
      writer.name("user")
      User1.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * @nodoc
   */
  public object Like : Adapter<GetSharedRecordingQuery.Like> {
    /**
     * The id at index 0 is the only required field of a like.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","likeableType","likeableId","user")

    /**
     * Builds a Like from the current object; a missing "id" throws at the !! check below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Like {
      var _id: String? = null
      var _likeableType: String? = null
      var _likeableId: Int? = null
      var _user: GetSharedRecordingQuery.User? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter means a JSON null id is not accepted here.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _likeableType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _likeableId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Nested likers use the smaller User shape, which holds only firebaseUserId.
          3 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // likeableType, likeableId and user may each be absent; only id is forced.
      return GetSharedRecordingQuery.Like(
        id = _id!!,
        likeableType = _likeableType,
        likeableId = _likeableId,
        user = _user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Like) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("likeableType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.likeableType)
      writer.name("likeableId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.likeableId)
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

  /**
   * @nodoc
   */
  public object User : Adapter<GetSharedRecordingQuery.User> {
    /**
     * A single nullable name, so this adapter never throws on a missing key.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.User {
      var _firebaseUserId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.User(
        firebaseUserId = _firebaseUserId
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.User) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
    }
  }

  /**
   * @nodoc
   */
  public object User1 : Adapter<GetSharedRecordingQuery.User1> {
    /**
     * Five names; id and isPublic are required and the other three are optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId","avatar","title","id","isPublic")

    /**
     * Reads the review author; avatar is delegated to Avatar through obj(), so the nested braces
     * are handled there.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.User1 {
      var _firebaseUserId: String? = null
      var _avatar: GetSharedRecordingQuery.Avatar? = null
      var _title: String? = null
      var _id: String? = null
      var _isPublic: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _firebaseUserId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _avatar = Avatar.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The non-null StringAdapter is used, so JSON null is not accepted for this id.
          3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if either id or isPublic was missing from the JSON.
      return GetSharedRecordingQuery.User1(
        firebaseUserId = _firebaseUserId,
        avatar = _avatar,
        title = _title,
        id = _id!!,
        isPublic = _isPublic!!
      )
    }

    /**
     * isPublic is written with BooleanAdapter because the model guarantees it is non-null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.User1) {
      writer.name("firebaseUserId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("avatar")
      Avatar.obj().nullable().toJson(writer, customScalarAdapters, value.avatar)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }

  /**
   * @nodoc
   */
  public object Avatar : Adapter<GetSharedRecordingQuery.Avatar> {
    /**
     * Same id/url shape as Photo, JumboImage and File: id is required and url optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","url")

    /**
     * An avatar object without "id" fails at the !! below; a missing url just stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Avatar {
      var _id: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.Avatar(
        id = _id!!,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Avatar) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @nodoc
   */
  public object Photo : Adapter<GetSharedRecordingQuery.Photo> {
    /**
     * Each photo in a review's photos list is decoded here, one object per array element.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","url")

    /**
     * Because photos uses list() over obj(), one photo missing its id makes the whole list fail to
     * decode.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Photo {
      var _id: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.Photo(
        id = _id!!,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Photo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @nodoc
   */
  public object Trail : Adapter<GetSharedRecordingQuery.Trail> {
    /**
     * Seven names, indexed 0 to 6; only id is required.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","name","trailDistance","durationString","shortAddress","staticMapImage","jumboImage")

    /**
     * Reads the trail the recording belongs to; jumboImage is handed to JumboImage through obj().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Trail {
      var _id: String? = null
      var _name: String? = null
      var _trailDistance: Int? = null
      var _durationString: String? = null
      var _shortAddress: String? = null
      var _staticMapImage: String? = null
      var _jumboImage: GetSharedRecordingQuery.JumboImage? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Decoded as Int?, so a fractional or out-of-range number for the distance is not
          // accepted by the Int adapter.
          2 -> _trailDistance = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _durationString = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _shortAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _staticMapImage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _jumboImage = JumboImage.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The only forced field is id, so {"name":"x"} throws here while {"id":"1"} yields a trail
      // with every other field null.
      return GetSharedRecordingQuery.Trail(
        id = _id!!,
        name = _name,
        trailDistance = _trailDistance,
        durationString = _durationString,
        shortAddress = _shortAddress,
        staticMapImage = _staticMapImage,
        jumboImage = _jumboImage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Trail) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("trailDistance")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trailDistance)
      writer.name("durationString")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.durationString)
      writer.name("shortAddress")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortAddress)
      writer.name("staticMapImage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.staticMapImage)
      writer.name("jumboImage")
      JumboImage.obj().nullable().toJson(writer, customScalarAdapters, value.jumboImage)
    }
  }

  /**
   * @nodoc
   */
  public object JumboImage : Adapter<GetSharedRecordingQuery.JumboImage> {
    /**
     * Same required-id, optional-url shape as Avatar and File.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","url")

    /**
     * A JumboImage only exists when jumboImage in Trail was non-null, and then it must contain an
     * id.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.JumboImage {
      var _id: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.JumboImage(
        id = _id!!,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.JumboImage) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @nodoc
   */
  public object PublicUser : Adapter<GetSharedRecordingQuery.PublicUser> {
    /**
     * firebaseUserId and isPublic are required; displayName may be absent or null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("firebaseUserId","displayName","isPublic")

    /**
     * Reads the recording's public owner; any other keys in the object are not assigned.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.PublicUser {
      var _firebaseUserId: String? = null
      var _displayName: String? = null
      var _isPublic: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The non-null StringAdapter is used here, unlike User and User1 where firebaseUserId is
          // nullable.
          0 -> _firebaseUserId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isPublic = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Two !! checks: an owner object lacking firebaseUserId or isPublic throws instead of
      // producing a partial PublicUser.
      return GetSharedRecordingQuery.PublicUser(
        firebaseUserId = _firebaseUserId!!,
        displayName = _displayName,
        isPublic = _isPublic!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.PublicUser) {
      writer.name("firebaseUserId")
      StringAdapter.toJson(writer, customScalarAdapters, value.firebaseUserId)
      writer.name("displayName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("isPublic")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isPublic)
    }
  }

  /**
   * @nodoc
   */
  public object Image : Adapter<GetSharedRecordingQuery.Image> {
    /**
     * An image entry needs its id; the file object may be null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","file")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Image {
      var _id: String? = null
      var _file: GetSharedRecordingQuery.File? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets "file": null pass, while a non-null value is read as an object by
          // File.
          1 -> _file = File.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.Image(
        id = _id!!,
        file = _file
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Image) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("file")
      File.obj().nullable().toJson(writer, customScalarAdapters, value.file)
    }
  }

  /**
   * @nodoc
   */
  public object File : Adapter<GetSharedRecordingQuery.File> {
    /**
     * The file behind an Image; id is required and url optional.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id","url")

    /**
     * A file object whose "id" is absent or null fails decoding, and with it the enclosing Image.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.File {
      var _id: String? = null
      var _url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetSharedRecordingQuery.File(
        id = _id!!,
        url = _url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.File) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * @nodoc
   */
  public object StartAddress : Adapter<GetSharedRecordingQuery.StartAddress> {
    /**
     * Six address names, all nullable, so an empty object {} decodes into a StartAddress with
     * every field null.
     */
    public val RESPONSE_NAMES: List<String> = listOf("region","regionCountry","city","cityDistrict","country","name")

    /**
     * Never throws for a missing key, because no field is forced with !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.StartAddress {
      var _region: String? = null
      var _regionCountry: String? = null
      var _city: String? = null
      var _cityDistrict: String? = null
      var _country: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _region = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _regionCountry = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cityDistrict = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every field is passed through as read, with no defaults applied.
      return GetSharedRecordingQuery.StartAddress(
        region = _region,
        regionCountry = _regionCountry,
        city = _city,
        cityDistrict = _cityDistrict,
        country = _country,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.StartAddress) {
      writer.name("region")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.region)
      writer.name("regionCountry")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.regionCountry)
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("cityDistrict")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cityDistrict)
      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * @nodoc
   */
  public object Error : Adapter<GetSharedRecordingQuery.Error> {
    /**
     * Both names are required, and errors is a plain list rather than a nullable one.
     */
    public val RESPONSE_NAMES: List<String> = listOf("fieldName","errors")

    /**
     * Decodes one entry of the recording's errors list: a field name and its messages.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSharedRecordingQuery.Error {
      var _fieldName: String? = null
      var _errors: List<String>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fieldName = StringAdapter.fromJson(reader, customScalarAdapters)
          // No nullable() layer, so "errors": null is not accepted, and list() over the non-null
          // StringAdapter also rejects null elements; an empty array gives an empty list.
          1 -> _errors = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example {"fieldName":"title"} throws at errors!! because the messages key never
      // appeared.
      return GetSharedRecordingQuery.Error(
        fieldName = _fieldName!!,
        errors = _errors!!
      )
    }

    /**
     * Writes both keys, the messages as a JSON array of strings in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSharedRecordingQuery.Error) {
      writer.name("fieldName")
      StringAdapter.toJson(writer, customScalarAdapters, value.fieldName)
      writer.name("errors")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.errors)
    }
  }
}
