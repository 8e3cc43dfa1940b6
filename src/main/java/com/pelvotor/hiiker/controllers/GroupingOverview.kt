/*
 * Shows one trail's overview as a vertical list of typed cells and answers the tap callbacks that
 * those cells and the dialogs opened from here send back. onCreate reads the launch intent,
 * resolves the trail name and Trail through TrailRepository, restores the saved walking direction,
 * and then calls setData. setData checks purchase and saved state off the main thread, rebuilds
 * the cell list on it, and then attaches review observers and the update-bar check. The adapter's
 * data.cells list is state shared by setData, addUpdateBarIfNecessary, onStatsExpandTapped and
 * onReviewDeleted; each edits it and then notifies the adapter. Paid actions are gated on the
 * purchase state, and users who have not bought the trail are sent to the purchase page through
 * openPurchase.
 */
package com.pelvotor.hiiker.controllers

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.trails.actions.ActivityActions
import app.trails.adapters.GroupingOverviewAdapter
import app.trails.adapters.GroupingOverviewAdapterDelegate
import app.trails.adapters.GroupingOverviewCell
import app.trails.adapters.GroupingOverviewCellType
import app.trails.adapters.GroupingOverviewData
import app.trails.cells.AccomCellDelegate
import app.trails.cells.AuthorCellDelegate
import app.trails.cells.ClimateCellDelegate
import app.trails.cells.DescriptionCellDelegate
import app.trails.cells.DirectionsCellDelegate
import app.trails.cells.GpxDownloadCellDelegate
import app.trails.cells.OverviewButtonCellDelegate
import app.trails.cells.PhotosCellDelegate
import app.trails.cells.PremiumFeaturesCellDelegate
import app.trails.cells.PrintMapsCellDelegate
import app.trails.cells.ReviewCellDelegate
import app.trails.cells.SecondaryActionsCellDelegate
import app.trails.cells.StatsCell
import app.trails.cells.StatsCellDelegate
import app.trails.cells.StatsExpandedCellDelegate
import app.trails.cells.TitleSectionCellDelegate
import app.trails.cells.TrailCompletedCellDelegate
import app.trails.cells.TrailUpdateCellDelegate
import app.trails.cells.WarningCellDelegate
import app.trails.cells.WriteReviewCellDelegate
import app.trails.dialogs.ClimateDialog
import app.trails.dialogs.PrintMapsDialog
import app.trails.dialogs.PrintMapsDialogDelegate
import app.trails.dialogs.ReviewDialog
import app.trails.dialogs.ReviewDialogDelegate
import app.trails.dialogs.SetupAccountDialog
import app.trails.dialogs.TrailZipDownloadDialog
import app.trails.dialogs.TrailZipDownloadDialogDelegate
import app.trails.navigation.LaunchIntents
import app.trails.overview.ImageRequests
import app.trails.overview.downloadGpx
import app.trails.overview.loadMissingTrail
import app.trails.overview.reloadTrail
import app.trails.repositories.PurchaseRepository
import app.trails.repositories.SavedTrailRepository
import app.trails.repositories.TrailRepository
import app.trails.util.TrailViewLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.StorageReference
import com.stfalcon.imageviewer.StfalconImageViewer
import com.pelvotor.hiiker.PdfActivity
import com.pelvotor.hiiker.PurchasePageRecycler
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.AccomType
import com.pelvotor.hiiker.model.HiikerLaunchData
import com.pelvotor.hiiker.model.Review
import com.pelvotor.hiiker.model.Seasons
import com.pelvotor.hiiker.model.ViewModels.GroupingOverviewDataSource
import com.pelvotor.hiiker.model.trail.Trail
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements each cell, dialog and adapter delegate interface itself, so the adapter and the
 * dialogs can be handed this activity as their callback target.
 */
