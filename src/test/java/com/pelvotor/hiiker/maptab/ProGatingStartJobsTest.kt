/*
 * Drives MainActivity, signed in through SignedInStartRule, into each Pro or Pro+ gate as an
 * unpaid user, and checks that the purchase page opens and that the gated change never lands. Each
 * gated tap is wrapped in assertPurchasePageShown, which waits for DialogFragmentPurchasePage and
 * dismisses it, so several gates can be tried one after another in one test. Screens are reached
 * through openMapTab, openMapOption and currentScreen. Rows are found by their shown text with
 * rowWithText, which scrolls RecyclerViews until the row is bound. The last tests start the app
 * with preset preferences or a free-access end time on the backend, and check what the start takes
 * back or shows.
 */
package com.pelvotor.hiiker.maptab

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.allFragments
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.common.sharedPrefs.FreeAccessPref
import com.pelvotor.hiiker.common.sharedPrefs.ShowOpenWeekendPref
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.liveLocator.fragment.DialogFragmentLiveLocator
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainMap.fragments.MapFragment
import com.pelvotor.hiiker.modules.mapOptions.fragment.DialogFragmentMapOptions
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStyleParent
import com.pelvotor.hiiker.modules.mapStyles.fragment.FragmentMapStyles
import com.pelvotor.hiiker.modules.mapStyles.fragment.FragmentMapStylesOverlays
import com.pelvotor.hiiker.modules.purchase.fragment.DialogFragmentPurchasePage
import com.pelvotor.hiiker.modules.quickActions.enums.QuickActionsEnum
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList
import com.revenuecat.purchases.Purchases
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 68 (Pro gating) from the start: MainActivity signed in on the sign-in stand-in, against the
 * backend stand-in and RevenueCat's server and store stand-ins, which answer every customer unpaid
 * and sell from the store catalogue. Each gate sends the unpaid user to the purchase page; what
 * the gate guards does not happen. The free-access window the server gives in the user's app
 * settings (free_access_until) opens the open weekend screen.
 */
@RunWith(RobolectricTestRunner::class)
class ProGatingStartJobsTest {
    /**
     * Each test gets a fresh rule; tests read start.app, start.uid and start.controller, and
     * start.launch returns the launched MainActivity.
     */
    @get:Rule
    val start = SignedInStartRule()

    @Test
    fun job68_aProPlusMapStyleItsDownloadAndAWeatherOverlaySendAnUnpaidUserToThePurchasePage() {
        val map = openMapTab()
        idleAdvancing(1100)
        // The styles button opens DialogFragmentMapStyleParent as a child of the map fragment, so
        // it is looked up in map.childFragmentManager rather than the activity's.
        map.requireView().findViewById<View>(R.id.buttonMapStyles)!!.performClick()
        val sheet = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapStyleParent>().firstOrNull() }
        // The style list lives one level deeper, in the sheet's own child fragments; waiting for
        // its view means the page has been created.
        val styles = awaitAdvancing { sheet.childFragmentManager.fragments.filterIsInstance<FragmentMapStyles>().firstOrNull()?.view }
        idleAdvancing(1100)

        // Tapping the Hiking+ row must open the purchase page instead of switching the style.
        assertPurchasePageShown { rowWithText(styles, "Hiking+").performClick() }
        assertEquals(MapStyleV3Enum.Standard, MapStyleV3Enum.getPreference(start.app))
        // The loaded style's URI must not contain "hiking"; the != true form also passes while the
        // style or its URI is still null.
        assertTrue(map.mapView!!.mapboxMap.style?.styleURI?.contains("hiking") != true)

        // The download icon sits in the same row as the Hiking+ label, so it is reached through
        // the label's parent.
        assertPurchasePageShown { (rowWithText(styles, "Hiking+").parent as View).findViewById<View>(R.id.imageViewDownload)!!.performClick() }
        // takeIf turns any destination other than the download area screen into null, so this
        // asserts that navigation to that screen never happened.
        assertEquals(null, activity().destination().takeIf { it == R.id.downloadCustomMapAreaFragment })

