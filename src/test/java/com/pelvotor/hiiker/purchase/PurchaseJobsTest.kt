package com.pelvotor.hiiker.purchase

import android.Manifest
import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import android.widget.EditText
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.homeSeed
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.modules.purchase.fragment.DialogInvalidPromo
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPromoCode
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.dialogs.DialogRestore
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPackages
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 66 (../shared/survey/jobs.md section K) for a signed-in user who has not paid, with
 * RevenueCat's real SDK and no store: the purchase page shows, and neither a purchase nor a
 * restore gives access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseJobsTest {
    @get:Rule
    val backend = SignedInStartRule(outside = false) { homeSeed(it) }

    private val granted = mutableListOf<String>()

    private val pageDelegate = object : DialogPurchasePackageDelegate {
        override fun dialogPurchasePackagePurchaseSuccess() { granted += "purchase" }
        override fun dialogPurchasePromoCodeRedeemed() { granted += "promo code" }
        override fun dialogPurchasePackageShowPrivacy() {}
        override fun dialogPurchasePackageShowTerms() {}
    }

    private fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Hiiker) }.setup().get()

    @Test
    fun job66_thePurchasePageShowsAndNoPurchaseOrRestoreGoesThrough() {
        // Granted at install, as the manifest asks for it. The environment names no RevenueCat
        // key, so the SDK is configured as the app does it, with a key that no account has.
        shadowOf(backend.app).grantPermissions(Manifest.permission.INTERNET)
        Purchases.configure(PurchasesConfiguration.Builder(backend.app, "goog_local").appUserID(backend.uid).build())
        val activity = activity()
        val page = DialogFragmentPurchasePage.newInstance(false, WeakReference(pageDelegate), false, null, null)
        page.show(activity.supportFragmentManager, "")
        idleAdvancing(1100)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.freeTrialCard)!!.visibility)

        // Starting the trial offers the packages; with no store there are none, and the button
        // buys nothing.
        page.requireView().findViewById<View>(R.id.buttonStartPurchase)!!.performClick()
        val packages = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogPackages }
        idleAdvancing(1000)
        packages.findViewById<View>(R.id.buttonStartPurchase)!!.performClick()
        assertFalse(packages.isShowing)

        // Restoring finds nothing to restore.
        page.requireView().findViewById<View>(R.id.purchasesLayout)!!.performClick()
        val restore = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogRestore }
        restore.findViewById<View>(R.id.buttonRestore)!!.performClick()
        idleAdvancing(2000)

        assertTrue(page.isAdded)
        assertEquals(emptyList<String>(), granted)
    }

    @Test
    fun job66_aPromoCodeTheServerDoesNotKnowIsRefused() {
        // the user's app settings switch the promo section on
        Backend.stop()
        val seed = Backend::class.java.getResourceAsStream(Backend.EXAMPLE_SEED)!!.readBytes().decodeToString()
            .replace("demo-user-1", backend.uid)
            .replace("""[{"name": "android_version", "active": false}]""", """[{"name": "PROMO_SECTION", "active": true}]""")
        Backend.start(seed.byteInputStream(), 0)
        backend.app.sharedPreferences.edit().putString("base_url", Backend.baseUrl()).commit()
        Apollo.apolloClient = null
        shadowOf(backend.app).grantPermissions(Manifest.permission.INTERNET)
        Purchases.configure(PurchasesConfiguration.Builder(backend.app, "goog_local").appUserID(backend.uid).build())
        val page = DialogFragmentPurchasePage.newInstance(false, WeakReference(pageDelegate), false, null, null)
        page.show(activity().supportFragmentManager, "")

        val promo = awaitAdvancing { page.requireView().findViewById<View>(R.id.promoCodeLayout)!!.takeIf { it.visibility == View.VISIBLE } }
        idleAdvancing(1100)
        promo.performClick()
        // other dialogs may open meanwhile (the store's offerings fail), so all shown are searched
        val dialog = awaitAdvancing { ShadowDialog.getShownDialogs().filterIsInstance<DialogPromoCode>().firstOrNull() }
        dialog.findViewById<EditText>(R.id.editTextPromo)!!.setText("SUMMIT50")
        dialog.findViewById<View>(R.id.buttonRedeem)!!.performClick()

        awaitAdvancing { ShadowDialog.getShownDialogs().filterIsInstance<DialogInvalidPromo>().firstOrNull() }
        assertEquals(emptyList<String>(), granted)
    }
}
