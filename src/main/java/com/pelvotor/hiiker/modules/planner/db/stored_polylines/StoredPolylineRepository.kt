/*
 * Thin wrapper that gets the shared polyline database from the application and forwards insert and
 * endpoint lookup straight to its DAO, on the caller's thread.
 */
package com.pelvotor.hiiker.modules.planner.db.stored_polylines

import android.app.Application

class StoredPolylineRepository (
    application: Application
) {
    private val database : StoredPolylineDatabase = StoredPolylineDatabase.getInstance(application)
    private var storedPolylineDAO: StoredPolylineDAO = database.storedPolylineDAO()

    fun insert(storedPolylineModel: StoredPolylineModel) : Unit {
        storedPolylineDAO.insert(storedPolylineModel)
    }

    /**
     * Returns null when no cached row has these exact endpoints.
     */
    fun getStoredPolylineBy(lat1: Double,lon1:Double,lat2: Double,lon2:Double) : StoredPolylineModel? {
        return storedPolylineDAO.getStoredPolylineDataByLatLonSync(lat1, lon1, lat2, lon2)
    }
}
