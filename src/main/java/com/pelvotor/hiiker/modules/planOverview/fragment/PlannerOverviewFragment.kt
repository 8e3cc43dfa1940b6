/*
 * Shows one planned hike, loaded by the id in the fragment arguments, and hosts every action a
 * user can take on it. PlanViewModel exposes the plan and other results as LiveData. Observers
 * registered in onCreateView repaint the header, stats, elevation chart, images, linked trail card
 * and AI questions each time a plan arrives. Click handlers and the delegate callbacks from
 * dialogs and adapters send work back to the view model or to the top-level nav controller.
 * Deleting is a round trip: DialogDiscard calls onDiscardClicked, the view model deletes, and the
 * deleted observer tidies up and pops the screen, while AI chat loops through the terms check in
 * the same way.
 */
package com.pelvotor.hiiker.modules.planOverview.fragment

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.revenuecat.purchases.Purchases
import com.stfalcon.imageviewer.StfalconImageViewer
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapter
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.adapters.PopupMenuCustomAdapter
import com.pelvotor.hiiker.common.enums.HiikerActivityAction
import com.pelvotor.hiiker.common.enums.HiikerActivityItem
import com.pelvotor.hiiker.common.enums.TrailType
import com.pelvotor.hiiker.common.models.PopupMenuItems
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentPlannerOverviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.getConfiguredOfferings
import com.pelvotor.hiiker.extensions.getFormattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.HiikerActivityHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.SaleCountdownTimerHelper
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TrailDeletedHelper
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.adapter.AiQuestionsAdapter
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.curatedTrailOverview.viewHolders.TrailOverviewAIDelegate
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.dialogs.DialogAiTerms
import com.pelvotor.hiiker.modules.dialogs.DialogDiscard
import com.pelvotor.hiiker.modules.dialogs.DialogDiscardDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogShareDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSharePlanRecording
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3
import com.pelvotor.hiiker.modules.mapStyles.enums.OfflineDownloadsType
import com.pelvotor.hiiker.modules.mapStyles.fragment.DialogFragmentMapStylesDelegate
import com.pelvotor.hiiker.modules.planOverview.viewmodel.PlanViewModel
import com.pelvotor.hiiker.modules.plans.models.PlannedHikes
import com.pelvotor.hiiker.modules.plans.service.PlanSyncService
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.showMapStyles
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openPrintMap
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the delegate interfaces so that adapters, dialogs and the map style sheet, each
 * handed a WeakReference to this fragment, can call back into it.
 */
