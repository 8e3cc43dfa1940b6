/*
 * Callback from the photo step that passes the chosen image's Uri.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.net.Uri

interface OnboardingPhotoFragmentDelegate {
    fun onPhotoSelected(uri: Uri)
}
