package com.pelvotor.hiiker.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewFromParks
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewsFromParksDelegate
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.DialogFragmentFavTrails as DialogFragmentUserTrails
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptions
import com.pelvotor.hiiker.modules.dialogs.DialogFragmentRecordOptionsDelegate
import com.pelvotor.hiiker.modules.downloadCustomMapArea.viewmodel.OfflineMapsViewModel
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStyleParent
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.mapStyles.viewmodel.MapStylesViewModel
import com.pelvotor.hiiker.modules.recording.delegates.RecordingNavigationDelegate
import java.lang.ref.WeakReference

// The fragment extensions that open the dialogs of other modules, moved here from
// FragmentExtensionsKt.kt; they join the build with those dialogs.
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
    // Showing a dialog after onSaveInstanceState throws, so the view models are left untouched
    // when the dialog cannot be shown.
    if (isStateSaved || activity == null || !isAdded) {
        return
    }
    // The view models are scoped to the activity, so they are reset here to stop state from an
    // earlier map styles dialog leaking into this one.
    val mapStylesViewModel: MapStylesViewModel by activityViewModels()
    mapStylesViewModel.clearViewModel()
    mapStylesViewModel.setSelectedTab(0)
    mapStylesViewModel.setDelegate(delegate)
    mapStylesViewModel.setRecordingDelegate(recordingDelegate)

    val offlineMapsViewModel: OfflineMapsViewModel by activityViewModels()
    offlineMapsViewModel.clearViewModel()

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

fun Fragment.showRecordingOptions(delegate: WeakReference<DialogFragmentRecordOptionsDelegate>) {
    DialogFragmentRecordOptions(requireContext(),this, delegate).show()
}
