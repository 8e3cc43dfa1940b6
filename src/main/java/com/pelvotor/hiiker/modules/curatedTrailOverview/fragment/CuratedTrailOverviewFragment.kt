/*
 * Shows the overview screen for one curated trail and launches every action that starts from it.
 * The trail is loaded through the view model from a "url" or "id" argument. A LiveData observer
 * then fills a fixed list of overview cells, builds the tab strip and starts a nested nav graph
 * for the tab pages. Cells are found by type in TrailOverviewAdapter, given data, and marked
 * visible with showView. setViewsVisibility then refreshes the whole list once. Action buttons and
 * menu items go to private handlers. These check for an anonymous user, the network or a pro
 * subscription, then await downloadAndProcessTrailZip before navigating on the top-level
 * controller. One-time setup runs only while _binding is null, but observers and the back callback
 * are registered again for each view lifecycle.
 */
package com.pelvotor.hiiker.modules.curatedTrailOverview.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.bugsnag.android.Bugsnag
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.auth.FirebaseAuth
import com.layout.pulldown.PullDownLayout
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetTrailListsQuery
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.adapters.OverviewTabsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewTabsAdapterDelegate
import com.pelvotor.hiiker.common.enums.TrailLine
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.extensions.*
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.TrailZipFileDownloader
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.helpers.convertStringToDate
import com.pelvotor.hiiker.modules.addToTrailLists.fragment.FavTrailsDialogFragmentDelegate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailAmenities.fragment.CurratedTrailAmenitiesFragment
import com.pelvotor.hiiker.modules.curatedTrailArticles.fragment.CurratedTrailArticlesFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.DropdownMenuAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.DropdownMenuDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.DropdownMenuItem
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailImagesFullViewDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailOverviewAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailPhotosFullScreenAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.TrailStatsAdapterDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.TrailOverviewBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.cellType.TrailOverviewCellType
import com.pelvotor.hiiker.modules.curatedTrailOverview.enums.OverviewTabs
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewDifficultyNameRatingDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewProUpsellDelegate
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewmodel.CuratedTrailOverviewViewModel
import com.pelvotor.hiiker.modules.curatedTrailPhotos.fragment.CuratedTrailPhotosDelegate
import com.pelvotor.hiiker.modules.curatedTrailPhotos.fragment.CuratedTrailPhotosFragment
import com.pelvotor.hiiker.modules.curatedTrailReviews.fragment.CuratedTrailReviewsFragment
import com.pelvotor.hiiker.modules.dialogs.DialogAiTerms
import com.pelvotor.hiiker.modules.mainActivity.activity.*
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.profile.adapters.TrailsListAdapterDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.router.RestorePagePref
import com.pelvotor.hiiker.router.RouterPages
import com.pelvotor.hiiker.databinding.FragmentCurratedTrailOverviewBinding
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements many adapter, dialog and navigation callback interfaces, so child adapters, popups
 * and dialogs call back into this fragment. Most of them are handed the fragment wrapped in a
 * WeakReference.
 */
