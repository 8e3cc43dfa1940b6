/*
 * Checks sign-in and sign-up form fields in a fixed order. It throws an Exception with a localized
 * message for the first rule that fails and returns normally when every rule passes.
 */
package com.pelvotor.hiiker.helpers

import android.content.Context
import com.pelvotor.hiiker.R

class EmailPasswordValidatorHelper {

        companion object {
            /**
             * Email only has to be non-empty, because its format is not checked. The password must
             * have at least 6 characters, so "abcde" fails with the length message.
             */
            @Throws(Exception::class)
            fun validateSignIn(context: Context, email: String?, password: String?) {
                if (email.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.email_alert))
                } else if (password.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.password_alert))
                } else if (password.length < 6) {
                    throw Exception(context.getString(R.string.password_length_alert))
                }
            }

            /**
             * Display name is checked before full name, so when both are missing only the
             * display-name message is thrown. Each name needs at least 4 characters, and spaces
             * count toward that, so "Al B" passes.
             */
            @Throws(Exception::class)
            fun validateEmailName(context: Context,email: String?,fullName: String?,displayName: String?,) {
                if (email.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.email_alert))
                } else if (displayName.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.please_add_a_display_name))
                } else if (displayName.length < 4) {
                    throw Exception(context.getString(R.string.display_name_should_be_at_least_4_characters_long))
                } else if (fullName.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.please_add_a_full_name))
                } else if (fullName.length < 4) {
                    throw Exception(context.getString(R.string.full_name_should_be_at_least_4_characters_long))
                }
            }

            /**
             * Runs the sign-in password rules, then the name rules in the same order as
             * validateEmailName, then the country check. Country is non-null, and isBlank also
             * rejects text made only of spaces. The name checks use isNullOrEmpty, so they accept
             * "    " as a name.
             */
            @Throws(Exception::class)
            fun validateSignUp(context: Context, email: String?, password: String?, displayName: String?,fullName: String?,country: String) {
                if (email.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.email_alert))
                } else if (password.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.password_alert))
                } else if (password.length < 6) {
                    throw Exception(context.getString(R.string.password_length_alert))
                } else if (displayName.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.please_add_a_display_name))
                } else if (displayName.length < 4) {
                    throw Exception(context.getString(R.string.display_name_should_be_at_least_4_characters_long))
                } else if (fullName.isNullOrEmpty()) {
                    throw Exception(context.getString(R.string.please_add_a_full_name))
                } else if (fullName.length < 4) {
                    throw Exception(context.getString(R.string.full_name_should_be_at_least_4_characters_long))
                } else if (country.isBlank()) {
                    throw Exception(context.getString(R.string.please_select_a_country))
                }
            }
        }
}
