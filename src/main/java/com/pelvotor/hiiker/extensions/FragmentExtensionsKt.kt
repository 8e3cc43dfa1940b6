/*
 * Helpers for fragments: navigation to other screens, dialogs and bottom sheets, share, email,
 * call and map intents, keyboard and loading state, plus builders for web links and date text.
 * Most are extension functions that go through the activity's top-level NavController or the
 * fragment's childFragmentManager, so they act only on an attached fragment, and several check
 * isAdded, isStateSaved or the view first. Some screens get their input through activity-scoped
 * view models that are cleared or filled just before the dialog opens or navigation starts, not
 * through arguments. The loading dialog, the last error message and a weak context cache are
 * top-level state shared by every fragment in the process.
 */
package com.pelvotor.hiiker.extensions

import android.app.Application
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.WKTParser
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewFromParks
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewsFromParksDelegate
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.DialogFragmentFavTrails as DialogFragmentUserTrails
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.curatedTrailReviews.enums.ReviewsSorting
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.dialogs.DialogErrorAlert
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentFilters
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptions
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptionsDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentSortReviewDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentSortReviews
import com.pelvotor.hiiker.modules.dialogs.DialogLoading
import com.pelvotor.hiiker.modules.dialogs.FiltersDialogFragmentDelegate
import com.pelvotor.hiiker.modules.dialogs.safeDismiss
import com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel.OfflineMapsViewModel
import com.pelvotor.hiiker.modules.explore.enums.Filter
import com.pelvotor.hiiker.modules.explore.models.FilterSelectedOptions
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogFragmentLiveLocator
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogLiveLocatorDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStyleParent
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import com.pelvotor.hiiker.modules.poiDetail.fragment.AmenitiesDialogFragmentDelegate
import com.pelvotor.hiiker.modules.poiDetail.fragment.DialogFragmentAmenities
import com.pelvotor.hiiker.modules.printMaps.viewModel.PrintMapViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import com.pelvotor.hiiker.modules.trailPreview.viewmodels.TrailPreviewViewModel
import io.github.muddz.styleabletoast.StyleableToast
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Joins the environment's base URL with the three slugs as given, with no encoding: slugs
 * "scotland", "highlands", "ben-nevis" give base + "/trails/scotland/highlands/ben-nevis".
 */
fun generateTrailLink(
    countrySlug: String,
    regionSlug: String,
    trailSlug: String,
    application: Application = hApplication
): String {
    return Environments.getBaseUrl(application) +
            "/trails/" + countrySlug +
            "/" + regionSlug +
            "/" + trailSlug
}

/**
 * Builds base + "/users/" + userId + "/profile" for the application's current environment.
 */
fun generateProfileLink(userId :String): String {
    return Environments.getBaseUrl(hApplication) + "/users/" + userId + "/profile"
}

/**
 * The cast assumes the host is an AppCompatActivity, so this is only usable while the fragment is
 * attached to one.
 */
val Fragment.supportActionBar: ActionBar?
    get() {
        return (activity as AppCompatActivity).getSupportActionBar()
    }

/**
 * Null while the fragment has no activity; otherwise whatever the activity-level property of the
 * same name returns.
 */
val Fragment.topLevelBottomNavigationView: BottomNavigationView?
    get() {
        return activity?.topLevelBottomNavigationView
    }

val Fragment.topLevelNavController: NavController?
    get() {
        return activity?.topLevelNavController
    }

/**
 * The staging banner of the activity; null while the fragment is not attached.
 */
val Fragment.stagingOverLay: View?
    get() {
        return activity?.stagingOverLay
    }

// The values above, also through accessor-style calls: getX() in a fragment and getX(fragment).
@JvmName("supportActionBarOf")
fun Fragment.getSupportActionBar(): ActionBar? = supportActionBar

@JvmName("supportActionBarOfFragment")
fun getSupportActionBar(fragment: Fragment): ActionBar? = fragment.supportActionBar

@JvmName("topLevelBottomNavigationViewOf")
fun Fragment.getTopLevelBottomNavigationView(): BottomNavigationView? = topLevelBottomNavigationView

@JvmName("topLevelBottomNavigationViewOfFragment")
fun getTopLevelBottomNavigationView(fragment: Fragment): BottomNavigationView? =
    fragment.topLevelBottomNavigationView

@JvmName("topLevelNavControllerOf")
fun Fragment.getTopLevelNavController(): NavController? = topLevelNavController

