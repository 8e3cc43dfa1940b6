/*
 * Watches device locations from a Mapbox provider and measures each one's distance to the nearest
 * point on the route. A notification fires only after the user has come within the sensitivity
 * distance and later moved beyond it. That event posts a system notification through
 * NotificationHandler and shows an in-app dialog, at most once every two minutes. Non-pro users
 * get a single alert, after which the feature turns itself off. The class also acts as delegate
 * for the warning dialog and the purchase dialog, and a successful purchase re-enables tracking.
 */
package com.pelvotor.hiiker.modules.goneOffRouteNotifications.manager

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.common.location.LocationObserver
import com.mapbox.common.location.LocationServiceFactory
import com.mapbox.geojson.MultiLineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement
import com.mapbox.turf.TurfMisc
import com.pelvotor.hiiker.extensions.getLifeCycleOwnerViewNotAvailable
import com.pelvotor.hiiker.extensions.pointGeometryPoint
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.toPoint
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.PermissionResultCallback
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.enums.OffRouteSensitivity
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment.DialogGoneOffRouteWarning
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.fragment.DialogOffR0uteDelegate
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.helper.NotificationHandler
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fragment and activity are held weakly, so every use checks for null or asserts the object is
 * still alive.
 */
class GoneOffRouteManager(
    var lineString: MultiLineString,
    var fragment: WeakReference<Fragment>,
    var activity: WeakReference<FragmentActivity>,
    var application: Application = getHApplication(),
    var isUserPro: Boolean = false,
    enableLocationCallback: Boolean = true,
    private val notificationHandler: NotificationHandler
) :
    DialogOffR0uteDelegate,
    DialogPurchasePackageDelegate {
    /**
     * Flattened once at construction; this is the default route for handleLocationResult.
     */
    private var lineStringCoordinates = lineString.toCoordinates()

    /**
     * Both permission flags are read once here and never refreshed, so the init decision uses the
     * state at construction time.
     */
    private val notificationsPermissionsGranted: Boolean =
        PermissionHelper.notificationPermissionGranted(activity)

    private val locationPermissionsGranted: Boolean =
        PermissionHelper.locationPermissionGranted(activity)

    var locationProvider: DeviceLocationProvider? = null
    var locationObserver: LocationObserver? = null
    /**
     * Arms the alert: it must be set by a nearby fix before any off-route notification can fire,
     * so a user who starts far from the route gets no alert.
     */
    var isOnRoute = false
    /**
     * Starts at 0, so the first throttle check always passes.
     */
    var lastNotificationSentTime: Long = 0

    /**
     * Tracking starts only if the preference is on, the user is pro or has not yet had an alert,
     * and both permissions are held. A missing permission leads to a request instead, and tracking
     * is not started from here.
     */
    init {

        if (OffRouteNotificationsPref.getOffRouteNotifications(application = application)) {
            if (isUserPro || !OffRouteNotificationsPref.hasReceivedFirstNotification(
                    application
                )
            ) {
                if (locationPermissionsGranted && enableLocationCallback) {
                    if (notificationsPermissionsGranted) {
                        setLocationCallback()
                    } else {
                        requestNotificationPermissions()
                    }
                } else {
                    requestLocationPermissions()
                }
            }
        }
    }

    /**
     * Precondition: the activity must still be alive, or the assertion throws.
     */
    private fun requestNotificationPermissions() = PermissionHelper.requestNotificationPermission(activity.get()!!)

    private fun requestLocationPermissions() = PermissionHelper.checkAndRequestAllLocationPermissions(activity.get()!!, WeakReference<PermissionResultCallback>(null))

    /**
     * If the provider cannot be obtained, locationProvider keeps its earlier value and, when that
     * is null, no observer is attached.
     */
    fun setLocationCallback() {
        val deviceLocationProvider =
            LocationServiceFactory.getOrCreate().getDeviceLocationProvider(null)
        if (deviceLocationProvider.isValue) {
            this.locationProvider = deviceLocationProvider.value!!
        }


        // Only the first location of each batch is used.
        this.locationObserver = LocationObserver { locations ->

            val location = locations.firstOrNull() ?: return@LocationObserver

            handleLocationResult(location.toPoint())

        }
        this.locationProvider?.addLocationObserver(locationObserver!!)
    }

    /**
     * Needs at least two route points to form a line. The work runs on IO in the view's lifecycle
     * scope, so it is skipped or cancelled once the view is gone.
     */
    fun handleLocationResult(point: Point, points: List<Point> = lineStringCoordinates) {
        if (points.size >= 2) {
            if (this.fragment.get()?.getLifeCycleOwnerViewNotAvailable() == true) {
                return
            }
            this.fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                val nearestPoint = TurfMisc.nearestPointOnLine(point, points)
                val distance =
                    TurfMeasurement.distance(
                        point,
                        nearestPoint.pointGeometryPoint()!!,
                        TurfConstants.UNIT_METERS
                    )

                // With a sensitivity of 50 m: a fix 30 m away arms isOnRoute, and a later fix 60 m
                // away calls showNotification.
                if (!isOnRoute && distance < OffRouteSensitivity.preference(application).toMeters()) {
                    isOnRoute = true
                } else if (isOnRoute && distance >= OffRouteSensitivity.preference(application).toMeters()) {
                    showNotification()
                }
            }
        }

    }

    internal fun showNotification() {

        //don't show another notification if one has been posted in the last 120 seconds
        if (System.currentTimeMillis() - lastNotificationSentTime > 120000) {
            if (this.fragment.get()?.view != null) {

                lastNotificationSentTime = System.currentTimeMillis()

                // The system notification is posted on IO, while the dialog below must be shown on
                // Main.
                this.fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.IO) {
                    notificationHandler.notifyUser()
                }


                this.fragment.get()?.viewLifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
                    displayInAppAlert()
                }

                // Disarms the alert, so the user must come back near the route before the next
                // one.
                isOnRoute = false

            }
        }

        // Runs even when the throttle or the missing view skipped the alert.
        setFirstNotificationState()
    }

    private fun displayInAppAlert() {

        // The dialog gets this manager as a weak delegate, so its buttons call
        // turnOffNotifications or continueRoute.
        DialogGoneOffRouteWarning(activity.get()!!, WeakReference(this)).show()
    }


    /**
     * locationProvider is assigned only in setLocationCallback, which sets the observer first, so
     * the observer is non-null whenever a provider is present.
     */
    fun removeLocationCallBack() {
        if (this.locationProvider != null) {
            this.locationProvider?.removeLocationObserver(
                locationObserver!!
            )
        }
    }

    /**
     * For non-pro users, marking the first alert and turning off the preference makes init skip
     * tracking on later constructions.
     */
    private fun setFirstNotificationState() {
        if (!isUserPro) {

            OffRouteNotificationsPref.setHasReceivedFirstNotification(
                true,
                application
            )
            OffRouteNotificationsPref.setOffRouteNotifications(
                false,
                application
            )
            removeLocationCallBack()
        }
    }

    //#region DialogOffRouteDelegate

    override fun turnOffNotifications() {
        OffRouteNotificationsPref.setOffRouteNotifications(
            false,
            application
        )
        removeLocationCallBack()
    }

    /**
     * Pro users have nothing to buy, so only non-pro users see the purchase page, with this
     * manager as its delegate.
     */
    override fun continueRoute() {
        if (!isUserPro)
            this.fragment.get()?.showPurchasePage(WeakReference(this))
    }

    //#endregion

    //#region DialogPurchasePackageDelegate

    override fun dialogPurchasePackagePurchaseSuccess() {
        // Becomes pro in memory, switches the preference back on and reattaches a new observer so
        // tracking resumes.
        this.isUserPro = true
        OffRouteNotificationsPref.setOffRouteNotifications(
            true,
            application
        )
        setLocationCallback()
    }

    override fun dialogPurchasePackageShowPrivacy() {
        this.fragment.get()?.showWebView("https://outdoor-app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        this.fragment.get()?.showWebView("https://outdoor-app.example/terms-of-service")
    }

    /**
     * After a redeemed code, the purchase page is opened again with the same delegate.
     */
    override fun dialogPurchasePromoCodeRedeemed() {
        this.fragment.get()?.showPurchasePage(WeakReference(this))
    }

    //#endregion

}
