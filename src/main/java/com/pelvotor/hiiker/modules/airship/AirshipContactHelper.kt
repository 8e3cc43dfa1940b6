/*
 * Copies a user's email and full name to the shared Airship contact. The source can be either a
 * Firebase user or a GetUserQuery user, and each field is skipped when it is null.
 */
package com.pelvotor.hiiker.modules.airship

import com.google.firebase.auth.FirebaseUser
import com.urbanairship.UAirship
import com.urbanairship.contacts.EmailRegistrationOptions
import com.pelvotor.hiiker.GetUserQuery

object AirshipContactHelper {
    fun register(user: FirebaseUser) {
        val email = user.email
        if (email != null) {
            //registers the email with double opt-in
            val registrationOptions = EmailRegistrationOptions.options(
                null, null, true)
            // This call is skipped when the Firebase user has no email, but the name attribute
            // below is still set.
            UAirship.shared().contact.registerEmail(email, registrationOptions)
        }
        val fullName = user.displayName
        if (fullName != null) {
            // The attribute editor collects changes until apply() commits them.
            UAirship.shared().contact.editAttributes().setAttribute("full_name", fullName).apply()
        }
    }

    fun update(user: GetUserQuery.User) {
        // Makes the same two updates as register, with the name handled before the email.
        user.fullName?.let {
            UAirship.shared().contact.editAttributes().setAttribute("full_name", it).apply()
        }
        user.email?.let {
            //registers the email with double opt-in
            val registrationOptions = EmailRegistrationOptions.options(
                null, null, true)
            UAirship.shared().contact.registerEmail(it, registrationOptions)
        }
    }
}