class PlannerOverviewFragment :
    BaseFragment(),
    OnChartValueSelectedListener,
    DialogPurchasePackageDelegate,
    DialogDiscardDelegate,
    DialogShareDelegate,
    OverviewImagesAdapterDelegate,
    OverviewButtonsDelegate,
    DialogFragmentMapStylesDelegate,
    TrailOverviewAIDelegate
{

    // Scoped to the fragment through viewModels(), so the loaded plan, the stored question and the
    // expanded flag outlive a destroyed view but not the fragment itself.
    private val viewModel: PlanViewModel by viewModels()
    // Replaced by a fresh inflation every time onCreateView runs.
    private lateinit var binding: FragmentPlannerOverviewBinding
    private lateinit var imagesAdapter : OverviewImagesAdapter
    private lateinit var buttonAdapter: OverviewButtonsAdapter
    private lateinit var dialogDiscard : DialogDiscard
    // The terms dialog is given only a WeakReference to its listener, so this field holds the
    // strong reference that keeps the listener alive while the dialog is open.
    private var aiTermsListener: PlannerOverviewFragmentAiTermsListener? = null

    //Trail GPT
    private lateinit var questionsAdapter : AiQuestionsAdapter


    // region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlannerOverviewBinding.inflate(inflater, container, false)
        // Observers are registered before setAdapters runs in onViewCreated. LiveData only
        // delivers to an observer whose lifecycle is started, which happens after onViewCreated,
        // so questionsAdapter is initialised before the questions observer first fires.
        setObservers()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSaleView()
        // Starts the plan load; the result comes back through the plannedHike observer set up in
        // setObservers.
        getPlanId()
        clickListeners()
        setConnectionAlerts()
        setAdapters()
        // Clips the single map image to its view outline, and cropToPadding keeps the drawn image
        // inside the view's padding.
        binding.imageViewSingleImage.clipToOutline = true
        binding.imageViewSingleImage.cropToPadding = true
    }


    private fun setSaleView() {
        // Both upsell decisions wait for the RevenueCat customer info callback, so the upsell
        // layout's final visibility is set only after that returns.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo ->

            val isProPlus = customerInfo.isProPlus()

            if (isProPlus) {
                binding.proUpsellLayout.root.visibility = View.GONE
            } else {
                //show the upsell layout for users without Pro Plus
                binding.proUpsellLayout.root.visibility = View.VISIBLE

                // For users without Pro Plus, the current offering picks the card. Any identifier
                // other than "standard", including a null current offering, shows the sale card
                // with its countdown; "standard" shows the regular upsell.
                Purchases.sharedInstance.getConfiguredOfferings(context) { offerings ->
                    if (offerings.current?.identifier != "standard") {
                        setProUpsellCard(true)
                    } else {
                        setProUpsellCard(false)
                    }
                }
            }
        }
    }

    private fun setProUpsellCard(isSale: Boolean) {
        // if this method is called before the fragment's view has been created
        // we return out as this is just a UI setup
        if (isSale) {
            binding.proUpsellLayout.cardViewSale.visibility = View.VISIBLE
            binding.proUpsellLayout.proUpsellLayout.visibility = View.GONE

            // Reading viewLifecycleOwner throws when the fragment has no view, so the countdown is
            // not started in that case.
            if (view == null) {
                return
            }

            viewLifecycleOwner.lifecycleScope.launch{
                // The helper gets the upsell binding through a WeakReference and runs in the view
                // lifecycle scope, so it is cancelled when the view is destroyed.
                SaleCountdownTimerHelper.getSaleEndTime(WeakReference(binding.proUpsellLayout))
            }
        } else {
            binding.proUpsellLayout.cardViewSale.visibility = View.GONE
            binding.proUpsellLayout.proUpsellLayout.visibility = View.VISIBLE
        }

    }

    private fun getPlanId() {
        // Without an "id" argument no load starts, and the plannedHike observer never runs.
        arguments?.getString("id")?.let {
            viewModel.callGetPlanById(it)
        }
    }

    // Holds the URLs of the plan's photos. The same list instance is passed to
    // OverviewImagesAdapter and read by imagesAdapterImageTapped to order the viewer, and
    // setImages clears and refills it on each plan update.
    private val imagesList = arrayListOf<String>()

    private fun setAdapters(){
        imagesAdapter = OverviewImagesAdapter(requireContext(), imagesList, WeakReference(this))
        binding.recyclerViewImages.adapter = imagesAdapter

        // The button set comes from OverviewButtonsBuilder's plan variant, and taps come back
        // through overViewButtonClicked.
        buttonAdapter = OverviewButtonsAdapter(requireContext(), OverviewButtonsBuilder().getButtonsForPlans(requireContext()), WeakReference(this))
        binding.recyclerViewButtons.adapter = buttonAdapter

        //Trail GPT
        questionsAdapter = AiQuestionsAdapter(arrayListOf(), WeakReference(this))
        binding.layoutAi.recyclerViewQuestions.adapter = questionsAdapter
    }

    private fun setConnectionAlerts() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // If no plan has arrived after ten seconds, a slow-connection toast appears. The
            // coroutine belongs to the view lifecycle, so leaving the screen first cancels it.
            delay(10000L)
            if (viewModel.plannedHike.value == null) {
                makeToast("Weak or slow connection. Still loading...")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the back callback with this fragment as lifecycle owner, then hides the bottom
        // navigation and action bar each time the screen resumes.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        getTopLevelBottomNavigationView()?.visibility = View.GONE
        getSupportActionBar()?.hide()
    }

    private fun setObservers() {
        // Each non-null plan re-runs every setter below and re-binds the whole screen; a null
        // value is ignored.
        viewModel.plannedHike.observe(viewLifecycleOwner) {
            it?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Launched in the view lifecycle scope so the synchronous setters below do not
                    // wait for the image fetch.
                    fetchPlannedHikeImages(it)
                }
                //Buttons and labels
                setMenuClick()
                setShare()
                setPrivacyText(it)
                setTitleAndDescription(it)
                setAddress(it)
                setHikeDate(it)
                setStatsData(it)
                // Reads the view model's featureCollection rather than the plan object passed to
                // the other setters.
                setLineChart()
                setImages(it)
                toggleLayoutsVisibility()
                setAiData()
                // All three calls write into the same card. When several links exist, the last one
                // applied wins: a recorded source overrides a planned one, which overrides a
                // curated trail.
                if(it.trail != null) setConnectedTrailCard(TrailType.Curated, it.trail!!.name, it.trail!!.shortAddress, it.trail!!.jumboImage?.url, it.trail!!.id)
                if(it.originalPlannedTrail != null) setConnectedTrailCard(TrailType.Planned, it.originalPlannedTrail!!.title, it.originalPlannedTrail!!.startAddress?.regionCountry, it.originalPlannedTrail!!.thumbnailUrl, it.originalPlannedTrail!!.id)
                if(it.originalRecordedTrail != null) setConnectedTrailCard(TrailType.Recorded, it.originalRecordedTrail!!.title, it.originalRecordedTrail!!.startAddress?.regionCountry, it.originalRecordedTrail!!.thumbnailUrl, it.originalRecordedTrail!!.id)
            }
        }

        // A true value means the delete has finished. Cleanup is launched,
        // TrailDeletedHelper.isItemDeleted is raised, the top-level back stack is popped, and the
        // loading overlay shown in onDiscardClicked is hidden.
        viewModel.deleted.observe(viewLifecycleOwner){
              if(it){
                  viewLifecycleOwner.lifecycleScope.launch {
                      deletePlanCleanup()
                  }
                  TrailDeletedHelper.isItemDeleted = true
                  getTopLevelNavController()?.popBackStack()
                  hideLoading()
              }
        }

        // The error observer passes its message to the toast handler, while the next observer
        // passes the throwable itself.
        viewModel.error.observe(viewLifecycleOwner){
            context?.handleAllErrorsToast(it.message)
        }

        viewModel.throwable.observe(viewLifecycleOwner){
            context?.handleAllErrorsToast(it)
        }

        // Set by checkUserAgreedToAiTerms. Null is ignored, false opens the terms dialog, and true
        // opens the chat screen with the plan id, title, planned type, the stored question and the
        // question list.
        viewModel.termsAgreed.observe(viewLifecycleOwner){
            if(it != null) {
                if (it == false) {
                    DialogAiTerms(
                        requireContext(),

                        WeakReference(PlannerOverviewFragmentAiTermsListener(this).also { listener -> aiTermsListener = listener })
                    ).show()
                } else {
                    //Open chat view
                    getTopLevelNavController()?.let { controller ->
                        controller.navigate(
                            R.id.aiChatFragment, bundleOf(
                                "id" to viewModel.plannedHike.value?.id,
                                "name" to viewModel.plannedHike.value?.title,
                                "type" to TrailType.Planned.toGraphString(),
                                "question" to viewModel.question,
                                "questions" to viewModel.questionsToPass()
                            )
                        )
                    }
                }
            }
        }

        // Opens the chat screen with the same bundle as an agreed terms check, but only when the
        // value is exactly true.
        viewModel.openChat.observe(viewLifecycleOwner){
            if(it != null && it == true){
                //Open chat view
                getTopLevelNavController()?.let { controller ->
                    controller.navigate(
                        R.id.aiChatFragment, bundleOf(
                            "id" to viewModel.plannedHike.value?.id,
                            "name" to viewModel.plannedHike.value?.title,
                            "type" to TrailType.Planned.toGraphString(),
                            "question" to viewModel.question,
                            "questions" to viewModel.questionsToPass()
                        )
                    )
                }
            }
        }

        // Replaces the adapter's questions and refreshes the whole list. setLoadingView then hides
        // the loader if the list is non-empty, or keeps it running if an empty list arrived.
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            if(questions != null){
                questionsAdapter.setQuestions(questions)
                questionsAdapter.notifyDataSetChanged()
                setLoadingView()
            }
        }


    }

    private fun setAiData(){
        // Runs on every plan update; the Lottie loader loops until the questions observer fills
        // the adapter.
        setLoadingView()

        binding.layoutAi.buttonAskTrailGPT.clickWithDebounce { openChat() }
        binding.layoutAi.imageViewInfo.clickWithDebounce { openCraigInfo() }
    }

    private fun setLoadingView(){
        if (questionsAdapter.getQuestions().isNotEmpty()) {
            // INVISIBLE rather than GONE, so the loader keeps its space in the layout.
            binding.layoutAi.loadingLayout.visibility = View.INVISIBLE
        } else {
            binding.layoutAi.loadingLayout.visibility = View.VISIBLE

            binding.layoutAi.lottieAnimation.loop(true)
            binding.layoutAi.lottieAnimation.repeatMode = LottieDrawable.RESTART
            binding.layoutAi.lottieAnimation.playAnimation()
        }
    }

    private fun setShare(){
        binding.imageViewShare.clickWithDebounce {
            sharePlan()
        }
    }


    private fun setHikeDate(plannedHike: PlannedHikes){
        if (plannedHike.plannedToHikeOn != null) {
            binding.textViewHikeDate.text = ""
            // Builds the text as the label, a space and the date. The date is reformatted from the
            // pattern yyyy-MM-dd'T'HH:mm:ss'Z' to dd-MM-yyyy.
            binding.textViewHikeDate.text =
                "${getString(R.string.hike_date_colen)} ${
                    plannedHike.plannedToHikeOn.toString()
                        .parseDate("yyyy-MM-dd'T'HH:mm:ss'Z'", "dd-MM-yyyy")
                }"

            val typeface = Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat_regular
                ), Typeface.NORMAL
            )
            val spannable = SpannableStringBuilder(binding.textViewHikeDate.text)
            // The regular-weight span starts one character before the end of the label, so it
            // covers the label's last character, the space and the date. For a 10-character label
            // the span runs from index 9 to the end of the text.
            spannable.setSpan(
                CustomTypefaceSpan("", typeface!!),
                getString(R.string.hike_date_colen).length - 1,
                binding.textViewHikeDate.text.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.textViewHikeDate.text = spannable

            binding.textViewHikeDate.isVisible = true
        } else binding.textViewHikeDate.isVisible = false
    }

    private fun setAddress(plannedHike: PlannedHikes){
        // Hidden when the address is null, empty or at most two characters long: "ab" is hidden
        // and "abc" is shown.
        if (plannedHike.address.isNullOrEmpty() || (plannedHike.address?.length
                ?: 0) <= 2
        ) binding.textViewAddress.visibility = View.GONE
        else {
            binding.textViewAddress.text = plannedHike.address
            val content = SpannableString(binding.textViewAddress.text.toString())
            // Underlines the whole address, which is tappable and opens directions.
            content.setSpan(UnderlineSpan(), 0, content.length, 0)
            binding.textViewAddress.text = content
            binding.textViewAddress.isVisible = true

            binding.textViewAddress.clickWithDebounce {
                openDirections()
            }
        }
    }

    private fun setTitleAndDescription(plannedHike: PlannedHikes){
        binding.textViewTitle.text = plannedHike.title
        binding.textViewDescription.text = plannedHike.description
        // Each plan arrives with the view model's expanded flag reset to false.
        viewModel.setDescriptionExpanded(false)
        // post waits until the TextView has been laid out, because lineCount is 0 before layout.
        // More than two lines shows the toggle; otherwise the toggle is made invisible but keeps
        // its space.
        binding.textViewDescription.post {
            if (binding.textViewDescription.lineCount > 2) {
                binding.textViewShow.isVisible = true
            } else {
                binding.textViewShow.isInvisible = true
            }
        }

        // The translation helper gets weak references to the link, the description and this
        // fragment, together with the plan's body locale.
        SeeTranslationHelper().setUpTranslationView(
            WeakReference(binding.textViewSeeTranslation),
            WeakReference(binding.textViewDescription),
            WeakReference(this),
            plannedHike.bodyLocale
        )
    }

    private fun setConnectedTrailCard(trailType: TrailType, name: String?, shortAddress: String?, url: String?, id: String?){
        binding.trailTrackedLayout.visibility = View.VISIBLE
        binding.textViewTrailName.text = name
        binding.textViewTrailLocation.text = shortAddress
        // Glide shows the placeholder until the trail image loads.
        Glide.with(requireContext())
            .load(url)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewTrail)

        // Navigates by trail type to the matching overview screen with the captured id; a planned
        // link opens another instance of this fragment.
        binding.trailTrackedLayout.clickWithDebounce {
            when(trailType){
                TrailType.Curated -> getTopLevelNavController()?.navigate(R.id.curatedTrailOverviewFragment, bundleOf("id" to id))
                TrailType.Planned -> getTopLevelNavController()?.navigate(R.id.plannerOverviewFragment, bundleOf("id" to id))
                TrailType.Recorded -> getTopLevelNavController()?.navigate(R.id.recordingOverviewFragment, bundleOf("id" to id))
            }
        }
    }

    private fun setMenuClick() {
        binding.imageViewMenu.clickWithDebounce {
            val popupMenu = ListPopupWindow(requireContext())
            // Item positions must match the when below (0 edit, 1 directions, 2 delete), so
            // reordering popupItems means updating both.
            val popupItems = listOf(
                PopupMenuItems(getString(R.string.edit_planned_trail), R.drawable.ic_edit),
                PopupMenuItems(
                    getString(R.string.directions_to_the_trail),
                    R.drawable.ic_directions
                ),
                PopupMenuItems(getString(R.string.delete_this_plan), R.drawable.ic_delete)
            )
            popupMenu.setAdapter(PopupMenuCustomAdapter(requireContext(), popupItems))
            popupMenu.isModal = false
            popupMenu.setDropDownGravity(Gravity.END)
            popupMenu.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.background_card_gray_rounded_corners,
                    null
                )
            )
            popupMenu.anchorView = binding.imageViewMenu
            // ListPopupWindow takes contentWidth in pixels.
            popupMenu.contentWidth = 600
            popupMenu.setOnItemClickListener { _, _, i, _ ->
                when (i) {
                    0 -> editPlan()
                    1 -> openDirections()
                    2 -> deletePlan()
                }
                popupMenu.dismiss()
            }
            popupMenu.show()
        }
    }

    private fun openDirections() {
        // Uses the first coordinate on the route line as the start point; with no feature
        // collection the tap does nothing.
        val startPoint = viewModel.featureCollection?.allPointsOnLine()?.first()
        startPoint?.let {
            // Encodes the plan title for use as the label in the maps query, so for example "Ridge
            // Walk" becomes "Ridge+Walk".
            val text =
                URLEncoder.encode(
                    viewModel.plannedHike.value!!.title,
                    "UTF-8"
                )
            val url =
                "http://maps.google.com/maps?q=loc:${it.latitude()},${it.longitude()}(${text})"
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )

            // Restricted to the Google Maps app. If no matching activity resolves, an error toast
            // appears instead of the launch.
            intent.setPackage("com.google.android.apps.maps")
            if (activity?.packageManager?.let { packageManager -> intent.resolveActivity(packageManager) } != null) {
                startActivity(intent)
            } else {
                context?.handleAllErrorsToast("No activity found to handle this file system.")
            }
        }
    }

    private fun deletePlan() {
        // Deleting needs a network connection. Online, DialogDiscard opens and its confirm reaches
        // onDiscardClicked; offline, an alert explains that deleting is unavailable.
        if (PermissionHelper.checkNetworkAvailable()) {
            dialogDiscard = DialogDiscard(
                requireContext(),
                "Are you sure you want to delete this plan?",
                "Delete",
                WeakReference(this)
            )
            if (!dialogDiscard.isShowing) dialogDiscard.show()
        } else {
            DialogAlert(
                requireContext(),
                getString(R.string.connect_to_network),
                "You can not delete a trail while offline.",
            ).show()
        }
    }

    private fun sharePlan() {
        // Public plans go straight to the share card screen and record a shared activity. Private
        // plans show DialogSharePlanRecording instead; updatePrivacy below is the path that
        // publishes the plan.
        if (viewModel.plannedHike.value!!.public) {
            getTopLevelNavController()?.navigate(
                R.id.shareRichCardFragment, bundleOf(
                    "id" to viewModel.plannedHike.value?.id,
                    "type" to "plan"
                )
            )
            // The shared-activity record is created in the view lifecycle scope after navigation
            // has been requested.
            viewLifecycleOwner.lifecycleScope.launch {
                //Create HiikerActivity
                HiikerActivityHelper.createHiikerActivity(
                    id = viewModel.plannedHike.value?.id.toString(),
                    activityAction = HiikerActivityAction.shared,
                    activityItem = HiikerActivityItem.plannedTrail
                )
            }
        } else {
            DialogSharePlanRecording(requireContext(), WeakReference(this)).show()
        }
    }

    private fun editPlan() {
        // Editing needs a network connection; offline, an alert is shown and nothing else happens.
        if (!PermissionHelper.checkNetworkAvailable()) {
            DialogAlert(
                requireContext(),
                getString(R.string.connect_to_network),
                getString(R.string.cannot_edit_offline)
            ).show()
        } else {
            // Writes the current route to a GeoJSON file and passes its path to the planner in
            // edit mode, along with the plan id as a string.
            val geojsonFile =
                CreateFeatureCollectionFileHelper.createFeatureCollectionFile(viewModel.featureCollection!!)

            val bundle = bundleOf(
                "edit" to true,
                "geoJson-file-path-edit" to geojsonFile.path,
                "id" to viewModel.plannedHike.value?.id.toString()
            )
            getTopLevelNavController()?.navigate(
                R.id.plannerFragment, bundle
            )
        }
    }

    private fun toggleLayoutsVisibility(){
        // Swaps the loading shimmer and the offline layout for the content once a plan is present.
        binding.shimmerLayout.visibility = View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
        binding.noInternetLayout.root.visibility = View.GONE
    }


    private fun setImages(plannedHike: PlannedHikes){
        // imagesList is rebuilt from scratch so repeated plan updates do not stack entries; photos
        // without a file URL are skipped.
        imagesList.clear()
        if(plannedHike.imagesList.isNotEmpty()) {
            plannedHike.imagesList.forEach { photo -> photo.file?.url?.let { url -> imagesList.add(url) } }
            // Puts the static map image at index 0 of the adapter's data, falling back to an empty
            // string when it is null.
            imagesAdapter.data.add(0, plannedHike.staticMapImage?:"")
            imagesAdapter.notifyDataSetChanged()
            binding.imageViewSingleImage.visibility = View.GONE
            binding.imageViewOpenMap.visibility = View.GONE
            binding.background.visibility = View.GONE
            binding.recyclerViewImages.visibility = View.VISIBLE
        }
        else {
            // With no photos, the static map is shown alone in the single image view, which opens
            // the plan map when tapped.
            binding.imageViewSingleImage.visibility = View.VISIBLE
            binding.imageViewOpenMap.visibility = View.VISIBLE
            binding.background.visibility = View.VISIBLE
            binding.recyclerViewImages.visibility = View.GONE

            Glide.with(requireContext())
                .load(plannedHike.staticMapImage)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewSingleImage)
        }
    }

    private fun setLineChart(){
        context?.let {
            // Configures the chart through the hiiker extension, passing this fragment as the
            // chart's OnChartValueSelectedListener; this is skipped if the context is gone.
            binding.lineChart.hiiker(this, it, null)
        }
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.isScaleXEnabled = false
        binding.lineChart.isScaleYEnabled = false

        // Builds chart data from the feature collection in a main-thread coroutine; a null
        // collection leaves the chart without data, and invalidate redraws it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            binding.lineChart.data = viewModel.featureCollection?.toLineChartData(getHApplication())
            binding.lineChart.invalidate()
        }
    }

    private fun setStatsData(plannedHike: PlannedHikes) {
        // Both values are truncated before use, so a distance of 1234.7 becomes 1234.0 for both
        // the display and the time estimate.
        val distance = plannedHike.distanceMeters
        val elevation = plannedHike.elevationGain

        val pref = MeasurementPref.preference(getHApplication())

        binding.textViewDistance.text =
            pref.meter().smallUnitFormatted(
                pref,
                distance!!.toInt().toDouble(),
                true
            )

        binding.textViewElevationGain.text =
            pref.meter().smallUnitFormatted(
                pref,
                elevation!!.toInt().toDouble()
            )

        // The estimate comes from the truncated distance and elevation and is marked with an
        // asterisk; the click listeners link it to the time estimation help page.
        val timeEstimate = TrailTimeHelper.getHikeTimeFromDistanceAndElevation(distance.toInt().toDouble(), elevation.toInt().toDouble())
        binding.textViewDuration.text = "${timeEstimate.getFormattedTimeFromMinutes()}*"
    }

    private fun setPrivacyText(plan: PlannedHikes) {
        if (plan.public) {
            binding.textViewPrivacy.text =
                getString(R.string.everyone_anyone_with_the_link_can_view_this_trail)
        } else {
            binding.textViewPrivacy.text =
                getString(R.string.only_you_if_you_want_to_share_this_route_with_others_edit_the_trail_and_set_the_who_can_view_setting_to_everyone)
        }

        val typeface =
            Typeface.create(
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.montserrat_bold
                ), Typeface.BOLD
            )
        val spannable = SpannableStringBuilder(binding.textViewPrivacy.text)
        // The bold span always covers characters 0 to 10 of whichever privacy string is shown.
        spannable.setSpan(
            CustomTypefaceSpan("", typeface!!),
            0,
            10,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewPrivacy.text = spannable
    }

    // Enabled from creation; it replaces the default back behaviour with popping the top-level nav
    // controller.
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    // Registered in a field initialiser because registerForActivityResult must be called before
    // the fragment is started. The uri is null when the user cancels, and then only the loading
    // overlay is hidden.
    private val gpxDownloadResult = registerForActivityResult(
        ActivityResultContracts.CreateDocument("gpx/*")
    ) { uri ->
        val fileName = viewModel.plannedHike.value?.title ?: "no-file-name"
        uri?.let {
            viewModel.featureCollection?.let {
                // The GPX file is written only when a feature collection exists. The analytics
                // event, a review score of 5 and the plan data upload still run for any chosen
                // uri.
                GPXHelper.downloadGPX(uri, WeakReference<Fragment>(this), "$fileName.gpx", it)
            }
            //Analytics event
            addAnalyticsEvent("Planned trail GPX Exported")

            //Increment Review App score
            ReviewAppPref().incrementScore(5, activity)
            viewLifecycleOwner.lifecycleScope.launch { fetchAndSendPlanData() }
        }
        hideLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the back callback with this fragment as its lifecycle owner; onResume adds it again
        // and onDestroyView removes it.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaches both adapters from their RecyclerViews when the view goes away.
        binding.recyclerViewButtons.adapter = null
        binding.recyclerViewImages.adapter = null
        // Resets the terms answer through the view model, because LiveData hands the next view's
        // observer its latest value.
        viewModel.clearAgreedToAiTerms()
    }

    // endregion

    // region Click Listener
    private fun clickListeners(){
        // Listeners here are set once per view creation, unlike the menu, share, address and AI
        // listeners, which are set again on every plan update.
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }

        binding.textViewShow.clickWithDebounce {
            // Expanding shows every line and collapsing restores three; the state lives in the
            // view model, not in the view.
            if (!viewModel.isDescriptionExpanded()) {
                viewModel.setDescriptionExpanded(true)
                binding.textViewDescription.maxLines = Int.MAX_VALUE
                binding.textViewShow.text = getString(R.string.show_less)
            } else {
                viewModel.setDescriptionExpanded(false)
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = getString(R.string.show_more)
            }
        }

        // Starts a recording that follows this plan, passing its id as referenceId.
        binding.buttonNavigation.clickWithDebounce {
            getTopLevelNavController()?.navigate(
                R.id.recordFragment, bundleOf(
                    "type" to "PreviousPlanRecording",
                    "referenceId" to viewModel.plannedHike.value?.id
                )
            )
        }

        // Privacy is changed through the save screen, which receives the plan id, the fromOverview
        // flag and the route written to a GeoJSON file.
        binding.textViewChangePrivacy.clickWithDebounce {
            val bundle = Bundle()
            bundle.putString("id", viewModel.plannedHike.value?.id)
            bundle.putBoolean("fromOverview", true)
            bundle.putString(
                "geoJson-file-path",
                CreateFeatureCollectionFileHelper.createFeatureCollectionFile(
                    viewModel.featureCollection!!
                ).path
            )
            getTopLevelNavController()?.navigate(R.id.savePlanFragment, bundle)
        }

        //Sale
        binding.proUpsellLayout.root.clickWithDebounce {
            // The upsell card and its sale text views all open the purchase page.
            showPurchasePage(WeakReference(this))
        }

        binding.proUpsellLayout.textViewSaleEndsSoon.clickWithDebounce { showPurchasePage(WeakReference(this)) }
        binding.proUpsellLayout.textViewDiscount.clickWithDebounce { showPurchasePage(WeakReference(this)) }

        binding.imageViewSingleImage.clickWithDebounce {
            openPlanMap()
        }
        binding.background.clickWithDebounce {
            openPlanMap()
        }

        //Hike time estimate
        binding.imageViewHelpIcon.clickWithDebounce {
            // The help icon, the duration title and the duration value all open the same help
            // page.
            showTimeEstimationBlog()
        }
        binding.textViewDurationTitle.clickWithDebounce {
            showTimeEstimationBlog()
        }
        binding.textViewDuration.clickWithDebounce {
            showTimeEstimationBlog()
        }
    }

    private fun showTimeEstimationBlog(){
        showWebView("https://support.trailapp.example/faq/how-is-the-estimated-hike-time-calculated/")
    }

    private fun printMaps(){
        // Printing needs Pro Plus, checked against fresh customer info on each tap; other users
        // are sent to the purchase page.
        Purchases.sharedInstance.getConfiguredCustomerInfo { customerInfo->
            if(customerInfo.isProPlus()) openPrintMap(viewModel.featureCollection)
            else showPurchasePage(WeakReference(this))
        }
    }

    private fun openPlanMap(){
        // Opens the full plan map, passing the plan id as a string.
        getTopLevelNavController()?.navigate(
            R.id.plannerMapFragment,
            bundleOf("id" to viewModel.plannedHike.value?.id.toString())
        )
    }
    // endregion

    // region Delegates
    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page in promo-code mode.
        showPurchasePage(WeakReference(this), redeemPromoCode = true)
    }

    override fun onDiscardClicked() {
        showLoading()
        // Runs the delete on the Default dispatcher with the plan id converted to Int. The result
        // returns through the deleted observer, which hides the loading overlay shown here.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            viewModel.deletePlansById(
                arrayListOf(
                    viewModel.plannedHike.value!!.id.toInt()
                )
            )
        }
    }

    override fun updatePrivacy() {
        showLoading()
        viewLifecycleOwner.lifecycleScope.launch {
            // Without a route, nothing is sent and the update counts as failed.
            val featureCollection = viewModel.featureCollection
            // The request always marks the plan public, with an empty photo list, the title as
            // displayed and the stored description. The date check drops both an empty string and
            // "null", since toString on a null date yields "null".
            val success = featureCollection != null && PlanSyncService.updatePlanOnServerV2(
                clientId = viewModel.plannedHike.value!!.clientId,
                serverId = viewModel.plannedHike.value!!.id,
                title = binding.textViewTitle.text.toString(),
                description = viewModel.plannedHike.value!!.description ?: "",
                geojsonFile = featureCollection,
                isPublic = true,
                photoPaths = arrayListOf(),
                plannedToHikeOn = if (viewModel.plannedHike.value!!.plannedToHikeOn.toString()
                        .isNotEmpty() && viewModel.plannedHike.value!!.plannedToHikeOn.toString() != "null"
                ) {
                    viewModel.plannedHike.value!!.plannedToHikeOn.toString()
                } else null
            )
            // On success, setProUpsellCardAfterUpdate runs on Main; only the failure branch hides
            // the loading overlay here.
            if (success) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setProUpsellCardAfterUpdate()
                }
            } else {
                hideLoading()
            }
        }
    }

    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        val images = arrayListOf<String>()
        //Add images to list ordered from tapped position
        for (i in position until imagesList.size) {
            images.add(imagesList[i])
        }
        for (i in 0 until position) {
            images.add(imagesList[i])
        }
        // Declared before the builder so the close listener below can reach the viewer that show
        // returns.
        var imageViewer: StfalconImageViewer<String>? = null
        val overlayView = layoutInflater.inflate(R.layout.images_overlay, null, false)
        imageViewer = StfalconImageViewer.Builder<String>(
            requireContext(),
            images,
        ) { view, image ->
            Glide.with(requireContext())
                .load(image)
                .placeholder(R.drawable.ic_placeholder_image)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(view)
        }
            .withOverlayView(overlayView)
            .show()

        overlayView.findViewById<ImageView>(R.id.imageViewClose).clickWithDebounce {
            imageViewer?.close()
        }
    }

    override fun imagesAdapterViewMapTapped() {
        openPlanMap()
    }

    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        // Handles PrintMap, DownloadOffline, ExportGPX and Share; any other button type throws
        // Error.
        when(overviewButton.type){
            OverviewButtonType.PrintMap -> printMaps()
            OverviewButtonType.DownloadOffline -> downloadMaps()
            OverviewButtonType.ExportGPX -> exportGPX()
            OverviewButtonType.Share -> sharePlan()
            else -> throw Error("Not implemented")
        }
    }

    override fun overViewStartNavigation() {
    }

    private fun exportGPX() {
        val fileName = viewModel.plannedHike.value?.title ?: "trail-planner"
        // Checks that some app can create a document before launching the picker; if none can,
        // nothing happens. The default file name is "trail-planner".
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)

        if (activity?.packageManager?.let { packageManager -> intent.resolveActivity(packageManager) } != null) {
            gpxDownloadResult.launch("$fileName.gpx")
        }
    }

    private fun downloadMaps() {
        // Downloading offline maps needs a connection. Online, the map style sheet opens for a
        // planned trail with the plan id and title; offline, a toast is shown.
        if (PermissionHelper.checkNetworkAvailable()) {
            showMapStyles(
                WeakReference(this),
                OfflineDownloadsType.plannedTrail,
                id = viewModel.plannedHike.value!!.id,
                title = viewModel.plannedHike.value!!.title
            )
        } else
            makeToast(getString(R.string.connection_is_offline))
    }

    override fun newAreaDownloaded() { }

    override fun enable3DMaps(enable: Boolean) { }


    // endregion

    // region Line Chart
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }
    // endregion


    override fun onMapStyleUpdated(mapStyle: MapStyleV3) {}
    override fun onMapStyleInfoClicked(mapStyle: MapStyleV3) {
            // Opens the layer info screen for the chosen style, passing its info name.
            getTopLevelNavController()?.navigate(R.id.mapLayersInfoFragment, bundleOf("mapStyle" to mapStyle.type.nameForInfo))
    }

    override fun openPurchasePage() {
        showPurchasePage(WeakReference(this))
    }

    override fun openCraigInfo() {
        showWebView("https://blog.trailapp.example/2024/09/05/trailgpt-introducing-the-new-ai-powered-chatbot/")
    }

    override fun questionSelected(question: String) {
        if(PermissionHelper.checkNetworkAvailable()) {
            // The question is stored before the terms check so that the chat navigation can
            // forward it.
            viewModel.setQuestion(question)
            viewModel.checkUserAgreedToAiTerms()
        }
        else makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }

    override fun openChat() {
        // Runs the same terms check as questionSelected but stores no new question; offline, a
        // toast is shown instead.
        if(PermissionHelper.checkNetworkAvailable()) viewModel.checkUserAgreedToAiTerms()
        else makeToast(getString(R.string.can_not_use_trail_gpt_without_an_internet_connection))
    }

}
