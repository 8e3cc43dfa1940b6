/*
 * Connects the map's options button to an options dialog and carries out whichever option the user
 * picks. A tap opens DialogFragmentMapOptions with this manager as its delegate. The dialog calls
 * back into mapOptionsSelected or toggleOffRouteNotifications, which first fetch customer info.
 * Each option then acts on the host fragment's own managers, is handed to
 * MapOptionsManagerDelegate or the recording delegate, sends anonymous users to a welcome page, or
 * opens the purchase page when the Pro Plus check fails. All collaborators are held weakly, so an
 * action does nothing once its target is cleared.
 */
package com.pelvotor.hiiker.modules.mapOptions.manager

import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.NewMapButtonsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.goneOffRouteNotifications.sharedPrefs.OffRouteNotificationsPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapOptions.enums.MapOptions
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptionsDelegate
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum
import com.pelvotor.hiiker.modules.measurementTool.managers.MeasurementToolManager
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import java.lang.ref.WeakReference

/**
 * Whether recordingDelegate is null decides if quick-action settings and web pages open through
 * the fragment's navigation or through the recording page. featureCollection is used only by print
 * map.
 */
class MapOptionsManager(
    var fragment: WeakReference<BaseMapFragment>,
    var optionsButton: WeakReference<NewMapButtonsBinding>,
    var delegate: WeakReference<MapOptionsManagerDelegate>,
    var mapOptionsParent: MapOptionsParentEnum,
    var featureCollection: FeatureCollection? = null,
    var recordingDelegate: WeakReference<RecordingNavigationDelegate>?=null): DialogFragmentMapOptionsDelegate, DialogPurchasePackageDelegate {

    init {
        // The tap handler is registered at construction, so the button binding must exist when the
        // manager is built; a button reference that is already cleared leaves the button without a
        // handler.
        setClickListener()
    }

    private fun setClickListener() {
        optionsButton.get()?.root?.clickWithDebounce {
            showMapOptionsDialog()
        }
    }

    override fun mapOptionsSelected(mapOptions: MapOptions) {
        // Customer info is fetched for every option, even ones that never read it, and the action
        // runs inside the callback, so nothing happens until that fetch returns.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->

            when(mapOptions) {
                MapOptions.Waypoints -> openWaypointsDialog()
                MapOptions.GoToLocation -> openGoToLocation()
                MapOptions.PlanRoute -> openPlanner()
                MapOptions.ImportGPX -> delegate.get()?.mapOptionsImportGPX()
                MapOptions.EditRouteInPlanner -> delegate.get()?.mapOptionsEditRouteInPlanner()
                MapOptions.ReverseRoute -> delegate.get()?.mapOptionsReverseRoute()
                MapOptions.QuickAction -> openQuickActionSettings()
                MapOptions.LiveLocator -> openLiveLocator(customerInfo)
                // Both print options share one path and print the featureCollection given at
                // construction.
                MapOptions.PrintMap, MapOptions.PrintTrailMap -> printMap(customerInfo)
                MapOptions.MeasurementTool -> openMeasurementTool(customerInfo)
                MapOptions.ProPlusIcon -> {
                }
                MapOptions.ChangeGuideRoute -> {
                    delegate.get()?.changeGuideRoute()
                }
                MapOptions.ChatWithSupport -> FreshChatHelper.openFreshChat(hApplication)
            }
        }
    }

    private fun openQuickActionSettings() {
        val user = FirebaseAuth.getInstance().currentUser
        // Only a signed-in anonymous user is redirected to the welcome page; a null user falls
        // through to the normal path.
        if(user != null && user.isAnonymous) {
            // Unlike printMap and openPlanner, the fragment reference goes in the fourth argument
            // here and the first is left null.
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                null,
                null,
                WelcomePages.QuickAction,
                fragment
            )
            return
        }

        // Without a recording delegate, the settings screen opens on the top-level nav graph; on
        // the recording page, the delegate opens it instead.
        if(recordingDelegate == null) {
            fragment.get()?.getTopLevelNavController()?.navigate(R.id.assignQuickActionsFragment)
        } else {
            recordingDelegate?.get()?.openQuickActionSettings()
        }
    }

    private fun openMeasurementTool(customerInfo: CustomerInfo) {
        if (customerInfo.isProPlus()) {
            // The measurement tool manager is created on first use and stored on the fragment;
            // later uses keep that instance and only call setupMeasurementTool again.
            if(fragment.get()?.measurementToolManager == null) {
                fragment.get()?.let { baseMapFragment ->
                    baseMapFragment.measurementToolManager =
                        MeasurementToolManager(
                            fragment,
                            WeakReference(fragment.get()?.mapView!!),
                            lineString = fragment.get()?.lineString
                        )
                }

            } else {
                fragment.get()?.measurementToolManager?.setupMeasurementTool()
            }
        } else {
            // Users without Pro Plus get the purchase page, with this manager as its delegate, so
            // the privacy, terms and promo-code callbacks come back here.
            fragment.get()?.showPurchasePage(WeakReference(this))
        }
    }

    private fun printMap(customerInfo: CustomerInfo) {
        val user = FirebaseAuth.getInstance().currentUser
        // Checks run in order: anonymous users see the welcome page even if they hold Pro Plus,
        // Pro Plus users print, and everyone else is offered a purchase.
        if(user != null && user.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(fragment.get()),
                null,
                WelcomePages.PrintMap
            )
        } else if (customerInfo.isProPlus()) {
            fragment.get()?.openPrintMap(featureCollection)
        } else {
            fragment.get()?.showPurchasePage(WeakReference(this))
        }
    }

    private fun openLiveLocator(customerInfo: CustomerInfo) {
        if (customerInfo.isProPlus()) {
            fragment.get()?.liveLocatorManager?.openLiveLocatorDialog()
        } else {
            fragment.get()?.showPurchasePage(WeakReference(this))
        }
    }

    private fun openGoToLocation() {
        fragment.get()?.goToLocationManager?.showGoToLocationDialog()
    }

    private fun openWaypointsDialog() {
        fragment.get()?.waypointManager?.showWaypointDialog(false)
    }

    private fun openPlanner() {
        val user = FirebaseAuth.getInstance().currentUser
        if(user != null && user.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(fragment.get()),
                null,
                WelcomePages.Plan
            )
        } else {
            fragment.get()?.getTopLevelNavController()?.navigate(R.id.plannerFragment)
        }
    }

    override fun toggleOffRouteNotifications(isChecked: Boolean) {
        // Only turning notifications on is gated on Pro Plus. If that check fails, the stored
        // preference stays as it was; turning them off always writes false at once.
        if (isChecked) {
            Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
                if (customerInfo.isProPlus()) {
                    OffRouteNotificationsPref.setOffRouteNotifications(true)
                    // The preference is saved before the off-route manager sets up its location
                    // callback.
                    fragment.get()?.goneOffRouteManager?.setLocationCallback()
                } else {
                    fragment.get()?.showPurchasePage(WeakReference(this))
                }
            }
        } else {
            OffRouteNotificationsPref.setOffRouteNotifications(false)
        }
    }

    fun showMapOptionsDialog() {
        // The non-null assertion throws if the fragment reference has been cleared, so this must
        // only be called while the fragment is alive.
        DialogFragmentMapOptions.newInstance(mapOptionsParent, WeakReference(this)).show(fragment.get()?.childFragmentManager!!, "")
    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trails-app.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trails-app.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page is shown again with promoCodeRedeemed
        // set.
        fragment.get()?.showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }

    private fun showWebView(blogUrl: String) {
        // This uses the same routing rule as quick actions: the fragment shows the page unless a
        // recording delegate is set.
        if(recordingDelegate == null) {
            fragment.get()?.showWebView(blogUrl)
        } else {
            recordingDelegate?.get()?.openBlogOnRecordingPage(blogUrl)
        }
    }
}
