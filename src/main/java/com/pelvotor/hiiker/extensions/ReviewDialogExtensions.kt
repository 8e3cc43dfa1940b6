package com.pelvotor.hiiker.extensions

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewFromParks
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentEditReviewsFromParksDelegate
import java.lang.ref.WeakReference

fun Fragment.showEditReviewDialog(bundle: Bundle?,delegate:WeakReference<DialogFragmentEditReviewsFromParksDelegate>) {
    val dialogFragmentEditReviewFromParks = DialogFragmentEditReviewFromParks.newInstance(bundle, delegate)
        dialogFragmentEditReviewFromParks.show(childFragmentManager, "")
}
