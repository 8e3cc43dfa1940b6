package com.pelvotor.hiiker.purchase

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitScreen
import com.pelvotor.hiiker.SignedInStartRule.Companion.clickLater
import com.pelvotor.hiiker.SignedInStartRule.Companion.toastTexts
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Outside
import com.pelvotor.hiiker.extensions.getCustomerInfoWith
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.purchase.fragment.DialogInvalidPromo
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPackages
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPromoCode
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 66 (../shared/survey/jobs.md section K) from the start, for a signed-in user who has not
 * paid, with RevenueCat's real SDK on the Google Play Billing and RevenueCat stand-ins, which sell
 * from the store catalogue (stubs/src/main/resources/store/catalogue.json) and refuse every purchase.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /** Profile › Upgrade: the purchase page, once its prices have come. */
    private fun openPurchasePage(): DialogFragmentPurchasePage {
        // The launch goes first, because every view below is looked up in the activity it returns.
        val main = start.launch()
        main.findViewById<View>(R.id.profileV1Fragment)!!.performClick()
        val profile = main.awaitScreen(R.id.profileV1Fragment).requireView()
        // RevenueCat answers unpaid: the profile offers the upgrade
        clickLater(awaitAdvancing { profile.findViewById<View>(R.id.buttonPurchases)!!.takeIf { it.isShown } })
        // This waits until the dialog fragment has a view, since the price lookup below calls
        // requireView on it.
        val page = awaitAdvancing { main.allFragments().filterIsInstance<DialogFragmentPurchasePage>().firstOrNull()?.takeIf { it.view != null } }
        // The page counts as open only once the annual catalogue price (€59.99) ends the trial
        // price text. Before that, the prices have not come.
        awaitAdvancing { page.requireView().findViewById<TextView>(R.id.textViewTryFreePrice)!!.text.toString().takeIf { it.endsWith(" €59.99") } }
        return page
    }

    @Test
    fun job66_profileUpgradeShowsTheCataloguePricesAndBuyingLeavesTheUserUnpaid() {
        val page = openPurchasePage()
        assertTrue(page.requireView().findViewById<View>(R.id.freeTrialCard)!!.isShown)

        // Start purchase: the packages sheet with the annual and monthly prices
        clickLater(page.requireView().findViewById(R.id.buttonStartPurchase)!!)
        // getLatestDialog can still be another dialog, so the cast is retried until the packages
        // sheet is the latest.
        val packages = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogPackages }
        val list = packages.findViewById<RecyclerView>(R.id.recyclerViewPackage)!!
        // The rows appear only after layout, so the whole list of prices is compared in order:
        // annual first, then monthly.
        awaitAdvancing {
            (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewPrice)!!.text.toString() }.takeIf { it == listOf("€59.99", "€7.99") }
        }

        // Buying (the annual, selected): the store refuses, the user is told and stays unpaid,
        // and no receipt reaches RevenueCat
        val toasts = toastTexts().size
        // The toast count is taken just before this click, so only toasts raised by the purchase
        // are awaited.
        clickLater(packages.findViewById(R.id.buttonStartPurchase)!!)
        // Any new toast is enough here. Its wording is not checked.
        awaitAdvancing { toastTexts().drop(toasts).firstOrNull() }
        var proPlus: Boolean? = null
        // proPlus starts as null, so the wait below lasts until the callback has run. assertFalse
        // then needs the answer to be false, not just present.
        Purchases.sharedInstance.getCustomerInfoWith(fetchCurrent = true) { proPlus = it.isProPlus }
        assertFalse(awaitAdvancing { proPlus })
        // Requests are matched as "METHOD host/path" text, so any receipt POST fails the test.
        assertTrue(Outside.requests().none { "POST api.revenuecat.com/v1/receipts" in it })
        // The refusal leaves the purchase page in place.
        assertTrue(page.isAdded)
        // No "issue with your configuration" on the way: the offerings came each time they were asked
        assertEquals(emptyList<String>(), toastTexts().filter { "issue with your configuration" in it })
    }

    @Test
    fun job66_aPromoCodeTheServerDoesNotKnowIsRefused() {
        // the user's app settings switch the promo section on
        start.startBackend { start.user(it)["appSettings"] = listOf(mapOf("name" to "PROMO_SECTION", "active" to true)) }
        // The backend was started with the setting first, so the page opens with the promo section
        // already on.
        val page = openPurchasePage()
        clickLater(awaitAdvancing { page.requireView().findViewById<View>(R.id.promoCodeLayout)!!.takeIf { it.isShown } })
        val dialog = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogPromoCode }
        // This code is one the server does not know.
        dialog.findViewById<EditText>(R.id.editTextPromo)!!.setText("SUMMIT50")
        clickLater(dialog.findViewById(R.id.buttonRedeem)!!)

        // The refusal shows as the invalid promo dialog, not as a toast.
        awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogInvalidPromo }
        assertTrue(page.isAdded)
    }
}
