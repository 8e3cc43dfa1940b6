package com.pelvotor.hiiker.extensions

import androidx.fragment.app.Fragment
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.DialogFragmentFavTrails as DialogFragmentUserTrails
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import java.lang.ref.WeakReference

fun Fragment.showTrailsList(trailId: String, delegate: WeakReference<FavTrailsDialogFragmentDelegate>) {
    val currentUser = FirebaseAuth.getInstance().getCurrentUser()
    // Anonymous users are sent to the welcome flow instead; a null user (not signed in) goes
    // straight to the lists dialog.
    if (currentUser != null && currentUser.isAnonymous()) {
        NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
            WeakReference(this),null,
            WelcomePages.AddToList
        )
    }else{
        DialogFragmentUserTrails.newInstance(delegate, trailId).show(childFragmentManager, "")
    }
}
