package com.pelvotor.hiiker.helpers

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference
import java.util.Locale

/**
 * Shows a text's "See translation" link only when the text is written in a language other than
 * the device's. The app names no translation service, so the link does nothing more.
 */
class SeeTranslationHelper {
    fun setUpTranslationView(
        textViewSeeTranslation: WeakReference<TextView>,
        targetView: WeakReference<TextView>,
        fragment: WeakReference<Fragment>,
        sourceLanguage: String?
    ) {
        val deviceLanguage = Locale.getDefault().language
        // Only the language subtags are compared, so a source of "en-GB" on an "en" device hides
        // the link. A null or empty source also hides it.
        val isOtherLanguage = !sourceLanguage.isNullOrEmpty() &&
            Locale.forLanguageTag(sourceLanguage).language != deviceLanguage
        // If the link view has already been collected, nothing changes.
        textViewSeeTranslation.get()?.visibility = if (isOtherLanguage) View.VISIBLE else View.GONE
    }
}