@JvmName("topLevelNavControllerOfFragment")
fun getTopLevelNavController(fragment: Fragment): NavController? = fragment.topLevelNavController

@JvmName("slideInScreenNavOptionsOf")
fun Fragment.getSlideInScreenNavOptions(): NavOptions = slideInScreenNavOptions

@JvmName("slideInScreenNavOptionsOfFragment")
fun getSlideInScreenNavOptions(fragment: Fragment): NavOptions = fragment.slideInScreenNavOptions

/**
 * Builds a new NavOptions on each read: forward navigation slides the new screen in from the right
 * and the old one out to the left, and back uses the pop animations.
 */
val Fragment.slideInScreenNavOptions: NavOptions
    get() {
        return navOptions {
            anim {
                enter = R.anim.slide_in_right
                exit = R.anim.slide_out_left
                popEnter = R.anim.pop_enter_anim
                popExit = R.anim.pop_exit_anim
            }
        }
    }

/**
 * Forward navigation brings the new screen up from the bottom while the old one moves partly up;
 * back reverses this with the partial slide from the top and the slide out to the bottom.
 */
val Fragment.bottomUpScreenNavOptions: NavOptions
    get() {
        return navOptions {
            anim {
                enter = R.anim.slide_in_from_bottom
                exit = R.anim.slide_out_to_top_partial
                popEnter = R.anim.slide_in_from_top_partial
                popExit = R.anim.slide_out_to_bottom
            }
        }
    }

/**
 * Writes "url" into the caller's bundle when one is given, so that bundle is changed in place.
 */
fun Fragment.showWebView(url: String,  bundle: Bundle? = null) {
    ((bundle ?: Bundle()).let {
        it.putString("url",url)
        topLevelNavController?.navigate(R.id.webviewFragment, it)
    })

    // The no-connection alert comes after navigation and does not stop it, so the web view opens
    // even offline, with the alert on top.
    context?.let {  if (!PermissionHelper.checkNetworkAvailable()) {
        it.showNoConnectionAlert()
    }}
}

/**
 * getBackStackEntry throws IllegalArgumentException when the destination is not on the back stack,
 * so the catch turns "not found" into false.
 */
fun Fragment.isFragmentInBackStack(destinationId: Int) = try {
    // findNavController() is extension function on Fragment
    findNavController().getBackStackEntry(destinationId)
    true
} catch (e: Exception) {
    false
}


fun Fragment.showPDF(url:String,trailName:String) {
    topLevelNavController?.navigate(R.id.printPdfFragment, bundleOf("url" to url, "trail" to trailName))
}

/**
 * The ACTION_SENDTO "mailto:" selector limits the chooser to email apps, while the ACTION_SEND
 * intent it selects for carries the recipient address.
 */
fun Fragment.showOptionsForEmail(email: String) {
    val emailSelectorIntent = Intent(Intent.ACTION_SENDTO).apply {
        data = Uri.parse("mailto:")
    }
    val emailIntent = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        selector = emailSelectorIntent
    }
    activity!!.startActivity(Intent.createChooser(emailIntent, "Send email"))
}

/**
 * Shared by every fragment; written only by attachedContext. Being weak, it never keeps a context
 * alive by itself.
 */
private var _attachedContext : WeakReference<Context>? = null

/**
 * ACTION_CALL places the call directly instead of opening the dialer, which needs the call-phone
 * permission at runtime.
 */
fun Fragment.makeCall(number: String) {
    val callIntent: Intent = Uri.parse("tel:$number").let { uri ->
        Intent(Intent.ACTION_CALL, uri)
    }
    startActivity(callIntent)
}

fun Fragment.showPurchasePage(
    delegate: WeakReference<DialogPurchasePackageDelegate>,
    showFeaturesTabs : Boolean = false,
    bundle : Bundle?= null,
    promoCodeRedeemed :Boolean = false){

    // The offerings callback may arrive after the fragment has been removed or has saved its
    // state, and showing a dialog then would throw, so the checks run inside the callback rather
    // than before the request.
    fun showDialog(isSale: Boolean, salePercent:Int? = null){
        if (isAdded && !isDetached && ! isStateSaved) {
            DialogFragmentPurchasePage.newInstance(isSale, delegate, showFeaturesTabs = showFeaturesTabs, bundle = bundle, salePercent=salePercent)
                .show(childFragmentManager, "")
        }
    }
    // A redeemed promo code takes the fetch that also syncs attributes; either path shows the sale
    // flag and percent from the offerings it gets back.
    if (promoCodeRedeemed) {
        Purchases.sharedInstance.getConfiguredSyncAttributesAndOfferings(context) { offerings ->
          showDialog(offerings.isSale, offerings.salePercent)
        }
    }else {
        Purchases.sharedInstance.getConfiguredOfferings(requireContext()){ offerings ->
            showDialog(offerings.isSale, offerings.salePercent)
        }
    }
}