class CuratedTrailOverviewFragment : BaseFragment(),
    OnChartValueSelectedListener,
    TrailsListAdapterDelegate,
    DialogPurchasePackageDelegate,
    OverviewImagesAdapterDelegate,
    OverviewButtonsDelegate,
    TrailOverviewDifficultyNameRatingDelegate, TrailOverviewProUpsellDelegate,
    FavTrailsDialogFragmentDelegate, NavController.OnDestinationChangedListener,
    OverviewTabsAdapterDelegate, DropdownMenuDelegate, CuratedTrailPhotosDelegate,
    TrailImagesFullViewDelegate,
    DialogFragmentMapStylesDelegate,
    PullDownLayout.Callback,
    TrailStatsAdapterDelegate,
    TrailOverviewAIDelegate {

    /**
     * Set in onCreateView and nulled at the end of onDestroyView; any use of binding outside that
     * window throws on the !!.
     */
    private var _binding: FragmentCurratedTrailOverviewBinding? = null
    /**
     * Assigned in setAdapter during the first onCreateView; every cell setter below finds its cell
     * through this adapter, so none may run before it.
     */
    private lateinit var trailOverviewAdapter: TrailOverviewAdapter
    /**
     * Controller of the nested tab graph. It is assigned once in setNavHost and cleared in
     * onDestroyView, so a new view sets the graph up again.
     */
    private var curatedTrailNavController: NavController? = null
    /**
     * Rebuilt on every trail emission by setupCuratedTrailTabs; onDestinationChanged and
     * setArticles use it, so they assume a trail has already arrived.
     */
    private lateinit var curatedTrailOverviewTabsAdapter: OverviewTabsAdapter
    var selectedPosition: Int? = null
    /**
     * Scoped to this fragment by viewModels(), so its state (review flags, copied trail,
     * questions) outlives view recreation.
     */
    internal val viewModel: CuratedTrailOverviewViewModel by viewModels()
    private val binding get() = _binding!!

    // The terms dialog holds its callback weakly; the fragment keeps it alive until the user answers.
    private val aiTermsDialogDelegate = AiTermsDialogDelegate(this)

    /**
     * Starts enabled and routes system back to setBack. It is added with viewLifecycleOwner in
     * onCreateView and removed in onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    /**
     * Registered as a field initialiser because the Activity Result API requires registration
     * before the fragment is created. The callback does nothing if no trail is loaded. A null uri
     * means the user left the document picker, and only then is the loading shown by exportGpx
     * hidden here.
     */
    private val gpxDownloadResult =
        registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
            viewModel.trailOverview.value?.let {
                uri?.let { pathUri ->
                    GPXHelper.downloadGPX(
                        uri = pathUri, trail = it, fragment = WeakReference(
                            this
                        )
                    )
                    addAnalyticsEvent("Curated trail GPX exported")
                    // GPX export adds 5 to the review score, against 1 for opening a trail page in
                    // setIdentifiers.
                    ReviewAppPref().incrementScore(
                        5, activity
                    )
                    // Runs in the view lifecycle scope, so the suspend call is cancelled if the
                    // view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        recordGpxDownloadActivity()
                    }
                } ?: run {
                    hideLoading()
                }
            }
        }

    /**
     * Holds the popup currently shown by the menu button, so itemClicked can dismiss it before
     * acting.
     */
    var window: PopupWindow? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Adapter, argument parsing and click listeners are set up only when there is no binding.
        // That is the first view creation, or any later one after onDestroyView cleared it.
        if (_binding == null) {
            _binding = FragmentCurratedTrailOverviewBinding.inflate(inflater)
            setAdapter()
            setTrailId()
            clickListeners()
            isAnalytical = true
        }

        // Observers are tied to viewLifecycleOwner, so they must be attached again for every new
        // view even when setup above is skipped.
        setObservers()
        viewModel.getActiveAiModel()
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        return binding.root
    }

    private fun setObservers() {
        // Every non-null trail emission runs the full screen setup again. The !! on the three
        // slugs means a trail missing any of them throws here, before any cell is filled.
        viewModel.trailOverview.observe(viewLifecycleOwner) { trail ->
            trail?.let {
                RestorePagePref.addPageToRestore(
                    page = RouterPages.TRAILS,
                    url = generateTrailLink(
                        countrySlug = it.countrySlug!!,
                        regionSlug = it.regionSlug!!,
                        trailSlug = it.slug!!
                    ),
                )
                // Tags error reports with the trail id, so crashes after this point can be matched
                // to a trail.
                Bugsnag.addMetadata("trail", "trailId", it.id.toString())
                setData(it)
                setMenuClick()
                // Tabs are built from scratch each time, while setNavHost sets the graph up only
                // once per view.
                setupCuratedTrailTabs()
                setNavHost()
                // Must follow setupCuratedTrailTabs, because it removes the Articles tab from the
                // adapter that call just created.
                setArticles(it)
                setCompletedTrail(it)
            }
        }

        // Both error streams show a toast and hide loading, so a spinner started by customizeRoute
        // or exportGpx is cleared on failure.
        viewModel.error.observe(viewLifecycleOwner) {
            context?.let { context -> context.handleAllErrorsToast(it.message) }
            hideLoading()
        }

        viewModel.throwable.observe(viewLifecycleOwner) {
            context?.let { context -> context.handleAllErrorsToast(it) }
            hideLoading()
        }

        // Fires after copyCuratedTrailToPlannedTrails from customizeRoute. openPlanner sets
        // trailCopied back to false, so the planner does not open again when the observer
        // reattaches and LiveData delivers its last value.
        viewModel.trailCopied.observe(viewLifecycleOwner) {
            if (it && viewModel.copiedTrail != null) {
                openPlanner()
            }
        }

        // null is ignored. true opens the AI chat with the trail id, name, curated type, the
        // chosen question and the view model's question list. false shows the terms dialog
        // instead.
        viewModel.termsAgreed.observe(viewLifecycleOwner) { agreed ->
            agreed?.let {
                if (it) {
                    getTopLevelNavController()?.navigate(
                        R.id.aiChatFragment, bundleOf(
                            "id" to viewModel.trailOverview.value?.id,
                            "name" to viewModel.trailOverview.value?.name,
                            "type" to TrailType.Curated.toGraphString(),
                            "question" to viewModel.question,
                            "questions" to viewModel.questionsToPass(),
                        )
                    )
                } else {
                    // The dialog gets only a weak reference; the field aiTermsDialogDelegate keeps
                    // the callback object alive.
                    DialogAiTerms(
                        context = requireContext(),
                        aiTermsCallback = WeakReference(aiTermsDialogDelegate)
                    ).show()
                }
            }
        }

        // Opens the same chat destination with the same arguments as an agreed terms check,
        // reading the trail once into a local.
        viewModel.openChat.observe(viewLifecycleOwner) {
            it?.let {
                if (it) {
                    val trail = viewModel.trailOverview.value
                    getTopLevelNavController()?.navigate(
                        R.id.aiChatFragment, bundleOf(
                            "id" to trail?.id,
                            "name" to trail?.name,
                            "type" to TrailType.Curated.toGraphString(),
                            "question" to viewModel.question,
                            "questions" to viewModel.questionsToPass(),
                        )
                    )
                }
            }
        }

        // Questions are written into the AI cell only once: an empty list is ignored, and so is
        // any emission after the cell already holds questions.
        viewModel.questions.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.AI)
                if (trailOverviewAdapter.data[position].questions.isEmpty()) {
                    setAiQuestions(it)
                }
            }
        }

        // Resetting to false after the toast means the toast appears once per send, not again when
        // the observer reattaches.
        viewModel.sentToGarmin.observe(viewLifecycleOwner) { success ->
            if (success == true) {
                makeToast(getString(R.string.trail_sent_to_garmin))
                viewModel.sentToGarmin.value = false
            }
        }
    }

    /**
     * Updates only the AI cell and notifies that single position instead of refreshing the whole
     * list.
     */
    private fun setAiQuestions(questions: ArrayList<String>) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.AI)
        trailOverviewAdapter.data[position].questions = questions
        trailOverviewAdapter.data[position].showView = true
        trailOverviewAdapter.notifyItemChanged(position)
    }

    /**
     * Builds the full cell list up front; each cell stays hidden until a setter sets showView. The
     * same fragment is passed seven times because the adapter takes one weak delegate per role.
     */
    private fun setAdapter() {
        val cells = TrailOverviewBuilder().getTrailOverviewCells()
        trailOverviewAdapter = TrailOverviewAdapter(
            requireContext(),
            cells,
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
            WeakReference(this@CuratedTrailOverviewFragment),
        )
        binding.recyclerViewTrailOverview.adapter = trailOverviewAdapter
    }

    private fun setIdentifiers() {
        if (viewModel.trailUrl.value == null) {
            getTopLevelNavController()?.popBackStack()
        }
        // Opening a trail page adds 1 to the review score; GPX export adds 5.
        ReviewAppPref().incrementScore(
            1, activity
        )
    }

    /**
     * A "url" argument loads the trail directly. An "id" argument first asks the view model to
     * resolve the url. If both are present, both requests are made.
     */
    private fun setTrailId() {
        requireArguments().getString("url")?.let {
            viewModel.trailUrl.value = it
            viewModel.callTrailOverview(FetchPolicy.CacheAndNetwork)
            setIdentifiers()
        }

        requireArguments().getString("id")?.let { id ->
            viewModel.getTrailUrlFromId(id, FetchPolicy.CacheAndNetwork)
        }

        // The review flags are copied from the arguments only once per view model. That way, after
        // view recreation, the screen does not reopen the review tab the user already left.
        if (!viewModel.isReviewConsumed) {
            viewModel.openReview = requireArguments().getBoolean("openReview", false)
            viewModel.openNewReview = requireArguments().getBoolean("openNewReview", false)
            viewModel.isReviewConsumed = true
        }
    }

    /**
     * The highlighted tab comes from the nested controller's current destination, so after view
     * recreation it matches the page being shown.
     */
    private fun setupCuratedTrailTabs() {
        curatedTrailOverviewTabsAdapter = OverviewTabsAdapter(
            viewModel.categories, WeakReference(this@CuratedTrailOverviewFragment)
        )
        curatedTrailOverviewTabsAdapter.selectItem = getCurrentSelectedTab()
        binding.recyclerViewTabs.adapter = curatedTrailOverviewTabsAdapter
    }

    private fun setNavHost() {
        // When opened for a review, the app bar is collapsed with animation so the tab content
        // below it is in view.
        if (viewModel.openReview)
            binding.appBar.setExpanded(false, true)
        val nav = childFragmentManager.findFragmentById(R.id.curatedTrailNavGraph) as NavHostFragment
        val bundle = Bundle()
        bundle.putString("url", viewModel.trailUrl.value)
        bundle.putString("id", viewModel.trailOverview.value?.id)
        bundle.putBoolean("openReview", viewModel.openReview)
        bundle.putBoolean("openNewReview", viewModel.openNewReview)
        // The graph is set only when the controller is null, which is once per view. The arguments
        // bundle is built every time, but it is used only on that first pass.
        if (curatedTrailNavController == null) {
            curatedTrailNavController = nav.navController
            curatedTrailNavController?.setGraph(R.navigation.currated_trail_overview_graph, bundle)
            curatedTrailNavController?.addOnDestinationChangedListener(this@CuratedTrailOverviewFragment)
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    /**
     * Clears the restore entry and the view model state, then pops this screen inclusively.
     * popBackStack returns false when the screen is not on the back stack, and in that case the
     * user is sent home instead.
     */
    private fun setBack() {
        RestorePagePref.removePageToRestore()
        viewModel.clearViewModel()
        if (getTopLevelNavController()?.popBackStack(R.id.curatedTrailOverviewFragment, true) == false) {
            getTopLevelNavController()?.navigate(R.id.homeParentV2)
        }
    }

    /**
     * The customer info callback is asynchronous. It marks the pro upsell cell visible only for
     * users without pro plus and does not notify the adapter itself.
     */
    private fun setProUpsellVisibility() {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (!customerInfo.isProPlus()) {
                val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.ProUpsell)
                trailOverviewAdapter.data[position].showView = true
            }
        }
    }

    private fun setMenuClick() {
        binding.imageViewMenu.clickWithDebounce {
            // itemClicked matches these entries by their localized name, so the four names must
            // stay distinct.
            val items = listOf(
                DropdownMenuItem(
                    name = getString(R.string.add_to_list), icon = R.drawable.icon_liked
                ), DropdownMenuItem(
                    name = getString(R.string.share_this_trail), icon = R.drawable.icon_share
                ), DropdownMenuItem(
                    name = getString(R.string.send_to_garmin), icon = R.drawable.ic_garmin_logo
                ), DropdownMenuItem(
                    name = getString(R.string.chat_with_support), icon = R.drawable.ic_support_chat
                )
            )
            window = createPopupWindow(items)
            window?.isOutsideTouchable = true
            window?.isFocusable = true
            // Anchored under the menu icon, offset 20 px right and 10 px down; outside touches and
            // focus let it close when tapped away.
            window?.showAsDropDown(binding.imageViewMenu, 20, 10)
        }
    }

    /**
     * Inflates with a null parent, so the root layout params from the XML are ignored and the
     * window is sized by WRAP_CONTENT instead.
     */
    private fun createPopupWindow(items: List<DropdownMenuItem>): PopupWindow {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.layout_popup_menu, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewPopupMenu)!!

        val dividerItemDecoration = DividerItemDecoration(
            recyclerView.context, DividerItemDecoration.VERTICAL
        )
        recyclerView.addItemDecoration(dividerItemDecoration)

        recyclerView.adapter = DropdownMenuAdapter(
            requireContext(), items, WeakReference(this)
        )

        return PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The !! requires the trail url to be loaded; sharing before it arrives throws.
     */
    private fun shareTrail() {
        getTopLevelNavController()?.navigate(
            resId = R.id.shareRichCardFragment, args = bundleOf(
                "url" to viewModel.trailUrl.value!!, "type" to "curated"
            )
        )
    }

    /**
     * Shows one of two icons depending on completedByCurrentUser and attaches a listener to the
     * visible one. A tap updates the server through the view model and swaps the icons locally,
     * without waiting for the trail to reload.
     */
    private fun setCompletedTrail(trail: GetTrailQuery.TrailByUrl) {
        if (trail.completedByCurrentUser) {
            binding.imageViewCompleted.visibility = View.VISIBLE
            binding.imageViewComplete.visibility = View.GONE
            binding.imageViewCompleted.clickWithDebounce {
                viewModel.removeCompletedTrail()
                binding.imageViewCompleted.visibility = View.GONE
                binding.imageViewComplete.visibility = View.VISIBLE
                makeToast(getString(R.string.removed_from_completed_trails))
            }
        } else {
            binding.imageViewCompleted.visibility = View.GONE
            binding.imageViewComplete.visibility = View.VISIBLE
            binding.imageViewComplete.clickWithDebounce {
                viewModel.addCompletedTrail()
                binding.imageViewCompleted.visibility = View.VISIBLE
                binding.imageViewComplete.visibility = View.GONE
                makeToast(getString(R.string.trail_marked_as_completed))
            }
        }
    }

    private fun setArticles(trail: GetTrailQuery.TrailByUrl) {
        // The Articles tab is removed only when the blog count is known and zero or less; a null
        // count keeps it. The indexOf check stops a second removal on a later emission.
        if (trail.linkedBlogCount != null && trail.linkedBlogCount!!.toInt() <= 0) {
            val index = curatedTrailOverviewTabsAdapter.data.indexOf(OverviewTabs.Articles)
            if (index >= 0) {
                curatedTrailOverviewTabsAdapter.data.remove(OverviewTabs.Articles)
                curatedTrailOverviewTabsAdapter.notifyItemRemoved(index)
            }
        }
    }

    /**
     * Writes the copied trail's feature collection to a file and gives the planner its path, along
     * with the copy's clientId and id, in edit mode. The !! requires the copy's feature collection
     * to be set when trailCopied turns true.
     */
    private fun openPlanner() {
        hideLoading()
        val fileStringPath = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(
            featureCollection = viewModel.copiedTrailFeatureCollection!!
        ).path
        val bundle = bundleOf(
            "edit" to true,
            "fromCuratedTrailEdit" to true,
            "geoJson-file-path-edit" to fileStringPath,
            "clientId" to viewModel.copiedTrail?.clientId,
            "id" to viewModel.copiedTrail?.id.toString(),
        )
        getTopLevelNavController()?.navigate(
            resId = R.id.plannerFragment, args = bundle
        )
        viewModel.trailCopied.value = false
    }

    /**
     * Each setter fills one cell and marks it visible. setViewsVisibility must run last, since its
     * single notifyDataSetChanged shows all of those changes. The !! on stagesCount throws for a
     * trail without a stage count.
     */
    private fun setData(trail: GetTrailQuery.TrailByUrl) {
        setImages(trail)
        setNameDifficulty(trail)
        setProUpsellVisibility()
        setButtonLayouts(trail.stagesCount!!)
        setStats(trail)
        setDescription(trail)
        setAi(trail)
        setViewsVisibility()
    }

    /**
     * The AI cell gets the trail and becomes visible here; its question list is filled separately
     * by the questions observer.
     */
    private fun setAi(trail: GetTrailQuery.TrailByUrl) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.AI)
        trailOverviewAdapter.data[position].trail = trail
        trailOverviewAdapter.data[position].showView = true
    }

    private fun setDescription(trail: GetTrailQuery.TrailByUrl) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.Description)
        trailOverviewAdapter.data[position].trail = trail
        trailOverviewAdapter.data[position].showView = true
    }

    private fun setNameDifficulty(trail: GetTrailQuery.TrailByUrl) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.DifficultyNameRating)
        trailOverviewAdapter.data[position].trail = trail
        trailOverviewAdapter.data[position].showView = true
    }

    /**
     * More than one stage picks the long-trail button set. For example, 3 stages gives the long
     * set, while 1 or 0 gives the short set.
     */
    private fun setButtonLayouts(stageCount: Int) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.Buttons)
        if (stageCount > 1) {
            trailOverviewAdapter.data[position].buttonsList = OverviewButtonsBuilder().getButtonsForLongTrails(
                context = requireContext()
            )
        } else {
            trailOverviewAdapter.data[position].buttonsList = OverviewButtonsBuilder().getButtonsForShortTrails(
                context = requireContext()
            )
        }
        trailOverviewAdapter.data[position].showView = true
    }

    /**
     * Swaps the shimmer placeholder for the real list after one full refresh of all cell changes.
     */
    private fun setViewsVisibility() {
        trailOverviewAdapter.notifyDataSetChanged()
        binding.shimmerLayout.visibility = View.GONE
        binding.recyclerViewTrailOverview.visibility = View.VISIBLE
    }

    private fun setStats(trail: GetTrailQuery.TrailByUrl) {
        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.Stats)
        trailOverviewAdapter.data[position].trail = trail
        trailOverviewAdapter.data[position].showView = true
    }

    /**
     * Photo large URLs are added in order, then the static map image, if any, is put at index 0.
     * For example, a map plus photos p0 and p1 gives [map, p0, p1]. imagesAdapterImageTapped
     * relies on this layout.
     */
    private fun setImages(trail: GetTrailQuery.TrailByUrl) {
        val images = mutableListOf<String>()

        for (i in 0 until (trail.photos?.size ?: 0)) {
            images.add(trail.photos!![i].lgUrl!!)
        }
        trail.mobileStaticMapImage?.let { mapImage -> images.add(0, mapImage) }

        val position = trailOverviewAdapter.getPositionOfCell(TrailOverviewCellType.ImagesList)
        trailOverviewAdapter.data[position].imagesList = ArrayList(images)
        trailOverviewAdapter.data[position].showView = true
    }

    /**
     * Only pro plus users reach the stages page; everyone else is sent to the purchase page.
     */
    private fun openTrailStages() {
        Purchases.sharedInstance.getConfiguredCustomerInfo {
            if (it.isProPlus()) {
                downloadTrailZipForStages()
            } else {
                showPurchasePage(WeakReference(this))
            }
        }
    }

    /**
     * Anonymous users are sent to the welcome flow and offline users get an alert; both return
     * early. Otherwise loading is shown and the copy request starts; the result arrives through
     * the trailCopied observer, or through the error observers, which hide loading.
     */
    private fun customizeRoute() {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.Plan
            )
            return
        }

        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                context = requireContext(), title = getString(R.string.connect_to_network), message =
                getString(R.string.cannot_edit_offline)
            ).show()
            return
        }
        showLoading()
        val trail = viewModel.trailOverview.value
        viewModel.copyCuratedTrailToPlannedTrails(trailId = trail?.id!!)
    }

    private fun openMapWithAmenities() {
        // view?.let guards the call below, because viewLifecycleOwner throws when the fragment has
        // no view.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // Navigation happens only on a true result; false or null from the download leaves
                // the user on this screen.
                val isDownloaded = downloadAndProcessTrailZip()
                if (isDownloaded == true) {
                    val bundle = viewModel.getBundle(requireArguments())
                    // Adds the amenity marker types the map should show on top of the standard
                    // trail map bundle from the view model.
                    bundle.putStringArrayList(
                        "MarkerType",
                        ArrayList(
                            listOf(
                                "campground",
                                "osmCampsite",
                                "bnb",
                                "shops",
                                "restaurant",
                                "water",
                                "fastfood",
                                "shelter"
                            )
                        )
                    )
                    this@CuratedTrailOverviewFragment.getTopLevelNavController()?.navigate(
                        R.id.curratedTrailOverviewMapFragment, bundle
                    )
                }
            }
        }
    }

    /**
     * Anonymous users go to the welcome flow. Otherwise the trail zip is downloaded first, and
     * only on success is the map styles sheet opened in curated-trail offline mode for this trail
     * id.
     */
    private fun downloadMaps() {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.DownloadMaps
            )
            return
        }

        if (viewModel.trailOverview.value != null) {
            view?.let {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val isDownloaded = downloadAndProcessTrailZip()
                    if (isDownloaded == true) {
                        this@CuratedTrailOverviewFragment.showMapStyles(
                            WeakReference(this@CuratedTrailOverviewFragment),
                            OfflineDownloadsType.curatedTrail,
                            viewModel.trailOverview.value!!.id,
                            null,
                            null,
                            false,
                        )
                    }
                }
            }
        }
    }

    /**
     * Printing is for pro plus users only; printTrail runs in the view lifecycle scope, so it is
     * cancelled with the view.
     */
    private fun print() {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customer ->
            if (customer.isProPlus()) {
                viewLifecycleOwner.lifecycleScope.launch {
                    printTrail()
                }
            } else {
                showPurchasePage(WeakReference(this@CuratedTrailOverviewFragment))
            }
        }
    }

    /**
     * Builds the url from the country, region and trail slugs (each must be non-null) and opens
     * that trail's page.
     */
    override fun trailListAdapterRowClicked(trail: GetTrailListsQuery.Trail) {
        val url = generateTrailLink(
            countrySlug = trail.countrySlug!!,
            regionSlug = trail.regionSlug!!,
            trailSlug = trail.slug!!
        )
        openCuratedTrailPage(url)
    }

    override fun trailListAdapterFavClicked(trail: GetTrailListsQuery.Trail) {}

    override fun dialogPurchasePackagePurchaseSuccess() {}

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://app-site.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://app-site.example/terms-of-service")
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), false, null, true)
    }

    override fun itemRemovedFromList(position: Int) {}

    override fun imagesAdapterImageTapped(photo: String, position: Int) {

        // Photos missing from the trail give an empty list; any photo without a large URL throws
        // on the !!.
        val images = viewModel.trailOverview.value?.photos

        val list: List<String> = if (images != null) {
            images.map { trailPhoto -> trailPhoto.lgUrl!! }
        } else {
            emptyList()
        }
        // Rotate the list so the tapped photo comes first
        val rotatedUrls = mutableListOf<String>()
        // Starts at position.dec() when the trail has a static map image, because setImages puts it
        // at index 0 of the adapter's image list, so the adapter position is one past the photo
        // index. Without a map image the position is the photo index. Tapping photo k starts at
        // photos[k] and then wraps round to photos[0..k-1]. For example, with 4 photos, a map
        // image and position 3 the order is 2, 3, 0, 1.
        val start = if (viewModel.trailOverview.value?.mobileStaticMapImage != null) position.dec() else position
        for (i in start until list.size) {
            rotatedUrls.add(list[i])
        }

        for (i in 0 until start) {
            rotatedUrls.add(list[i])
        }


        displayImageFullScreen(rotatedUrls)
    }

    override fun imagesAdapterViewMapTapped() {
        // The map opens only once a trail url is known.
        if (viewModel.trailUrl.value != null) {
            openMap()
        }
    }

    /**
     * Downloads the trail zip and opens the trail map with the view model's bundle only if the
     * download reports true.
     */
    private fun openMap() {
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                val isDownloaded = downloadAndProcessTrailZip()

                if (isDownloaded == true) {
                    this@CuratedTrailOverviewFragment.getTopLevelNavController()?.navigate(
                        R.id.curratedTrailOverviewMapFragment, viewModel.getBundle(requireArguments())
                    )
                }
            }
        }
    }

    private fun displayImageFullScreen(sortedUrls: List<String>) {
        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), sortedUrls)
    }

    /**
     * Anonymous users go to the welcome flow. The file picker is launched only if some app handles
     * ACTION_CREATE_DOCUMENT, with the trail name plus ".gpx" as the suggested file name; the
     * result is handled by gpxDownloadResult.
     */
    private fun exportGpx() {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.DownloadGPX
            )
            return
        }

        viewModel.trailOverview.value?.let {
            showLoading()
            val intent =
                Intent().setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)
            if (activity?.packageManager?.let { packageManager -> intent.resolveActivity(packageManager) } != null) {
                gpxDownloadResult.launch("${it.name!!}.gpx")
            }
        }
    }

    /**
     * Anonymous users go to the welcome flow. The trail is captured before the download, so the
     * recording bundle uses the trail as it was at the tap.
     */
    private fun trackTrail() {
        if (FirebaseAuth.getInstance().currentUser?.isAnonymous == true) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(
                WeakReference(this), null, WelcomePages.Record
            )
            return
        }

        if (viewModel.trailOverview.value != null) {
            val trail = viewModel.trailOverview.value!!
            viewLifecycleOwner.lifecycleScope.launch {
                val isDownloaded = downloadAndProcessTrailZip()

                if (isDownloaded == true) {
                    val bundle = bundleOf(
                        "referenceId" to trail.id,
                        "slug" to trail.slug,
                        "url" to generateTrailLink(
                            countrySlug = trail.countrySlug!!,
                            regionSlug = trail.regionSlug!!,
                            trailSlug = trail.slug!!
                        ),
                        "type" to "CuratedRecording"
                    )
                    this@CuratedTrailOverviewFragment.getTopLevelNavController()?.navigate(
                        R.id.recordFragment, bundle
                    )
                }
            }
        }
    }

    /**
     * Each button type maps to one handler; any type not listed here throws.
     */
    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        when (overviewButton.type) {
            OverviewButtonType.DownloadOffline -> {
                downloadMaps()
            }

            OverviewButtonType.TrailStages -> {
                openTrailStages()
            }

            OverviewButtonType.WhereToStay -> {
                openMapWithAmenities()
            }

            OverviewButtonType.Directions -> {
                // The !! requires the trail to be loaded with coordinates; the name and rating
                // cell's directions path below skips a missing lonlat instead.
                openLocationOnMap(viewModel.trailOverview.value?.lonlat!!)
            }

            OverviewButtonType.RecordTrail -> {
                trackTrail()
            }

            OverviewButtonType.ExportGPX -> {
                exportGpx()
            }

            OverviewButtonType.CustomizeTrail -> {
                customizeRoute()
            }

            OverviewButtonType.PrintMap -> {
                print()
            }

            OverviewButtonType.Preview -> {
                open3DTrailPreview()
            }

            else -> {
                throw Exception("Button not implemented")
            }
        }
    }

    /**
     * Stops unless the zip download reports true. It then builds the main trail line from the
     * downloaded data, keyed by the trail name, id and the zip's creation date, and shows the
     * preview on the main thread.
     */
    private fun open3DTrailPreview() {
        viewLifecycleOwner.lifecycleScope.launch {
            val status = downloadAndProcessTrailZip()
            if (status != true) return@launch
            val mainTrailFeatureCollection = TrailLine.main_Trail.getMainTrailFeatureCollection(
                trailName = viewModel.trailOverview.value?.name!!,
                trailId = viewModel.trailOverview.value!!.id,
                updatedAt = convertStringToDate(date = viewModel.trailOverview.value!!.appZipFileCreatedAt!!.toString()),
            )
            withContext(Dispatchers.Main) {
                showTrailPreview(
                    featureCollection = mainTrailFeatureCollection,
                )
            }
        }
    }

    /**
     * Starting navigation from a cell uses the same sign-in check and zip download as the Record
     * button.
     */
    override fun overViewStartNavigation() {
        trackTrail()
    }

    override fun onValueSelected(e: Entry, h: Highlight) {}

    override fun onNothingSelected() {}

    override fun trailOverviewDifficultyNameRatingDelegateDirectionsTapped() {
        viewModel.trailOverview.value!!.lonlat?.let {
            openLocationOnMap(it)
        }
    }

    override fun trailOverviewProUpsellDelegateOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    /**
     * Hides the app's bottom navigation on every resume, since other screens may have shown it
     * again.
     */
    override fun onResume() {
        super.onResume()
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    /**
     * Called on every destination change in the nested graph, including back presses inside it, so
     * the tab highlight follows the page actually shown.
     */
    override fun onDestinationChanged(
        controller: NavController, destination: NavDestination, arguments: Bundle?
    ) {
        curatedTrailOverviewTabsAdapter.selectItem = getCurrentSelectedTab()
        curatedTrailOverviewTabsAdapter.notifyDataSetChanged()
    }

    /**
     * The destination is looked up by the tab's index in categories, so categoriesDestinations
     * must be parallel to categories. For example, a tab at index 2 opens
     * categoriesDestinations[2] with the trail url and id.
     */
    override fun overviewTabsAdapterTabSelected(tab: OverviewTabs) {
        val trail = viewModel.trailOverview.value
        val bundle = bundleOf(
            "url" to viewModel.trailUrl.value, "id" to trail?.id
        )

        curatedTrailOverviewTabsAdapter.selectItem = tab
        curatedTrailOverviewTabsAdapter.notifyDataSetChanged()
        curatedTrailNavController?.navigate(
            viewModel.categoriesDestinations[viewModel.categories.indexOf(tab)], bundle
        )
    }

    /**
     * Opens the stages page with the trail url only after a successful zip download; the !!
     * requires the url to be set by then.
     */
    private fun downloadTrailZipForStages() {
        if (viewModel.trailOverview.value != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                val isDownloaded = downloadAndProcessTrailZip()

                if (isDownloaded == true) {
                    val bundle = bundleOf("url" to viewModel.trailUrl.value!!)
                    this@CuratedTrailOverviewFragment.getTopLevelNavController()?.navigate(
                        R.id.curratedTrailStagesFragment, bundle
                    )
                }
            }
        }
    }

    /**
     * The popup is dismissed first, then the tapped entry is matched by its localized display text
     * against the same strings used in setMenuClick.
     */
    override fun itemClicked(dropdownMenuItem: DropdownMenuItem) {
        window?.dismiss()

        when (dropdownMenuItem.name) {
            getString(R.string.add_to_list) -> {
                showTrailsList(
                    viewModel.trailOverview.value?.id!!, WeakReference(this)
                )
            }

            getString(R.string.share_this_trail) -> {
                shareTrail()
            }

            getString(R.string.send_to_garmin) -> {
                viewModel.sendToGarmin()
            }

            getString(R.string.chat_with_support) -> {
                FreshChatHelper.openFreshChat(getHApplication())
            }
        }
    }

    /**
     * Removes the back callback and drops the nested controller so the next view sets up the graph
     * again. Clearing AI terms agreement stops a stored true from opening the chat again when
     * observers reattach. Adapters are detached before the binding is released.
     */
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        curatedTrailNavController = null
        viewModel.clearAgreedToAiTerms()
        super.onDestroyView()
        binding.recyclerViewTabs.adapter = null
        binding.recyclerViewTrailOverview.adapter = null
        _binding = null
    }

    /**
     * With no nested controller or no current destination, the first category is returned. A
     * destination class not in this list throws, and first{} throws if the matching tab is missing
     * from categories.
     */
    private fun getCurrentSelectedTab(): OverviewTabs {
        val className: String? =
            (curatedTrailNavController?.currentDestination as? FragmentNavigator.Destination)?.className
        className?.let {
            return when (it) {
                CurratedTrailAmenitiesFragment::class.java.name -> {
                    viewModel.categories.first { cat -> cat == OverviewTabs.Amenities }
                }

                CuratedTrailPhotosFragment::class.java.name -> {
                    viewModel.categories.first { cat -> cat == OverviewTabs.Photos }
                }

                CuratedTrailReviewsFragment::class.java.name -> {
                    viewModel.categories.first { cat -> cat == OverviewTabs.Reviews }
                }

                CurratedTrailArticlesFragment::class.java.name -> {
                    viewModel.categories.first { cat -> cat == OverviewTabs.Articles }
                }

                else -> {
                    throw Error("Unknown category")
                }
            }
        }
        return viewModel.categories[0]
    }

    /**
     * The full-screen photo pager is an overlay shown by making the pull-down layout visible; this
     * fragment becomes its pull callback so a completed pull closes it.
     */
    override fun openFullViewPhotos(sortedUrls: List<GetTrailQuery.Photo>) {
        binding.pullDownLayout.setCallback(this)
        binding.fullScreenViewPager.adapter =
            TrailPhotosFullScreenAdapter(requireContext(), sortedUrls, WeakReference(this))

        binding.pullDownLayout.visibility = View.VISIBLE
    }

    /**
     * The slide-down animation starts on the pager just before the overlay is set to GONE.
     */
    private fun closePhotos() {
        val slidingDownAnimation: Animation = AnimationUtils.loadAnimation(
            context, R.anim.slide_bottom_down
        )
        binding.fullScreenViewPager.startAnimation(slidingDownAnimation)
        binding.pullDownLayout.visibility = View.GONE
    }

    override fun closeFullScreenView() {
        closePhotos()
    }

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {}

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Opens the layer info page for the tapped style, passing its info name.
        getTopLevelNavController()?.navigate(
            resId = R.id.mapLayersInfoFragment, args = bundleOf(
                "mapStyle" to mapStyle.type.nameForInfo
            )
        )
    }

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum
    ) {
    }

    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum
    ) {
    }

    override fun mapStylesNewAreaDownloaded() {}

    override fun mapStylesUpdatePOIs() {

    }

    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {

    }

    override fun mapStylesEnable3DMaps(enable: Boolean) {

    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun onPullStart() {

    }

    override fun onPull(progress: Float) {
    }

    override fun onPullCancel() {

    }

    /**
     * A finished pull-down gesture closes the photo overlay just as the close button does.
     */
    override fun onPullComplete() {
        closePhotos()
    }

    /**
     * Turns the callback-based zip download into a suspend call. It resumes with null at once when
     * no trail is loaded. Otherwise the coroutine stays suspended until TrailZipDownloadCallback
     * resumes the continuation it is given, together with a fresh BooleanRef starting at false.
     * Callers treat only true as success. The !! requires the trail's zip creation date.
     */
    internal suspend fun downloadAndProcessTrailZip(): Boolean? = suspendCoroutine { continuation ->
        val trailId = viewModel.trailOverview.value?.id
        if (trailId == null) {
            continuation.resume(null)
            return@suspendCoroutine
        }
        var hasResumed = false
        TrailZipFileDownloader.downloadWithDialog(
            trailId,
            convertStringToDate(viewModel.trailOverview.value!!.appZipFileCreatedAt!!.toString()),
            WeakReference(this),
            TrailZipDownloadCallback(
                hasResumed = Ref.BooleanRef().apply { element = hasResumed },
                continuation = continuation,
                fragment = this,
            ),
        )
    }

    override fun openTimeEstimationBlog() {
        showWebView("https://support.app-site.example/faq/how-is-the-estimated-hike-time-calculated/")
    }

    override fun openCraigInfo() {
        showWebView("https://blog.app-site.example/introducing-the-ai-powered-chatbot/")
    }

    /**
     * Offline taps only show a toast. Otherwise the question is stored before the terms check, so
     * the termsAgreed or openChat observer can pass it to the chat.
     */
    override fun questionSelected(question: String) {
        if (PermissionHelper.checkNetworkAvailable()) {
            viewModel.question = question
            viewModel.checkUserAgreedToAiTerms()
        } else {
            makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
        }
    }

    /**
     * Same network check as questionSelected, but leaves the stored question as it is; the chat
     * opens through the termsAgreed observer.
     */
    override fun openChat() {
        if (PermissionHelper.checkNetworkAvailable()) {
            viewModel.checkUserAgreedToAiTerms()
        } else {
            makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
        }
    }
}
