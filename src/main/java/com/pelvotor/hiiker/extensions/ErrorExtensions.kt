package com.pelvotor.hiiker.extensions

import android.content.Context
import android.widget.Toast
import com.apollographql.apollo3.api.Error
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.dialogs.DialogErrorAlert
import io.github.muddz.styleabletoast.StyleableToast
import java.io.IOException

/**
 * Shows an error to the user as a toast; without a message, the app's general error text.
 */
fun Context.handleAllErrorsToast(message: String?) {
    // A blank message counts as none, so the toast never shows empty text.
    val text = if (message.isNullOrBlank()) {
        getString(R.string.something_went_wrong_please_try_again_the_development_team_has_been_informed)
    } else {
        message
    }
    StyleableToast.makeText(this, text, Toast.LENGTH_LONG, R.style.toastStyle).show()
}

/**
 * A failure to reach the server is shown as the no-connection text, any other error by its
 * message.
 */
fun Context.handleAllErrorsToast(throwable: Throwable?) {
    // Both kinds of network failure get the no-connection text, whatever their own message says.
    if (throwable is IOException || throwable is ApolloNetworkException) {
        handleAllErrorsToast(
            getString(R.string.you_are_not_connected_to_the_internet_please_check_your_network_connection_and_try_again)
        )
    } else {
        // A null throwable, or one without a message, falls back to the general error text.
        handleAllErrorsToast(throwable?.message)
    }
}

/**
 * A GraphQL error from the server, by its message.
 */
fun Context.handleAllErrorsToast(error: Error?) {
    handleAllErrorsToast(error?.message)
}

// The same, called with the context first.
@JvmName("handleAllErrorsToastWithMessage")
fun handleAllErrorsToast(context: Context, message: String?) = context.handleAllErrorsToast(message)

/**
 * Each context-first form needs its own JVM name, or it would clash with the extension of the same
 * parameters.
 */
@JvmName("handleAllErrorsToastWithThrowable")
fun handleAllErrorsToast(context: Context, throwable: Throwable?) = context.handleAllErrorsToast(throwable)

@JvmName("handleAllErrorsToastWithError")
fun handleAllErrorsToast(context: Context, error: Error?) = context.handleAllErrorsToast(error)

/**
 * Tells the user that the device is offline.
 */
fun Context.showNoConnectionAlert() {
    DialogErrorAlert(
        this,
        getString(R.string.you_are_not_connected_to_the_internet_please_check_your_network_connection_and_try_again)
    ).show()
}