fun Fragment.showFilters(filter: Filter, filterSelectedOptions: FilterSelectedOptions, delegate:WeakReference<FiltersDialogFragmentDelegate>) {
    DialogFragmentFilters.newInstance(filter,filterSelectedOptions, delegate).show(childFragmentManager, "")
}

fun Fragment.showMapStyles(
    delegate:WeakReference<DialogFragmentMapStylesDelegate>,
    offlineDownloadsType: OfflineDownloadsType = OfflineDownloadsType.customRegion,
    trailId:String? = null,
    title:String? = null,
    bundle: Bundle? =null,
    fromMapPage : Boolean = true,
    is3DEnabled : Boolean = false,
    hideHikingLayer : Boolean = false,
    isPrintMap : Boolean = false,
    recordingDelegate:WeakReference<RecordingNavigationDelegate>? = null
) {
    // Returns quietly instead of throwing when the fragment cannot host a dialog.
    if (isStateSaved || activity == null || !isAdded) {
        return
    }
    val mapStylesViewModel: MapStylesViewModel by activityViewModels()
    // Both activity-scoped view models are reset so the dialog starts on tab 0 with this caller's
    // delegates and no state left from an earlier opening.
    mapStylesViewModel.clearViewModel()
    mapStylesViewModel.setSelectedTab(0)
    mapStylesViewModel.setDelegate(delegate)
    mapStylesViewModel.setRecordingDelegate(recordingDelegate)

    val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels()
    offlineMapsViewModel.clearViewModel()

    // The dialog reads these keys from its arguments; trailId, title and bundle may be null and
    // are stored as null.
    val args = Bundle()
    args.putSerializable("offlineDownloadsType", offlineDownloadsType)
    args.putString("id", trailId)
    args.putString("title", title)
    args.putBundle("bundle", bundle)
    args.putBoolean("fromMapPage", fromMapPage)
    args.putBoolean("is3DEnabled",  is3DEnabled)
    args.putBoolean("hideHikingLayer",  hideHikingLayer)
    args.putBoolean("isPrintMap",  isPrintMap)

    val mapStylesDialog = DialogFragmentMapStyleParent()
    mapStylesDialog.arguments = args
    mapStylesDialog.show(childFragmentManager, "dialogFragmentMapControls")
}

fun Fragment.showLiveLocatorDialog(activeSessions:ArrayList<String>, delegate:WeakReference<DialogLiveLocatorDelegate>) {
    DialogFragmentLiveLocator.newInstance(activeSessions,delegate).show(childFragmentManager, "")
}

fun Fragment.showAmenityBottomSheet(feature: Feature, delegate: WeakReference<AmenitiesDialogFragmentDelegate>,recordingDelegate:WeakReference<RecordingNavigationDelegate>? = null) {
    val dialog = DialogFragmentAmenities.newInstance(feature,delegate, recordingDelegate)
    // Showing after the child manager has saved its state throws IllegalStateException, so this is
    // skipped while that state is saved or the fragment is not added.
    if (!dialog.isVisible && isAdded && !childFragmentManager.isStateSaved()) {
        dialog.show(childFragmentManager, "")
    }
}

fun Fragment.showTrailsList(trailId: String, delegate: WeakReference<FavTrailsDialogFragmentDelegate>) {
    // Only anonymous users go to the welcome flow; a signed-in user and also a null user (no
    // session) get the trail-list dialog.
    val currentUser = FirebaseAuth.getInstance().getCurrentUser()
    if (currentUser != null && currentUser.isAnonymous()) {
        NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
            WeakReference(this),null,
            WelcomePages.AddToList
        )
    }else{
        DialogFragmentUserTrails.newInstance(delegate, trailId).show(childFragmentManager, "")
    }
}


fun Fragment.showEditReviewDialog(bundle: Bundle?,delegate:WeakReference<DialogFragmentEditReviewsFromParksDelegate>) {
    DialogFragmentEditReviewFromParks.newInstance(bundle, delegate).show(childFragmentManager, "")
}
fun Fragment.showSortReviewDialog(sorting : ReviewsSorting, delegate: WeakReference<DialogFragmentSortReviewDelegate>) {

    DialogFragmentSortReviews.newInstance(sorting,delegate).show(childFragmentManager, "")
}

