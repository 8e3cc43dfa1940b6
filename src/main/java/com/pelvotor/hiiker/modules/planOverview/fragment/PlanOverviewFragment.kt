/*
 * Shows one planned trail, loaded by the "id" argument, and sends each user action on it to
 * navigation, dialogs or view-model calls. onCreateView inflates the binding and attaches the
 * LiveData observers. onViewCreated then requests the plan, and the plannedHike observer fills the
 * title, address, date, stats, chart, images and linked-trail card when the query answers. The
 * fragment is the delegate for several dialogs and adapters, which call back into it through weak
 * references. Most actions read viewModel.plannedHike.value and viewModel.featureCollection and
 * expect the plan to have loaded.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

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
import android.widget.AdapterView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.GetPtv2PlannedTrailByIdQuery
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
import com.pelvotor.hiiker.databinding.FragmentPlannerOverviewBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.hideLoading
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
import com.pelvotor.hiiker.helpers.TrailTimeHelper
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
import com.pelvotor.hiiker.modules.planOverview.viewmodel.PlanViewModel
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Besides BaseFragment, the class implements nine listener and delegate interfaces. Dialogs,
 * adapters and the chart report back through them, so many overrides below are entry points called
 * from outside this class.
 */
class PlanOverviewFragment : BaseFragment(), OnChartValueSelectedListener,
    DialogPurchasePackageDelegate, DialogDiscardDelegate,
    DialogShareDelegate, OverviewImagesAdapterDelegate, OverviewButtonsDelegate, DialogFragmentMapStylesDelegate, TrailOverviewAIDelegate, DialogSetVisibilityDelegate {

    private lateinit var binding: FragmentPlannerOverviewBinding
    private lateinit var imagesAdapter: OverviewImagesAdapter
    private lateinit var buttonAdapter: OverviewButtonsAdapter
    private lateinit var questionsAdapter: AiQuestionsAdapter
    private lateinit var dialogDiscard: DialogDiscard
    /**
     * Image URLs of the loaded plan. It is handed to imagesAdapter at construction, refilled by
     * setImages and read by imagesAdapterImageTapped to build the full-screen order.
     */
    private val imagesList: ArrayList<String> = arrayListOf()

    // The terms dialog holds its callback weakly; the fragment keeps it alive until the user answers.
    private val aiTermsDelegate = PlanOverviewAiTermsDelegate(this)

    /**
     * Scoped to this fragment. It holds the loaded plan, its route (featureCollection), the AI
     * question state and the expand flag for the description.
     */
    val viewModel: PlanViewModel by viewModels()

    /**
     * Observers are registered here, before onViewCreated calls getPlanId, so each value the view
     * model posts reaches the handlers in setObservers.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlannerOverviewBinding.inflate(inflater, container, false)
        setObservers()
        setAnalytical(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setAdapters runs before the view lifecycle reaches STARTED, and LiveData delivers
        // nothing earlier. So the lateinit adapters exist before any observer touches them.
        setSaleView()
        getPlanId()
        clickListeners()
        setConnectionAlerts()
        setAdapters()
        // Clips the single image to its view outline so its drawable does not spill past the
        // shaped background, and crops it to the view's padding.
        binding.imageViewSingleImage.clipToOutline = true
        binding.imageViewSingleImage.cropToPadding = true
    }

    /**
     * Pro Plus customers get no upsell. Everyone else sees either the sale card or the standard
     * upsell card, chosen by the current offering.
     */
    private fun setSaleView() {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) binding.proUpsellLayout.root.isVisible = false
            else {
                binding.proUpsellLayout.root.isVisible = true
                Purchases.sharedInstance.getConfiguredOfferings(context) {
                    // Any current offering not named "standard" counts as a sale. A missing
                    // current offering gives null != "standard", which is true, so it also shows
                    // the sale card.
                    val isSale = it.current?.identifier != "standard"
                    setProUpsellCard(isSale)
                }
            }
        }
    }
    private fun setProUpsellCard(isSale: Boolean) {
        if (isSale) {
            binding.proUpsellLayout.cardViewSale.isVisible = true
            binding.proUpsellLayout.proUpsellLayout.isVisible = false
            // The offerings callback can arrive after the view is destroyed, and
            // viewLifecycleOwner cannot be read without a view, so the countdown is not started
            // then.
            view ?: return

            viewLifecycleOwner.lifecycleScope.launch {
                SaleCountdownTimerHelper.getSaleEndTime(WeakReference(binding.proUpsellLayout))
            }
        } else {
            binding.proUpsellLayout.cardViewSale.isVisible = false
            binding.proUpsellLayout.proUpsellLayout.isVisible = true
        }
    }
    /**
     * Without an "id" argument no request is made. The shimmer then stays and the ten-second
     * connection toast fires. updatePrivacy also calls this to reload the plan after a change.
     */
    private fun getPlanId() {
        arguments?.getString("id")?.let { viewModel.callGetPlanById(it) }
    }
    private fun setAdapters() {
        imagesAdapter = OverviewImagesAdapter(requireContext(), imagesList, WeakReference(this))
        binding.recyclerViewImages.adapter = imagesAdapter

        // Taps on these buttons come back through overViewButtonClicked.
        val buttons = OverviewButtonsBuilder().getButtonsForPlans(requireContext())
        buttonAdapter = OverviewButtonsAdapter(requireContext(), buttons, WeakReference(this))
        binding.recyclerViewButtons.adapter = buttonAdapter

        // Starts empty. The questions observer swaps in the real list, and setLoadingView keeps
        // the loading animation up until then.
        questionsAdapter = AiQuestionsAdapter(arrayListOf(), WeakReference(this))
        binding.layoutAi.recyclerViewQuestions.adapter = questionsAdapter
    }
    /**
     * If the plan is still null after 10000 ms, that is ten seconds, a toast warns of a slow
     * connection. The coroutine is cancelled if the view is destroyed first.
     */
    private fun setConnectionAlerts() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(10000)
            if (viewModel.plannedHike.value == null) makeToast("Weak or slow connection. Still loading...")
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers the back callback again on each resume, tied to the fragment lifecycle, and
        // hides the bottom navigation and action bar while this screen is in front.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }

    private fun setObservers() {
        viewModel.plannedHike.observe(viewLifecycleOwner) {
            // A null plan is ignored, so the loading state stays until a real plan arrives.
            it ?: return@observe
            hideLoading()
            // Runs in the view lifecycle scope, so it is cancelled if the view goes away.
            viewLifecycleOwner.lifecycleScope.launch {
                 recordViewedPlan(it)
            }
            setMenuClick()
            setShare()
            // Expects the plan's public flag to be non-null.
            setPrivacyText(it.public!!)
            setTitleAndDescription(it)
            setAddress(it)
            setHikeDate(it)
            setStatsData(it)
            // The chart and several actions read viewModel.featureCollection, not the plan object
            // passed to this observer.
            setLineChart()
            setImages(it)
            toggleLayoutsVisibility()
            setAiData()

            // All three linked-trail cases write to the same card views, so a later match replaces
            // an earlier one. For example, a plan with both a curated trail and an owned recording
            // ends up showing the recording.
            it.trail?.apply {
                setConnectedTrailCard(TrailType.Curated, name, shortAddress, jumboImage?.url, id)
            }

            it.originalPlannedTrail?.apply {
                // Linked plans and recordings are shown only when their owner's firebaseUserId
                // equals the signed-in user's uid.
                if (publicUser?.firebaseUserId == FirebaseAuth.getInstance().uid) {
                    setConnectedTrailCard(TrailType.Planned, title, startAddress?.regionCountry, thumbnailUrl, id)
                }
            }

            it.recording?.apply {
                if (publicUser?.firebaseUserId == FirebaseAuth.getInstance().uid) {
                    setConnectedTrailCard(TrailType.Recorded, title, startAddress?.regionCountry, thumbnailUrl, id)
                }
            }
        }
        viewModel.deleted.observe(viewLifecycleOwner) {
            // On a successful delete, the plan's deletion is recorded and
            // TrailDeletedHelper.isItemDeleted is set before popping back. The loading overlay
            // from onDiscardClicked is then hidden.
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    recordDeletedPlan()
                }
                TrailDeletedHelper.isItemDeleted = true
                getTopLevelNavController()?.popBackStack()
                hideLoading()
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it?.message)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it)
        }
        viewModel.termsAgreed.observe(viewLifecycleOwner) {
            // null means no answer yet. false opens the terms dialog, which reports to
            // aiTermsDelegate. true goes straight to the chat screen with the current question.
            it ?: return@observe
            if (it == false) DialogAiTerms(requireContext(), WeakReference(aiTermsDelegate)).show()
            else {
                // The id and title come from the loaded plan and are null if it has not loaded
                // yet.
                val args = bundleOf(
                    "id" to viewModel.plannedHike.value?.id,
                    "name" to viewModel.plannedHike.value?.title,
                    "type" to TrailType.Planned.toGraphString(),
                    "question" to viewModel.question,
                    "questions" to viewModel.questionsToPass()
                )
                getTopLevelNavController()?.navigate(R.id.aiChatFragment, args)
            }
        }
        viewModel.openChat.observe(viewLifecycleOwner) {
            if (it == true) {
                // Builds the same arguments as the termsAgreed case, so the chat screen receives
                // the plan, the selected question and the question list either way.
                val args = bundleOf(
                    "id" to viewModel.plannedHike.value?.id,
                    "name" to viewModel.plannedHike.value?.title,
                    "type" to TrailType.Planned.toGraphString(),
                    "question" to viewModel.question,
                    "questions" to viewModel.questionsToPass()
                )
                getTopLevelNavController()?.navigate(R.id.aiChatFragment, args)
            }
        }

        viewModel.questions.observe(viewLifecycleOwner) {
            it ?: return@observe
            // The whole list is replaced and fully redrawn, then setLoadingView hides the loading
            // animation once the list is non-empty.
            questionsAdapter.questions = it
            questionsAdapter.notifyDataSetChanged()
            setLoadingView()
        }

        viewModel.sentToGarmin.observe(viewLifecycleOwner) {
            if (it == true) {
                makeToast(getString(R.string.trail_sent_to_garmin))
                // Reset to false after the toast. LiveData re-delivers its last value to a new
                // view's observer, and without the reset the toast would show again.
                viewModel.sentToGarmin.value = false
            }
        }
    }
    /**
     * Called on each plan emission. It shows the loading view if questions are still empty and
     * sets the two AI click handlers again.
     */
    private fun setAiData() {
        setLoadingView()

        binding.layoutAi.buttonAskTrailGPT.clickWithDebounce {
            openChat()
        }

        binding.layoutAi.imageViewInfo.clickWithDebounce {
            openCraigInfo()
        }
    }
    private fun setLoadingView() {
        // INVISIBLE rather than GONE keeps the space the loading layout takes. An empty list shows
        // it with a looping Lottie animation that restarts from the start each cycle.
        if (questionsAdapter.questions.isNotEmpty()) binding.layoutAi.loadingLayout.visibility = View.INVISIBLE
        else {
            binding.layoutAi.loadingLayout.visibility = View.VISIBLE

            binding.layoutAi.lottieAnimation.apply {
                loop(true)
                repeatMode = LottieDrawable.RESTART
                playAnimation()
            }
        }
    }
    private fun setShare() {
        binding.imageViewShare.clickWithDebounce {
            sharePlan()
        }
    }

    private fun setHikeDate(plan: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
        val date = plan.plannedToHikeOn
        // With no planned date, the date line is hidden and nothing else runs.
        date ?: let { binding.textViewHikeDate.isVisible = false; return }

        binding.textViewHikeDate.text = ""
        binding.textViewHikeDate.text = getString(R.string.hike_date_colen) + " ${plan.plannedToHikeOn.toString().parseDate("dd-MM-yyyy")}"

        val typeface = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_regular),
            Typeface.NORMAL
        )

        val builder = SpannableStringBuilder(binding.textViewHikeDate.text)
        // The span starts one character before the end of the label string. For a label of 10
        // characters, index 9 through the end of the text, including the whole date, uses
        // montserrat_regular.
        builder.setSpan(CustomTypefaceSpan("", typeface), getString(R.string.hike_date_colen).length - 1, binding.textViewHikeDate.text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewHikeDate.text = builder

        binding.textViewHikeDate.isVisible = true
    }
    private fun setAddress(plan: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
        val regionCountry = plan.startAddress?.regionCountry
        // The address is hidden when it is null, empty, or 2 characters or fewer. For example "IE"
        // is hidden and "Cork" is shown underlined and opens directions when tapped.
        if (regionCountry.isNullOrEmpty() || regionCountry.length <= 2) binding.textViewAddress.isVisible = false
        else {
            binding.textViewAddress.text = regionCountry

            val spannedUnderline = SpannableString(binding.textViewAddress.text.toString())
            spannedUnderline.setSpan(UnderlineSpan(), 0, spannedUnderline.length, 0)
            binding.textViewAddress.text = spannedUnderline

            binding.textViewAddress.isVisible = true

            binding.textViewAddress.clickWithDebounce {
                openDirections()
            }
        }
    }
    private fun setTitleAndDescription(plan: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
        binding.textViewTitle.text = plan.title
        binding.textViewDescription.text = plan.description

        // Each load starts collapsed. The line count is read in post() because the TextView knows
        // it only after layout. More than 2 lines shows the show-more toggle.
        viewModel.isDescriptionExpanded = false
        binding.textViewDescription.post {
            if (binding.textViewDescription.lineCount > 2) binding.textViewShow.visibility = View.VISIBLE
            else binding.textViewShow.visibility = View.INVISIBLE
        }

        SeeTranslationHelper().setUpTranslationView(WeakReference(binding.textViewSeeTranslation), WeakReference(binding.textViewDescription), WeakReference(this), plan.bodyLocale)
    }
    /**
     * Shows the linked-trail card with its name, location and image, with a placeholder while
     * Glide loads. On tap it opens the screen that matches trailType.
     */
    private fun setConnectedTrailCard(trailType: TrailType, name: String?, shortAddress: String?, url: String?, id: String?) {
        binding.trailTrackedLayout.visibility = View.VISIBLE
        binding.textViewTrailName.text = name
        binding.textViewTrailLocation.text = shortAddress
        Glide.with(requireContext())
            .load(url)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewTrail)

        binding.trailTrackedLayout.clickWithDebounce {
            when (trailType) {
                TrailType.Recorded -> {
                    val args = bundleOf(
                        "id" to id,
                    )
                    getTopLevelNavController()?.navigate(R.id.recordingOverviewFragment, args)
                }
                TrailType.Planned -> {
                    val args = bundleOf(
                        "id" to id,
                    )
                    // A linked plan opens another instance of this same screen with that plan's
                    // id.
                    getTopLevelNavController()?.navigate(R.id.planOverviewFragment, args)
                }
                TrailType.Curated -> {
                    openCuratedTrailPage(null, id)
                }
            }
        }
    }
    /**
     * Builds the popup anew on each tap. The order of the items in the list must match the indices
     * in the click handler: 0 edit, 1 directions, 2 send, 3 delete, 4 support chat.
     */
    private fun setMenuClick() {
        binding.imageViewMenu.apply {
            clickWithDebounce {
                val listPopupWindow = ListPopupWindow(requireContext())
                val list = listOf(
                    PopupMenuItems(getString(R.string.edit_planned_trail), R.drawable.ic_edit),
                    PopupMenuItems(getString(R.string.directions_to_the_trail), R.drawable.ic_directions),
                    PopupMenuItems(getString(R.string.send_to_garmin), R.drawable.ic_garmin_logo),
                    PopupMenuItems(getString(R.string.delete_this_plan), R.drawable.ic_delete),
                    PopupMenuItems(getString(R.string.chat_with_support), R.drawable.ic_support_chat),
                )

                val adapter = PopupMenuCustomAdapter(requireContext(), list)
                listPopupWindow.setAdapter(adapter)

                listPopupWindow.setModal(false)
                listPopupWindow.setDropDownGravity(Gravity.END)
                listPopupWindow.setBackgroundDrawable(this@PlanOverviewFragment.resources.getDrawable(R.drawable.background_card_gray_rounded_corners, null))
                listPopupWindow.setAnchorView(this)
                // Content width is given in pixels. With setModal(false), touches outside the
                // popup still reach the views behind it.
                listPopupWindow.setContentWidth(600)
                listPopupWindow.setOnItemClickListener(AdapterView.OnItemClickListener { adapterView, view, i, l ->
                    when (i) {
                        0 -> editPlan()
                        1 -> openDirections()
                        2 -> viewModel.sendToGarmin()
                        3 -> deletePlan()
                        4 -> FreshChatHelper.openFreshChat(hApplication)
                    }
                    listPopupWindow.dismiss()
                })
                listPopupWindow.show()
            }
        }
    }
    private fun openDirections() {
        // Uses the first point of the route as the destination, and does nothing when
        // featureCollection is null. The title is URL-encoded as UTF-8, so spaces and symbols in
        // it do not break the query.
        viewModel.featureCollection?.allPointsOnLine()?.first()?.apply {
            val plan = viewModel.plannedHike.value!!
            val escapedTitle = URLEncoder.encode(plan.title, "UTF-8")
            val mapsUrl = "http://maps.google.com/maps?q=loc:${latitude()},${longitude()}($escapedTitle)"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mapsUrl))
            // The intent is limited to the maps app's package, and resolveActivity checks that the
            // app is installed before launch. Otherwise an error toast is shown.
            intent.setPackage("com.google.android.apps.maps")
            if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) {
                startActivity(intent)
            } else context?.handleAllErrorsToast(getString(R.string.no_activity_found_to_handle_this_file_system))
        }
    }
    /**
     * Deleting needs a network connection. The confirm button of DialogDiscard calls
     * onDiscardClicked, and when offline only an alert is shown.
     */
    private fun deletePlan() {
        if (PermissionHelper.checkNetworkAvailable()) {
            dialogDiscard = DialogDiscard(requireContext(), hApplication.getString(R.string.are_you_sure_you_want_to_delete_this_plan), hApplication.getString(R.string.delete), WeakReference(this))
            if (!dialogDiscard.isShowing) dialogDiscard.show()
        }
        else {
            DialogAlert(requireContext(), getString(R.string.connect_to_network), getString(R.string.you_can_not_delete_a_trail_while_offline)).show()
        }
    }
    private fun sharePlan() {
        // Non-public plans open the share dialog, and public plans go to the rich share card and
        // log a shared activity.
        val isPublic = viewModel.plannedHike.value!!.public!!
        if (!isPublic) DialogSharePlanRecording(requireContext(), WeakReference(this)).show()
        else {
            val args = bundleOf(
                "id" to viewModel.plannedHike.value?.id,
                "type" to "plan")
            getTopLevelNavController()?.navigate(R.id.shareRichCardFragment, args)

            viewLifecycleOwner.lifecycleScope.launch {
                HiikerActivityHelper.createHiikerActivity("${viewModel.plannedHike.value?.id}", HiikerActivityAction.shared, HiikerActivityItem.plannedTrail)
            }
        }
    }
    /**
     * For editing, the route is written to a file and the planner opens in edit mode with that
     * file's path and the plan id. featureCollection must be non-null by then.
     */
    private fun editPlan() {
        if (!PermissionHelper.checkNetworkAvailable()) DialogAlert(requireContext(), getString(R.string.connect_to_network), getString(R.string.cannot_edit_offline)).show()
        else {
            val featureCollection = viewModel.featureCollection!!
            val featureCollectionFile = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(featureCollection)
            val args = bundleOf("edit" to true,
                "geoJson-file-path-edit" to featureCollectionFile.path,
                "id" to "${viewModel.plannedHike.value?.id}"
            )
            getTopLevelNavController()?.navigate(R.id.plannerFragment, args)
        }
    }
    /**
     * Swaps the shimmer placeholder and the no-internet layout for the real content once a plan
     * has arrived.
     */
    private fun toggleLayoutsVisibility() {
        binding.shimmerLayout.visibility = View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.noInternetLayout.root.visibility = View.GONE
    }
    private fun setImages(plan: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
        // Images with a null file or URL are skipped. The adapter's data gets the thumbnail URL
        // inserted at position 0, or an empty string when it is null.
        imagesList.clear()
        if (!plan.images.isNullOrEmpty()) {
            for (item in plan.images!!) item.file?.url?.let { image -> imagesList.add(image) }
            imagesAdapter.data.add(0, plan.thumbnailUrl ?: "")
            imagesAdapter.notifyDataSetChanged()

            binding.imageViewSingleImage.visibility = View.GONE
            binding.imageViewOpenMap.visibility = View.GONE
            binding.background.visibility = View.GONE
            binding.recyclerViewImages.visibility = View.VISIBLE
        } else {
            // With no images, the single thumbnail and the open-map overlay are shown in place of
            // the image list. Tapping either opens the plan map.
            binding.imageViewSingleImage.visibility = View.VISIBLE
            binding.imageViewOpenMap.visibility = View.VISIBLE
            binding.background.visibility = View.VISIBLE
            binding.recyclerViewImages.visibility = View.GONE
            Glide.with(requireContext())
                .load(plan.thumbnailUrl)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewSingleImage)
        }
    }
    /**
     * Setup is done by the hiiker extension, then zoom and scaling are turned off. The data comes
     * from featureCollection, and a null route leaves the chart without data. invalidate() redraws
     * the chart.
     */
    private fun setLineChart() {
        context?.let {
            binding.lineChart.hiiker(this, it, null)
        }
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setScaleXEnabled(false)
        binding.lineChart.setScaleYEnabled(false)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.lineChart.data = viewModel.featureCollection?.toLineChartData(hApplication)

            binding.lineChart.invalidate()
        }
    }
    private fun setStatsData(plannedHike: GetPtv2PlannedTrailByIdQuery.Ptv2PlannedTrailById) {
        // Distance and elevation gain must be non-null. Both are cut to whole meters before use,
        // for example 1234.7 becomes 1234.0.
        val distance = plannedHike.distanceMeters!!
        val elevationGain = plannedHike.elevationGainMeters!!

        val measurements = MeasurementPref.preference(hApplication)
        binding.textViewDistance.text = measurements.meter().smallUnitFormatted(measurements, distance.toInt().toDouble(),true)
        binding.textViewElevationGain.text = measurements.meter().smallUnitFormatted(measurements, elevationGain.toInt().toDouble())

        val time = TrailTimeHelper.getHikeTimeFromDistanceAndElevation(distance.toInt().toDouble(), elevationGain.toInt().toDouble())
        // The time comes from TrailTimeHelper using distance and elevation gain, then gets a
        // trailing asterisk. Tapping the duration opens the page on how the time is estimated.
        binding.textViewDuration.text = "${time.formattedTimeFromMinutes()}*"
    }
    private fun setPrivacyText(isPublic: Boolean) {
        var privacy = ""
        if (isPublic) privacy = getString(R.string.everyone_anyone_with_the_link_can_view_this_trail)
        else privacy = getString(R.string.only_you_if_you_want_to_share_this_route_with_others_edit_the_trail_and_set_the_who_can_view_setting_to_everyone)

        binding.textViewPrivacy.text = privacy

        val typeface = Typeface.create(
            ResourcesCompat.getFont(requireContext(), R.font.montserrat_bold),
            Typeface.BOLD
        )

        val builder = SpannableStringBuilder(binding.textViewPrivacy.text)
        // Whichever privacy string is chosen, its first ten characters, indices 0 to 9, are set in
        // montserrat_bold.
        builder.setSpan(CustomTypefaceSpan("", typeface), 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewPrivacy.text = builder
    }

    /**
     * Enabled from the start, so back always pops the top-level nav controller instead of the
     * activity's default handling.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }
    override fun onDestroyView() {
        // Removed here and added again in onResume. The adapters are then detached from the
        // RecyclerViews, and the view model's AI-terms state is cleared.
        onBackPressedCallback.remove()
        super.onDestroyView()
        binding.recyclerViewButtons.adapter = null
        binding.recyclerViewImages.adapter = null
        viewModel.clearAgreedToAiTerms()
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
        // Switches the description between unlimited lines and 3 lines. The state is kept in
        // viewModel.isDescriptionExpanded, which setTitleAndDescription resets on each load.
        binding.textViewShow.clickWithDebounce {
            if (!viewModel.isDescriptionExpanded) {
                viewModel.isDescriptionExpanded = true
                binding.textViewDescription.maxLines = Int.MAX_VALUE
                binding.textViewShow.text = getString(R.string.show_less)
            } else {
                viewModel.isDescriptionExpanded = false
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = getString(R.string.show_more)
            }
        }
        // Opens the recorder with this plan's id as referenceId and type "PreviousPlanRecording".
        binding.buttonNavigation.clickWithDebounce {
            val args = bundleOf(
                "type" to "PreviousPlanRecording",
                "referenceId" to viewModel.plannedHike.value?.id
            )
            getTopLevelNavController()?.navigate(R.id.recordFragment, args)
        }
        // The visibility dialog is preselected from the current public flag: true means Everyone,
        // anything else means OnlyYou. The choice comes back through visibilityChanged.
        binding.textViewChangePrivacy.clickWithDebounce {
            DialogSetVisibility(requireContext(),
                if (viewModel.plannedHike.value!!.public == true) TrailVisibility.Everyone.toPrettyString() else TrailVisibility.OnlyYou.toPrettyString(),
                WeakReference(this)).show()
        }
        // The whole upsell card and its sale text and discount text each open the purchase page.
        binding.proUpsellLayout.root.clickWithDebounce {
            showPurchasePage(WeakReference(this))
        }
        binding.proUpsellLayout.textViewSaleEndsSoon.clickWithDebounce {
            showPurchasePage(WeakReference(this))
        }
        binding.proUpsellLayout.textViewDiscount.clickWithDebounce {
            showPurchasePage(WeakReference(this))
        }
        binding.imageViewSingleImage.clickWithDebounce {
            openPlanMap()
        }
        binding.background.clickWithDebounce {
            openPlanMap()
        }
        binding.imageViewHelpIcon.clickWithDebounce {
            showTimeEstimationBlog()
        }
        binding.textViewDurationTitle.clickWithDebounce {
            showTimeEstimationBlog()
        }
        binding.textViewDuration.clickWithDebounce {
            showTimeEstimationBlog()
        }
    }
    private fun showTimeEstimationBlog() {
        showWebView("https://support.trailapp.example/faq/how-is-the-estimated-hike-time-calculated/")
    }
    /**
     * Printing needs Pro Plus. Other customers are sent to the purchase page instead.
     */
    private fun printMaps() {
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->
            if (customerInfo.isProPlus()) {
                openPrintMap(viewModel.featureCollection)
            }
            else {
                showPurchasePage(WeakReference(this))
            }
        }
    }
    private fun openPlanMap() {
        val plan = viewModel.plannedHike.value
        // The id is put in a string template, so a plan that has not loaded gives the text "null"
        // as the id.
        val args = bundleOf(
            "id" to "${plan?.id}",
            "type" to SharedTrailType.PlannedTrails.toString())
        getTopLevelNavController()?.navigate(R.id.myTrailsMapFragment, args)
    }

    override fun onNothingSelected() {
    }
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }
    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }
    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }
    override fun dialogPurchasePackagePurchaseSuccess() {
    }
    /**
     * Reopens the purchase page with promoCodeRedeemed set after a promo code is redeemed.
     */
    override fun dialogPurchasePromoCodeRedeemed() {
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }
    /**
     * Loading is shown first. The result arrives through the deleted observer, which pops back and
     * hides the loading. The plan id string is converted to Int for the delete call, which runs on
     * Dispatchers.Default.
     */
    override fun onDiscardClicked() {
        showLoading()
        view ?: return

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.deletePlansById(arrayListOf(viewModel.plannedHike.value!!.id!!.toInt()))
        }
    }
    /**
     * Sends the plan again through PlanSyncService with the shown title, the description (empty if
     * null) and the route. On success the plan is reloaded with getPlanId, and on failure loading
     * is hidden and a toast is shown.
     */
    override fun updatePrivacy() {
        showLoading()

        viewLifecycleOwner.lifecycleScope.launch {
            // Without a route, nothing is sent and the update counts as failed.
            val featureCollection = viewModel.featureCollection
            // A null plannedToHikeOn becomes the string "null" in the template, and takeIf turns
            // it back into null, so no date is sent.
            val updated = featureCollection != null && PlanSyncService.updatePlanOnServerV2(viewModel.plannedHike.value!!.clientId!!, viewModel.plannedHike.value!!.id!!, binding.textViewTitle.text.toString(), viewModel.plannedHike.value!!.description ?: "", featureCollection, true, arrayListOf(), "${viewModel.plannedHike.value!!.plannedToHikeOn}".takeIf { it.isNotEmpty() && it != "null" })
            if (updated) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    getPlanId()
                }
            } else {
                hideLoading()
                makeToast("Could not update privacy. Please try again.")
            }
        }
    }
    /**
     * Rotates the list so the tapped image comes first and the rest wrap around. For example, with
     * 4 images and position 2 the order is 2, 3, 0, 1.
     */
    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        val list: ArrayList<String> = arrayListOf()

        for (i in position until imagesList.size) list.add(imagesList[i])
        for (i in 0 until  position) list.add(imagesList[i])

        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), list)
    }
    override fun imagesAdapterViewMapTapped() {
        openPlanMap()
    }
    /**
     * Button types not listed here throw Error("Not implemented"). Preview needs featureCollection
     * to be non-null.
     */
    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        when (overviewButton.type) {
            OverviewButtonType.PrintMap -> printMaps()
            OverviewButtonType.DownloadOffline -> downloadMaps()
            OverviewButtonType.ExportGPX -> exportGPX()
            OverviewButtonType.Share -> sharePlan()
            OverviewButtonType.Preview -> {
                openTrailPreview(viewModel.featureCollection!!)
            }
            else -> throw Error("Not implemented")
        }
    }

    private lateinit var gpxDownloadResult: ActivityResultLauncher<String>

    /**
     * registerForActivityResult runs in init because a launcher must be registered before the
     * fragment is created. A null uri, meaning no file was picked, skips the export, but loading
     * is hidden either way.
     */
    init {
        gpxDownloadResult = registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
            val fileName = viewModel.plannedHike.value?.title ?: "no-file-name"
            uri?.let {
                viewModel.featureCollection?.let { featureCollection ->
                    GPXHelper.downloadGPX(it, WeakReference(this), "$fileName.gpx", featureCollection)
                }
                addAnalyticsEvent("Planned trail GPX Exported")
                ReviewAppPref().incrementScore(5, activity)

                // Records the download in the view lifecycle scope once a file has been written.
                viewLifecycleOwner.lifecycleScope.launch {
                    this@PlanOverviewFragment.recordDownloadedPlan()
                }
            }
            hideLoading()
        }
    }
    override fun overViewStartNavigation() {
        // not in use
    }
    /**
     * The launcher starts only when some app handles ACTION_CREATE_DOCUMENT. The suggested name is
     * the title plus ".gpx", or "trailapp-planner.gpx" when the title is null.
     */
    private fun exportGPX() {
        val fileName = viewModel.plannedHike.value?.title ?: "trailapp-planner"

        val intent = android.content.Intent()
            .setType("*/*")
            .setAction(Intent.ACTION_CREATE_DOCUMENT)

        if (activity?.packageManager?.let { intent.resolveActivity(it) } != null) gpxDownloadResult.launch("$fileName.gpx")
    }
    /**
     * Opens the map style picker for offline download of this plan by id and title. Its callbacks
     * come back through the mapStyles* overrides below, most of which are empty here.
     */
    private fun downloadMaps() {
        if (PermissionHelper.checkNetworkAvailable()) {
            showMapStyles(WeakReference(this), OfflineDownloadsType.plannedTrail,
                viewModel.plannedHike.value!!.id,
                viewModel.plannedHike.value!!.title,
                null,
                false
            )
        }
        else makeToast(getString(R.string.connection_is_offline))
    }
    /**
     * Opens the layer info screen keyed by the chosen style's nameForInfo.
     */
    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
        getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }
    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {
        // not in use
    }
    override fun mapStylesWeatherOverlaySelected(overlayUrl: String, shouldAdd: Boolean) {
        // not in use
    }
    override fun mapStylesMyTrailsOverlaySelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        // not in use
    }
    override fun mapStylesDataOverlaysSelected(overlayUrl: String, shouldAdd: Boolean, overlay: OverlaysEnum) {
        // not in use
    }
    override fun mapStylesNewAreaDownloaded() {
        // not in use
    }
    override fun mapStylesOpenPurchasePage() {
        showPurchasePage(WeakReference(this))
    }
    override fun mapStylesUpdatePOIs() {
        // not in use
    }
    override fun mapStylesEnable3DMaps(enable: Boolean) {
        // not in use
    }
    override fun openCraigInfo() {
        showWebView("https://blog.trailapp.example/introducing-the-ai-powered-chatbot/")
    }
    /**
     * Stores the question, then asks the view model to check the AI terms. The termsAgreed
     * observer then opens either the terms dialog or the chat with this question.
     */
    override fun questionSelected(question: String) {
        if (PermissionHelper.checkNetworkAvailable()) {
            viewModel.question = question
            viewModel.checkUserAgreedToAiTerms()
        }
        else makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }
    /**
     * Unlike questionSelected, this leaves viewModel.question unchanged, so the chat receives
     * whatever question was stored last.
     */
    override fun openChat() {
        if (PermissionHelper.checkNetworkAvailable()) viewModel.checkUserAgreedToAiTerms()
        else makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }

    override fun visibilityChanged(visibility: String) {
        // Only the Everyone label counts as public. Any other string sets the plan private.
        val isPublic = visibility == TrailVisibility.Everyone.toPrettyString()
        showLoading()
        viewModel.updatePrivacy(isPublic)
    }
}
