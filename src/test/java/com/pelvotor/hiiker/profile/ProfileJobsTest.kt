package com.pelvotor.hiiker.profile

import android.app.Application
import androidx.core.os.bundleOf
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
    // The example seed, its demo user being the one signed in, private, with one recent activity.
    @get:Rule
    val backend = ProfileBackendRule { seed ->
        @Suppress("UNCHECKED_CAST")
        val users = seed["users"] as List<MutableMap<String, Any?>>
        users[0]["isPublic"] = false
        seed["activityItems"] = listOf(
            mapOf("user" to users[0]["uid"], "trackableType" to "Trail", "trackableId" to 2, "action" to "viewed", "createdAt" to "2025-06-01T09:00:00Z")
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

    // job 52
    @Test
    fun profileShowsTheUserWithTheirListsAndRecentActivity() {
        val viewModel = ProfileViewModel(app)
        viewModel.getUser(FetchPolicy.NetworkOnly)
        val user = await(viewModel.user)
        assertEquals("Demo Hiker", user.displayName)
        assertEquals(1, user.completedTrails!!.size)
        assertEquals(1, user.trailListsCount)

        viewModel.getRecentActivity()
        val until = System.currentTimeMillis() + 20_000
        while (viewModel.recentActivityFlow.value == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val activity = viewModel.recentActivityFlow.value!!.single()
        assertEquals("Trail", activity.trackableType)
        assertEquals(2, activity.trackableId)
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

    // job 53
    @Test
    fun editedNameDisplayNameAndCountryAreSaved() {
        val viewModel = EditProfileViewModel(app)
        viewModel.updateUser("demo@example.com", "Trail Fan", null, "Demo Walker", "GBR")
        assertEquals(true, await(viewModel.userUpdated))
        val user = serverUser()
        assertEquals("Trail Fan", user.displayName)
        assertEquals("GBR", user.country!!.code3l)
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