fun Fragment.showRecordingOptions(delegate: WeakReference<DialogFragmentRecordOptionsDelegate>) {
    // requireContext throws IllegalStateException when the fragment is detached.
    DialogFragmentRecordOptions(requireContext(),this, delegate).show()
}
/**
 * A single loading dialog is shared by all fragments, so one fragment's hideLoading dismisses a
 * dialog another fragment may have shown.
 */
var dialogLoading: DialogLoading? = null

fun Fragment.showLoading() {
    try {
    if (view == null || !isAdded || activity == null || activity!!.isFinishing || activity!!.isDestroyed) return
        // A dialog that is still showing is dismissed before the reference is replaced, so two
        // showLoading calls in a row leave one dialog on screen.
        dialogLoading?.takeIf { it.isShowing }?.safeDismiss()
        dialogLoading =   context?.let { DialogLoading(it) }

        if (isAdded) dialogLoading?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun Fragment.hideLoading() {
    try {
        // Returns without action when nothing is showing; the reference is kept after dismissal
        // and replaced on the next showLoading.
        if (!isAdded || view == null || activity==null||activity!!.isFinishing || activity!!.isDestroyed || dialogLoading?.isShowing != true) return
        try {
            // The inner catch is for dismiss throwing IllegalArgumentException when the dialog's
            // window is no longer attached.
            dialogLoading?.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
fun Fragment.hideKeyboard() {
    if (activity == null || view == null) return
    val imm: InputMethodManager? = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // requireView is reached only after the null check above, and its window token identifies the
    // window whose keyboard is hidden.
    imm?.hideSoftInputFromWindow(requireView().windowToken, 0)
}

fun Fragment.showKeyboard() {
    val imm = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    // The keyboard is requested for whichever view currently has focus in the activity.
    imm.showSoftInput(activity?.currentFocus, 0)
}

fun Fragment.makeToast(message: String) {
    context?.let {
        StyleableToast.makeText(it, message, Toast.LENGTH_SHORT, R.style.toastStyle).show()
    }
}

// The same, called with the fragment first.
@JvmName("makeToastFrom")
fun makeToast(fragment: Fragment, message: String) = fragment.makeToast(message)

/**
 * The last message shown by showAlertDialog, shared by all fragments; cleared 10 seconds after it
 * is set.
 */
var errorMessage=""
/**
 * The same message repeated within 10 seconds is shown once: "No signal" at 0 s opens a dialog,
 * and "No signal" again at 4 s is ignored. viewLifecycleOwner throws if the fragment has no view,
 * so call this only while the view exists.
 */
fun Fragment.showAlertDialog( message: String, context: Context) {
    if (errorMessage!=message){
        errorMessage=message
        DialogErrorAlert(context, message).show()
        viewLifecycleOwner.lifecycleScope.launch{
            delay(10000)
            errorMessage=""
        }
    }
}

fun Fragment.shareToInstagram(uri: Uri?, shareLauncher: ActivityResultLauncher<Intent>) {
    // The transparent image is the story background and the given uri goes in as the interactive
    // asset, so the shared content sits on a clear layer.
    val transparentUri = getTransparentImageUri()
    val intent = Intent("com.instagram.share.ADD_TO_STORY")
    intent.setDataAndType(transparentUri, "image/png")
    intent.putExtra("interactive_asset_uri", uri)
    // The read grant covers the intent data and its clip data, which is why the asset uri is also
    // placed in the ClipData.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.setClipData(ClipData.newRawUri("content", uri))

    // If no installed app handles the story action, an alert is shown instead of launching, since
    // launching would throw ActivityNotFoundException.
    if (activity?.packageManager?.resolveActivity(intent, 0) != null) {
        shareLauncher.launch(intent)
    } else {
        showAlertDialog(
            getString(R.string.instagram_is_not_installed),
            requireContext()
        )
    }
}

/**
 * Formats with an English locale in the given zone, which is the device default when none is
 * passed; for example, pattern "dd MMM yyyy" gives month names in English.
 */
fun parseDate(dateTime: Date, requiredFormat: String, timeZone: TimeZone =
    TimeZone.getDefault()): String {
    try {
        val dateFormat = SimpleDateFormat(requiredFormat, Locale.ENGLISH)
        dateFormat.timeZone=timeZone
        return dateFormat.format(dateTime)
    } catch (e: ParseException) {
        e.printStackTrace()
        return ""
    }
}

/**
 * The chooser has an empty title, and the app name goes in as the subject.
 */
fun Fragment.shareLink(link: String) {
    val sharingIntent = Intent(Intent.ACTION_SEND)
    sharingIntent.type = "text/plain"
    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
    sharingIntent.putExtra(Intent.EXTRA_TEXT, link)

    startActivity(Intent.createChooser(sharingIntent, ""))
}

fun Fragment.openLocationOnMap(trailLonLat: String) {
    // The point stores longitude first, but geo URIs want latitude first: longitude -3.2 and
    // latitude 55.9 give "geo:55.9,-3.2?q=55.9,-3.2", and the q part puts a marker there.
    val point: Point = WKTParser.parse(trailLonLat)
    val uri: Uri = Uri.parse("geo:${point.latitude()},${point.longitude()}?q=${point.latitude()},${point.longitude()}");
    var intent =  Intent(Intent.ACTION_VIEW,uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val chooser = Intent.createChooser(intent,getString(R.string.open_with))

    // The check runs on the plain intent, not the chooser, so a missing map app shows a toast
    // instead of an empty chooser. If the activity or its package manager is missing, nothing
    // happens.
    activity?.packageManager?.let {
        if (intent.resolveActivity(it) == null) {
            context?.let { it.handleAllErrorsToast(getString(R.string.no_activity_found_to_handle_this_file_system)) }
            return
        }
        context?.startActivity(chooser)
    }
}

/**
 * True while the fragment is not added or has no view, meaning the view lifecycle owner cannot be
 * used yet.
 */
val Fragment.lifeCycleOwnerViewNotAvailable : Boolean
    get() {
        return !isAdded || view == null
    }

@JvmName("lifeCycleOwnerViewNotAvailableOf")
fun Fragment.getLifeCycleOwnerViewNotAvailable(): Boolean = lifeCycleOwnerViewNotAvailable

@JvmName("lifeCycleOwnerViewNotAvailableOfFragment")
fun getLifeCycleOwnerViewNotAvailable(fragment: Fragment): Boolean =
    fragment.lifeCycleOwnerViewNotAvailable

@JvmName("attachedContextOf")
fun Fragment.getAttachedContext(): Context = attachedContext

val Fragment.attachedContext : Context
    get() {
        // An attached fragment gets its own context and refreshes the cache; a detached one gets
        // the last cached context while it is still reachable; requireContext() throws only when the
        // cache is empty and this fragment is not attached.
        return context?.also { _attachedContext = WeakReference(it) } ?: _attachedContext?.get() ?: requireContext()
    }

fun Fragment.openPrintMap(featureCollection: FeatureCollection?) {
    // The collection is placed in the activity-scoped view model before navigating, so it is
    // already set when the print map destination is created.
    val printMapViewModel: PrintMapViewModel by activityViewModels()
    printMapViewModel.featureCollection = featureCollection
    topLevelNavController?.navigate(R.id.printMapFragment)
}

fun Fragment.openCuratedTrailPage(url: String?, trailId: String? = null) {
    topLevelNavController?.navigate(R.id.curatedTrailOverviewFragment,bundleOf("url" to url,"id" to trailId))
}

fun Fragment.showCoordsBarSettingsPage(center: Point?,bearing: Double?) {
    // Null center or bearing gives null values under these keys.
    topLevelNavController?.navigate(R.id.miniCoorsBarSettingsFragment,bundleOf("latitude" to center?.latitude(),"longitude" to center?.longitude(),"bearing" to bearing))
}

fun Fragment.openTrailPreview(featureCollection: FeatureCollection) {
    // Runs in the view's lifecycle scope, so if the view is destroyed during the one-second delay
    // the coroutine is cancelled and no navigation happens.
    viewLifecycleOwner.lifecycleScope.launch {
        val trailPreviewViewModel: TrailPreviewViewModel by activityViewModels()
        // Clearing first and waiting one second means the preview gets this collection, not one
        // left from an earlier preview.
        trailPreviewViewModel.clearViewModel()
        delay(1000)
        trailPreviewViewModel.featureCollection.value = featureCollection
        if (trailPreviewViewModel.featureCollection.value != null){
            topLevelNavController?.navigate(R.id.trailPreviewFragment)
        }
    }
}
