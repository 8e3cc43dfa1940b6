/*
 * Builds the home page's trail lists by converting home-page query objects into trail-list query
 * objects through a Gson JSON round trip. Nearby and recently viewed trails each become a
 * synthetic list with a fixed id, added only when non-empty, and the server's own trail lists
 * follow in their given order.
 */
package com.pelvotor.hiiker.extensions

import com.google.gson.Gson
import com.pelvotor.hiiker.GetHomePageDataQuery
import com.pelvotor.hiiker.GetTrailListsQuery

fun GetHomePageDataQuery.HomePageData.toTrailLists(): ArrayList<GetTrailListsQuery.TrailList> {
    val lists = arrayListOf<GetTrailListsQuery.TrailList>()

    val nearByTrails = arrayListOf<GetTrailListsQuery.Trail>()
    val viewedTrails = arrayListOf<GetTrailListsQuery.Trail>()
    nearbyTrails?.forEach { s ->
        val json = Gson().toJson(s)
        nearByTrails.add(Gson().fromJson(json, GetTrailListsQuery.Trail::class.java))
    }
    if(nearbyTrails?.isNotEmpty()==true) {
        lists.add(
                GetTrailListsQuery.TrailList(
                        id = "99999", name = "Nearby Trails", createdAt = null, trails = nearByTrails))
    }
    // Each viewed entry contributes its nested trail, not the entry itself.
    this.viewedTrails?.forEach { v ->
        val json = Gson().toJson(v.trail)
        viewedTrails.add(Gson().fromJson(json, GetTrailListsQuery.Trail::class.java))
    }
    if(viewedTrails.isNotEmpty()) {
        lists.add(
                GetTrailListsQuery.TrailList(
                        id = "88888", name = "Recently Viewed Trails", createdAt = null,
                        trails = viewedTrails))
    }
    trailLists?.forEach{t ->
        val json = Gson().toJson(t)
        lists.add(Gson().fromJson(json, GetTrailListsQuery.TrailList::class.java))
    }
    return lists
}
