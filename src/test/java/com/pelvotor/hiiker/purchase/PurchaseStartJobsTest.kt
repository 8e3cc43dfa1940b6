package com.pelvotor.hiiker.purchase

import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.dialogs.DialogRestore
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 67 (../shared/survey/jobs.md section K) from the start, for a signed-in user who has not
 * paid, with RevenueCat's real SDK on the store and RevenueCat stand-ins: the purchases screen
 * under settings.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseStartJobsTest {
    @get:Rule
    val start = SignedInStartRule()

    /**
     * The destination must match first, then 1100 ms more of idle time runs, so every caller acts
     * only after both.
     */
    private fun MainActivity.await(id: Int) {
        awaitAdvancing { destination()?.takeIf { it == id } }
        idleAdvancing(1100)
    }

    /**
     * During a navigation, the old fragment can still be in the list. The last resumed one is the
     * screen on top. If none is resumed, last throws.
     */
    private val MainActivity.screen: View
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.last { it.isResumed }.requireView()

    // job 67: profile, settings, purchases: restoring finds nothing, upgrading opens the purchase page
    @Test
    fun job67_thePurchasesScreenRestoresNothingAndUpgradeOpensThePurchasePage() {
        val main = start.launch()
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.profileV1Fragment
        main.await(R.id.profileV1Fragment)
        main.screen.findViewById<View>(R.id.imageViewSettings)!!.performClick()
        main.await(R.id.settingsFragment)
        val settings = main.screen.findViewById<RecyclerView>(R.id.recyclerViewSettings)!!
        // The row is found by its label, not its position. If the label is missing, indexOf gives
        // -1, so no holder comes and the wait below never ends.
        val row = (settings.adapter as SettingsAdapter).data.indexOf(start.app.getString(R.string.purchases))
        // A view holder exists only after layout, hence the wait.
        awaitAdvancing { settings.findViewHolderForAdapterPosition(row) }.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
        main.await(R.id.purchasesFragment)

        // RevenueCat's stand-in answers unpaid: the restore ends with nothing restored
        val purchases = main.screen
        purchases.findViewById<View>(R.id.buttonRestore)!!.performClick()
        // The confirm dialog is awaited as the latest dialog before its own restore button is
        // clicked.
        val restore = awaitAdvancing { ShadowDialog.getLatestDialog() as? DialogRestore }
        idleAdvancing(1100)
        restore.findViewById<View>(R.id.buttonRestore)!!.performClick()
        // The shimmer hides once the restore has ended. This is the only sign of that awaited
        // here.
        awaitAdvancing { purchases.findViewById<View>(R.id.shimmerLayout)!!.takeIf { it.visibility == View.GONE } }

        // upgrading opens the purchase page with what is on sale
        purchases.findViewById<View>(R.id.buttonUpgradeOptions)!!.performClick()
        // Only that the page is added is checked. Its prices are checked in PurchaseJobsTest.
        awaitAdvancing { main.allFragments().firstOrNull { it is DialogFragmentPurchasePage } }
    }
}
