/*
 * Shows a full-screen dialog with a transparent background where the user enters a promo code,
 * redeems it through a GraphQL query and reports the outcome to a weakly held delegate. Tapping
 * redeem hides the keyboard and runs the query on a background coroutine scope. Results are
 * handled on the main thread, and only while the dialog is still showing. Success notifies the
 * delegate and dismisses; a response with errors opens an invalid-code dialog, and a thrown
 * failure shows an error or no-connection alert and dismisses. Dismissing cancels the scope, and
 * completing a pull-down closes the dialog.
 */
package com.pelvotor.hiiker.modules.purchase.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.layout.pulldown.PullDownLayout
import com.pelvotor.hiiker.RedeemPromoQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.DialogPromoCodeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.showNoConnectionAlert
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.lang.ref.WeakReference

class DialogPromoCode(
    context: Context,
    var activity: Activity,
    var delegate: WeakReference<DialogPromoCodeDelegate>
) :
    BaseDialog(context), PullDownLayout.Callback {

    /**
     * This scope belongs to the dialog and is cancelled in dismiss, so a redemption still running
     * is cancelled when the dialog closes.
     */
    private val dialogScope = CoroutineScope(Dispatchers.Default)

    private lateinit var binding: DialogPromoCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run before setContentView, and the order here keeps that.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPromoCodeBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The window fills the screen, and its transparent background lets the layout draw its own
        // backdrop.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.pullLayout.setCallback(this)
        clickListeners()
    }

    override fun dismiss() {
        super.dismiss()
        dialogScope.cancel()
    }

    private fun clickListeners() {
        binding.buttonRedeem.clickWithDebounce {
            // An empty field does nothing. Text is trimmed only after this check, so input made
            // only of spaces is sent as an empty token.
            if (!binding.editTextPromo.text.isNullOrEmpty()) {
                UIUtil.hideKeyboard(activity)

                checkPromoValidity(binding.editTextPromo.text.toString().trim())
            }
        }
    }

    private fun checkPromoValidity(token: String) {
        dialogScope.launch {
            try {
                val service = Apollo.apolloClient(context)
                // NetworkFirst asks the server first and falls back to the normalized cache if the
                // request fails.
                val response = service.query(RedeemPromoQuery(token))
                    .fetchPolicy(FetchPolicy.NetworkFirst)
                    .execute()

                withContext(Dispatchers.Main) {
                    // This skips all UI work if the dialog closed while the query was running.
                    if (this@DialogPromoCode.isShowing) {
                        if (response.hasErrors()) {
                            showAlert()
                            binding.editTextPromo.clearComposingText()
                        } else {
                            // Only a non-null promotionalCode counts as redeemed. If it is null,
                            // the dialog stays open.
                            response.data?.promotionalCode?.let {
                                delegate.get()?.promoCodeRedeemed()
                                this@DialogPromoCode.dismiss()

                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                withContext(Dispatchers.Main) {
                    if (this@DialogPromoCode.isShowing) {
                        // The message depends on connectivity at the moment the failure is
                        // handled.
                        if (PermissionHelper.checkNetworkAvailable()) {
                            context.handleAllErrorsToast(e)
                        } else {
                            context.showNoConnectionAlert()
                        }
                        this@DialogPromoCode.dismiss()
                    }
                }
            }
        }
    }

    internal fun showAlert() {
        // An email entered in the invalid-code dialog goes to the delegate's sendEmail. It is
        // dropped if the delegate has already been collected.
        val simpleDataDelegate =
            DialogInvalidPromoCodeDelegate{ email -> delegate.get()?.sendEmail(email) }

        DialogInvalidPromo(context, simpleDataDelegate).show()
    }

    override fun onPullStart() {
    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {
    }

    /**
     * A completed pull closes the dialog; the other pull callbacks do nothing.
     */
    override fun onPullComplete() {
        this@DialogPromoCode.dismiss()
    }
}