        // The overlays tab: a weather overlay is Pro+ too; the map gets no weather layer.
        sheet.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.view.performClick()
        // Switching to the second tab swaps FragmentMapStylesOverlays into the same sheet.
        val overlays = awaitAdvancing { sheet.childFragmentManager.fragments.filterIsInstance<FragmentMapStylesOverlays>().firstOrNull()?.view }
        idleAdvancing(1100)
        assertPurchasePageShown { rowWithText(overlays, start.app.getString(R.string.temperature)).performClick() }
        // This checks the live style, not a preference: no layer with the id weather-overlay-layer
        // was added.
        assertFalse(map.mapView!!.mapboxMap.style!!.styleLayerExists("weather-overlay-layer"))
    }

    @Test
    fun job68_aProQuickActionSendsAnUnpaidUserToThePurchasePage() {
        val map = openMapTab()
        // The quick-action entry navigates rather than showing a dialog, so the test waits for
        // assignQuickActionsFragment.
        openMapOption(map, R.string.set_quick_action)
        awaitAdvancing { activity().destination()?.takeIf { it == R.id.assignQuickActionsFragment } }
        val screen = currentScreen().requireView()
        idleAdvancing(1100)
        // The quick start switch is turned on first; the row tapped next picks the Pro action
        // itself.
        screen.findViewById<CompoundButton>(R.id.activateQuickStart)!!.performClick()
        idleAdvancing(1100)

        assertPurchasePageShown { rowWithText(screen, start.app.getString(R.string.start_measurement_tool)).performClick() }
        // No quick action is stored, and after the purchase page closes the user is still on the
        // assign screen.
        assertNull(QuickActionsEnum.getSelectedQuickAction(start.app))
        assertEquals(R.id.assignQuickActionsFragment, activity().destination())
    }

    @Test
    fun job68_printMapsAndTheLiveLocatorFromTheMapsOptionsSendAnUnpaidUserToThePurchasePage() {
        val map = openMapTab()
        // Here the option tap is itself the gated action, so openMapOption runs inside the
        // assertion; the destination is still the map afterwards, so no print screen was pushed.
        assertPurchasePageShown { openMapOption(map, R.string.print_map) }
        assertEquals(R.id.mapFragment, activity().destination())

        assertPurchasePageShown { openMapOption(map, R.string.live_locator) }
        // The live locator would be a child dialog of the map fragment; none exists.
        assertTrue(map.childFragmentManager.fragments.none { it is DialogFragmentLiveLocator })
    }

    @Test
    fun job68_thePrintMapsLinkTakesAnUnpaidUserHomeToThePurchasePage() {
        // A deep link launch can also reach a gate; the unpaid user ends on the home destination
        // under the purchase page.
        assertPurchasePageShown { start.launch("https://trailapp.example/print-maps") }
        assertEquals(R.id.homeParentV2, activity().destination())
    }

    @Test
    fun job68_atTheStartAnUnpaidUsersProPlusStyleAndProQuickActionAreTakenBack() {
        // Both Pro choices are written before launch, so the start finds them already set.
        MapStyleV3Enum.setPreference(start.app, MapStyleV3Enum.HikingMaps)
        QuickActionsEnum.setQuickActionSelected(
            QuickActionList(start.app.getString(R.string.start_measurement_tool), QuickActionsEnum.MeasurementTool), start.app
        )
        start.launch()
        // The start resets them asynchronously, so the test waits for Standard and for a null
        // quick action instead of asserting at once.
        awaitAdvancing { MapStyleV3Enum.getPreference(start.app).takeIf { it == MapStyleV3Enum.Standard } }
        awaitAdvancing { (QuickActionsEnum.getSelectedQuickAction(start.app) == null).takeIf { it } }
        // No free-access window: no open weekend.
        assertEquals(R.id.homeParentV2, activity().destination())
    }

    @Test
    fun job68_aFinishedFreeAccessWindowShowsNoOpenWeekend() {
        // An end time one hour in the past is set on the backend for this user before the app
        // starts.
        Backend.setFreeAccessUntil(start.uid, Instant.now().minus(Duration.ofHours(1)))
        start.launch()
        // The window's end is kept from the user's app settings, and it has passed.
        awaitAdvancing { start.app.getSharedPreferences().getString("FreeAccessPref", null) }
        assertFalse(FreeAccessPref.giveFreeAccess())
        idleAdvancing(1100)
        assertEquals(R.id.homeParentV2, activity().destination())
    }

    @Test
    fun job68_anOpenFreeAccessWindowShowsTheOpenWeekendOnce() {
        // An end two days ahead keeps the window open for the whole test.
        Backend.setFreeAccessUntil(start.uid, Instant.now().plus(Duration.ofDays(2)))
        start.launch()
        awaitAdvancing { activity().destination()?.takeIf { it == R.id.openWeekendFragment } }
        assertTrue(FreeAccessPref.giveFreeAccess())
        idleAdvancing(1100)
        // Continue leaves the open weekend screen; afterwards showOpenWeekend is false, so the
        // screen is not offered again.
        currentScreen().requireView().findViewById<View>(R.id.buttonContinue)!!.performClick()
        awaitAdvancing { activity().destination()?.takeIf { it != R.id.openWeekendFragment } }
        assertTrue(!ShowOpenWeekendPref.showOpenWeekend())

        // The gates still go by RevenueCat's entitlements, which the window does not change.
        MapStyleV3Enum.setPreference(start.app, MapStyleV3Enum.HikingMaps)
        // The first activity is closed before the relaunch. With the window still open, the second
        // start still resets the Pro+ style to Standard and lands on home without the open
        // weekend.
        start.controller.close()
        start.launch()
        awaitAdvancing { MapStyleV3Enum.getPreference(start.app).takeIf { it == MapStyleV3Enum.Standard } }
        assertEquals(R.id.homeParentV2, activity().destination())
    }

    private fun activity(): MainActivity = start.controller.get()

    /**
     * Launches the app, taps the map tab, then waits in order for the map destination,
     * awaitRevenueCat, the MapFragment as current screen, and its mapView.
     */
    private fun openMapTab(): MapFragment {
        val activity = start.launch()
        activity.findViewById<View>(R.id.mapFragment)!!.performClick()
        awaitAdvancing { activity.destination()?.takeIf { it == R.id.mapFragment } }
        awaitRevenueCat()
        val map = awaitAdvancing { currentScreen() as? MapFragment }
        awaitAdvancing { map.mapView }
        return map
    }

    /**
     * The shown screen is the nav host's primary navigation fragment; the !! fails the test at
     * once if the nav host or that fragment is missing.
     */
    private fun currentScreen(): Fragment =
        activity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!.childFragmentManager.primaryNavigationFragment!!

    private fun openMapOption(map: MapFragment, label: Int) {
        idleAdvancing(1100)
        // The options sheet is a child of the map fragment; the row tapped is the one showing the
        // string resource label.
        map.requireView().findViewById<View>(R.id.buttonOptions)!!.performClick()
        val sheet = awaitAdvancing { map.childFragmentManager.fragments.filterIsInstance<DialogFragmentMapOptions>().firstOrNull()?.view }
        idleAdvancing(1100)
        rowWithText(sheet, start.app.getString(label)).performClick()
    }

    /** [action] opens the purchase page (with the offerings on sale), which the user then closes. */
    private fun assertPurchasePageShown(action: () -> Unit) {
        action()
        // If no DialogFragmentPurchasePage appears anywhere among the activity's fragments,
        // awaitAdvancing fails the test. Dismissing the page lets the next step start from the
        // screen under it.
        awaitAdvancing { activity().allFragments().filterIsInstance<DialogFragmentPurchasePage>().firstOrNull() }.dismiss()
        idleAdvancing(1100)
    }

    private fun texts(root: View): List<String> =
        (if (root is TextView) listOf(root.text.toString()) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Depth-first search in child order. Only a shown TextView whose text equals the given text
     * exactly counts, so hidden copies are passed over.
     */
    private fun findText(root: View, text: String): TextView? {
        if (root is TextView && root.text.toString() == text && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Collects the root and every RecyclerView below it, parents before their children.
     */
    private fun lists(root: View): List<RecyclerView> =
        (if (root is RecyclerView) listOf(root) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    /** The row that shows [text], scrolled into view in whichever list holds it. */
    private fun rowWithText(root: View, text: String): TextView = awaitAdvancing {
        // A shown match is used first. Otherwise each list is scrolled to each position in turn
        // until the bound row holds the text. A list with no adapter counts as empty, and if
        // nothing matches the block returns null and awaitAdvancing tries again.
        findText(root, text) ?: lists(root).firstNotNullOfOrNull { list ->
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                // Idling the main looper lets the scroll lay out rows, so
                // findViewHolderForAdapterPosition can return the holder for that position.
                shadowOf(android.os.Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView?.let { findText(it, text) }
            }
        }
    }
}
