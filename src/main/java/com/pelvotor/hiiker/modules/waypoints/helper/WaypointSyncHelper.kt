/*
 * Converts locally stored waypoint photos and groups into GraphQL input objects for upload, and
 * pulls out their client ids. Every function is a stateless companion method that walks its list
 * once. Each function keeps the input order and produces one output entry per input element. Photo
 * and group records feed the attribute builders. Plain lists of records feed the id extractors.
 */
package com.pelvotor.hiiker.modules.waypoints.helper

import com.apollographql.apollo3.api.Optional
import com.pelvotor.hiiker.modules.waypoints.adapter.Groups
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointGroup.WaypointGroup
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.waypointImages.WaypointImages
import com.pelvotor.hiiker.type.WaypointGroupAttributes
import com.pelvotor.hiiker.type.WaypointPhotoAttributes

class WaypointSyncHelper {

    companion object {
        /**
         * A null list gives an empty result. A null databaseReference becomes Optional.absent(),
         * so Apollo leaves that field out of the request instead of sending null.
         */
        fun getAllPhotos(allPhotos: List<WaypointImages>?): List<WaypointPhotoAttributes> {
            val list = ArrayList<WaypointPhotoAttributes>()
            allPhotos?.forEach{
                list.add(WaypointPhotoAttributes(
                    clientId = it!!.clientId,
                    databaseReference = when(it!!.databaseReference){
                        null -> Optional.absent()
                        else -> Optional.present(it!!.databaseReference)
                    },
                    waypointPhotoDeleted = Optional.present(it!!.deleted()),
                    createdAt = Optional.present(it!!.createdAt()),
                    updatedAt = Optional.present(it!!.updatedAt())
                ))
            }

            return list
        }

        /**
         * Only each entry's group is read. Its deleted flag is wrapped in Optional.present. Its
         * timestamps and title are passed directly as required fields.
         */
        fun getGroupsToUpload(allGroupsAndWaypoints: ArrayList<Groups>): ArrayList<WaypointGroupAttributes> {
            val list = ArrayList<WaypointGroupAttributes>()
            allGroupsAndWaypoints.forEach {
                list.add(
                    WaypointGroupAttributes(
                        clientId = it.group.clientId,
                        title = it.group.title,
                        createdAt = it.group.createdAt(),
                        waypointGroupDeleted = Optional.present(it.group.deleted()),
                        updatedAt = it.group.updatedAt()
                    )
                )
            }

            return list
        }

        /**
         * Returns client ids in input order, keeping any duplicates.
         */
        fun getGroups(groups: List<WaypointGroup>): List<String> {
            val list = ArrayList<String>()
            groups.forEach {
                list.add(it.clientId)
            }
            return list
        }

        /**
         * Keeps the order and any duplicates of the input photos.
         */
        fun getPhotos(photos: List<WaypointImages>): List<String> {
            val list = ArrayList<String>()
            photos.forEach {
                list.add(it.clientId)
            }
            return list
        }
    }
}
