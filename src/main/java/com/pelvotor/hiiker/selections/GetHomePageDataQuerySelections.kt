/*
 * Describes, as Apollo compiled selections, the field tree the home page query requests: a single
 * non-null homePageData field whose lat and lng arguments come from the userLat and userLon
 * variables, branching into viewed trails, nearby trails and trail lists. Each private list is the
 * selection set of one nested object type, and a parent attaches it through selections(), so
 * __root is the only public entry and the whole tree hangs from it. The lists are read-only and
 * built once, when the object is first used.
 */
package com.pelvotor.hiiker.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.pelvotor.hiiker.type.Attachment
import com.pelvotor.hiiker.type.GraphQLFloat
import com.pelvotor.hiiker.type.GraphQLID
import com.pelvotor.hiiker.type.GraphQLInt
import com.pelvotor.hiiker.type.GraphQLString
import com.pelvotor.hiiker.type.HomePageData
import com.pelvotor.hiiker.type.Trail
import com.pelvotor.hiiker.type.TrailList
import com.pelvotor.hiiker.type.ViewedTrail

/**
 * Kotlin runs these initializers top to bottom, so every child list must be declared above the
 * parent that passes it to selections(); moving a parent higher would hand it a list that is still
 * null at that moment.
 */
object GetHomePageDataQuerySelections {
  /**
   * Image fields for the trail under viewedTrails; only id is marked non-null, so url and metadata
   * may come back null.
   */
  private val __jumboImage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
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
   * Trail card fields read through viewedTrails.trail; jumboImage is a nullable Attachment whose
   * sub-fields come from __jumboImage, and every field except id is nullable.
   */
  private val __trail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Each viewed entry wraps its Trail in a nullable trail field, so the card fields sit one level
   * deeper here than under nearbyTrails.
   */
  private val __viewedTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "trail",
      type = Trail.type
    ).selections(__trail).build()
  )

  /**
   * Same three fields as __jumboImage, held as a separate list for the nearbyTrails branch.
   */
  private val __jumboImage1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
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
   * Same ten fields as __trail, selected directly on each Trail element of nearbyTrails rather
   * than through a wrapper object.
   */
  private val __nearbyTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage1).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Third copy of the image fields, used by the trails inside each trail list.
   */
  private val __jumboImage2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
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
   * Trail card fields for the trails inside each TrailList, matching __trail and __nearbyTrails
   * field for field.
   */
  private val __trails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = CompiledGraphQL._notNull(GraphQLID.type)
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "jumboImage",
      type = Attachment.type
    ).selections(__jumboImage2).build(),
    CompiledField.Builder(
      name = "trailDistance",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "totalElevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "difficulty",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "averageRating",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "numberOfRatings",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "durationString",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "shortAddress",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Unlike the other objects here, a trail list's id is nullable, and its trails field is a
   * nullable list of non-null trails described by __trails.
   */
  private val __trailLists: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "trails",
      type = CompiledGraphQL._list_2(CompiledGraphQL._notNull(Trail.type))
    ).selections(__trails).build()
  )

  /**
   * Each branch is typed as _list_2 over _notNull, meaning the list itself may be null but, when
   * present, holds no null elements.
   */
  private val __homePageData: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "viewedTrails",
      type = CompiledGraphQL._list_2(CompiledGraphQL._notNull(ViewedTrail.type))
    ).selections(__viewedTrails).build(),
    CompiledField.Builder(
      name = "nearbyTrails",
      type = CompiledGraphQL._list_2(CompiledGraphQL._notNull(Trail.type))
    ).selections(__nearbyTrails).build(),
    CompiledField.Builder(
      name = "trailLists",
      type = CompiledGraphQL._list_2(CompiledGraphQL._notNull(TrailList.type))
    ).selections(__trailLists).build()
  )

  /**
   * The query's single root field, declared non-null; argument values are CompiledVariable
   * references, so lat takes the value bound to userLat and lng the value bound to userLon when
   * the operation runs, rather than literals fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "homePageData",
      type = CompiledGraphQL._notNull(HomePageData.type)
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "lat",
        value = CompiledVariable("userLat")
      ).build(),
      CompiledArgument.Builder(
        name = "lng",
        value = CompiledVariable("userLon")
      ).build()
    )).selections(__homePageData).build()
  )
}
