/*
 * Shows a community-shared trail, either a planned trail or a recording, picked by the "type" and
 * "slug" fragment arguments. When the view is created the fragment builds its adapters, registers
 * LiveData observers on the view model, wires clicks, and only then asks the view model to fetch
 * the trail. The observers fill the title, stats, images and elevation chart as data arrives, and
 * swap the shimmer placeholder for the content. Later actions (save, GPX export, directions,
 * share, planner, record, print) read the loaded trail and its feature collection from the view
 * model, so most of them need loading to have finished first. Failures either show a toast or a
 * dialog whose dismissal pops this screen.
 */
package com.pelvotor.hiiker.modules.publicTrail.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.firebase.auth.FirebaseAuth
import com.mapbox.geojson.FeatureCollection
import com.revenuecat.purchases.Purchases
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.OverviewButtonsAdapter
import com.pelvotor.hiiker.common.adapters.OverviewButtonsDelegate
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapter
import com.pelvotor.hiiker.common.adapters.OverviewImagesAdapterDelegate
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentPublicTrailBinding
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.attachedContext
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.formattedTimeFromMinutes
import com.pelvotor.hiiker.extensions.getConfiguredCustomerInfo
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.hiiker
import com.pelvotor.hiiker.extensions.isProPlus
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.openPrintMap
import com.pelvotor.hiiker.extensions.openTrailPreview
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.time
import com.pelvotor.hiiker.extensions.toLineChartData
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.CreateFeatureCollectionFileHelper
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.helpers.FullScreenImageViewerHelper
import com.pelvotor.hiiker.helpers.GPXHelper
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.helpers.SeeTranslationHelper
import com.pelvotor.hiiker.helpers.TrailTimeHelper
import com.pelvotor.hiiker.helpers.WelcomePages
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.modules.alerts.DialogAlert
import com.pelvotor.hiiker.modules.alerts.DialogAlertDelegate
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButton
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonType
import com.pelvotor.hiiker.modules.curatedTrailOverview.builder.OverviewButtonsBuilder
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.publicTrail.viewmodel.PublicTrailViewModel
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import java.lang.ref.WeakReference
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Acts as the delegate for the chart, the alert dialog, both overview adapters and the purchase
 * dialog, so callbacks from all of them land in this one class.
 */
