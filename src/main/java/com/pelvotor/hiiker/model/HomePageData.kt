package com.pelvotor.hiiker.model

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import com.google.firebase.database.DataSnapshot
import com.pelvotor.hiiker.model.trail.Trail
import androidx.core.content.ContextCompat
import kotlin.random.Random

data class HomePageData (
    var type: HomePageType,
    var data: Any?,
) {
    companion object {
        fun Builder(snapshot: DataSnapshot, application: Application, nearbyTrails: ArrayList<Trail>? = null): ArrayList<HomePageData>  {
            val data = snapshot.value as? Map<String, Any?> ?: return errorData()

            val homePageData: ArrayList<HomePageData> = ArrayList()

            homePageData.add(HomePageData(HomePageType.TopBar, null))

            // A null or empty nearby list adds neither the nearby collection nor the featured
            // trail.
            if ((nearbyTrails?.size ?: 0) > 0) {
                homePageData.add(HomePageData(HomePageType.TrailCollection, TrailCollectionItem(
                    title = "Nearby Trails",
                    trails = Trail.getTrailNamesFromTrailArray(nearbyTrails!!))
                ))

                // Picks an index in [0, size), so a list of 3 trails yields 0, 1 or 2.
                val featuredHikeIndex = Random.nextInt(0, nearbyTrails.size)
                homePageData.add(HomePageData(HomePageType.FeaturedTrail, nearbyTrails[featuredHikeIndex]))
            }

            (data["order"] as ArrayList<*>?)?.forEachIndexed { index, key ->
                val typedKey = key as String
                // Titles are matched to order entries by index, and each order key names a list of
                // trail names in the snapshot.
                val collectionName = (data["titles"] as ArrayList<*>)[index] as String
                val trails = (data[typedKey] as Iterable<String>).toList()
                homePageData.add(HomePageData(HomePageType.TrailCollection, TrailCollectionItem(
                    title = collectionName,
                    trails = trails,
                )))
            }

            var permissionCheck = ContextCompat.checkSelfPermission(
                application,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Inserted at index 2, or at the end when the list is shorter. With nearby trails
                // it lands between the nearby collection and the featured trail.
                homePageData.add(minOf(2, homePageData.size), HomePageData(HomePageType.EnableLocation, null))
            }

            homePageData.add(HomePageData(HomePageType.EmptyCell, null))
            homePageData.add(HomePageData(HomePageType.CopyrightCell, null))

            return homePageData
        }

        fun errorData(): ArrayList<HomePageData> {
            val homePageData = ArrayList<HomePageData>()
            homePageData.add(HomePageData(HomePageType.TopBar, null))
            homePageData.add(HomePageData(HomePageType.Error, null))
            homePageData.add(HomePageData(HomePageType.EmptyCell, null))
            homePageData.add(HomePageData(HomePageType.CopyrightCell, null))
            return homePageData
        }

    }

    fun getTrail(): Trail {
        return this.data as Trail
    }

    fun getTrailCollectionItem(): TrailCollectionItem {
        return this.data as TrailCollectionItem
    }

    fun getTrails(): List<Trail> {
        // The cast checks only that data is a List; the element types are not checked here.
        return this.data as List<Trail>
    }
}
