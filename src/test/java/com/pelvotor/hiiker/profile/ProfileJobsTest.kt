package com.pelvotor.hiiker.profile

import android.app.Application
import androidx.core.os.bundleOf
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import androidx.lifecycle.LiveData
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.settings.adapter.SettingsAdapter
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.helpers.LogoutHelper
import com.pelvotor.hiiker.modules.customizeSettings.fragment.CustomizeListFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.Waypoint
import com.pelvotor.hiiker.modules.waypoints.db.waypoint.WaypointsRepository
import com.pelvotor.hiiker.modules.waypoints.service.WaypointsSyncService
import java.lang.ref.WeakReference
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.apollographql.apollo3.cache.normalized.fetchPolicy
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.modules.activityPrivacy.viewmodel.ActivityPrivacySettingsViewModel as ActivityPrivacyViewModel
import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.customizeSettings.viewmodel.ActivityPrivacySettingsViewModel
import com.pelvotor.hiiker.modules.customizeSettings.viewmodel.CustomizeSettingsViewModel
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mapStyles.sharedPref.UserIdJWTPref
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.profile.viewModel.ProfileViewModel
import com.pelvotor.hiiker.modules.userStats.viewmodel.UserDataViewModel
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The profile and settings jobs (52-60) through the screens' view models, against the backend
 * stand-in seeded with the example seed, whose demo user is the one signed in here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileJobsTest {
    // The example seed, its demo user being the one signed in, private, with one recent activity (a review).
    @get:Rule
    val backend = ProfileBackendRule { seed ->
        @Suppress("UNCHECKED_CAST")
        val users = seed["users"] as List<MutableMap<String, Any?>>
        users[0]["isPublic"] = false
        seed["activityItems"] = listOf(
            mapOf("user" to users[0]["uid"], "trackableType" to "Review", "trackableId" to 1, "action" to "reviewed", "createdAt" to "2025-06-01T09:00:00Z")
        )
    }
    private val app get() = backend.app
    private val uid get() = backend.uid

    private fun <T> await(data: LiveData<T>, done: (T) -> Boolean = { true }): T {
        val until = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            data.value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    // Off the main thread, which keeps running what the client posts to it meanwhile.
    private fun serverUser(): GetUserQuery.User {
        val user = CompletableFuture<GetUserQuery.User>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                user.complete(Apollo.apolloClient(app).query(GetUserQuery(uid)).fetchPolicy(FetchPolicy.NetworkOnly).execute().data!!.user)
            } catch (e: Throwable) {
                user.completeExceptionally(e)
            }
        }
        val until = System.currentTimeMillis() + 20_000
        while (!user.isDone && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return user.get(1, TimeUnit.SECONDS)
    }

    // MainActivity's top-level navigation host and bottom tabs (their ids, its graph) on a plain
    // activity, from [start].
    private fun topLevelNavigation(start: Int): NavHostFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(FrameLayout(activity).apply { id = R.id.nav_host_fragment_activity_main }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(BottomNavigationView(activity).apply { id = R.id.nav_view })
        })
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment_activity_main, host).commitNow()
        host.navController.graph = host.navController.navInflater.inflate(R.navigation.top_level_nav_graph)
            .apply { setStartDestination(start) }
        ShadowLooper.idleMainLooper()
        return host
    }

    private fun <T> awaitView(read: () -> T?): T = awaitAdvancing(20_000, read)

    private val NavHostFragment.fragment get() = childFragmentManager.primaryNavigationFragment!!

    // job 52: the profile shows the user; their recent activity, seen in full, opens what it is about
    @Test
    fun profileShowsTheUserAndOpensTheirRecentActivity() {
        val host = topLevelNavigation(R.id.profileV1Fragment)
        val nav = host.navController
        val profile = host.fragment.requireView()
        awaitView { profile.findViewById<TextView>(R.id.textViewName)!!.text.takeIf { it == "Demo Hiker" } }
        idleAdvancing(1_100)
        profile.findViewById<View>(R.id.textViewSeeAllRecentActivity)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.recentActivityFragment, nav.currentDestination!!.id)

        val recent = host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewRecentActivity)!!
        awaitView { recent.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.reviewDetailsFragment, nav.currentDestination!!.id)
        assertEquals("1", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    // job 52: sharing a private profile first makes it public
    @Test
    fun sharingAPrivateProfileMakesItPublicFirst() {
        val viewModel = ProfileViewModel(app)
        viewModel.updateProfilePrivacy()
        assertEquals(true, await(viewModel.privacyUpdated))
        assertTrue(await(viewModel.user).isPublic)
        assertTrue(serverUser().isPublic)
    }

    // job 53: the country is picked from the list the edit screen opens, and saved with the profile
    @Test
    fun aCountryPickedFromTheListIsSavedWithTheProfile() {
        val host = topLevelNavigation(R.id.editProfileFragment)
        val nav = host.navController
        val edit = host.fragment.requireView()
        val country = edit.findViewById<TextView>(R.id.textViewCountry)!!
        awaitView { country.text.takeIf { it == "Ireland" } }
        idleAdvancing(1_100)
        country.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.selectCountryFragment, nav.currentDestination!!.id)

        // The user's country leads the list.
        val list = host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewCountries)!!
        val adapter = awaitView { (list.adapter as SelectCountryAdapter).takeIf { it.itemCount > 0 } }
        assertEquals("Ireland", adapter.filteredDataList.first().name)
        val uk = adapter.filteredDataList.indexOfFirst { it.name == "United Kingdom" }
        list.scrollToPosition(uk)
        awaitView { list.findViewHolderForAdapterPosition(uk) }.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.editProfileFragment, nav.currentDestination!!.id)
        val back = host.fragment.requireView()
        assertEquals("United Kingdom", back.findViewById<TextView>(R.id.textViewCountry)!!.text.toString())
        back.findViewById<View>(R.id.buttonConfirm)!!.performClick()
        awaitView { nav.currentDestination!!.takeIf { it.id == R.id.profileV1Fragment } }
        assertEquals("GBR", serverUser().country!!.code3l)
    }

    @Test
    fun anEmailThatIsNoAddressIsRefused() {
        val viewModel = EditProfileViewModel(app)
        viewModel.updateUser("walker", "Trail Fan", null, "Demo Walker", null)
        assertTrue(await(viewModel.error)!!.message.contains("email"))
        assertEquals("demo@example.com", serverUser().email)
    }

    // job 53: the country list the select-country screen shows, by three-letter code
    @Test
    fun countriesAreReadWithTheirThreeLetterCodes() {
        val countries = await(OnboardingCountryViewModel(app).countries)
        val ireland = countries.single { it.name == "Ireland" }
        assertEquals("IRL", ireland.code)
        assertEquals("IE", ireland.code2L)
        assertTrue(countries.all { it.id > 0 })
    }

    // job 54
    @Test
    fun statsReadTheUserAndKeepTheirIdForTheTrailsOverlay() {
        val viewModel = UserDataViewModel(app)
        viewModel.getUser(FetchPolicy.NetworkOnly)
        val user = await(viewModel.user)
        assertEquals(0, user.recordingsCount)
        assertEquals(user.id, UserIdJWTPref.userId)
    }

    // job 55
    @Test
    fun aChosenUnitIsMarkedAndSentToTheServer() {
        val viewModel = CustomizeSettingsViewModel(app)
        MeasurementPref.setPreference(app, MeasurementPref.entries.last())
        viewModel.getStateFromArgs(bundleOf("settings" to CustomizedSettings.Measurements.toPrettyString(app)))
        assertEquals(CustomizedSettings.Measurements, viewModel.currentSetting)
        assertEquals(MeasurementPref.entries.size, viewModel.adapterList.size)
        assertTrue(viewModel.adapterList.last().isSelected)
        assertEquals(1, viewModel.adapterList.count { it.isSelected })

        val until = System.currentTimeMillis() + 20_000
        while (serverUser().measurementPreference != MeasurementPref.entries.last().name && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertEquals(MeasurementPref.entries.last().name, serverUser().measurementPreference)
    }

    // job 56
    @Test
    fun profilePlansAndRecordingsPrivacyAreSaved() {
        val profilePrivacy = ActivityPrivacySettingsViewModel(app)
        profilePrivacy.updateProfilePrivacy(true)
        assertEquals(true, await(profilePrivacy.profilePrivacyUpdated))
        assertTrue(serverUser().isPublic)

        val activityPrivacy = ActivityPrivacyViewModel(app)
        activityPrivacy.updateRecordingsPrivacy(false)
        activityPrivacy.updatePlansPrivacy(false)
        assertEquals(true, await(activityPrivacy.recordingsPrivacyUpdated))
        assertEquals(true, await(activityPrivacy.plansPrivacyUpdated))
        val user = serverUser()
        assertFalse(user.recordingsPublic)
        assertFalse(user.ptv2PlannedTrailsPublic)

        activityPrivacy.getUser()
        assertNotNull(await(activityPrivacy.user) { !it.recordingsPublic })
    }

    // job 57: off production the environment setting is offered at once; the list shows it last
    @Test
    fun theEnvironmentSettingIsListedOffProduction() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().start().resume().get()
        val fragment = CustomizeListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewCustomizedSettings)!!
        assertEquals(CustomizedSettings.Environment.toPrettyString(app), (list.adapter as SettingsAdapter).data.last())
    }

    // job 57: the environment list marks the stored environment, and a new choice is kept
    @Test
    fun theChosenEnvironmentIsMarkedAndKept() {
        val viewModel = CustomizeSettingsViewModel(app)
        viewModel.getStateFromArgs(bundleOf("settings" to CustomizedSettings.Environment.toPrettyString(app)))
        assertEquals(listOf(Environments.Development.name), viewModel.adapterList.filter { it.isSelected }.map { it.preference })

        Environments.setPreference(app, Environments.Production.name)
        viewModel.setAdapterList()
        assertEquals(listOf(Environments.Production.name), viewModel.adapterList.filter { it.isSelected }.map { it.preference })
        assertEquals(Environments.Production, Environments.preference(app))
    }

    // job 60: help, terms and privacy open the app's web page at their addresses
    @Test
    fun helpTermsAndPrivacyOpenTheirPages() {
        val host = topLevelNavigation(R.id.settingsFragment)
        val nav = host.navController
        val pages = listOf(
            R.string.help to "https://support.trailapp.example/",
            R.string.terms_of_service to "https://trailapp.example/terms-of-service",
            R.string.privacy_policy to "https://trailapp.example/privacy",
        )
        for ((row, url) in pages) {
            val list = host.fragment.requireView().findViewById<RecyclerView>(R.id.recyclerViewSettings)!!
            val position = (list.adapter as SettingsAdapter).data.indexOf(app.getString(row))
            list.scrollToPosition(position)
            idleAdvancing(1_100)
            awaitView { list.findViewHolderForAdapterPosition(position) }.itemView.findViewById<View>(R.id.mainLayout)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(R.id.webviewFragment, nav.currentDestination!!.id)
            assertEquals(url, nav.currentBackStackEntry!!.arguments!!.getString("url"))
            nav.popBackStack()
            ShadowLooper.idleMainLooper()
        }
    }

    // job 59
    @Test
    fun logOutEndsTheSessionAndWipesTheLocalData() {
        app.sharedPreferences.edit().putString("AuthTokenPref", "token").commit()
        val repository = WaypointsRepository(app)
        WaypointsSyncService.isSyncInProgress = false
        repository.insertNewWaypoint(Waypoint("Car park", 53.0, -6.3, System.currentTimeMillis(), "wpt-car-park", "parking"))

        val auth = FirebaseAuth.getInstance()
        val done = CompletableFuture<Unit>()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                LogoutHelper.logout(WeakReference(Fragment()))
                done.complete(Unit)
            } catch (e: Throwable) {
                done.completeExceptionally(e)
            }
        }
        val until = System.currentTimeMillis() + 20_000
        while (!done.isDone && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        done.get(1, TimeUnit.SECONDS)

        assertNull(auth.currentUser)
        assertTrue(FirebaseApp.getApps(app).isEmpty())
        assertNull(app.sharedPreferences.getString("AuthTokenPref", null))
        assertTrue(repository.getAllWaypointsSync().isEmpty())
    }
}