class PublicTrailFragment : BaseFragment(), OnChartValueSelectedListener, DialogAlertDelegate,
    OverviewImagesAdapterDelegate, OverviewButtonsDelegate, DialogPurchasePackageDelegate {

    /**
     * Assigned in onCreateView, so it must not be read before that point.
     */
    private lateinit var binding: FragmentPublicTrailBinding
    private val sharedTrailViewModel : PublicTrailViewModel by viewModels()
    /**
     * Backing list handed to the images adapter, and the source that imagesAdapterImageTapped
     * rotates when opening the full-screen viewer.
     */
    private val imagesList = arrayListOf<String>()

    /**
     * Set from the arguments in getTrail. Only "planned-trails" and "recordings" select any
     * behaviour; every other value falls through the when and if branches below.
     */
    var type: String? = null
    private lateinit var imagesAdapter: OverviewImagesAdapter
    private lateinit var buttonAdapter: OverviewButtonsAdapter
    /**
     * Read from requireArguments in getTrail. openMap and navigateToRecording read the argument
     * again instead of this field.
     */
    var slug: String? = null

    //ACTIVITY RESULT
    private val gpxDownloadResultRecording =
        registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
            hideLoading()
            // Runs after the system file picker returns. It hides the loading shown by exportGPX,
            // then takes the recording title, or the created date formatted as "EEE, d MMM yyyy
            // HH:mm:ss" when the title is null.
            val fileName =  sharedTrailViewModel.sharedRecording.value?.title ?: parseDate(sharedTrailViewModel.sharedRecording.value?.createdAt.toString(), "EEE, d MMM yyyy HH:mm:ss")
            // A null uri means the picker was closed without choosing a file, so nothing is
            // written and no review score is added.
            if (uri != null){
                // The recording variant also gets the recording itself, not just the feature
                // collection, and the non-null assertion needs the recording to be loaded already.
                sharedTrailViewModel.featureCollection.value?.let { featureCollection -> GPXHelper.downloadSharedRecordingGPX(uri, WeakReference(this), fileName + ".gpx", featureCollection , sharedTrailViewModel.sharedRecording.value!!) }
                // A successful export raises the review prompt score by 5.
                ReviewAppPref().incrementScore(5, this@PublicTrailFragment.activity)
            }
        }

    /**
     * Plan counterpart of gpxDownloadResultRecording. It uses the plannedHike title or date and
     * writes only the feature collection.
     */
    private val gpxDownloadResultPlan =
        registerForActivityResult(ActivityResultContracts.CreateDocument("gpx/*")) { uri ->
            hideLoading()
            val fileName =  sharedTrailViewModel.plannedHike.value?.title ?: parseDate(sharedTrailViewModel.plannedHike.value?.createdAt.toString(), "EEE, d MMM yyyy HH:mm:ss")
            if (uri != null){
                sharedTrailViewModel.featureCollection.value?.let { GPXHelper.downloadGPX(uri, WeakReference(this), fileName + ".gpx", it) }
                ReviewAppPref().incrementScore(5, this@PublicTrailFragment.activity)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container;
        // the returned root is attached by the fragment manager.
        binding = FragmentPublicTrailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Hidden again on every resume, so the bottom bar stays hidden when the user returns from
        // a screen that showed it.
        topLevelBottomNavigationView?.visibility = View.GONE

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: adapters must exist before observers can call setImages, and
        // observers must be registered before getTrail starts the fetch that feeds them.
        setAdapters()
        setObservers()
        clickListeners()
        getTrail()

        binding.imageViewSingleImage.clipToOutline = true
        binding.imageViewSingleImage.cropToPadding = true
    }

    private fun setAdapters(){
        imagesAdapter = OverviewImagesAdapter(requireContext(), imagesList, WeakReference(this))
        binding.recyclerViewImages.adapter = imagesAdapter

        // The community-hikes button set decides which OverviewButtonType values can reach
        // overViewButtonClicked.
        val buttons = OverviewButtonsBuilder().getButtonsForCommunityHikes(requireContext())
        buttonAdapter = OverviewButtonsAdapter(requireContext(), buttons, WeakReference(this))
        binding.recyclerViewButtons.adapter = buttonAdapter
    }

    private fun getTrail(){
        type = arguments?.getString("type")
        // requireArguments throws when no arguments were supplied, so opening this screen without
        // a bundle fails here. A missing slug only skips the fetch.
        slug = requireArguments().getString("slug")

        // With any other type no fetch starts, and only the slow-connection toast below will ever
        // fire.
        if(type == "planned-trails"){
            slug?.let { sharedTrailViewModel.callGetSharedPlan(it) }
        }
        else if(type == "recordings"){
            slug?.let { sharedTrailViewModel.callGetSharedRecording(it) }
        }
        setCommunityHikesWarning()

        setConnectionAlerts()
    }

    private fun setCommunityHikesWarning(){
        binding.communityHikesLayout.visibility = View.VISIBLE
        // Bold Montserrat typeface applied to the start of the warning text. The non-null
        // assertion needs the font resource to load.
        val customFont = Typeface.create(ResourcesCompat.getFont(attachedContext, R.font.montserrat_bold), Typeface.BOLD)
        val str: Spannable = SpannableStringBuilder(binding.textViewCommunityHikes.text)

        // Characters 0 to 29 of the layout's text are coloured red and set in the bold font.
        // setSpan throws if the text is shorter than 29 characters.
        str.setSpan(ForegroundColorSpan(Color.RED),0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(CustomTypefaceSpan("", customFont!!),0, 29, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.textViewCommunityHikes.text = str
    }

    private fun setConnectionAlerts(){
        // Tied to the view lifecycle scope, so the pending check is cancelled if the view is
        // destroyed within the delay.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Waits 8 seconds, then checks the four LiveData values. For example, a plan that
            // arrives after 3 seconds sets plannedHike, and no toast appears.
            delay(8000)
            // Nothing loaded and no error reported yet
            if (sharedTrailViewModel.plannedHike.value == null && sharedTrailViewModel.sharedRecording.value == null && sharedTrailViewModel.error.value == null && sharedTrailViewModel.throwable.value == null) {
                makeToast("Weak or slow connection. Still loading...")
            }
        }
    }

    private fun clickListeners(){
        // Cancel simply pops this screen off the top-level back stack.
        binding.textViewCancel.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.textViewShow.clickWithDebounce {

            // The expanded state lives in the view model, so the flag is kept across configuration
            // changes. The view itself is rebuilt collapsed from the layout.
            if (!sharedTrailViewModel.isDescriptionExpanded) {
                sharedTrailViewModel.isDescriptionExpanded = true
                binding.textViewDescription.maxLines = Int.MAX_VALUE
                binding.textViewShow.text = getString(R.string.show_less)
            } else {
                sharedTrailViewModel.isDescriptionExpanded = false
                // Collapsed height is 3 lines. setTitleDescription shows this toggle only when the
                // text has more than 2 lines.
                binding.textViewDescription.maxLines = 3
                binding.textViewShow.text = getString(R.string.show_more)
            }
        }
        binding.textViewSave.clickWithDebounce {
            val user = FirebaseAuth.getInstance().currentUser
            // Anonymous Firebase users are sent to the welcome flow on its Plan page instead of
            // saving.
            if (user != null && user.isAnonymous) {
                NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.Plan)
            } else {
                // Save does nothing until either trail has loaded; until then the observers have
                // not raised the button's alpha to 1.
                if (sharedTrailViewModel.plannedHike.value != null || sharedTrailViewModel.sharedRecording.value != null) {
                    saveTrail()
                }
            }
        }
        binding.buttonNavigation.clickWithDebounce {
            trackTrail()
        }
    }

    /**
     * Shows loading that the saved observer hides on success, or the error observers hide on
     * failure.
     */
    private fun saveTrail() {
        showLoading()
        // Recording
        if (sharedTrailViewModel.sharedRecording.value != null) {
            sharedTrailViewModel.saveRecording()
        }
        // Plan
        else if (sharedTrailViewModel.plannedHike.value != null) {
            sharedTrailViewModel.savePlan()

        }
    }

    private fun setObservers() {

        sharedTrailViewModel.sharedRecording.observe(viewLifecycleOwner) {
            it?.let {
                // The view-logging call runs in its own coroutine so it does not hold up filling
                // the screen.
                viewLifecycleOwner.lifecycleScope.launch { logRecordingViewed(it) }

                binding.textViewSave.alpha = 1F
                // Recordings use body as the description text, while plans pass their description
                // field.
                setTitleDescription(it.title, it.startAddress?.regionCountry, it.thumbnailUrl, it.publicUser?.displayName, it.body, it.bodyLocale)
                // false selects the recording branch of setStats, which formats elapsedSeconds as
                // the duration.
                setStats(it.distanceMeters, it.elevationGainMeters, it.elapsedSeconds, false)
                setRecordingClickListeners()
                // Every image record must have a file with a url; the non-null assertions throw
                // otherwise.
                setImages(it.images?.map { imageRecord -> imageRecord.file!!.url!! }, it.thumbnailUrl)

                changeVisibility()
            }
        }

        sharedTrailViewModel.plannedHike.observe(viewLifecycleOwner){
            it?.let {
                viewLifecycleOwner.lifecycleScope.launch { logPlannedTrailViewed(it) }

                binding.textViewSave.alpha = 1F
                setTitleDescription(it.title, it.startAddress?.regionCountry, it.thumbnailUrl, it.publicUser?.displayName, it.description, it.bodyLocale)
                setStats(
                    it.distanceMeters,
                    it.elevationGainMeters,
                    it.calculatedDurationMinutes,
                    true
                )
                setPlanClickListeners()
                setImages(it.images?.map { imageRecord -> imageRecord.file!!.url!! }, it.thumbnailUrl)
                changeVisibility()
            }
        }

        sharedTrailViewModel.featureCollection.observe(viewLifecycleOwner) {
            it?.let {
                // Null emissions are ignored, so the chart keeps its previous data.
                setLineChart(it)
            }
        }

        sharedTrailViewModel.saved.observe(viewLifecycleOwner) {
            // The value is asserted non-null. Only true triggers navigation: this screen is popped
            // and the planned hikes list is opened.
            if (it!!){
                hideLoading()
                topLevelNavController?.popBackStack()
                topLevelNavController?.navigate(R.id.plannedHikesFragment)
            }
        }

        sharedTrailViewModel.error.observe(viewLifecycleOwner) { error ->
            error?.let {
                // A GraphQL-style "Cannot return null" message is treated as a missing or deleted
                // trail and shown in the dialog; any other message becomes a toast.
                if (it.message.contains("Cannot return null")) {
                    displayDeletedAlert()
                } else {
                    makeToast(it.message)
                }
                hideLoading()
            }
        }

        sharedTrailViewModel.throwable.observe(viewLifecycleOwner) { throwable ->
            throwable.message?.let {
                // A message containing "500" is treated as a fetch failure and gets the same
                // dialog as a deleted trail.
                if (throwable.message != null && throwable.message!!.contains("500")) {
                    displayDeletedAlert()
                } else {
                    makeToast(throwable.message.toString())
                }
                hideLoading()
            }
        }
    }

    private fun setImages(images: List<String>?, thumbnailUrl: String?) {
        // With no images, the single thumbnail view is shown with its map button and background,
        // and the carousel is hidden.
        if (images == null || images.isEmpty()) {
            binding.imageViewSingleImage.visibility = View.VISIBLE
            binding.imageViewOpenMap.visibility = View.VISIBLE
            binding.background.visibility = View.VISIBLE
            binding.recyclerViewImages.visibility = View.GONE
            Glide.with(requireContext()).load(thumbnailUrl).placeholder(R.drawable.ic_placeholder_image).into(binding.imageViewSingleImage)
        } else {
            // Each new emission replaces the contents of imagesList, so the list does not grow
            // when the observer fires again for the same trail.
            imagesList.clear()
            imagesList.addAll(images)
            // Puts the thumbnail, or "" when it is null, at the front of the adapter's data, ahead
            // of the trail images.
            imagesAdapter.data.add(0, thumbnailUrl ?: "")
            // The whole list changes, so a full refresh is used rather than per-item
            // notifications.
            imagesAdapter.notifyDataSetChanged()
            binding.imageViewSingleImage.visibility = View.GONE
            binding.imageViewOpenMap.visibility = View.GONE
            binding.background.visibility = View.GONE
            binding.recyclerViewImages.visibility = View.VISIBLE
        }
    }

    private fun setLineChart(featureCollection: FeatureCollection) {
        // Applies the shared chart styling through the hiiker extension; the values are set just
        // below.
        binding.lineChart.hiiker(this, attachedContext, null)
        binding.lineChart.data = featureCollection.toLineChartData(hApplication)
        binding.lineChart.invalidate()
        binding.lineChart.refreshDrawableState()
        // Zoom and both scale axes are turned off, so the elevation profile stays fixed at its
        // full width.
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.isScaleXEnabled = false
        binding.lineChart.isScaleYEnabled = false
    }

    private fun changeVisibility() {
        // Once either trail has loaded, the no-internet layout and the shimmer are replaced by the
        // scrollable content.
        binding.noInternetLayout.root.visibility = View.GONE
        binding.shimmerLayout.visibility = View.GONE
        binding.nestedScrollView.visibility = View.VISIBLE
    }

    private fun setPlanClickListeners() {
        // On a plan both the map icon and the single image open the map; the recording version
        // wires the background instead of the icon.
        binding.imageViewOpenMap.clickWithDebounce { openMap() }
        binding.imageViewSingleImage.clickWithDebounce { openMap() }
        binding.textViewCreatedBy.clickWithDebounce {
            sharedTrailViewModel.plannedHike.value?.publicUser?.firebaseUserId?.let {
                // The author's profile opens only when isPublic is true, and only when a Firebase
                // user id is present.
                if (sharedTrailViewModel.plannedHike.value?.publicUser?.isPublic != null && sharedTrailViewModel.plannedHike.value?.publicUser?.isPublic == true) {
                    val bundle = bundleOf("id" to it)
                    topLevelNavController?.navigate(R.id.publicUserFragment, bundle)
                }
            }
        }
    }

    private fun setRecordingClickListeners() {
        binding.imageViewSingleImage.clickWithDebounce { openMap() }
        binding.background.clickWithDebounce { openMap() }
        binding.textViewCreatedBy.clickWithDebounce {
            // The outer null check and the inner check both have to pass. A null or false isPublic
            // leaves the tap without effect.
            if (sharedTrailViewModel.sharedRecording.value?.publicUser?.isPublic != null) {
                sharedTrailViewModel.sharedRecording.value?.publicUser?.firebaseUserId?.let {
                    if (sharedTrailViewModel.sharedRecording.value?.publicUser?.isPublic != null && sharedTrailViewModel.sharedRecording.value?.publicUser?.isPublic == true) {
                        val bundle = bundleOf("id" to it)
                        topLevelNavController?.navigate(R.id.publicUserFragment, bundle)
                    }
                }
            }
        }
    }

    /**
     * Distance and elevation are formatted in the user's chosen measurement units. A null value
     * leaves the text view empty.
     */
    private fun setStats(distanceMeters: Int?, elevationGainMeters: Int?, elapsedSeconds: Int?, isPlan: Boolean) {
        val measurementPreference = MeasurementPref.preference(hApplication)

        binding.textViewDistance.text = distanceMeters?.let { measurementPreference.meter().smallUnitFormatted(measurementPreference, it.toDouble(), true) }
        binding.textViewElevationGain.text = elevationGainMeters?.let { measurementPreference.meter().smallUnitFormatted(measurementPreference, it.toDouble()) }

        if(isPlan){
            // For plans the duration is estimated from distance and elevation, with missing values
            // counted as 0. The trailing "*" marks it as an estimate.
            binding.textViewDuration.text = TrailTimeHelper.getHikeTimeFromDistanceAndElevation((distanceMeters ?: 0).toDouble(), (elevationGainMeters ?: 0).toDouble()).formattedTimeFromMinutes() + "*"
            binding.imageViewHelpIcon.visibility = View.VISIBLE

            // The help icon, the duration title and the value all open the same explanation page.
            binding.imageViewHelpIcon.clickWithDebounce {
                openTimeEstimationBlog()
            }
            binding.textViewDurationTitle.clickWithDebounce {
                openTimeEstimationBlog()
            }
            binding.textViewDuration.clickWithDebounce {
                openTimeEstimationBlog()
            }

        }
        else{
            // For recordings the elapsed seconds, or 0 when null, are formatted by the time
            // extension, and the help icon is hidden.
            binding.textViewDuration.text = (elapsedSeconds ?: 0).toDouble().roundToInt().time
            binding.imageViewHelpIcon.visibility = View.GONE
        }


    }

    private fun openTimeEstimationBlog(){
        // Opens the hike-time estimation FAQ in the in-app web view.
        showWebView("https://support.trailapp.example/faq/how-is-the-estimated-hike-time-calculated/")
    }


    private fun setTitleDescription(title: String?, regionCountry: String?, thumbnailUrl: String?, displayName: String?, body: String?, bodyLocale: String?) {
        // Set title and location
        binding.textViewTitle.text = title
        binding.textViewDate.text = regionCountry
        // The region text is read back and underlined over its whole length. A null region gives
        // an empty, unstyled string.
        val content = binding.textViewDate.text.toString()
        val spanString = SpannableString(content)
        spanString.setSpan(UnderlineSpan(), 0, spanString.length, 0)
        binding.textViewDate.text = spanString

        // Loaded with the application context rather than the fragment, so the request is not
        // bound to this fragment's lifecycle.
        Glide.with(hApplication)
            .load(thumbnailUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewSingleImage)

        // Set description
        binding.textViewCreatedBy.text = displayName
        binding.textViewDescription.text = body
        // lineCount is only valid after layout, so the check is posted to run once the text has
        // been measured.
        binding.textViewDescription.post {
            if (binding.textViewDescription.lineCount > 2) {
                binding.textViewShow.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the toggle's space in the layout.
                binding.textViewShow.visibility = View.INVISIBLE
            }
        }

        // The translation helper receives the description view and the body's locale, and decides
        // whether to offer a translation.
        SeeTranslationHelper().setUpTranslationView(
            WeakReference(binding.textViewSeeTranslation),
            WeakReference(binding.textViewDescription),
            WeakReference(this@PublicTrailFragment),
            bodyLocale
        )
    }

    private fun displayDeletedAlert() {
        // Skipped when the fragment is detached. Passing this as delegate means dismissing the
        // dialog calls onDismiss.
        context?.let { DialogAlert(it, getString(R.string.could_not_open_trail), getString(R.string.we_are_having_an_issue_fetching_this_trail_or_this_trail_might_have_been_removed), WeakReference(this)).show() }
    }

    override fun onDismiss() {
        // Closing the could-not-open alert leaves this screen, because it has nothing to show.
        topLevelNavController?.popBackStack()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    /**
     * Builds the viewer list starting at the tapped image and wrapping around. For example, with 4
     * images and position 2 the order is 2, 3, 0, 1.
     */
    override fun imagesAdapterImageTapped(photo: String, position: Int) {
        val images: ArrayList<String> = arrayListOf()
        for (i in position until imagesList.size) {
            images.add(imagesList[i])
        }
        for (i in 0 until position) {
            images.add(imagesList[i])
        }

        FullScreenImageViewerHelper.showFullScreenImages(WeakReference(this), images)
    }

    override fun imagesAdapterViewMapTapped() {
        openMap()
    }

    private fun openMap() {
        // The slug argument must be present, or the non-null assertion throws. The map screen
        // receives the same slug and type.
        val bundle = bundleOf("slug" to requireArguments().getString("slug")!!, "type" to type)
        topLevelNavController?.navigate(R.id.myTrailsMapFragment, bundle)
    }

    override fun overViewButtonClicked(overviewButton: OverviewButton) {
        when(overviewButton.type){
            OverviewButtonType.ExportGPX -> exportGPX()
            OverviewButtonType.CustomizeTrail -> editInPlanner()
            OverviewButtonType.Directions -> openDirections()
            OverviewButtonType.Share -> shareHike()
            OverviewButtonType.PrintMap -> printMap()
            // Preview asserts the feature collection is loaded; any button type not handled here
            // throws.
            OverviewButtonType.Preview -> openTrailPreview(sharedTrailViewModel.featureCollection.value!!)
            else -> { throw Exception("Not implemented") }
        }
    }

    override fun overViewStartNavigation() {
        //Not needed here.
    }

    private fun printMap(){
        // Print map is gated on the Pro Plus entitlement; other users see the purchase page.
        Purchases.sharedInstance.getConfiguredCustomerInfo { info ->
            if (info.isProPlus){
                openPrintMap(sharedTrailViewModel.featureCollection.value)
            }
            else{
                showPurchasePage(WeakReference(this@PublicTrailFragment))
            }
        }
    }

    private fun openDirections(){
        // Directions target the first point of the trail line, and nothing happens if the feature
        // collection is not loaded.
        val firstPt = sharedTrailViewModel.featureCollection.value?.allPointsOnLine()?.first()
        firstPt?.let { pt ->
            val title = sharedTrailViewModel.sharedRecording.value?.title ?: sharedTrailViewModel.plannedHike.value?.title
            val encodedTitle = URLEncoder.encode(title ?: "", "UTF-8")
            // Builds a maps query "loc:lat,lon(title)" with the title URL-encoded, so spaces and
            // brackets in names do not break the query.
            val uri = "http://maps.google.com/maps?q=loc:" + pt.latitude() + "," + pt.longitude() + "(" + encodedTitle + ")"

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

            // Limited to the Google Maps app. resolveActivity then checks that it is installed
            // before starting the intent.
            intent.setPackage("com.google.android.apps.maps")

            val resolveActivity = activity?.packageManager?.let { intent.resolveActivity(it) }
            if (resolveActivity != null) {
                startActivity(intent)
            } else {
                context?.handleAllErrorsToast("No activity found to handle this file system.")
            }
        }
    }

    private fun shareHike(){
        val shareableUrl : String?
        if(type == "recordings"){
            // The matching trail is asserted loaded for the current type; any other type throws.
            shareableUrl = sharedTrailViewModel.sharedRecording.value!!.shareableUrl
        }
        else if(type == "planned-trails") {
            shareableUrl = sharedTrailViewModel.plannedHike.value!!.shareableUrl
        }
        else{
            throw Exception("Not implemented")
        }
        shareableUrl?.let {
            this.shareLink(it)
        }
    }

    private fun exportGPX() {
        val user = FirebaseAuth.getInstance().currentUser
        // Anonymous users are redirected to the welcome flow on its DownloadGPX page instead of
        // exporting.
        if (user != null && user.isAnonymous){
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.DownloadGPX)

        } else {
            showLoading()
            // The name comes from the trail title, or the formatted created date when there is
            // none, and falls back to "Export" for unknown types.
            val fileName = getExportFileName()
            createAndLaunchExportIntent(fileName)
        }
    }

    private fun getExportFileName(): String {
        return when (type) {
            "planned-trails" -> sharedTrailViewModel.plannedHike.value?.title ?: formatDate(sharedTrailViewModel.plannedHike.value?.createdAt.toString())
            "recordings" -> sharedTrailViewModel.sharedRecording.value?.title ?: formatDate(sharedTrailViewModel.sharedRecording.value?.createdAt.toString())
            else -> "Export"
        }
    }

    private fun formatDate(dateString: String?): String {
        // A null date string becomes "" before it is parsed with the same pattern the result
        // callbacks use.
        return parseDate((dateString ?: ""), "EEE, d MMM yyyy HH:mm:ss")
    }

    private fun createAndLaunchExportIntent(fileName: String) {
        // This generic create-document intent is only used to check that some app can handle
        // document creation before the typed launcher opens.
        val intent = Intent().setType("*/*").setAction(Intent.ACTION_CREATE_DOCUMENT)

        val resolveActivity = activity?.packageManager?.let { intent.resolveActivity(it) }
        if (resolveActivity != null) {
            // Each type has its own launcher, so the result callback knows whether to write a plan
            // or a recording. Other types launch nothing.
            when (type) {
                "planned-trails" -> gpxDownloadResultPlan.launch("$fileName.gpx")
                "recordings" -> gpxDownloadResultRecording.launch("$fileName.gpx")
            }
        }
    }

    private fun editInPlanner() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null && user.isAnonymous) {
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.Plan)
        } else {
            if (sharedTrailViewModel.plannedHike.value != null || sharedTrailViewModel.sharedRecording.value != null) {
                // The planner needs the network, so an offline user gets an alert and the
                // navigation is skipped.
                if(!PermissionHelper.checkNetworkAvailable()) {
                    DialogAlert(attachedContext, getString(R.string.connect_to_network), getString(R.string.cannot_edit_offline)).show()
                    return
                }

                // The trail's feature collection is written to a file, and only its path is passed
                // to the planner through the bundle.
                val sharedTrailFile = CreateFeatureCollectionFileHelper.createFeatureCollectionFile(sharedTrailViewModel.featureCollection.value!!)

                val bundle = bundleOf("geoJson-file-path" to sharedTrailFile.path)
                topLevelNavController?.navigate(R.id.plannerFragment, bundle)
            }

        }
    }

    private fun trackTrail() {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null && user.isAnonymous){
            NavigateToWelcomeHelper.navigateToWelcomeFromFragment(WeakReference(this), null, WelcomePages.Record)
        }
        else{
            // The record screen is told whether it is following a previous plan or a previous
            // recording; other types do nothing.
            when(type){
                "planned-trails" -> {
                    navigateToRecording("PreviousPlanRecording")
                }
                "recordings" -> {
                    navigateToRecording("PreviousRecordedRecording")
                }
            }
        }
    }

    private fun navigateToRecording(recordingType: String){
        // Passes the slug straight from the arguments, so the record screen can load the same
        // shared trail.
        val bundle = bundleOf("type" to recordingType, "slug" to requireArguments().getString("slug"))
        topLevelNavController?.navigate(R.id.recordFragment, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the adapters as the view is torn down; setAdapters creates new ones if the view
        // is created again.
        binding.recyclerViewButtons.adapter = null
        binding.recyclerViewImages.adapter = null

    }

    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://trailapp.example/privacy")
    }

    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun dialogPurchasePackagePurchaseSuccess() {
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // After a promo code is redeemed, the purchase page is opened again with the redeemed
        // flag.
        showPurchasePage(WeakReference(this@PublicTrailFragment), promoCodeRedeemed = true)
    }

}
