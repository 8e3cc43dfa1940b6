package com.pelvotor.hiiker.profile

import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.apolloStore
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.destination
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.profile.viewModel.ProfileViewModel
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * The profile and settings jobs (52-60) from the start: MainActivity launched signed in (the
 * seeded demo user), the profile tab, then the buttons, menus and rows a user takes, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    // The demo user private, on two tours, with one recent activity (a review).
    @get:Rule
    val start = SignedInStartRule { seed ->
        @Suppress("UNCHECKED_CAST")
        val users = seed["users"] as List<MutableMap<String, Any?>>
        // The user starts private, so the privacy tests make a real change to public.
        users[0]["isPublic"] = false
        // Two tours here are what the tours list count expects in job 54.
        users[0]["tourTrailIds"] = listOf(2, 4)
        // The one activity is a review with trackableId 1. Job 52 expects the review screen to
        // open with id "1".
        seed["activityItems"] = listOf(
            mapOf("user" to users[0]["uid"], "trackableType" to "Review", "trackableId" to 1, "action" to "reviewed", "createdAt" to "2025-06-01T09:00:00Z")
        )
    }
    private val app get() = start.app

    // Off the main thread, which keeps running what the client posts to it meanwhile.
    private fun <T> onIo(block: suspend () -> T): T {
        // The future carries either the result or the failure back to the main thread. A thrown
        // block ends the wait, and get rethrows its failure.
        val result = CompletableFuture<T>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                result.complete(block())
            } catch (e: Throwable) {
                result.completeExceptionally(e)
            }
        }
        // The main looper keeps running while the IO coroutine works. Blocking on get here could
        // stall a client that posts back to the main thread.
        awaitAdvancing { result.takeIf { it.isDone } }
        // get is only reached once the future is done, so the one-second bound never waits in
        // practice.
        return result.get(1, TimeUnit.SECONDS)
    }

    private fun serverUser(): GetUserQuery.User =
        onIo { Apollo.apolloClient(app).query(GetUserQuery(start.uid)).fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user }

    private fun serverUserWhen(predicate: (GetUserQuery.User) -> Boolean) = awaitAdvancing { serverUser().takeIf(predicate) }

    private fun MainActivity.tab(id: Int) {
        // Selecting the bottom-navigation item navigates just as a tap on the tab would.
        findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = id
        await(id)
    }

    private fun MainActivity.await(id: Int) {
        awaitAdvancing { destination()?.takeIf { it == id } }
        // past the click debounce window
        idleAdvancing(1100)
    }

    /** The view of the screen shown (the resumed fragment of the top-level host). */
    private val MainActivity.screen: View
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment)
            .childFragmentManager.fragments.last { it.isResumed }.requireView()

    private fun MainActivity.click(id: Int) = screen.findViewById<View>(id)!!.performClick()

    private fun RecyclerView.clickRow(position: Int) {
        scrollToPosition(position)
        // scrollToPosition only lays out the row on a later frame, so wait for its view holder
        // before clicking.
        awaitAdvancing { findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
    }

    /** The row of a settings list (SettingsAdapter) with the given text. */
    private fun MainActivity.clickSetting(list: Int, text: String) {
        val recycler = screen.findViewById<RecyclerView>(list)!!
        // The index is -1 until the adapter has its rows, so keep waiting until the text is
        // present.
        val position = awaitAdvancing { (recycler.adapter as SettingsAdapter).data.indexOf(text).takeIf { it >= 0 } }
        recycler.clickRow(position)
    }

    /** The profile's menu (a list popup), then its item at [position]. */
    private fun MainActivity.profileMenu(position: Int) {
        click(R.id.imageViewMenu)
        (shadowOf(app).latestPopupWindow.contentView as ListView).performItemClick(null, position, 0)
    }

    private fun profile(): MainActivity = start.launch().apply {
        tab(R.id.profileV1Fragment)
        // The seeded name shows that the profile has loaded the user, not just that the tab
        // opened.
        awaitAdvancing { screen.findViewById<TextView>(R.id.textViewName)!!.text.takeIf { it == "Demo Hiker" } }
        Unit
    }

    private fun MainActivity.settings() {
        click(R.id.imageViewSettings)
        await(R.id.settingsFragment)
    }

    private fun MainActivity.customize(setting: CustomizedSettings) {
        settings()
        clickSetting(R.id.recyclerViewSettings, app.getString(R.string.customize))
        await(R.id.customizeFragment)
        // toPrettyString gives the same text the settings adapter holds, so indexOf finds the row.
        clickSetting(R.id.recyclerViewCustomizedSettings, setting.toPrettyString(app))
    }

    /** Clicks the Compose node whose text (merged from its children) is [text]. */
    private fun MainActivity.clickCompose(text: String) {
        val root = awaitAdvancing { findComposeRoot(screen) }
        fun find(node: SemanticsNode): SemanticsNode? {
            val texts = node.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty()
            // The search is depth-first, and the first clickable node with the text wins. A label
            // without a click action is passed over.
            if (node.config.getOrNull(SemanticsActions.OnClick) != null && texts.contains(text)) return node
            return node.children.firstNotNullOfOrNull { find(it) }
        }
        val node = awaitAdvancing { find(root.semanticsOwner.rootSemanticsNode) }
        // This invokes the node's click action directly, with no touch events.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun findComposeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findComposeRoot(view.getChildAt(it)) }
        else -> null
    }

    // job 52: the profile tab shows the user; their recent activity, seen in full, opens what it is about
    @Test
    fun job52_theProfileTabShowsTheUserAndOpensTheirRecentActivity() {
        val main = profile()
        main.click(R.id.textViewSeeAllRecentActivity)
        main.await(R.id.recentActivityFragment)
        main.screen.findViewById<RecyclerView>(R.id.recyclerViewRecentActivity)!!.clickRow(0)
        main.await(R.id.reviewDetailsFragment)
        // The review screen gets the activity's trackableId as a string argument.
        assertEquals("1", main.topLevelNav().currentBackStackEntry!!.arguments!!.getString("id"))
    }

    private fun MainActivity.topLevelNav() =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

    // job 52: sharing a private profile first makes it public
    @Test
    fun sharingAPrivateProfileMakesItPublicFirst() {
        val viewModel = ProfileViewModel(app)
        // The seed made the user private, so sharing has to switch the profile to public first.
        viewModel.updateProfilePrivacy()
        assertEquals(true, awaitAdvancing { viewModel.privacyUpdated.value })
        assertTrue(serverUser().isPublic)
    }

    // job 53: edit profile from the profile's menu; the country is picked from the list it opens
    @Test
    fun job53_editProfileSavesACountryPickedFromTheList() {
        val main = profile()
        main.profileMenu(0)
        main.await(R.id.editProfileFragment)
        val country = main.screen.findViewById<TextView>(R.id.textViewCountry)!!
        // The edit screen shows the country the server holds before it can be changed.
        awaitAdvancing { country.text.takeIf { it == "Ireland" } }
        country.performClick()
        main.await(R.id.selectCountryFragment)

        // The user's country leads the list.
        val list = main.screen.findViewById<RecyclerView>(R.id.recyclerViewCountries)!!
        val adapter = awaitAdvancing { (list.adapter as SelectCountryAdapter).takeIf { it.itemCount > 0 } }
        // The user's own country is put first, ahead of the list's usual order.
        assertEquals("Ireland", adapter.filteredDataList.first().name)
        list.clickRow(adapter.filteredDataList.indexOfFirst { it.name == "United Kingdom" })
        main.await(R.id.editProfileFragment)

        assertEquals("United Kingdom", main.screen.findViewById<TextView>(R.id.textViewCountry)!!.text.toString())
        main.click(R.id.buttonConfirm)
        main.await(R.id.profileV1Fragment)
        // GBR is the ISO 3166 alpha-3 code for the United Kingdom.
        assertEquals("GBR", serverUser().country!!.code3l)
    }

    @Test
    fun anEmailThatIsNoAddressIsRefused() {
        val viewModel = EditProfileViewModel(app)
        viewModel.updateUser("walker", "Trail Fan", null, "Demo Walker", null)
        // The update is refused with an error about the email.
        assertTrue(awaitAdvancing { viewModel.error.value }!!.message.contains("email"))
        // The server keeps the seeded email after the refused update.
        assertEquals(SignedInStartRule.EMAIL, serverUser().email)
    }

    // job 53: the country list the select-country screen shows, by three-letter code
    @Test
    fun countriesAreReadWithTheirThreeLetterCodes() {
        val viewModel = OnboardingCountryViewModel(app)
        val countries = awaitAdvancing { viewModel.countries.value }
        val ireland = countries.single { it.name == "Ireland" }
        // The country carries both ISO 3166 codes: alpha-3 in code and alpha-2 in code2L.
        assertEquals("IRL", ireland.code)
        assertEquals("IE", ireland.code2L)
        assertTrue(countries.all { it.id > 0 })
    }

    // job 54: my stats from the profile's menu, then my tours and completed trails from its lists
    // (a tall screen, so that the plain profile layout has room for its lists)
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    fun job54_statsToursAndCompletedTrailsFromTheProfile() {
        val main = profile()
        main.profileMenu(1)
        main.await(R.id.userStatsFragment)
        val stats = main.screen.findViewById<RecyclerView>(R.id.recyclerViewStats)!!
        // The stats list is complete when it has seven rows.
        awaitAdvancing { stats.adapter?.itemCount?.takeIf { it == 7 } }
        main.click(R.id.textViewBack)
        main.await(R.id.profileV1Fragment)

        // the lists: planned, recorded, completed, tours (the user has two), lists, print maps
        val lists = main.screen.findViewById<RecyclerView>(R.id.recyclerViewMyTrails)!!
        awaitAdvancing { lists.adapter?.itemCount?.takeIf { it == 6 } }
        // Row 3 is the tours row in the order listed above. Row 2, clicked below, is completed
        // trails.
        lists.clickRow(3)
        main.await(R.id.userToursFragment)
        val tours = main.screen.findViewById<RecyclerView>(R.id.recyclerViewTours)!!
        assertEquals(2, awaitAdvancing { tours.adapter?.itemCount?.takeIf { it > 0 } })
        main.click(R.id.textViewBack)
        main.await(R.id.profileV1Fragment)

        main.screen.findViewById<RecyclerView>(R.id.recyclerViewMyTrails)!!.clickRow(2)
        main.await(R.id.publicCompletedTrailsFragment)
        val completed = main.screen.findViewById<RecyclerView>(R.id.recyclerViewTrails)!!
        // The completed trails list shows one trail for this user.
        assertEquals(1, awaitAdvancing { completed.adapter?.itemCount })
    }

    // job 55: a unit chosen in settings > customise is marked, kept and sent to the server
    @Test
    fun job55_aUnitChosenInCustomiseIsKeptAndSentToTheServer() {
        val main = profile()
        main.customize(CustomizedSettings.Measurements)
        main.await(R.id.customizeSettingsFragment)
        val last = MeasurementPref.entries.last()
        val units = main.screen.findViewById<RecyclerView>(R.id.recyclerViewUnits)!!
        // The unit rows follow MeasurementPref's declaration order, so the last row is the last
        // entry.
        units.clickRow(MeasurementPref.entries.lastIndex)
        // The choice is stored locally at once. The server only gets it later, hence the poll
        // below.
        assertEquals(last, MeasurementPref.preference(app))
        serverUserWhen { it.measurementPreference == last.name }
    }

    // job 56: the profile made public, then all activities private, from the privacy screen
    @Test
    fun job56_profileAndActivityPrivacyFromCustomise() {
        val main = profile()
        main.customize(CustomizedSettings.AccountPrivacySettings)
        main.await(R.id.customizeProfilePrivacyFragment)
        val toggle = main.screen.findViewById<CompoundButton>(R.id.toggleAccount)!!
        // the private profile shows checked
        awaitAdvancing { toggle.isChecked.takeIf { it } }
        toggle.performClick()
        serverUserWhen { it.isPublic }

        main.click(R.id.buttonActivitiesPrivacy)
        val dialog = awaitAdvancing { ShadowDialog.getLatestDialog() }
        idleAdvancing(1100)
        // the dialog's delegate outlives a collection while the dialog is up
        System.gc()
        dialog.findViewById<View>(R.id.buttonDiscard)!!.performClick()
        serverUserWhen { !it.recordingsPublic && !it.ptv2PlannedTrailsPublic }
    }

    // job 57: off production the environment setting is offered; staging asks to log out (the
    // user cancels), development takes a URL, kept, and the user is logged out to welcome
    @Test
    fun job57_aDevelopmentUrlIsKeptAndTheUserLoggedOut() {
        val main = profile()
        main.customize(CustomizedSettings.Environment)
        main.await(R.id.customizeSettingsFragment)
        val environments = main.screen.findViewById<RecyclerView>(R.id.recyclerViewUnits)!!
        // The environment rows follow Environments' declaration order, so the ordinal is the row
        // position.
        environments.clickRow(Environments.Staging.ordinal)
        // The choice is stored before the logout dialog is answered, and cancelling does not undo
        // it.
        assertEquals(Environments.Staging, Environments.preference(app))
        val staging = awaitAdvancing { ShadowDialog.getLatestDialog() }
        idleAdvancing(1100)
        staging.findViewById<View>(R.id.buttonCancel)!!.performClick()
        // the list is bound again with staging marked
        idleAdvancing(1100)
        environments.clickRow(Environments.Development.ordinal)
        assertEquals(Environments.Development, Environments.preference(app))
        // getLatestDialog can still return the cancelled staging dialog, so wait for a different
        // one.
        val url = awaitAdvancing { ShadowDialog.getLatestDialog().takeIf { it != staging } }
        idleAdvancing(1100)
        url.findViewById<EditText>(R.id.editTextUrl)!!.setText("http://127.0.0.1:9/")
        url.findViewById<View>(R.id.buttonOk)!!.performClick()
        val logout = awaitAdvancing { ShadowDialog.getLatestDialog().takeIf { it != url } }
        idleAdvancing(1100)
        logout.findViewById<View>(R.id.buttonDiscard)!!.performClick()
        main.await(R.id.welcomeV2Fragment)
        // The typed URL is kept even though the user is logged out afterwards.
        assertEquals("http://127.0.0.1:9/", app.sharedPreferences.getString("base_url", null))
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    // job 58: clear cached data from settings (a Compose screen), after confirming
    @Test
    fun job58_clearCachedDataFromSettings() {
        val main = profile()
        // A trail's files on disk give the clear something to delete that can be checked.
        val zips = File(app.filesDir, "trail-zips/2").apply { mkdirs() }
        File(zips, "trail.json").writeText("{}")
        main.settings()
        main.clickSetting(R.id.recyclerViewSettings, app.getString(R.string.clear_cached_data))
        main.await(R.id.clearCacheFragment)
        // The Compose button shows its label in upper case, so the search text must match that.
        main.clickCompose(app.getString(R.string.clear_cached_data).uppercase())
        val confirm = awaitAdvancing { ShadowDialog.getLatestDialog() }
        idleAdvancing(1100)
        confirm.findViewById<View>(R.id.buttonPositive)!!.performClick()
        main.await(R.id.settingsFragment)
        assertFalse(zips.exists())
        // The Apollo cache is emptied too, and every record set in the dump is empty.
        assertTrue(onIo { Apollo.apolloClient(app).apolloStore.accessCache { it.dump() } }.values.all { it.isEmpty() })
    }

    // job 59: log out from settings, with the unsynced-data warning
    @Test
    fun job59_logOutWarnsOfUnsyncedWaypointsAndWipesTheLocalData() {
        val main = profile()
        val repository = WaypointsRepository(app)
        // The flag is static, so a value left by another test in the same process is reset first.
        WaypointsSyncService.isSyncInProgress = false
        // One waypoint that was never synced is what makes logout warn about unsynced data.
        repository.insertNewWaypoint(Waypoint("Car park", 53.0, -6.3, System.currentTimeMillis(), "wpt-car-park", "parking"))
        main.settings()
        main.click(R.id.buttonLogout)
        val warning = awaitAdvancing { ShadowDialog.getLatestDialog() }
        idleAdvancing(1100)
        // log out without syncing
        warning.findViewById<View>(R.id.buttonNegative)!!.performClick()
        main.await(R.id.welcomeV2Fragment)
        assertNull(FirebaseAuth.getInstance().currentUser)
        // Logging out without syncing still wipes the local waypoints.
        assertTrue(repository.getAllWaypointsSync().isEmpty())
    }

    // job 60: help, terms and privacy open the app's web page at their addresses
    @Test
    fun job60_helpTermsAndPrivacyOpenTheirPages() {
        val main = profile()
        main.settings()
        val pages = listOf(
            R.string.help to "https://support.trailapp.example/",
            R.string.terms_of_service to "https://trailapp.example/terms-of-service",
            R.string.privacy_policy to "https://trailapp.example/privacy",
        )
        for ((row, url) in pages) {
            main.clickSetting(R.id.recyclerViewSettings, app.getString(row))
            main.await(R.id.webviewFragment)
            assertEquals(url, main.topLevelNav().currentBackStackEntry!!.arguments!!.getString("url"))
            // Go back to settings before the next row, since each row is clicked from the settings
            // list.
            main.topLevelNav().popBackStack()
            main.await(R.id.settingsFragment)
        }
    }

    // job 60: the support chat link opens home and asks the chat stand-in for the conversations
    @Test
    fun job60_theSupportChatLinkOpensTheChat() {
        val main = start.launch("https://trailapp.example/support-chat")
        main.await(R.id.homeParentV2)
        // On this device the chat reports that it is unavailable. The log line shows that the link
        // reached the chat call.
        awaitAdvancing { ShadowLog.getLogsForTag("Freshchat").firstOrNull { it.msg == "Support chat is not available on this device" } }
    }
}