class GroupingOverview : AppCompatActivity(), TitleSectionCellDelegate, StatsCellDelegate, AuthorCellDelegate,
    OverviewButtonCellDelegate, SecondaryActionsCellDelegate, DescriptionCellDelegate, DirectionsCellDelegate,
    PremiumFeaturesCellDelegate, AccomCellDelegate, PhotosCellDelegate, PrintMapsDialogDelegate, ClimateCellDelegate,
    StatsExpandedCellDelegate, ReviewCellDelegate, TrailUpdateCellDelegate, PrintMapsCellDelegate,
    TrailCompletedCellDelegate, GpxDownloadCellDelegate, WarningCellDelegate, WriteReviewCellDelegate,
    ReviewDialogDelegate, GroupingOverviewAdapterDelegate, TrailZipDownloadDialogDelegate {
    /**
     * Stays null until onCreate resolves it; onCreate finishes the activity if it is still null,
     * and most handlers below unwrap it with !!.
     */
    var trailName: String? = null
    /**
     * Passed to the trail map as an extra, then cleared by onViewTrailTapped and onAccomTapped, so
     * only the first map opening receives it.
     */
    var snippet: String? = null
    /**
     * Assigned only when the repository returns the trail; when it does not, onCreate returns
     * before setData, so anything that reads it needs the trail to have loaded first.
     */
    lateinit var trail: Trail
    lateinit var groupingOverviewAdapter: GroupingOverviewAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var groupingOverviewDataSource: GroupingOverviewDataSource
    lateinit var progress: ProgressBar

    /**
     * Direction flag read from a per-trail preference in onCreate, changed only by
     * onDirectionChanged, and passed on to the map, stages screen and adapter.
     */
    var reversed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grouping_overview)
        // ViewModelProvider keeps the same data source across configuration changes, so its
        // repositories are not rebuilt on rotation.
        groupingOverviewDataSource = ViewModelProvider(this)[GroupingOverviewDataSource::class.java]

        progress = findViewById(R.id.groupingOverviewProgress)

        // The label lets return@readLaunchData leave only this block; onCreate carries on
        // afterwards, and the null check on trailName further down is what ends it.
        run readLaunchData@{
            // Two launch formats are accepted: a serialized HiikerLaunchData under this extra key,
            // or otherwise whatever LaunchIntents.readLaunchData parses from the intent.
            if (this.intent.hasExtra("894o3hrf3q9ogkvebfjnv")) {
                val launchData = this.intent.getSerializableExtra("894o3hrf3q9ogkvebfjnv") as HiikerLaunchData

                // The !! throws if the serialized launch data carries no trail name.
                trailName = launchData.trailName!!
                snippet = launchData.snippet
                val itineraryID: String? = launchData.itineraryID

            } else {
                val launchData: HiikerLaunchData = LaunchIntents.readLaunchData(this.intent)

                // trailName keeps its initial null here, so after finish() the later null check
                // finishes again and returns.
                if (launchData.trailName == null) {
                    finish()
                    return@readLaunchData
                }

                // Tags crash reports with the requested trail name before it is resolved.
                FirebaseCrashlytics.getInstance().setCustomKey("trailName", launchData.trailName!!)

                // If the name cannot be resolved, trailName stays null and the activity finishes
                // further down, so an unknown name never reaches getTrail.
                val trailString = TrailRepository.getInstance(application).resolveTrailName(launchData.trailName!!)
                if (trailString != null) trailName = trailString
                snippet = launchData.snippet
                val itineraryID: String? = launchData.itineraryID

            }

            // The key is a fixed prefix followed by the trail name, so each trail remembers its
            // own direction; onDirectionChanged writes the same key.
            reversed = groupingOverviewDataSource.currentTrailRepository.preferences
                .getBoolean("ik02wuwidnwwff" + (trailName ?: ""), false)
        }

        recyclerView = findViewById(R.id.groupingOverviewRecyclerView)

        // The adapter receives this activity as its delegate, which is how cell taps reach the
        // handlers below.
        groupingOverviewAdapter = GroupingOverviewAdapter(this)

        recyclerView.adapter = groupingOverviewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.addItemDecoration(
            DividerItemDecoration(
                recyclerView.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // Catches both branches above that left the name unset: a launch without a trail name and
        // a name that did not resolve.
        if (trailName == null) {
            finish()
            return
        }

        val trailObject = TrailRepository.getInstance(application).getTrail(trailName!!)
        if (trailObject != null) trail = trailObject

        // The lateinit check detects a failed lookup, since trail is left unassigned;
        // loadMissingTrail takes over, and the adapter data, logging, setData, style refresh and
        // swipe listener are skipped.
        if (!this::trail.isInitialized) {
            loadMissingTrail()
            return
        }

        // The adapter needs the trail in its data before setData fills the cells that display it.
        groupingOverviewAdapter.data.trail = trail

        TrailViewLogger.log(application, trail, "GroupingOverview")
        setData()

        groupingOverviewDataSource.mapStyleRepository.refreshStyles()

        // The nullable cast means a layout without the refresh view just skips the listener.
        val swipeLayout = findViewById<View>(R.id.swipeRefresh) as SwipeRefreshLayout?
        swipeLayout?.setOnRefreshListener {
            // setData works in a coroutine, so the spinner is switched off before the rebuilt list
            // arrives.
            setData()
            swipeLayout.isRefreshing = false
        }
    }

    /**
     * Only request code 9999 with RESULT_OK schedules a full rebuild, half a second later on the
     * main thread; any other result only refreshes the purchase flag.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            Handler().postDelayed({
                setData()
            }, 500)
        }
        // Runs for every result, so returning from the purchase page updates the adapter's
        // purchase state even without a rebuild; only the second update argument is given.
        val isComplete = PurchaseRepository(application).hasPurchased(trailName)
        groupingOverviewAdapter.update(null, isComplete, null, null, null, null)
    }

    /**
     * Hides the progress bar that onStagesTapped, onViewTrailTapped and onAccomTapped show before
     * leaving, and rebuilds the list only for a purchased trail.
     */
    override fun onRestart() {
        super.onRestart()
        progress.visibility = View.GONE

        val isComplete = PurchaseRepository(application).hasPurchased(trailName)
        if (isComplete) {
            setData()
        }
    }

    /**
     * sign becomes the request code seen later in onActivityResult; every call in this class
     * passes 0.
     */
    fun openPurchase(sign: Int) {
        val intent = Intent(this, PurchasePageRecycler::class.java)
        intent.putExtra("234234234234ljshdfou34rpokegv", trailName)
        startActivityForResult(intent, sign)
    }

    /**
     * Purchase and saved state are read on the IO dispatcher, and withContext suspends until the
     * main-thread rebuild is done before the completed trail is looked up. Example: a purchased
     * trail with an author and the warning already dismissed gives 13 cells: Title, Stats, Author,
     * OverviewButton, SecondaryActions, Description, Directions, Accom, Photos, PrintMaps,
     * TrailCompleted, GPXDownload and Write_Review. An unpurchased trail with no author and the
     * warning not dismissed gives 14, because PremiumFeatures and Warning are added and Author is
     * not.
     */
    fun setData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val isComplete = PurchaseRepository(application).hasPurchased(trailName)
            // The !! requires trailName to be set, which onCreate guarantees before it first calls
            // setData.
            val isSaved = SavedTrailRepository(application).isSaved(trailName!!)

            // The cell list is cleared and rebuilt on the main thread, and the adapter is told
            // about it in the same block.
            withContext(Dispatchers.Main) {
            groupingOverviewAdapter.data.cells.clear()
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.TitleSection, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Stats, null))
            // onAuthorTapped unwraps trail.author with !!, and it can only be reached through this
            // cell, which exists only when an author is present.
            if (trail.author != null)
                groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Author, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.OverviewButton, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.SecondaryActionsButtons, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Description, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Directions, null))

            // The upsell cell appears only while the trail is not purchased, so a purchase
            // followed by a rebuild removes it.
            if (!isComplete) {
                groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.PremiumFeatures, null))
            }

            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Accom, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Photos, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.PrintMaps, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.TrailCompleted, null))
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.GPXDownload, null))

            // This key has no trail name in it, so one dismissal, written in
            // onDismissWarningTapped, hides the warning cell on all trails.
            val hasUserDismissedWarning = groupingOverviewDataSource.userDefaultsRepositry.preferences
                .getBoolean("mmmmasoadlknoiejnenbfnfkfebeb", false)

            if (!hasUserDismissedWarning) {
                groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Warning, null))
            }
            groupingOverviewAdapter.data.cells.add(GroupingOverviewCell(GroupingOverviewCellType.Write_Review, null))
            groupingOverviewAdapter.notifyDataSetChanged()
            }

            // Runs on the IO dispatcher, after the rebuilt list has been handed to the adapter.
            groupingOverviewAdapter.data.completedTrail =
                groupingOverviewDataSource.completeTrailRepository.getCompletedTrail(trailName!!)

            // LiveData observers must be attached on the main thread, so this part is launched on
            // Dispatchers.Main.
            lifecycleScope.launch(Dispatchers.Main) {
                val reviewsRepository = groupingOverviewDataSource.reviewsRepository
                reviewsRepository.getReviews(trailName!!).observe(this@GroupingOverview) { reviews ->
                    groupingOverviewAdapter.setReviews(reviews)
                }
                // The repository is started listening for this trail's top comments before its
                // topComments LiveData is observed.
                reviewsRepository.listenForTopComments(trail)
                reviewsRepository.topComments.observe(this@GroupingOverview) { comments ->
                    groupingOverviewAdapter.setTopComments(comments)
                }

                addUpdateBarIfNecessary()

                // Arguments are passed in the order: purchase state, false, saved state, trail,
                // current user id and direction.
                groupingOverviewAdapter.update(
                    isComplete,
                    false,
                    isSaved,
                    trail,
                    groupingOverviewDataSource.userRepository.currentUserId(),
                    reversed
                )
            }
        }
    }

    /**
     * The zip checks run on the IO dispatcher, while every change to the cell list is sent to the
     * main thread. When an update is available, any old bar is removed before a new one goes in at
     * DEFAULT_INDEX, so the list holds at most one update bar.
     */
    fun addUpdateBarIfNecessary() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Defined inside the IO coroutine but only called from main-thread launches, because
            // it edits the adapter's list and notifies it.
            fun removeUpdateBar() {
                val indexOfTrailUpdateAvailableItem = groupingOverviewAdapter.data.cells
                    .indexOfFirst { it.type == GroupingOverviewCellType.TrailUpdateAvailable }

                // indexOfFirst returns -1 when no update bar is present, and nothing is removed
                // then.
                if (indexOfTrailUpdateAvailableItem != -1) {
                    groupingOverviewAdapter.data.cells.removeAt(
                        indexOfTrailUpdateAvailableItem
                    )

                    groupingOverviewAdapter.notifyItemRemoved(indexOfTrailUpdateAvailableItem)
                }
            }

            // An update is only checked for trails that have a downloaded zip; without one, the
            // code falls through to the removal below.
            if (groupingOverviewDataSource.trailZipRepositry.hasZip(trail.name)) {
                val trailZipRepositry = groupingOverviewDataSource.trailZipRepositry
                val isUpdateAvailable = trailZipRepositry.isUpdateAvailable(trail.name)

                if (isUpdateAvailable) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        removeUpdateBar()
                        val cell = GroupingOverviewCell(GroupingOverviewCellType.TrailUpdateAvailable, null)
                        // With DEFAULT_INDEX at 0, the bar goes above the title cell, and the
                        // scroll brings it into view.
                        groupingOverviewAdapter.data.cells.add(DEFAULT_INDEX, cell)
                        groupingOverviewAdapter.notifyItemInserted(DEFAULT_INDEX)
                        recyclerView.scrollToPosition(DEFAULT_INDEX)
                    }
                    // Leaves the coroutine, so the removal at the end does not undo the bar just
                    // inserted.
                    return@launch
                }
            }

            // make sure there are no update bars sitting at the top erroneously
            lifecycleScope.launch(Dispatchers.Main) {
                removeUpdateBar()
            }
        }
    }

    override fun onInfoButtonTapped() {
        ActivityActions.showInfo(this)
    }

    override fun onSeasonTapped(season: Seasons) {
        // The analytics event name embeds the season's toString value.
        FirebaseAnalytics.getInstance(applicationContext).logEvent("grouping_overview_clmte_" + season.toString() + "_btn_tap", null)
        ClimateDialog.newInstance(season.toString(), trailName!!)
            .show(supportFragmentManager, "climate_tagwefwdcinwe")
    }

    override fun onGpxDownloadTapped() {
        // Purchased users download the GPX inside ActivityActions.perform, on the IO dispatcher;
        // everyone else goes to the purchase page.
        if (groupingOverviewDataSource.purchaseRepositry.hasPurchased(trailName)) {
            ActivityActions.perform(this) {
                lifecycleScope.launch(Dispatchers.IO) {
                    downloadGpx()
                }
            }
        } else {
            openPurchase(0)
        }
    }

    override fun onStatInfoTapped(statType: StatsCell.StatType) {
        // Messages are chosen by enum ordinal, so they follow StatType's declaration order:
        // reordering the enum changes which message each stat shows, and an ordinal above 11
        // throws NoWhenBranchMatchedException.
        val message = when (statType.ordinal) {
            0 -> "Length of the Trail"
            1 -> "Number of stages on the trail"
            2 -> "Elevation gained for the full length of the trail"
            3 -> "Elevation lost for the full length of the trail"
            4 -> "Average elevation per kilometer/Mile"
            5 -> "Maximum elevation on the trail"
            6 -> "Whether dogs are allowed on the trail or not. It may also indicate \"" +
                    getString(R.string.permit_required) + "\""
            7 -> "Whether cycling is allowed on the trail or not. It may also indicate \"" +
                    getString(R.string.alt_route) +
                    "\" if there is an alternative route for bikes. The alternative route may not necessarily be in the app"
            8 -> "Indicates the months that, on average, experience the lowest amount of rain"
            9 -> "Indicates if there is a permit required for the trail"
            10 -> "Shows the relevant link to get a permit if it is available"
            11 -> "Shows any other relevant links if they are available."
            else -> throw NoWhenBranchMatchedException()
        }
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Records the dismissal in the database and in local preferences, then rebuilds so the warning
     * cell goes away at once.
     */
    override fun onDismissWarningTapped() {
        val userDefaultsRepositry = groupingOverviewDataSource.userDefaultsRepositry
        val trailName = this.trailName!!
        val userId = groupingOverviewDataSource.userRepository.currentUserId()
        val values = LinkedHashMap<String, Any>()
        values[trailName + "_wd"] = "warning_dismissed"
        // updateChildren writes only the given key under the user's node, so entries for other
        // trails stay in place; the key is the trail name plus a fixed suffix.
        FirebaseDatabase.getInstance().reference.child("USERS").child(userId).child("WARNING_DIMISSED")
            .updateChildren(values)
        userDefaultsRepositry.preferences.edit().putBoolean("mmmmasoadlknoiejnenbfnfkfebeb", true).apply()
        val bundle = Bundle()
        bundle.putString("trailName", trailName)
        FirebaseAnalytics.getInstance(userDefaultsRepositry.application).logEvent("dismiss_warning_tapped", bundle)
        setData()
    }

    override fun onPrintMapsTapped() {
        // Purchased users get the full print maps dialog, with false as its second argument;
        // others get a prompt whose sample button opens the same dialog with true.
        if (groupingOverviewDataSource.purchaseRepositry.hasPurchased(trailName)) {
            ActivityActions.perform(this) {
                PrintMapsDialog.newInstance(trailName!!, false, WeakReference(this))
                    .show(supportFragmentManager, "asldjsaodijwef")
            }
        } else {
            AlertDialog.Builder(this)
                .setTitle("PRO Feature")
                .setMessage("Print maps are a pro feature. Would you like to download a sample of $trailName print maps?")
                .setPositiveButton("Check out PRO") { _, _ ->
                    openPurchase(0)
                }
                .setNegativeButton("Get Sample") { _, _ ->
                    PrintMapsDialog.newInstance(trailName!!, true, WeakReference(this))
                        .show(supportFragmentManager, "asldjsaodijwef")
                }
                .setNeutralButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Equality decides which refs count as the tapped one, so copies of it elsewhere in the list
     * are left out; with refs A, B, C and position 1, the viewer gets B, A, C. A position outside
     * the list throws.
     */
    override fun onPhotoTapped(storageRefs: List<StorageReference>, position: Int, imageView: ImageView?) {
        // the tapped photo opens first, followed by the rest in their original order
        val images = ArrayList<StorageReference>()
        images.add(storageRefs[position])
        for (ref in storageRefs) {
            if (ref != storageRefs[position]) {
                images.add(ref)
            }
        }
        // Each page loads its StorageReference image into the viewer's ImageView through
        // ImageRequests.
        StfalconImageViewer.Builder<StorageReference>(this, images) { view, ref ->
            ImageRequests.with(this@GroupingOverview).asDrawable().load(ref).into(view!!)
        }
            .withTransitionFrom(imageView)
            .show(true)
    }

    override fun onStagesTapped() {
        // The bar is shown even on the purchase path and stays visible until onRestart hides it on
        // return.
        progress.visibility = View.VISIBLE
        if (groupingOverviewDataSource.purchaseRepositry.hasPurchased(trailName)) {
            FirebaseAnalytics.getInstance(applicationContext).logEvent("grouping_overview_stages_btn_tap", null)
            ActivityActions.perform(this) {
                val intent = Intent(this, TrailStages::class.java)
                // The stages screen gets the trail name and the current direction through
                // LaunchIntents.putExtras.
                LaunchIntents.putExtras(intent, trailName, reversed, null)
                startActivity(intent)
            }
        } else {
            openPurchase(0)
        }
    }

    override fun onDirectionsTapped() {
        try {
            // A reversed trail navigates to its end point, otherwise to its start; a start at 1.5,
            // 2.0 gives "google.navigation:q=1.5,2.0".
            val uri = if (reversed) {
                Uri.parse("google.navigation:q=" + trail.endPoint().latitude + "," + trail.endPoint().longitude)
            } else {
                Uri.parse("google.navigation:q=" + trail.startPoint().latitude + "," + trail.startPoint().longitude)
            }
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the package sends the intent to the Google Maps app only; when that app is
            // missing, startActivity throws ActivityNotFoundException and a toast is shown
            // instead.
            intent.setPackage("com.google.android.apps.maps")
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Could not find Google Maps installed", Toast.LENGTH_LONG).show()
        }
    }

    override fun onFeaturedImageTapped(storageReference: StorageReference, imageView: ImageView) {
        // Ignores the tapped reference and opens the numbered image viewer at the first image.
        onNumberedImageTapped(trail.to1280x720NumberedImgRefs(), 0, imageView)
    }

    override fun onViewTrailTapped() {
        progress.visibility = View.VISIBLE
        FirebaseAnalytics.getInstance(applicationContext).logEvent("grouping_overview_view_trail_btn_tap", null)
        ActivityActions.perform(this) {
            val intent = Intent(this, TrailOverviewMap::class.java)
            // The map screen gets the trail name, the optional snippet and the direction as
            // extras.
            intent.putExtra("oqwddnnwnw", trailName!!)
            if (snippet != null) {
                intent.putExtra("oiwefneee", snippet)
            }
            intent.putExtra("oqpsnq32ro", reversed)
            startActivity(intent)
            // Cleared after the first map launch, so later openings do not focus the same snippet
            // again.
            snippet = null
        }
    }

    override fun onReviewsSummaryTapped() {
        // Scrolls to the first Review cell, falling back to the Write_Review cell; setData always
        // adds Write_Review, so the exception can only be raised before the list has been built.
        val reviewIndex = GroupingOverviewData.indexOfCell(groupingOverviewAdapter.data.cells, GroupingOverviewCellType.Review)
        if (reviewIndex != null) {
            recyclerView.smoothScrollToPosition(reviewIndex)
        } else {
            val writeReviewIndex = GroupingOverviewData.indexOfCell(
                groupingOverviewAdapter.data.cells,
                GroupingOverviewCellType.Write_Review
            ) ?: throw IllegalStateException("Could not find a review cell or write review cell")
            recyclerView.smoothScrollToPosition(writeReviewIndex)
        }
    }

    override fun onPrintMapError(error: Error?) {
        AlertDialog.Builder(this)
            .setTitle("Print Map Error")
            .setMessage(error?.localizedMessage)
            .setPositiveButton("Ok") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onPrintMapReady(file: File?) {
        val intent = Intent(this, PdfActivity::class.java)
        // The file may be null, and then a null path is passed to PdfActivity.
        intent.putExtra(PdfActivity.PDFKey, file?.path)
        startActivity(intent)
    }

    /**
     * Logs the tap under the same database node as a dismissal, with a different suffix, but does
     * not set the local flag or rebuild, so the warning cell stays.
     */
    override fun onReadMoreWarningTapped() {
        val userDefaultsRepositry = groupingOverviewDataSource.userDefaultsRepositry
        val trailName = this.trailName!!
        val userId = groupingOverviewDataSource.userRepository.currentUserId()
        val values = LinkedHashMap<String, Any>()
        values[trailName + "_rmt"] = "read_more_tapped"
        FirebaseDatabase.getInstance().reference.child("USERS").child(userId).child("WARNING_DIMISSED")
            .updateChildren(values)
        val bundle = Bundle()
        bundle.putString("trailName", trailName)
        FirebaseAnalytics.getInstance(userDefaultsRepositry.application).logEvent("read_more_warning_tapped", bundle)
    }

    override fun onUserTapped(userID: String) {
        val intent = Intent(this, ProfileActivity::class.java)
        LaunchIntents.putExtras(intent, null, null, null, userID)
        startActivity(intent)
    }

    override fun onBackTapped() {
        finish()
    }

    override fun onTrailZipDownloadFinished(success: Boolean) {
        // The trail is reloaded whatever the value of success.
        reloadTrail()
    }

    override fun onReviewUnliked(review: Review) {
        // Works on a copy of the likes; ArrayList.remove drops only the first occurrence of the
        // current user's id before the review is saved through the repository.
        val likes = ArrayList<String>()
        likes.addAll(review.likes)
        likes.remove(groupingOverviewDataSource.userRepository.currentUserId())
        review.likes = likes
        groupingOverviewDataSource.reviewsRepository.updateReview(review)
    }

    override fun onAuthorTapped() {
        val intent = Intent(this, ShowWebPage::class.java)
        // The second extra is a message naming the trail and the author's title.
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", trail.author!!.url)
        intent.putExtra(
            "khn7kh2fh3ddd",
            "Could not get error for author on trail: " + trail.name + ". Author name: " + trail.author!!.title
        )
        startActivity(intent)
    }

    override fun onPremiumFeaturesTapped() {
        openPurchase(0)
    }

    override fun onWriteReviewTapped(rating: Int) {
        val user = groupingOverviewDataSource.userRepository.currentUser()
        // A null user counts as anonymous, so signed-out users are shown the account setup dialog
        // instead of the review dialog.
        if (user?.isAnonymous ?: true) {
            SetupAccountDialog.newInstance("")
                .show(supportFragmentManager, "trailOverviewToSetupAccountDialog")
        } else {
            // The review dialog opens for this trail with the rating chosen in the cell.
            ReviewDialog.newInstance(trailName!!, null, rating, true, null, false, null)
                .show(supportFragmentManager, "asasdwREVIEW-DIALOG")
        }
    }

    override fun onReviewLinkTapped(link: String) {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra("oaisdoih38hfiushdfhksdhfkshfsdhhh", link)
        intent.putExtra(
            "khn7kh2fh3ddd",
            "Could not open link tapped in a review in GroupingOverview for trail: " + trail.name
        )
        startActivity(intent)
    }

    override fun onGpxInfoTapped() {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra(
            "oaisdoih38hfiushdfhksdhfkshfsdhhh",
            "https://blog.app.example/2020/07/18/pro-feature-gpx-download/"
        )
        startActivity(intent)
    }

    override fun onOfflineDownloadTapped() {
        // The dialog holds this activity through a weak reference, and its completion comes back
        // through onTrailZipDownloadFinished.
        TrailZipDownloadDialog.newInstance(WeakReference(this), trail.name)
            .show(supportFragmentManager, "TrailZipDownloadDialog")
    }

    override fun onPrintMapsInfoTapped() {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra(
            "oaisdoih38hfiushdfhksdhfkshfsdhhh",
            "https://blog.app.example/2020/07/11/itinerary-creation-and-print-maps/"
        )
        startActivity(intent)
    }

    override fun onReviewReported(review: Review) {
        groupingOverviewDataSource.reviewsRepository.reportReview(
            review,
            groupingOverviewDataSource.userRepository.currentUserId()
        )
    }

    override fun onReviewDeleted(review: Review) {
        // The review is deleted in the repository, then its cell is taken out of the local list so
        // the screen updates without a rebuild.
        groupingOverviewDataSource.reviewsRepository.deleteReview(review)
        val cells = groupingOverviewAdapter.data.cells
        for ((index, cell) in cells.withIndex()) {
            // The cast relies on Review cells carrying a Review as their value, and ids are
            // compared rather than whole objects.
            if (cell.type == GroupingOverviewCellType.Review && (cell.value as Review).id == review.id) {
                cells.removeAt(index)
                // Stops the loop right after the removal, so the list is not iterated further
                // after it has changed.
                break
            }
        }
        groupingOverviewAdapter.update(null, null, null, null, null, reversed)
    }

    override fun onLoginTapped() {
        val intent = Intent(this, LoginSignUp::class.java)
        intent.putExtra("abcdweefg", true)
        // These flags start the login screen as a separate task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        startActivity(intent)
    }

    override fun onReviewLiked(review: Review) {
        val likes = ArrayList<String>()
        // The new list starts with the current user's id, followed by the earlier likes, and
        // replaces the review's likes before the update.
        likes.add(groupingOverviewDataSource.userRepository.currentUserId())
        likes.addAll(review.likes)
        review.likes = likes
        groupingOverviewDataSource.reviewsRepository.updateReview(review)
    }

    override fun onTrailCompletedTapped() {
        val intent = Intent(this, TrailCompletedVC::class.java)
        intent.putExtra("trailName", trailName)
        startActivity(intent)
    }

    override fun onStatsExpandTapped() {
        // the expanded stats cell sits right after the title and stats cells
        val cells = groupingOverviewAdapter.data.cells
        // Tapping toggles the expanded cell: it is removed if present at index 2 and inserted
        // there otherwise, so two taps restore the original list.
        if (cells[2].type == GroupingOverviewCellType.StatsExpanded) {
            cells.removeAt(2)
            groupingOverviewAdapter.update(null, null, null, null, null, null)
        } else {
            cells.add(2, GroupingOverviewCell(GroupingOverviewCellType.StatsExpanded, null))
            groupingOverviewAdapter.update(null, null, null, null, null, null)
        }
    }

    override fun onNumberedImageTapped(storageRefs: List<StorageReference>, position: Int, mImageView: ImageView) {
        val images = ArrayList<StorageReference>()
        // The viewer list is built from the trail's own numbered images, not from storageRefs;
        // position indexes into them, with the tapped image first.
        images.add(trail.to1280x720NumberedImgRefs()[position])
        for (ref in trail.to1280x720NumberedImgRefs()) {
            if (ref != trail.to1280x720NumberedImgRefs()[position]) {
                images.add(ref)
            }
        }
        var builder: StfalconImageViewer.Builder<StorageReference>? = null
        val viewerBuilder = StfalconImageViewer.Builder<StorageReference>(this, images) { view, ref ->
            ImageRequests.with(this@GroupingOverview).asDrawable().load(ref).into(view!!)
        }
        viewerBuilder.withTransitionFrom(mImageView)
        builder = viewerBuilder
        // The listener reaches the builder through the captured variable and records the page the
        // user is on as its start position.
        viewerBuilder.withImageChangeListener { imagePosition ->
            builder?.withStartPosition(imagePosition)
        }
        viewerBuilder.show(true)
    }

    override fun onReviewLocationTapped(comment: Review, position: Int) {
        ActivityActions.perform(this) {
            val intent = Intent(this, TrailOverviewMap::class.java)
            intent.putExtra("oqwddnnwnw", trailName!!)
            // The reviewed object id goes under the same extra key that onViewTrailTapped uses for
            // the snippet, so the map opens on the reviewed object.
            val reviewedObjectID = comment.reviewedObjectID
            if (reviewedObjectID != null) {
                intent.putExtra("oiwefneee", reviewedObjectID)
            }
            intent.putExtra("oqpsnq32ro", reversed)
            startActivity(intent)
        }
    }

    override fun onAccomTapped(accomType: AccomType) {
        progress.visibility = View.VISIBLE
        // The event name embeds the accommodation type.
        FirebaseAnalytics.getInstance(applicationContext).logEvent("grouping_overview_" + accomType, null)
        ActivityActions.perform(this) {
            val intent = Intent(this, TrailOverviewMap::class.java)
            if (trailName != null) {
                intent.putExtra("oqwddnnwnw", trailName)
            }
            if (snippet != null) {
                intent.putExtra("oiwefneee", snippet)
            }
            intent.putExtra("oqpsnq32ro", reversed)
            // On top of the usual map extras, the accommodation type is passed as a string so the
            // map can show that kind of place.
            intent.putExtra("accom_type", accomType.toString())
            startActivity(intent)
            snippet = null
        }
    }

    override fun onTrailUpdateChecked() {
        addUpdateBarIfNecessary()
    }

    override fun onDirectionChanged(reversed: Boolean) {
        val type = GroupingOverviewCellType.SecondaryActionsButtons
        // Only purchased users can change direction; the new value goes to the field and the
        // adapter data, and is saved under the same preference key that onCreate reads.
        if (groupingOverviewDataSource.purchaseRepositry.hasPurchased(trailName)) {
            this.reversed = reversed
            groupingOverviewAdapter.data.reversed = reversed
            groupingOverviewAdapter.refreshCell(type)
            groupingOverviewDataSource.currentTrailRepository.preferences.edit()
                .putBoolean("ik02wuwidnwwff" + trailName!!, reversed).apply()
        } else {
            // The purchase page opens and the actions cell is redrawn from the unchanged
            // direction.
            openPurchase(0)
            groupingOverviewAdapter.refreshCell(type)
        }
    }

    override fun onShareTapped() {
        val sharedTrailName = trailName!!
        FirebaseAnalytics.getInstance(applicationContext).logEvent("grouping_overview_share_trail_btn_tap", null)
        ShareCompat.IntentBuilder(this)
            .setType("text/plain")
            .setChooserTitle(getString(R.string.share_the) + " " + sharedTrailName)
            .setText(trail.toSlugTrailNameURL())
            .startChooser()
    }

    override fun onCommentInfoTapped() {
        val intent = Intent(this, ShowWebPage::class.java)
        intent.putExtra(
            "oaisdoih38hfiushdfhksdhfkshfsdhhh",
            "https://blog.app.example/2021/01/17/comment-system/"
        )
        startActivity(intent)
    }

    override fun onReportUpdateTapped() {
        // Builds a plain-text email with the trail name in the subject and a fixed body.
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Trail update for " + trail.name)
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Send to trails@app.example; App Android: v3.62-full")
        // With no app to handle the email, a message is shown instead of calling startActivity.
        if (emailIntent.resolveActivity(packageManager) == null) {
            Toast.makeText(this, "Could not find an email app installed", Toast.LENGTH_LONG).show()
            return
        }
        // The chooser lets the user pick which email app sends the report.
        startActivity(Intent.createChooser(emailIntent, "Update for " + trail.name))
    }

    companion object {
        /**
         * Position where addUpdateBarIfNecessary inserts the update bar and which it then scrolls
         * to.
         */
        const val DEFAULT_INDEX = 0
    }
}
