/*
 * Shows one saved recording, fetched by the "id" argument. RecordingViewModel loads the recording,
 * and LiveData observers attached in onViewCreated fill in the stats, images, description,
 * achievement badges, linked trail card, elevation chart and AI question list once it arrives.
 * Actions from the toolbar, popup menu, overview buttons and dialogs mostly check the network
 * first. They then either navigate with bundles keyed on the recording id or call the view model,
 * whose results (deletion, privacy reload, AI terms state) come back through the same observers.
 * The view model holds the shared state: the current recording, the feature collection, the image
 * URL list and the curated-trail flag. The fragment reads that state instead of keeping its own
 * copies.
 */
package com.pelvotor.hiiker.modules.recordingOverview.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.pelvotor.hiiker.GetRecordedTrailsByIdQuery.Recording
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapter
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.adapters.PopupMenuCustomAdapter
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.SharedTrailType
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentRecordingOverviewBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getTime
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openCuratedTrailPage
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.openTrailPreview
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.helpers.FreshChatHelper
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.SaleCountdownTimerHelper
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TrailDeletedHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.AiQuestionsAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogAiTerms
import com.pelvotor.hiiker.modules.dialogs.DialogAiTermsDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibilityDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogShareDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSharePlanRecording
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.enums.OverlaysEnum
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.recordingOverview.viewmodel.RecordingViewModel
import com.pelvotor.hiiker.modules.recordings.service.RecordingSyncService
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the delegate interfaces of the dialogs, adapters, AI section and map style sheet it
 * opens. Each of those calls back into this fragment through a WeakReference to it.
 */
