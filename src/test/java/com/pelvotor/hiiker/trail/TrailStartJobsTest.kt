/*
 * Robolectric tests that start the whole app from deep links through SignedInStartRule.launch and
 * follow each job through the screens it opens. Each test first marks the active network as
 * reaching the internet, then waits on the top-level navigation destination and on visible texts,
 * with awaitAdvancing and idleAdvancing moving time forward while they poll. The helpers walk view
 * trees for TextViews and nested fragment managers for resumed fragments, so tabs in child hosts
 * and bottom sheets can be found and called directly. Results are checked against the server
 * through serverTrail, which reloads the trail with NetworkOnly. File exports and map links are
 * answered by activities registered on the shadow package manager before launch.
 */
package com.pelvotor.hiiker.trail

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.pelvotor.hiiker.modules.addReview.fragment.DialogFragmentAddReview
import com.pelvotor.hiiker.modules.addToTrailLists.adapter.AddToListsAdapter
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.DialogFragmentFavTrails
import androidx.recyclerview.widget.RecyclerView
import com.pelvotor.hiiker.modules.addToTrailLists.viewmodels.AddToTrailListsViewModel
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.DropdownMenuItem
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.fragment.CuratedTrailOverviewFragment
import com.pelvotor.hiiker.modules.curatedTrailReviews.fragment.CuratedTrailReviewsFragment
import com.willy.ratingbar.ScaleRatingBar
import com.pelvotor.hiiker.modules.curatedTrailAmenities.fragment.CurratedTrailAmenitiesFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.poiDetail.fragment.DialogFragmentAmenities
import io.ticofab.androidgpxparser.parser.GPXParser
import java.io.File
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.SignedInStartRule
import com.pelvotor.hiiker.SignedInStartRule.Companion.awaitRevenueCat
import com.pelvotor.hiiker.SignedInStartRule.Companion.parkProviderSeed
import com.pelvotor.hiiker.awaitAdvancing
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.idleAdvancing
import com.pelvotor.hiiker.modules.curatedTrailMap.fragment.CuratedTrailMapFragment
import com.pelvotor.hiiker.modules.curatedTrailReviews.viewmodel.CuratedTrailReviewsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.parkMap.fragment.ParkMapFragment
import com.pelvotor.hiiker.modules.parkOverview.fragment.ParkOverviewFragment
import com.pelvotor.hiiker.modules.parkProvider.fragment.ParkProviderFragment
import com.pelvotor.hiiker.modules.parkProviderMap.fragment.ParkProviderMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Trail and park jobs from the start: the manifest's application, then MainActivity from a deep
 * link (as `tools/start.sh --signed-in '<url>'` starts it), routed by the app's Router, signed in
 * on the sign-in stand-in as the example seed's user, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TrailStartJobsTest {
    /**
     * Seeds the backend with parkProviderSeed for every test, so trails, parks, providers and
     * reviews named in the assertions exist.
     */
    @get:Rule
    val backend = SignedInStartRule { parkProviderSeed(it) }

    @Before
    fun permissions() {
        // The device is online: its active network reaches the internet.
        val connectivity = backend.app.getSystemService(ConnectivityManager::class.java)!!
        // New capabilities start empty; only NET_CAPABILITY_INTERNET is added, which is the
        // capability an online check on the active network reads.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Ties the capabilities to the current active network, so
        // getNetworkCapabilities(activeNetwork) returns them rather than null.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
    }

    /**
     * For example, trailLink("wicklow-way", "/map") is the wicklow-way trail URL with "/map"
     * appended; with rest left empty it is the trail's own page.
     */
    private fun trailLink(slug: String, rest: String = "") = "https://trailapp.example/trails/ireland/wicklow/$slug$rest"

    /**
     * Each call starts a new MainActivity, so a test can launch twice and work with both
     * activities.
     */
    private fun launch(url: String): MainActivity = backend.launch(url)

    /**
     * takeIf turns any other destination into null, so the wait continues until the top-level
     * controller reaches exactly this id.
     */
    private fun MainActivity.awaitDestination(id: Int) = awaitAdvancing { topLevelNavController?.currentDestination?.id?.takeIf { it == id } }

    /** The screen the top-level navigation shows now. */
    private inline fun <reified F : Fragment> MainActivity.screen(): F = awaitAdvancing {
        // The primary navigation fragment of the NavHostFragment's child manager is the screen now
        // shown; the safe cast gives null while another screen is current, so the wait goes on.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        host.childFragmentManager.primaryNavigationFragment as? F
    }

    /**
     * Depth-first walk in child order; EditTexts and Buttons count, since both extend TextView,
     * and leaf views of other kinds add nothing.
     */
    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The match is on the whole text and on isShown, so a copy that is hidden or sits in an unseen
     * tab never satisfies it.
     */
    private fun MainActivity.awaitText(text: String): TextView = awaitAdvancing { window.decorView.texts().firstOrNull { it.text.toString() == text && it.isShown } }

    /** The trail as the server has it now. */
    private fun serverTrail(url: String): GetTrailQuery.TrailByUrl {
        // Same reload as in the stage tests: a fresh reviews model and NetworkOnly, so each call
        // asks the server again and reads the trail as it stands now.
        val reviews = CuratedTrailReviewsViewModel(backend.app)
        reviews.trailUrl.value = url
        reviews.callTrailOverview(FetchPolicy.NetworkOnly)
        return awaitAdvancing { reviews.trailOverview.value }
    }

    @Test
    fun job18_aTrailLinkOpensItsOverview() {
        val activity = launch(trailLink("wicklow-way"))
        // A plain trail link lands on the overview; the name and location texts confirm that its
        // data loaded.
        activity.awaitDestination(R.id.curatedTrailOverviewFragment)
        activity.awaitText("Wicklow Way")
        activity.awaitText("Dublin, Ireland")
    }

    @Test
    fun job19_theReviewsAndStagesLinksOpenTheirTabs() {
        // The reviews link stays on the overview destination and shows the reviews tab inside it,
        // which the review body proves.
        val reviews = launch(trailLink("glendalough-spinc-loop", "/reviews"))
        reviews.awaitDestination(R.id.curatedTrailOverviewFragment)
        reviews.awaitText("Wonderful views over the Upper Lake from the boardwalk.")

        val stages = launch(trailLink("wicklow-way", "/stages"))
        // The stages link, unlike reviews, has a destination of its own.
        stages.awaitDestination(R.id.curratedTrailStagesFragment)
        stages.awaitText("Marlay Park to Knockree")
    }

    @Test
    fun job20_theMapLinkDrawsTheTrailFromItsPackage() {
        val activity = launch(trailLink("wicklow-way", "/map"))
        activity.awaitDestination(R.id.curratedTrailOverviewMapFragment)
        val map = activity.screen<CuratedTrailMapFragment>()
        // The line comes from the trail package (HiikerWebAPI), then the map and its chart are made.
        awaitAdvancing { map.mapView }
        // The chart counts as drawn only once it holds more than one entry; without data, or with
        // a single entry, the wait goes on.
        assertTrue(awaitAdvancing { map.binding.lineChart.data?.entryCount?.takeIf { it > 1 } } > 1)
        // the map asks RevenueCat for the customer once its style has loaded (for its off-route
        // monitor); the answer comes before the test leaves the map
        awaitRevenueCat()
    }

    @Test
    fun job21_markCompletedThenUndoFromTheOverview() {
        val url = trailLink("wicklow-way")
        val activity = launch(url)
        activity.awaitText("Wicklow Way")
        // imageViewComplete is the mark-completed control; a tap is sent only once it is on
        // screen.
        awaitAdvancing { activity.findViewById<View>(R.id.imageViewComplete)?.takeIf { it.isShown } }.performClick()
        // Polls the server until it reports the trail as completed by the current user.
        awaitAdvancing { serverTrail(url).completedByCurrentUser.takeIf { it } }

        // Opened again, the trail shows as completed, and a tap on the tick takes it back.
        val again = launch(url)
        // Once completed, the overview shows imageViewCompleted instead; tapping it reverses the
        // mark.
        awaitAdvancing { again.findViewById<View>(R.id.imageViewCompleted)?.takeIf { it.isShown } }.performClick()
        awaitAdvancing { serverTrail(url).completedByCurrentUser.takeIf { !it } }
    }

    @Test
    fun job27_28_aParkLinkOpensThePark_andItsMap() {
        val activity = launch("https://trailapp.example/parks/wicklow-mountains-national-park")
        activity.awaitDestination(R.id.parkOverviewFragment)
        activity.awaitText("Wicklow Mountains National Park")

        // Calls the fragment's map callback directly, the same path a tap on the images' map entry
        // takes.
        activity.screen<ParkOverviewFragment>().imagesAdapterViewMapTapped()
        activity.awaitDestination(R.id.parkMapFragment)
        awaitAdvancing { activity.screen<ParkMapFragment>().mapView }
    }

    @Test
    fun job29_aProviderLinkOpensTheProvider_andItsMapOfSites() {
        val activity = launch("https://trailapp.example/park_provider/irish-national-parks")
        activity.awaitDestination(R.id.parkProviderFragment)
        activity.awaitText("Irish National Parks")

        activity.screen<ParkProviderFragment>().imagesAdapterViewMapTapped()
        activity.awaitDestination(R.id.parkProviderMapFragment)
        val map = activity.screen<ParkProviderMapFragment>()
        awaitAdvancing { map.mapView }
        // The provider's map must show exactly one park, identified by its slug.
        assertEquals(listOf("wicklow-mountains-national-park"), awaitAdvancing { map.viewModel.parkPoints.value }.map { it.slug })
    }

    /**
     * Parents come before their children, and the walk descends through every
     * childFragmentManager, so fragments nested at any depth are included.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** A fragment shown anywhere on the activity (a tab in a child host, a sheet). */
    private inline fun <reified F : Fragment> MainActivity.shown(): F = awaitAdvancing { allFragments(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.isResumed && it.view != null } }

    /** The device's document picker, which answers ACTION_CREATE_DOCUMENT. */
    private fun documentPicker() {
        // Registers an activity with an ACTION_CREATE_DOCUMENT filter for any MIME type, so the
        // export's create-document intent resolves.
        val documents = ComponentName("com.android.documentsui", "Picker")
        shadowOf(backend.app.packageManager).addActivityIfNotPresent(documents)
        shadowOf(backend.app.packageManager).addIntentFilterForActivity(
            documents, IntentFilter(Intent.ACTION_CREATE_DOCUMENT).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("*/*") },
        )
    }

    @Test
    fun job22_saveTheTrailToANewListFromTheOverviewMenu_thenDeleteTheList() {
        val activity = launch(trailLink("wicklow-way"))
        activity.awaitText("Wicklow Way")
        val overview = activity.screen<CuratedTrailOverviewFragment>()
        // Passes the overview the same menu item its dropdown would send for "add to list",
        // identified by that string and icon.
        overview.itemClicked(DropdownMenuItem(name = overview.getString(R.string.add_to_list), icon = R.drawable.icon_liked))

        val sheet = activity.shown<DialogFragmentFavTrails>()
        sheet.requireView().findViewById<EditText>(R.id.edittextTitle)!!.setText("Irish walks")
        // Lets 1100 ms of looper time pass between typing and tapping, as the other taps in these
        // tests do.
        idleAdvancing(1100)
        sheet.requireView().findViewById<View>(R.id.imageViewAddNewTrail)!!.performClick()

        // A separate lists model with trailId "1" reads the user's lists from the server,
        // independent of the sheet's own state.
        val lists = AddToTrailListsViewModel(backend.app)
        lists.trailId = "1"
        // Each poll asks for the lists again and idles 200 ms before looking for the new list by
        // name.
        val created = awaitAdvancing { lists.getUserLists(); idleAdvancing(200); lists.trailLists.value?.firstOrNull { it.name == "Irish walks" } }
        // The new list holds exactly one trail, the one the sheet was opened for.
        assertEquals(listOf("Wicklow Way"), created.trails!!.map { it.name })

        // Made again by the system (the activity recreated), a sheet keeps its trail: it lists the
        // user's lists, and the list is deleted from there.
        DialogFragmentFavTrails.newInstance(null, "1").show(activity.supportFragmentManager, "lists")
        // Lets the show transaction run, so the sheet is in the fragment manager under "lists"
        // before the activity is recreated.
        idleAdvancing(200)
        // Recreating destroys the activity and builds a new one from saved state, which restores
        // the dialog under its tag.
        backend.controller.recreate()
        // controller.get() returns the recreated activity; the one from launch no longer holds the
        // sheet.
        val again = awaitAdvancing { (backend.controller.get().supportFragmentManager.findFragmentByTag("lists") as? DialogFragmentFavTrails)?.takeIf { it.view != null } }
        val rows = again.requireView().findViewById<RecyclerView>(R.id.recyclerViewList)!!
        // Waits until the restored sheet's adapter has loaded the user's lists and includes "Irish
        // walks".
        awaitAdvancing { (rows.adapter as? AddToListsAdapter)?.data?.firstOrNull { it.name == "Irish walks" } }
        // Deletes the list created above, passing the server's copy of it with position 0.
        again.addToListsAdapterDeleteFullTrailList(created, 0)
        // Passes only once no list named "Irish walks" remains on the server.
        awaitAdvancing { lists.getUserLists(); idleAdvancing(200); lists.trailLists.value?.takeIf { all -> all.none { it.name == "Irish walks" } } }
    }

    @Test
    fun job24_exportTheTrailAsGpxFromItsButton() {
        // Registered before launch, so the intent resolves when the export starts it.
        documentPicker()
        val activity = launch(trailLink("wicklow-way"))
        activity.awaitText("Wicklow Way")
        val overview = activity.screen<CuratedTrailOverviewFragment>()
        // The ExportGPX entry is taken from the long-trail button set and passed to the overview
        // as if its button were tapped.
        val export = OverviewButtonsBuilder().getButtonsForLongTrails(activity).first { it.type == OverviewButtonType.ExportGPX }
        overview.overViewButtonClicked(export)

        val picker = awaitAdvancing { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        // The test picks the output file; the app writes into whatever Uri comes back.
        val file = File(backend.app.cacheDir, "Wicklow Way.gpx")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        // The trail's line comes from its package (HiikerWebAPI) and is written as GPX.
        val gpx = awaitAdvancing { file.takeIf { it.length() > 0 }?.let { runCatching { GPXParser().parse(it.inputStream()) }.getOrNull() } }
        // Points are counted across every track and segment, so how the export groups the line
        // does not matter here.
        assertTrue(gpx.tracks.flatMap { it.trackSegments }.flatMap { it.trackPoints }.size > 1)
    }

    @Test
    fun job26_directionsToTheTrailhead_andTheShareCard() {
        // A maps app on the device that opens geo: links.
        val maps = ComponentName("com.example.maps", "Maps")
        // The maps activity accepts ACTION_VIEW with a geo scheme, so the directions intent has
        // somewhere to resolve.
        shadowOf(backend.app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(backend.app.packageManager).addIntentFilterForActivity(
            maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") },
        )
        val activity = launch(trailLink("wicklow-way"))
        activity.awaitText("Wicklow Way")
        val overview = activity.screen<CuratedTrailOverviewFragment>()
        overview.overViewButtonClicked(OverviewButtonsBuilder().getButtonsForLongTrails(activity).first { it.type == OverviewButtonType.Directions })
        // The started activity is a chooser; the actual directions intent travels inside it as
        // EXTRA_INTENT.
        val chooser = awaitAdvancing { shadowOf(activity).nextStartedActivity }
        // Intent.getParcelableExtra(String) is deprecated from API 33 in favour of the typed
        // overload.
        @Suppress("DEPRECATION")
        val directions = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The URI is also the assertion message, so a failure shows what was sent.
        assertTrue(directions.data.toString(), directions.data.toString().startsWith("geo:"))

        // The share entry from the overview menu must navigate to the rich share card.
        overview.itemClicked(DropdownMenuItem(name = overview.getString(R.string.share_this_trail), icon = R.drawable.icon_share))
        activity.awaitDestination(R.id.shareRichCardFragment)
    }

    @Test
    fun job30_aPopularAmenityOfTheTrailOpensOnTheTrailMapWithItsDetails() {
        val activity = launch(trailLink("wicklow-way"))
        activity.awaitText("Wicklow Way")
        // Selects the amenities tab through the overview's tab callback rather than a tap.
        activity.screen<CuratedTrailOverviewFragment>().overviewTabsAdapterTabSelected(OverviewTabs.Amenities)
        val amenities = activity.shown<CurratedTrailAmenitiesFragment>()
        // Waits for a non-empty popular list; an empty list keeps waiting instead of failing the
        // name check.
        val popular = awaitAdvancing { amenities.viewModel.popularAmenitiesFlow.value?.takeIf { it.isNotEmpty() } }
        assertEquals("Djouce", popular.first().name)

        // Clicking a popular amenity moves to the trail map and opens that amenity's sheet there.
        amenities.popularAmenitiesAdapterAmenityClicked(popular.first())
        activity.awaitDestination(R.id.curratedTrailOverviewMapFragment)
        val sheet = activity.shown<DialogFragmentAmenities>()
        // The name is read only once the text view exists and is non-empty, since the sheet fills
        // it after it appears.
        assertEquals("Djouce", awaitAdvancing { sheet.requireView().findViewById<TextView>(R.id.textViewAmenity)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        // Its place details (address, rating) come from the place search (SerpAPI's stand-in).
        val address = awaitAdvancing { sheet.requireView().findViewById<TextView>(R.id.textViewAddress)?.takeIf { it.isShown } }
        // The address appears only after the place search answers, hence the wait on isShown
        // first.
        assertEquals("Wicklow, Ireland", address.text.toString())
        // the map asked RevenueCat for the customer when its style loaded; the answer comes before
        // the test leaves the map
        awaitRevenueCat()
    }

    @Test
    fun job61_theNewReviewLinkOpensTheSheet_andTheReviewIsPosted() {
        val url = trailLink("wicklow-way")
        // The "/reviews/new" suffix opens the add-review sheet straight from the link.
        val activity = launch("$url/reviews/new")
        val sheet = activity.shown<DialogFragmentAddReview>()
        // Four stars is set on the rating bar directly.
        sheet.requireView().findViewById<ScaleRatingBar>(R.id.ratingBar)!!.rating = 4f
        sheet.requireView().findViewById<EditText>(R.id.editTextReview)!!.setText("Long but well marked.")
        idleAdvancing(1100)
        sheet.requireView().findViewById<View>(R.id.buttonSubmit)!!.performClick()

        // The server must end up with exactly one review, whose body is the text typed.
        assertEquals(listOf("Long but well marked."), awaitAdvancing { serverTrail(url).reviews?.takeIf { it.isNotEmpty() } }.map { it.body })
    }

    @Test
    fun job62_editThenDeleteMyReviewFromItsMenu() {
        val url = trailLink("glendalough-spinc-loop")
        val activity = launch("$url/reviews")
        activity.awaitText("Wonderful views over the Upper Lake from the boardwalk.")
        val reviews = activity.shown<CuratedTrailReviewsFragment>()

        // The trail has exactly one review, which single() enforces; the server copy is passed to
        // the menu callback.
        reviews.reviewsAdapterMenuTapped(serverTrail(url).reviews!!.single())
        idleAdvancing(1100)
        // The review menu opens as a dialog, so it is reached through the latest dialog rather
        // than the activity's views.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonEdit)!!.performClick()
        val sheet = activity.shown<DialogFragmentAddReview>()
        sheet.requireView().findViewById<EditText>(R.id.editTextReview)!!.setText("Busy car park, still lovely.")
        idleAdvancing(1100)
        sheet.requireView().findViewById<View>(R.id.buttonSubmit)!!.performClick()
        // Waits until the one review on the server carries the edited body.
        awaitAdvancing { serverTrail(url).reviews?.singleOrNull()?.takeIf { it.body == "Busy car park, still lovely." } }

        // The menu is opened again with the server's current copy, so the delete acts on the
        // edited review.
        reviews.reviewsAdapterMenuTapped(serverTrail(url).reviews!!.single())
        idleAdvancing(1100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDelete)!!.performClick()
        // Passes once the trail's review list is empty.
        awaitAdvancing { serverTrail(url).reviews?.takeIf { it.isEmpty() } }
    }

    @Test
    fun job63_aReviewOpensInFull_andIsLikedThenUnliked() {
        val url = "https://trailapp.example/trails/united-kingdom/highland/ben-nevis-mountain-track"
        val activity = launch("$url/reviews")
        activity.awaitText("Long climb, clear path, cold at the top.")
        val reviews = activity.shown<CuratedTrailReviewsFragment>()
        // Opens the trail's only review in full through the adapter callback.
        reviews.reviewsAdapterOpenFullScreenReview(serverTrail(url).reviews!!.single())
        activity.awaitDestination(R.id.reviewDetailsFragment)
        idleAdvancing(1100)

        awaitAdvancing { activity.findViewById<View>(R.id.imageViewLiked)?.takeIf { it.isShown } }.performClick()
        // A like from the current user leaves exactly one like on the review.
        awaitAdvancing { serverTrail(url).reviews!!.single().likes?.takeIf { it.size == 1 } }
        idleAdvancing(1100)
        // The same control is tapped again to unlike, after 1100 ms of looper time have passed.
        activity.findViewById<View>(R.id.imageViewLiked)!!.performClick()
        // Ends once the review's likes list is empty.
        awaitAdvancing { serverTrail(url).reviews!!.single().likes?.takeIf { it.isEmpty() } }
    }
}