@Suppress("DEPRECATION")
class RecordingOverviewFragment : BaseFragment(), OnChartValueSelectedListener,
    DialogPurchasePackageDelegate,
    DialogDiscardDelegate, DialogShareDelegate, OverviewImagesAdapterDelegate, OverviewButtonsDelegate,
    DialogFragmentMapStylesDelegate, TrailOverviewAIDelegate, DialogSetVisibilityDelegate {
    /**
     * The view model is scoped to the fragment and outlives view re-creation. So the recording,
     * the feature collection, the image list and flags such as isDescriptionExpanded survive while
     * binding is rebuilt.
     */
    internal val viewModel: RecordingViewModel by viewModels()
    /**
     * Assigned in onCreateView. Every use must come after that call and before the view is
     * destroyed.
     */
    internal lateinit var binding: FragmentRecordingOverviewBinding
    /**
     * A new dialog is built in deleteRecording each time delete is chosen while online. Confirming
     * it calls onDiscardClicked.
     */
    private lateinit var dialogDiscard: DialogDiscard
    private lateinit var imagesAdapter: OverviewImagesAdapter
    private lateinit var buttonAdapter: OverviewButtonsAdapter
    private lateinit var questionsAdapter: AiQuestionsAdapter
    /**
     * Keeps a strong reference to the anonymous terms delegate. The dialog only receives a
     * WeakReference, so without this field the delegate could be collected before the user
     * answers.
     */
    private var aiTermsDelegate: DialogAiTermsDelegate? = null

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. exportGPX launches it with a suggested file name, and the contract returns
     * the chosen document Uri, or null if the picker is dismissed.
     */
    private val gpxDownloadResult: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
        viewModel.recording.value?.let { hikeRecording ->
            val fileName = (hikeRecording.title
                ?: parseDate("${hikeRecording.createdAt}", "EEE, d MMM yyyy HH:mm:ss")) + ".gpx"

            // A null uri means the user cancelled. Nothing is written or logged, and only the
            // loading state started in exportGPX is closed below.
            uri?.let {
                // The GPX is only written if the feature collection has loaded. The analytics
                // event, review score and activity log below still run either way.
                viewModel.featureCollection.value?.let { features ->
                    GPXHelper.downloadRecordingGPX(uri, WeakReference(this), fileName, features, hikeRecording)
                }

                addAnalyticsEvent("Recorded trail GPX exported")
                // Adds 5 to the score that ReviewAppPref keeps, counted per completed export.
                ReviewAppPref().incrementScore(5, activity)
                // Runs on the view lifecycle scope, so the activity log call is cancelled if the
                // view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(
                        "${viewModel.recording.value?.id}", HiikerActivityAction.downloaded, HiikerActivityItem.recording
                    )
                }
            }

            // Reached on both the cancelled and the saved path, closing the loading state that
            // exportGPX opened.
            hideLoading()
        }
    }

    /**
     * Enabled from creation. It pops the top-level nav controller rather than the fragment's own
     * manager. It is added in onCreate and onResume and removed in onDestroyView.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRecordingOverviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters. Observers are attached before getRecordingId starts the load. setAdapters
     * runs before any LiveData delivery, because delivery waits until the view lifecycle is
     * started, which happens after this method returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalytical(true)
        setSaleView()
        setObservers()
        getRecordingId()
        clickListeners()
        setAdapters()
        setConnectionAlerts()

        // Clips the single image to its background outline and crops it to the padding, so the
        // rounded corners show.
        binding.imageViewSingleImage.clipToOutline = true
        binding.imageViewSingleImage.cropToPadding = true
    }

    /**
     * Pro Plus users get the upsell hidden. Everyone else sees it, and the offerings call decides
     * between the sale and standard cards. If offerings fail, only a toast appears and the cards
     * stay as the layout defines them.
     */
    private fun setSaleView() {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            val isProPlus = customerInfo.isProPlus()

            if (isProPlus) {
                binding.proUpsellLayout.root.visibility = View.GONE
            } else {
                binding.proUpsellLayout.root.visibility = View.VISIBLE

                Purchases.sharedInstance.getOfferingsWith({ error ->
                    context?.handleAllErrorsToast(error.message)
                }, { offerings ->
                    val currentOffering = offerings.current
                    // Any current offering whose identifier isn't "standard" counts as a sale, and
                    // so does a null current offering. For example, "standard" gives the plain
                    // card, while any other identifier gives the sale card with its countdown.
                    val isOnSale = currentOffering?.identifier != "standard"
                    setProUpsellCard(isOnSale)
                })
            }
        }
    }

    /**
     * Switches between the sale card and the plain upsell card inside the same included layout.
     */
    private fun setProUpsellCard(isOnSale: Boolean) {
        if (isOnSale) {
            binding.proUpsellLayout.cardViewSale.visibility = View.VISIBLE
            binding.proUpsellLayout.proUpsellLayout.visibility = View.GONE
            // getViewLifecycleOwner throws when there is no view, and this can run from an async
            // purchases callback. So the countdown is skipped once the view is gone, though the
            // visibility changes above have already been applied.
            view ?: return
            viewLifecycleOwner.lifecycleScope.launch {
                // The helper receives only a WeakReference to the card layout, so its countdown
                // doesn't keep the views alive.
                val viewSale = WeakReference(binding.proUpsellLayout)
                SaleCountdownTimerHelper.getSaleEndTime(viewSale)
            }
        } else {
            binding.proUpsellLayout.cardViewSale.visibility = View.GONE
            binding.proUpsellLayout.proUpsellLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Without an "id" argument no load is requested. The recording stays null, and
     * setConnectionAlerts shows its toast after 10 seconds.
     */
    private fun getRecordingId() {
        arguments?.getString("id")?.let { id ->
            viewModel.callGetRecordingById(id)
        }
    }

    /**
     * The images adapter is given viewModel.imagesList, which setImages refills. The buttons come
     * from OverviewButtonsBuilder's recording set. The questions adapter starts empty and is
     * filled by the questions observer.
     */
    private fun setAdapters() {
        imagesAdapter = OverviewImagesAdapter(
            requireContext(),
            viewModel.imagesList,
            WeakReference(this)
        )
        binding.recyclerViewImages.adapter = imagesAdapter

        buttonAdapter = OverviewButtonsAdapter(
            requireContext(),
            OverviewButtonsBuilder().getButtonsForRecording(requireContext()),
            WeakReference(this)
        )
        binding.recyclerViewButtons.adapter = buttonAdapter

        questionsAdapter = AiQuestionsAdapter(arrayListOf(), WeakReference(this))
        binding.layoutAi.recyclerViewQuestions.adapter = questionsAdapter
    }

    /**
     * Waits 10000 ms on the view scope, then shows a slow-connection toast if the recording still
     * hasn't arrived. The job is cancelled with the view, so leaving the screen earlier shows
     * nothing.
     */
    private fun setConnectionAlerts() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(10000)
            if (viewModel.recording.value == null) {
                makeToast("Weak or slow connection. Still loading...")
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner. Each is dropped with the view and, when the
     * view is rebuilt, re-attached and handed the latest value again.
     */
    private fun setObservers() {
        // Null values are ignored. A non-null recording is logged as viewed and fully redrawn
        // through setViews. A recording linked to a curated trail sets fromCuratedTrail, which
        // nothing here sets back to false, and swaps the description group for the tracked-trail
        // card.
        viewModel.recording.observe(viewLifecycleOwner, Observer { hikeRecording ->
            hikeRecording?.let {
                hideLoading()
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(
                        "${viewModel.recording.value?.id}", HiikerActivityAction.viewed, HiikerActivityItem.recording
                    )
                }

                if (hikeRecording.trail != null) {
                    viewModel.fromCuratedTrail = true
                    binding.trailTrackedLayout.visibility = View.VISIBLE
                    binding.descriptionGroup.visibility = View.GONE
                } else {
                    binding.trailTrackedLayout.visibility = View.GONE
                    binding.descriptionGroup.visibility = View.VISIBLE
                }

                setViews(hikeRecording)
            }
        })

        // Sets up the chart through the hiiker extension with this fragment passed in, then sets
        // data built from the feature collection. Pinch zoom and X/Y scaling are turned off, so
        // the profile stays at its full width.
        viewModel.featureCollection.observe(viewLifecycleOwner, Observer {
            it?.let { featureCollection ->
                binding.lineChart.hiiker(this, requireContext(), null)
                binding.lineChart.data = featureCollection.toLineChartData(hApplication)
                binding.lineChart.invalidate()
                binding.lineChart.refreshDrawableState()
                binding.lineChart.setPinchZoom(false)
                binding.lineChart.setScaleXEnabled(false)
                binding.lineChart.setScaleYEnabled(false)
            }
        })

        // Only true has an effect. It logs the deletion, raises the shared
        // TrailDeletedHelper.isItemDeleted flag and pops this screen off the top-level back stack.
        viewModel.lastItemDeleted.observe(viewLifecycleOwner, Observer {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(
                        "${viewModel.recording.value?.id}", HiikerActivityAction.deleted, HiikerActivityItem.recording
                    )
                }
                hideLoading()
                TrailDeletedHelper.isItemDeleted = true
                getTopLevelNavController()?.popBackStack()
            }
        })

        // An error is shown by its message and a throwable is passed as it is. Both only toast,
        // and only while a context is attached.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            context?.handleAllErrorsToast(it.message)
        })

        viewModel.throwable.observe(viewLifecycleOwner, Observer {
            context?.handleAllErrorsToast(it)
        })

        // Null is skipped. False opens the terms dialog, whose accept callback runs
        // checkUserAgreedToAiTerms again. True navigates to the AI chat with the recording id,
        // title, type, the stored question and the questions list.
        viewModel.termsAgreed.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer

            if (!it) {
                DialogAiTerms(requireContext(), WeakReference(object : DialogAiTermsDelegate {
                    override fun aiTermsAccepted() {
                        viewModel.checkUserAgreedToAiTerms()
                    }

                    // Dismissing the terms dialog does nothing, so the user stays here and the
                    // chat is not opened.
                    override fun backPressed() {
                    }
                }.also { delegate -> aiTermsDelegate = delegate })).show()
            } else {
                getTopLevelNavController()?.navigate(
                    R.id.aiChatFragment, bundleOf(
                        "id" to viewModel.recording.value?.id,
                        "name" to viewModel.recording.value?.title,
                        "type" to TrailType.Recorded.toGraphString(),
                        "question" to viewModel.question,
                        "questions" to viewModel.questionsToPass()
                    )
                )
            }
        })

        // The same chat navigation as the agreed-terms branch, triggered only when openChat holds
        // true.
        viewModel.openChat.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                getTopLevelNavController()?.navigate(
                    R.id.aiChatFragment, bundleOf(
                        "id" to viewModel.recording.value?.id,
                        "name" to viewModel.recording.value?.title,
                        "type" to TrailType.Recorded.toGraphString(),
                        "question" to viewModel.question,
                        "questions" to viewModel.questionsToPass()
                    )
                )
            }
        })

        // Replaces the adapter's list wholesale and redraws it. setLoadingView then hides the
        // animation as soon as at least one question exists.
        viewModel.questions.observe(viewLifecycleOwner, Observer {
            it?.let { questions ->
                questionsAdapter.questions = questions
                questionsAdapter.notifyDataSetChanged()
                setLoadingView()
            }
        })

        // Set back to false after the toast. LiveData replays its last value to a re-attached
        // observer, so without this reset the toast would repeat when the view is rebuilt.
        viewModel.sentToGarmin.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                makeToast(getString(com.pelvotor.hiiker.R.string.trail_sent_to_garmin))
                viewModel.sentToGarmin.value = false
            }
        })
    }

    /**
     * Requires distanceMeters to be non-null, because setMenuClick is handed it unwrapped. For a
     * curated trail, setCuratedTrackDetails fills the trail card first, and then
     * setConnectedTrailType writes the same views again, this time with a placeholder image.
     */
    private fun setViews(hikeRecording: Recording) {
        setPrivacyText(hikeRecording.public)
        setStats(hikeRecording)
        setImages(hikeRecording)
        setTitleAndDescription(hikeRecording)
        setAddress(hikeRecording)
        setAchievements(hikeRecording)
        if (viewModel.fromCuratedTrail) {
            setCuratedTrackDetails(hikeRecording)
        }
        setConnectedTrailType(hikeRecording)
        setMenuClick(hikeRecording.distanceMeters!!)
        setShare()
        setAiData()

        // The content becomes visible only after every section is filled. The shimmer and any
        // no-internet layout are hidden at the same time.
        binding.shimmerLayout.visibility = View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.noInternetLayout.root.visibility = View.GONE
    }

    private fun setAiData() {
        // Starts the loading animation when no questions are known yet, then wires the ask button
        // and the info icon.
        setLoadingView()

        binding.layoutAi.buttonAskTrailGPT.clickWithDebounce { openChat() }
        binding.layoutAi.imageViewInfo.clickWithDebounce { openCraigInfo() }
    }

    private fun setLoadingView() {
        // An empty question list means the questions are still loading, so the animation loops
        // from its start until the observer calls this again with a filled list. INVISIBLE keeps
        // the layout's space, unlike GONE.
        if (questionsAdapter.questions.isNotEmpty()) {
            binding.layoutAi.loadingLayout.visibility = View.INVISIBLE
        } else {
            binding.layoutAi.loadingLayout.visibility = View.VISIBLE
            binding.layoutAi.lottieAnimation.loop(true)
            binding.layoutAi.lottieAnimation.repeatMode = LottieDrawable.RESTART
            binding.layoutAi.lottieAnimation.playAnimation()
        }
    }

    private fun setShare() {
        binding.imageViewShare.clickWithDebounce { shareRecording() }
    }

    private fun setAddress(hikeRecording: Recording) {
        // Shows the start region underlined. The click that opens a geo: intent is attached only
        // once the line's first point is found. If the feature collection hasn't loaded yet at
        // this moment, the address stays unclickable.
        if (hikeRecording.startAddress != null) {
            binding.textViewAddress.text = hikeRecording.startAddress.regionCountry

            val content = SpannableString(binding.textViewAddress.text.toString())
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.textViewAddress.text = content

            binding.textViewAddress.visibility = View.VISIBLE

            // Collecting every point of the line runs on the IO dispatcher. The listener is then
            // attached from a Main launch, since views may only be touched on the main thread.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val firstPoint = viewModel.featureCollection.value?.allPointsOnLine()?.first()
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // The underlined address opens the recording's start point in a maps app
                    firstPoint?.let { point ->
                        binding.textViewAddress.clickWithDebounce {
                            // Latitude comes first, then longitude. For example, a point at 53.34,
                            // -6.26 gives "geo:53.34,-6.26".
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${point.latitude()},${point.longitude()}")))
                        }
                    }
                }
            }

        } else {
            binding.textViewAddress.visibility = View.GONE
        }
    }

    private fun setAchievements(hikeRecording: Recording) {
        // Each badge shows only when its flag is exactly true. Null and false both hide it.
        setLongestDistance(hikeRecording.longestDistanceMetersRecording)
        setHighestTotalElevation(hikeRecording.highestElevationRecording)
        setLongestDuration(hikeRecording.longestDurationSecondsRecording)
        setHighestElevationGain(hikeRecording.highestElevationGainMetersRecording)
    }

    private fun setHighestElevationGain(highestElevationGainMetersRecording: Boolean?) {
        // Sets the badge's label text before showing the shared achievement layout, since all four
        // badges reuse the same included view.
        if (highestElevationGainMetersRecording == true) {
            binding.layoutHighestElevationGain.textViewAchievement.text = getString(com.pelvotor.hiiker.R.string.highest_elevation_gain_recorded)
            binding.layoutHighestElevationGain.root.visibility = View.VISIBLE
        } else {
            binding.layoutHighestElevationGain.root.visibility = View.GONE
        }
    }

    private fun setLongestDuration(longestDurationSecondsRecording: Boolean?) {
        if (longestDurationSecondsRecording == true) {
            binding.layoutLongestDuration.textViewAchievement.text = getString(com.pelvotor.hiiker.R.string.longest_duration_recorded)
            binding.layoutLongestDuration.root.visibility = View.VISIBLE
        } else {
            binding.layoutLongestDuration.root.visibility = View.GONE
        }
    }

    private fun setHighestTotalElevation(highestElevationRecording: Boolean?) {
        if (highestElevationRecording == true) {
            binding.layoutHighestElevation.textViewAchievement.text =
                getString(com.pelvotor.hiiker.R.string.highest_total_elevation_recorded)
            binding.layoutHighestElevation.root.visibility = View.VISIBLE
        } else {
            binding.layoutHighestElevation.root.visibility = View.GONE
        }
    }

    private fun setLongestDistance(longestDistanceMetersRecording: Boolean?) {
        if (longestDistanceMetersRecording == true) {
            binding.layoutLongestDistance.textViewAchievement.text = getString(com.pelvotor.hiiker.R.string.longest_distance_recorded)
            binding.layoutLongestDistance.root.visibility = View.VISIBLE
        } else {
            binding.layoutLongestDistance.root.visibility = View.GONE
        }
    }

    private fun setConnectedTrailType(hikeRecording: Recording) {
        // Several links can be present at once. Each call rewrites the same card, so the last
        // match wins: a linked recording beats a planned trail, which beats a curated trail.
        hikeRecording.trail?.let { curatedTrail ->
            setConnectedTrailCard(
                TrailType.Curated, curatedTrail.name, curatedTrail.shortAddress,
                curatedTrail.jumboImage?.url, curatedTrail.id
            )
        }

        hikeRecording.plannedTrail?.let { plannedTrail ->
            if (plannedTrail.publicUser?.firebaseUserId == FirebaseAuth.getInstance().uid) {
                setConnectedTrailCard(
                    TrailType.Planned, plannedTrail.title, plannedTrail.startAddress?.regionCountry,
                    plannedTrail.thumbnailUrl, plannedTrail.id
                )
            }
        }

        hikeRecording.recording?.let { linkedRecording ->
            if (linkedRecording.publicUser?.firebaseUserId == FirebaseAuth.getInstance().uid) {
                setConnectedTrailCard(
                    TrailType.Recorded, linkedRecording.title, linkedRecording.startAddress?.regionCountry,
                    linkedRecording.thumbnailUrl, linkedRecording.id
                )
            }
        }
    }

    /**
     * Shows and fills the card, with Glide showing a placeholder while the image loads. Tapping it
     * opens curated trails through openCuratedTrailPage, and planned or recorded ones by
     * navigating with the id under "id".
     */
    private fun setConnectedTrailCard(trailType: TrailType, name: String?, shortAddress: String?, url: String?, trailId: String?) {
        binding.trailTrackedLayout.visibility = View.VISIBLE
        binding.textViewTrailName.text = name
        binding.textViewTrailLocation.text = shortAddress
        Glide.with(requireContext()).load(url).placeholder(com.pelvotor.hiiker.R.drawable.ic_placeholder_image).into(binding.imageViewTrail)
        binding.trailTrackedLayout.clickWithDebounce {
            when (trailType) {
                TrailType.Curated -> openCuratedTrailPage(null, trailId)

                TrailType.Planned -> {
                    val bundle = bundleOf("id" to trailId)
                    getTopLevelNavController()?.navigate(com.pelvotor.hiiker.R.id.planOverviewFragment, bundle)
                }

                TrailType.Recorded -> {
                    val bundle = bundleOf("id" to trailId)
                    // Opens another instance of this same screen, this time for the linked
                    // recording.
                    getTopLevelNavController()?.navigate(com.pelvotor.hiiker.R.id.recordingOverviewFragment, bundle)
                }
            }
        }
    }

    private fun setCuratedTrackDetails(hikeRecording: Recording) {
        // Runs only when fromCuratedTrail is set. It reads the nested trail through safe calls and
        // loads the image with no placeholder.
        binding.textViewTrailName.text = hikeRecording.trail?.name
        binding.textViewTrailLocation.text = hikeRecording.trail?.shortAddress
        Glide.with(requireContext()).load(hikeRecording.trail?.jumboImage?.url).into(binding.imageViewTrail)
        binding.trailTrackedLayout.clickWithDebounce { openCuratedTrailPage(null, hikeRecording.trail?.id) }
    }

    private fun setTitleAndDescription(hikeRecording: Recording) {
        binding.textViewTitle.text = hikeRecording.title
        binding.textViewDescription.text = hikeRecording.body

        // lineCount is only known after layout, so the check runs in a posted block. More than 2
        // lines makes the show-more toggle visible; otherwise it is INVISIBLE.
        binding.textViewDescription.post {
            if (binding.textViewDescription.lineCount > 2) {
                binding.textViewShow.visibility = View.VISIBLE
            } else {
                binding.textViewShow.visibility = View.INVISIBLE
            }
        }

        // The translation helper gets weak references to both text views and to this fragment,
        // plus the body's locale.
        SeeTranslationHelper().setUpTranslationView(
            WeakReference(binding.textViewSeeTranslation),
            WeakReference(binding.textViewDescription), WeakReference(this), hikeRecording.bodyLocale
        )
    }

    private fun setImages(hikeRecording: Recording) {
        // Rebuilds viewModel.imagesList from the image file URLs, skipping images that have no
        // URL. With at least one image, the carousel replaces the single thumbnail. With an empty
        // or null list, the thumbnail, map button and background show instead.
        viewModel.imagesList.clear()
        hikeRecording.images?.let { images ->
            if (images.isNotEmpty()) {
                images.map { image ->
                    image.file?.url?.let { viewModel.imagesList.add(it) }
                }

                // After the list above is filled, the thumbnail is inserted at index 0 of the
                // adapter's data. A missing thumbnail URL becomes an empty string.
                imagesAdapter.data.add(0, hikeRecording.thumbnailUrl ?: "")
                imagesAdapter.notifyDataSetChanged()

                binding.imageViewSingleImage.visibility = View.GONE
                binding.imageViewOpenMap.visibility = View.GONE
                binding.background.visibility = View.GONE
                binding.recyclerViewImages.visibility = View.VISIBLE
            } else {
                binding.imageViewSingleImage.visibility = View.VISIBLE
                binding.imageViewOpenMap.visibility = View.VISIBLE
                binding.background.visibility = View.VISIBLE
                binding.recyclerViewImages.visibility = View.GONE

                Glide.with(requireContext()).load(hikeRecording.thumbnailUrl)
                    .placeholder(com.pelvotor.hiiker.R.drawable.ic_placeholder_image).into(binding.imageViewSingleImage)
            }
        } ?: run {
            binding.imageViewSingleImage.visibility = View.VISIBLE
            binding.imageViewOpenMap.visibility = View.VISIBLE
            binding.background.visibility = View.VISIBLE
            binding.recyclerViewImages.visibility = View.GONE

            Glide.with(requireContext()).load(hikeRecording.thumbnailUrl)
                .placeholder(com.pelvotor.hiiker.R.drawable.ic_placeholder_image).into(binding.imageViewSingleImage)
        }
    }

    private fun setStats(hikeRecording: Recording) {
        // Distance and elevation gain are formatted for the user's measurement preference. A null
        // value leaves that text empty.
        val measurement = MeasurementPref.preference(hApplication)

        binding.textViewDistance.text = hikeRecording.distanceMeters?.let {
            measurement.meter().smallUnitFormatted(measurement, it.toDouble(), true)
        }

        binding.textViewElevationGain.text = hikeRecording.elevationGainMeters?.let {
            measurement.meter().smallUnitFormatted(measurement, it.toDouble())
        }

        // A missing elapsed time becomes 0. Seconds are rounded to the nearest whole number before
        // getTime formats them; for example, 3599.6 becomes 3600.
        binding.textViewDuration.text = (hikeRecording.elapsedSeconds?.toDouble() ?: 0.0).roundToInt().getTime()
    }

    private fun setPrivacyText(public: Boolean) {
        if (public) {
            binding.textViewPrivacy.text =
                getString(com.pelvotor.hiiker.R.string.everyone_anyone_with_the_link_can_view_this_trail)
        } else {
            binding.textViewPrivacy.text =
                getString(com.pelvotor.hiiker.R.string.only_you_if_you_want_to_share_this_route_with_others_edit_the_trail_and_set_the_who_can_view_setting_to_everyone)
        }

        // Sets the first 10 characters of the chosen privacy text in bold Montserrat. The span end
        // is fixed at 10, so both strings need at least 10 characters.
        val tfBold = Typeface.create(ResourcesCompat.getFont(requireContext(), com.pelvotor.hiiker.R.font.montserrat_bold), Typeface.BOLD)
        val privacyText = SpannableStringBuilder(binding.textViewPrivacy.text)
        privacyText.setSpan(CustomTypefaceSpan("", tfBold), 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewPrivacy.text = privacyText
    }

    override fun onStart() {
        super.onStart()
        // Hides the app-wide bottom navigation while this screen is showing.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the back callback to this fragment's lifecycle. onResume adds it again, which puts
        // it on top of any callbacks other screens registered in the meantime.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removes the back callback and detaches both RecyclerView adapters. It also asks the view
        // model to clear the AI terms state as the view goes away.
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewButtons.adapter = null
        binding.recyclerViewImages.adapter = null
        viewModel.clearAgreedToAiTerms()
    }

    private fun clickListeners() {
        // Wired once per view. The privacy and navigation handlers unwrap viewModel.recording with
        // !!, so they expect the recording to have loaded before they are tapped.
        binding.textViewBack.clickWithDebounce { getTopLevelNavController()?.popBackStack() }

        binding.textViewShow.clickWithDebounce {
            // The toggle state lives in the view model. False expands the text with no line limit;
            // otherwise it collapses back to 3 lines.
            if (viewModel.isDescriptionExpanded == false) {
                viewModel.isDescriptionExpanded = true
                binding.textViewDescription.maxLines = Integer.MAX_VALUE
                binding.textViewShow.text = getString(com.pelvotor.hiiker.R.string.show_less)
            } else {
                viewModel.isDescriptionExpanded = false
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = getString(com.pelvotor.hiiker.R.string.show_more)
            }
        }

        binding.buttonNavigation.clickWithDebounce { openRecording() }

        binding.textViewChangePrivacy.clickWithDebounce {
            // Passes the current visibility as its display string. The dialog reports the user's
            // choice through visibilityChanged.
            val registeredVisibility = if (viewModel.recording.value!!.public) {
                TrailVisibility.Everyone.toPrettyString()
            } else {
                TrailVisibility.OnlyYou.toPrettyString()
            }

            DialogSetVisibility(requireContext(), registeredVisibility, WeakReference(this@RecordingOverviewFragment)).show()
        }

        // The whole upsell card and its two sale labels all open the same purchase page.
        binding.proUpsellLayout.root.clickWithDebounce {
            showPurchasePage(WeakReference(this@RecordingOverviewFragment))
        }

        binding.proUpsellLayout.textViewSaleEndsSoon.clickWithDebounce {
            showPurchasePage(WeakReference(this@RecordingOverviewFragment))
        }

        binding.proUpsellLayout.textViewDiscount.clickWithDebounce {
            showPurchasePage(WeakReference(this@RecordingOverviewFragment))
        }

        // Tapping the lone thumbnail or its background opens the recording on the map screen.
        binding.imageViewSingleImage.clickWithDebounce {
            openMap()
        }
        binding.background.clickWithDebounce {
            openMap()
        }
    }

    private fun openRecording() {
        // Opens the record screen in the mode named "PreviousRecordedRecording", with this
        // recording's id as referenceId.
        val bundle =
            bundleOf("type" to "PreviousRecordedRecording", "referenceId" to viewModel.recording.value!!.id)
        getTopLevelNavController()?.navigate(R.id.recordFragment, bundle)
    }

    private fun setMenuClick(distanceMeters: Int) {
        // The popup is rebuilt on each tap. Crop is offered only for recordings of 1000 m or more,
        // giving 7 items instead of 6.
        binding.imageViewMenu.clickWithDebounce {
            val listPopupWindow = ListPopupWindow(requireContext())

            val popupMenuItems: List<PopupMenuItems> = if (distanceMeters >= 1000) {
                listOf(
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.edit_recording_details), com.pelvotor.hiiker.R.drawable.ic_edit),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.send_to_garmin), com.pelvotor.hiiker.R.drawable.ic_garmin_logo),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.report_an_issue_with_this_recording), com.pelvotor.hiiker.R.drawable.ic_error),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.optimize_battery_settings), com.pelvotor.hiiker.R.drawable.ic_battery),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.crop_recording), com.pelvotor.hiiker.R.drawable.ic_crop),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.delete_this_recording), com.pelvotor.hiiker.R.drawable.ic_delete),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.chat_with_support), com.pelvotor.hiiker.R.drawable.ic_support_chat)
                )
            } else {
                listOf(
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.edit_recording_details), com.pelvotor.hiiker.R.drawable.ic_edit),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.send_to_garmin), com.pelvotor.hiiker.R.drawable.ic_garmin_logo),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.report_an_issue_with_this_recording), com.pelvotor.hiiker.R.drawable.ic_error),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.optimize_battery_settings), com.pelvotor.hiiker.R.drawable.ic_battery),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.delete_this_recording), com.pelvotor.hiiker.R.drawable.ic_delete),
                    PopupMenuItems(getString(com.pelvotor.hiiker.R.string.chat_with_support), com.pelvotor.hiiker.R.drawable.ic_support_chat)
                )
            }

            val adapter = PopupMenuCustomAdapter(requireContext(), popupMenuItems)
            listPopupWindow.setAdapter(adapter)
            // Non-modal, so touches outside the popup still reach the screen.
            listPopupWindow.isModal = false

            listPopupWindow.apply {
                setDropDownGravity(Gravity.END)
                setBackgroundDrawable(resources.getDrawable(com.pelvotor.hiiker.R.drawable.background_card_gray_rounded_corners, null))
                setAnchorView(binding.imageViewMenu)
                // The content width is given in pixels.
                setContentWidth(600)
            }

            listPopupWindow.setOnItemClickListener { _, _, position, _ ->
                when (position) {
                    0 -> openEdit()
                    1 -> viewModel.sendToGarmin()
                    2 -> reportIssue()
                    3 -> optimizeBatterySettings()

                    4 -> {
                        if (distanceMeters >= 1000) {
                            cropRecording()
                        } else {
                            deleteRecording()
                        }
                    }

                    5 -> {
                        if (distanceMeters >= 1000) {
                            deleteRecording()
                        } else {
                            FreshChatHelper.openFreshChat(hApplication)
                        }
                    }

                    6 -> FreshChatHelper.openFreshChat(hApplication)
                }

                listPopupWindow.dismiss()
            }

            listPopupWindow.show()
        }
    }

    private fun cropRecording() {
        // Cropping needs a network. Offline, an alert appears instead of the crop screen.
        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                requireContext(),
                getString(com.pelvotor.hiiker.R.string.connect_to_network),
                getString(com.pelvotor.hiiker.R.string.you_can_not_crop_a_recording_offline)
            ).show()
        } else {
            getTopLevelNavController()?.navigate(
                R.id.cropRecordingFragment, bundleOf(
                    "id" to viewModel.recording.value?.id
                )
            )
        }
    }

    private fun deleteRecording() {
        // Offline, an alert appears. Online, a fresh confirmation dialog is built and shown.
        // Confirming it calls onDiscardClicked, and the outcome returns through the
        // lastItemDeleted observer.
        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                requireContext(),
                getString(com.pelvotor.hiiker.R.string.connect_to_network),
                getString(com.pelvotor.hiiker.R.string.you_can_not_delete_a_trail_while_offline)
            ).show()
        } else {
            context?.let {
                dialogDiscard = DialogDiscard(
                    it,
                    getString(com.pelvotor.hiiker.R.string.are_you_sure_you_want_to_delete_this_tracked_hike),
                    getString(com.pelvotor.hiiker.R.string.delete),
                    WeakReference(this@RecordingOverviewFragment)
                )
            }

            if (!dialogDiscard.isShowing())
                dialogDiscard.show()
        }
    }

    private fun shareRecording() {
        // Does nothing until the recording has loaded. Private recordings open
        // DialogSharePlanRecording instead. Only public ones go to the rich share card and are
        // logged as shared.
        viewModel.recording.value?.let { hikeRecording ->
            if (!hikeRecording.public) {
                DialogSharePlanRecording(requireContext(), WeakReference(this)).show()
            } else {
                getTopLevelNavController()?.navigate(
                    R.id.shareRichCardFragment, bundleOf(
                        "id" to hikeRecording.id,
                        "type" to "recording"
                    )
                )

                viewLifecycleOwner.lifecycleScope.launch {
                    HiikerActivityHelper.createHiikerActivity(
                        "${viewModel.recording.value?.id}", HiikerActivityAction.shared, HiikerActivityItem.recording
                    )
                }
            }
        }
    }

    private fun optimizeBatterySettings() {
        // Opens the battery optimisation help article in an in-app web view.
        showWebView("https://support.trailapp.example/article/battery-optimisation-on-android/")
    }

    private fun reportIssue() {
        // The offline alert is shown only while a context is attached. Once past the check, the
        // save screen opens in edit mode, with isCuratedTrail added only for curated-trail
        // recordings.
        if (context != null) {
            if (!PermissionHelper.checkNetworkAvailable()) {
                DialogAlert(
                    requireContext(),
                    getString(com.pelvotor.hiiker.R.string.connect_to_network),
                    getString(com.pelvotor.hiiker.R.string.you_can_not_report_an_issue_offline)
                ).show()
                return
            }
        }

        val bundle = bundleOf("id" to viewModel.recording.value!!.id, "isEdit" to true)
        if (viewModel.fromCuratedTrail) bundle.putBoolean("isCuratedTrail", true)
        getTopLevelNavController()?.navigate(R.id.recordingSaveFragment, bundle)
    }

    private fun openEdit() {
        // Same network check and destination as reportIssue, but with its own offline message.
        if (context != null) {
            if (!PermissionHelper.checkNetworkAvailable()) {
                DialogAlert(
                    requireContext(),
                    getString(com.pelvotor.hiiker.R.string.connect_to_network),
                    getString(com.pelvotor.hiiker.R.string.cannot_edit_offline)
                ).show()
                return
            }
        }

        val bundle = bundleOf("id" to viewModel.recording.value!!.id, "isEdit" to true)
        if (viewModel.fromCuratedTrail) bundle.putBoolean("isCuratedTrail", true)
        getTopLevelNavController()?.navigate(R.id.recordingSaveFragment, bundle)
    }

    /**
     * Required by the chart listener interface. No selection on the chart triggers anything.
     */
    override fun onNothingSelected() {}

    override fun onValueSelected(e: Entry, h: Highlight) {}

    private fun openMap() {
        // Opens the trails map with this recording's id and the Recordings type string, so the map
        // shows this single recorded track.
        val bundle = bundleOf(
            "id" to viewModel.recording.value!!.id,
            "type" to SharedTrailType.Recordings.toString()
        )
        getTopLevelNavController()?.navigate(R.id.myTrailsMapFragment, bundle)
    }

    override fun onDiscardClicked() {
        // Called when deletion is confirmed. The id string is parsed as an Int, so it must be
        // numeric, and is sent as a one-item list. The lastItemDeleted observer later hides the
        // loading shown here.
        showLoading()
        viewModel.deleteRecordingsById(arrayListOf(viewModel.recording.value?.id!!.toInt()))
    }

    override fun dialogPurchasePackageShowPrivacy() {
        // Opens the privacy policy in an in-app web view for the purchase dialog.
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {}

    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page is opened again with different
        // arguments.
        showPurchasePage(WeakReference(this), false, null, true)
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the back callback so it is the most recently registered one when this screen
        // returns to the front.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun updatePrivacy() {
        // Re-sends the title and description currently shown, with eliteOnly true and no images,
        // through RecordingSyncService on the Default dispatcher. It requires the loaded recording
        // to have both clientId and id.
        showLoading()

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            val hasUpdatedOnServer = RecordingSyncService.updateRecordingOnServer(
                parentMutationId = viewModel.recording.value?.clientId!!,
                id = viewModel.recording.value?.id!!, name = binding.textViewTitle.text.toString(),
                description = binding.textViewDescription.text.toString(), review = null,
                eliteOnly = true, imagesIds = arrayListOf(), hikeRecordingId = null
            )

            // Switches back to Main to touch views. On success the recording is fetched again so
            // the observer redraws the screen; otherwise a toast asks the user to retry.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                hideLoading()
                if (hasUpdatedOnServer) {
                    viewModel.recording.value?.id?.let { viewModel.callGetRecordingById(it) }
                } else {
                    makeToast("Could not update privacy. Please try again.")
                }
            }
        }
    }

    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        // Rotates the URL list so the tapped image opens first and the rest follow in order,
        // wrapping around. For example, [a, b, c, d] tapped at position 2 gives [c, d, a, b].
        val tempListShown = mutableListOf<String>()

        for (i in position until viewModel.imagesList.size) {
            tempListShown.add(viewModel.imagesList[i])
        }

        for (i in 0 until position) {
            tempListShown.add(viewModel.imagesList[i])
        }

        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), tempListShown)
    }

    override fun imagesAdapterViewMapTapped() {
        // Called from the map tile in the image carousel, and leads to the same screen as tapping
        // the single thumbnail.
        openMap()
    }

    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        // Dispatches the overview buttons. StartNavigation has no action here, and Preview unwraps
        // the feature collection, so it expects the track to have loaded.
        when (overviewButton.type) {
            OverviewButtonType.DownloadOffline -> {
                openDownloadMaps()
            }

            OverviewButtonType.ExportGPX -> {
                exportGPX()
            }

            OverviewButtonType.Share -> {
                shareRecording()
            }

            OverviewButtonType.StartNavigation -> {
            }

            OverviewButtonType.CustomizeTrail -> {
                openInPlanner()
            }

            OverviewButtonType.PrintMap -> {
                printMap()
            }

            OverviewButtonType.Preview -> {
                openTrailPreview(viewModel.featureCollection.value!!)
            }
        }
    }

    private fun printMap() {
        // The feature collection is passed to openPrintMap as it is, including null.
        openPrintMap(viewModel.featureCollection.value)
    }

    private fun openInPlanner() {
        // Writes the feature collection to a GeoJSON file and hands the planner the file's path
        // rather than the data. It needs a network and a loaded feature collection.
        if (PermissionHelper.checkNetworkAvailable()) {
            val features = viewModel.featureCollection.value!!
            val bundle = bundleOf("geoJson-file-path" to CreateFeatureCollectionFileHelper.createFeatureCollectionFile(features).path)
            getTopLevelNavController()?.navigate(R.id.plannerFragment, bundle)
        } else {
            DialogAlert(
                requireContext(),
                getString(com.pelvotor.hiiker.R.string.connect_to_network),
                getString(com.pelvotor.hiiker.R.string.cannot_edit_offline)
            ).show()
        }
    }

    /**
     * Required by the buttons delegate. No action happens on this screen.
     */
    override fun overViewStartNavigation() {
    }


    private fun exportGPX() {
        // Shows loading, then launches the document picker. The suggested name is the title, or
        // the creation date formatted with the pattern "EEE, d MMM yyyy HH:mm:ss", plus ".gpx".
        viewModel.recording.value?.let { hikeRecording ->
            showLoading()

            val fileName = (hikeRecording.title ?: parseDate("${hikeRecording.createdAt}", "EEE, d MMM yyyy HH:mm:ss")) + ".gpx"

            val intent = Intent().setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)
            // The picker is launched only when some activity handles ACTION_CREATE_DOCUMENT. With
            // no activity attached, the method returns here.
            if (intent.resolveActivity(activity?.packageManager ?: return) != null) {
                gpxDownloadResult.launch(fileName)
            }
        }
    }

    private fun openDownloadMaps() {
        // Opens the map style sheet in tracked-trail download mode for this recording. Offline,
        // only a toast appears.
        if (PermissionHelper.checkNetworkAvailable())
            showMapStyles(
                delegate = WeakReference(this),
                offlineDownloadsType = OfflineDownloadsType.trackedTrail,
                trailId = viewModel.recording.value?.id, title = viewModel.recording.value?.title,
                fromMapPage = false
            )
        else
            makeToast(getString(com.pelvotor.hiiker.R.string.connection_is_offline))
    }

    /**
     * Of the map style callbacks, only the info and purchase ones below act on this screen.
     */
    override fun mapStylesNewAreaDownloaded() {} //not required
    override fun mapStylesDataOverlaysSelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
    } //not required

    override fun mapStylesMyTrailsOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean,
        overlay: OverlaysEnum
    ) {
    } //not required

    override fun mapStylesWeatherOverlaySelected(
        overlayUrl: String,
        shouldAdd: Boolean
    ) {
    } //not required

    override fun mapStylesEnable3DMaps(enable: Boolean) {} //not required

    override fun mapStylesUpdatePOIs() {
    } //not required

    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
    } //not required

    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        // Opens the layer info screen, passing the style type's nameForInfo under "mapStyle".
        getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this@RecordingOverviewFragment))
    }

    override fun openCraigInfo() {
        // Opens the AI chatbot explainer article in an in-app web view.
        showWebView("https://blog.trailapp.example/ai-chatbot/")
    }

    override fun questionSelected(question: String) {
        // Stores the question before the terms check, so the termsAgreed observer can pass it on
        // to the chat screen.
        if (PermissionHelper.checkNetworkAvailable()) {
            viewModel.question = question
            viewModel.checkUserAgreedToAiTerms()
        } else
            makeToast(getString(com.pelvotor.hiiker.R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }

    override fun openChat() {
        // Starts the terms check without setting viewModel.question. The chat opens from the
        // termsAgreed observer once terms are accepted.
        if (PermissionHelper.checkNetworkAvailable()) {
            viewModel.checkUserAgreedToAiTerms()
        } else
            makeToast(getString(com.pelvotor.hiiker.R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }

    override fun visibilityChanged(visibility: String) {
        // The dialog reports a display string. Matching Everyone's pretty string means public;
        // anything else means private. The loading shown here is left for the view model's result
        // to end.
        val isPublic = visibility == TrailVisibility.Everyone.toPrettyString()
        showLoading()
        viewModel.updatePrivacy(isPublic)
    }
}
