/*
 * Lets the user name, review and save a tracked hike, in one of two modes picked from the fragment
 * arguments. In new-recording mode, it loads the local recording synchronously, fetches its stored
 * locations and draws the route on a map with gestures disabled. In edit mode, it requests the
 * server recording by its "id" argument and fills the form when the recording LiveData emits. The
 * image strip is backed by viewModel.imagesToDisplay, which is shared with the adapter: added
 * images go in at index 1, and removals also update the upload and delete lists. Saving calls
 * addReview and then save, and the saved LiveData decides whether to navigate away or show an
 * error toast.
 */
package com.pelvotor.hiiker.modules.saveRecording.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.AnnotationConfig
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.common.service.PreCacheService
import com.pelvotor.hiiker.databinding.FragmentSaveTrackedTrailBinding
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.disableMapGestures
import com.pelvotor.hiiker.extensions.easeToBounds
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.toLineString
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibilityDelegate
import com.pelvotor.hiiker.modules.saveRecording.viewmodel.SaveRecordingViewModel
import com.pelvotor.hiiker.type.ReviewAttributes
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the delegate for the image adapter, the visibility and image-source dialogs, and the
 * camera helper; each receives it through a WeakReference.
 */
class SaveTrackedTrailFragment : BaseFragment(),AddImagesAdapterDelegate,DialogSetVisibilityDelegate,
    DialogSelectImagesDelegate, ImageSelectionDelegate{

    private lateinit var binding: FragmentSaveTrackedTrailBinding
    private val viewModel: SaveRecordingViewModel by viewModels()

    /**
     * Built during property initialisation, before onCreate, with this fragment as owner and,
     * weakly, as the ImageSelectionDelegate; openCamera launches it.
     */
    private val startCameraActivity = ImageSelectionHelper.getImageFromCamera(this@SaveTrackedTrailFragment,WeakReference(this))
    private lateinit var addedImagesAdapter: AddImagesAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSaveTrackedTrailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments must be read first, because isEdit and hikeRecordingId drive everything below.
        // The adapter must also exist before setObservers, whose observer notifies it.
        getDataFromArguments()
        setImagesAdapter()
        clickListeners()
        // Sets the label from the privacy preference; in edit mode the recording observer
        // overwrites it with the server's public flag.
        setTrailVisibility() // Update visibility once first.
        if (!viewModel.isEdit) {
            // get the specific recording from database if it is not for edit recording.
            viewModel.hikeRecording = viewModel.getRecordingByIdSync(viewModel.hikeRecordingId!!)
            // getLocations and setViews both depend on hikeRecordingId and hikeRecording being set
            // just above; setViews dereferences hikeRecording with !!.
            getLocations()
            setViews()
        } else {
            setObservers()
        }
        setSavedObserver()
    }


    /**
     * Enabled from the start; it is added in onCreate and onResume and removed in onDestroyView,
     * so back presses route through setBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    /**
     * The contract limits each pick to at most 5 items; if the picker is closed, uris is empty, so
     * nothing is added but the strip still scrolls.
     */
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            // Callback is invoked after the user selects media items or closes the
            // photopicker.

                uris.forEach {
                    // Each URI goes in at index 1, so later picks push earlier ones right: picking
                    // A then B gives [slot0, B, A, ...]. This insertion needs the list to hold at
                    // least one entry already.
                    viewModel.imagesToDisplay.add(1, it.toString())
                    viewModel.imagesToUpload.add(it)
                    addedImagesAdapter.notifyItemInserted(1)
                }

                binding.recyclerViewPhotos.scrollToPosition(1)

        }

    /**
     * Builds a map fitted to the given points, draws them as a polyline once the style loads, and
     * places the map inside cardViewImage.
     */
    internal fun setMap(points: List<Point>) {

        val mapView = initializeMapViewWithBounds(points, null)
        var styleCancelable:Cancelable? = null
        styleCancelable = mapView.mapboxMap.subscribeStyleLoaded {
            // The annotation layer and its source share one id.
            val polylineAnnotations = AnnotationConfig(layerId = "polyline-source-id", sourceId = "polyline-source-id")

            val polylineAnnotationManager = mapView.annotations.createPolylineAnnotationManager(
                annotationConfig = polylineAnnotations,
            )
            mapView.mapboxMap.addCustomPolyline(requireContext(),polylineAnnotationManager,points = points, registry = null)
            // The camera is eased to the route's bounds and gestures are disabled, so the map acts
            // as a static preview.
            mapView.mapboxMap.easeToBounds(points)
            mapView.disableMapGestures()
            // The style only needs to be handled once.
            styleCancelable?.cancel()
        }

        mapView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        binding.cardViewImage.addView(mapView)

    }

    private fun getLocations() {
        // The view may already be gone, for example if this is called after onDestroyView;
        // viewLifecycleOwner would then throw.
        if (view == null)
            return

        viewLifecycleOwner.lifecycleScope.launch {
            val list =
                viewModel.getAllLocationsAsync(
                    viewModel.hikeRecordingId!!
                )


            // Checked again after the suspending fetch, since the view can be destroyed while it
            // runs.
            if (view == null)
                return@launch

            withContext(Dispatchers.Main) {
                // The location list is turned into a line string and then into Points for setMap,
                // which touches views and so runs on Main.
                setMap(list.toLineString().toCoordinates())

            }
        }
    }

    private fun setTrailVisibility() {
        // getRecordingIsPublic later compares this exact text, so the label doubles as the stored
        // visibility state.
        binding.textViewVisibility.text =
            if (ActivityPrivacyPref.areRecordingsPublic())
                TrailVisibility.Everyone.toPrettyString()
            else
                TrailVisibility.OnlyYou.toPrettyString()
    }

    private fun getDataFromArguments() {
        viewModel.referenceId = arguments?.getString("referenceId")
        // Falls back to false both when the key is missing and when there are no arguments at all.
        viewModel.isEdit = arguments?.getBoolean("isEdit", false) ?: false
        viewModel.hikeRecordingId = viewModel.hikeRecordingIdFrom(arguments)
    }


    private fun setSavedObserver() {
        // true means saved: the cached recordings are refreshed on IO, the loader is hidden and
        // navigation moves on. false hides the loader and shows an error toast.
        viewModel.saved.observe(viewLifecycleOwner){
            if (it){
                // Refresh the cached recordings.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { PreCacheService.fetchRecordings() }
                hideLoading()
                // Two pops remove this screen and the one below it, and then the recorded-hikes
                // list is opened.
                getTopLevelNavController()?.popBackStack()
                getTopLevelNavController()?.popBackStack()
                getTopLevelNavController()?.navigate(R.id.recordedHikesFragment)
            }
            else{
                hideLoading()
                makeToast(getString(R.string.error_saving_recording))
            }
        }
    }

    private fun setObservers() {
        arguments?.apply {

            // In edit mode "id" is the recording's server id, stored as a String.
            getString("id")?.let {
                // The recording observer below fills the form once this request's result reaches
                // viewModel.recording.
                viewModel.callGetRecordingById(recordingId = it)
            }
        }



        viewModel.recording.observe(viewLifecycleOwner) {
            binding.apply {
                editTextName.hint = getString(R.string.afternoon_hike_on) + it.trail?.name
                editTextReview.hint =
                    getString(R.string.how_was_it_share_your_thoughts_so_others_can_stay_informed_on_their_next_hike) + " ${it.trail?.name}"
                editTextName.setText(it.title)
                Glide.with(requireContext()).load(it.trail?.jumboImage?.url)
                    .placeholder(R.drawable.ic_placeholder_image).into(imageViewTrail)
                textViewTrailName.text = it.trail?.name
                textViewTrailLocation.text = it.trail?.shortAddress

                textViewRateTitle.text = getString(R.string.rate_the) + it.trail?.name
                textViewReviewTitle.text = getString(R.string.review_the)+ it.trail?.name
                // A recording without a review shows 5 stars by default.
                ratingBar.rating = (it.review?.rating ?: 5).toFloat()
                editTextReview.setText(it.review?.body)
                val existingImages = it.images
                // Server images replace the current lists only when there are some; otherwise the
                // strip keeps what it already holds.
                if (!existingImages.isNullOrEmpty()) {
                    viewModel.existingImages.clear()
                    viewModel.imagesToDisplay.clear()
                    viewModel.existingImages.addAll(existingImages)
                    existingImages.map {
                        it.file?.url?.let { it1 -> viewModel.imagesToDisplay.add(it1) }
                    }
                    // After the URLs are added, an empty entry is put at index 0, so new picks
                    // inserted at index 1 appear right after it.
                    viewModel.imagesToDisplay.add(0, "")
                    addedImagesAdapter.notifyDataSetChanged()

                }
                if (it.public) {
                    binding.textViewVisibility.text =
                        TrailVisibility.Everyone.toPrettyString()
                } else {
                    binding.textViewVisibility.text =
                        TrailVisibility.OnlyYou.toPrettyString()
                }
                // The map is drawn only if viewModel.featureCollection is already set when the
                // recording arrives.
                viewModel.featureCollection?.allPointsOnLine()?.let { points ->
                    setMap(points)
                }
            }
        }
    }

    private fun setViews() {
        val recording = viewModel.hikeRecording!!
        // Keeps the local title and description on the view model and shows the title in the name
        // field.
        viewModel.existingDescription = recording.description
        viewModel.existingTitle = recording.title
        binding.editTextName.hint =
            getString(R.string.hike_on) + recording.trailName

        binding.editTextReview.hint =
            getString(R.string.how_was_it_share_your_thoughts_so_others_can_stay_informed_on_their_next_hike) + " ${recording.trailName}"

        binding.editTextName.setText(viewModel.existingTitle)
        Glide.with(requireContext()).load(recording.trailImage)
            .placeholder(R.drawable.ic_placeholder_image).into(binding.imageViewTrail)
        binding.textViewTrailName.text = recording.trailName
        binding.textViewTrailLocation.text = recording.trailAddress

        binding.textViewRateTitle.text = getString(R.string.rate_the) + recording.trailName
        binding.textViewReviewTitle.text = getString(R.string.review_the)+ recording.trailName

    }

    private fun clickListeners() {
        binding.apply {
            textViewSave.clickWithDebounce {
                // The loader stays up until the saved observer hides it, on success or failure.
                showLoading()
                // saveRecording reads the binding and calls hideKeyboard and requireActivity, so
                // it runs on the main thread.
                viewLifecycleOwner.lifecycleScope.launch {
                    saveRecording()
                }

            }

            textViewBack.clickWithDebounce {
                setBack()
            }

            textViewVisibility.clickWithDebounce {
                DialogSetVisibility(
                    requireContext(),
                    binding.textViewVisibility.text.toString(),
                    WeakReference(this@SaveTrackedTrailFragment)
                ).show()
            }

            buttonThumbsDown.clickWithDebounce {
                // Marks the trip as having issues, shows the feedback field, and dims and disables
                // thumbs-up, so only one choice stays active.
                viewModel.experiencedIssues = true
                textViewFeedbackTitle.visibility = View.VISIBLE
                editTextFeedback.visibility = View.VISIBLE

                binding.buttonThumbsUp.apply {
                    isClickable = false
                    alpha = 0.1f
                }
                binding.textViewThanks.visibility = View.GONE
                binding.textViewThumbsDown.visibility = View.VISIBLE
                binding.buttonThumbsDown.visibility = View.VISIBLE
            }

            binding.buttonThumbsUp.clickWithDebounce {
                // Marks no issues and dims and disables thumbs-down; the feedback field stays as
                // it was.
                viewModel.experiencedIssues = false
                binding.buttonThumbsDown.apply {
                    isClickable = false
                    alpha = 0.1f
                }
                binding.textViewThanks.visibility = View.VISIBLE
                binding.textViewThumbsDown.visibility = View.GONE
                binding.textViewThumbsUp.visibility = View.GONE
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }
    override fun onDestroyView() {
        // Removed before super so back presses stop reaching this fragment once its view is gone.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaching the adapter stops the RecyclerView from holding it after the view is
        // destroyed.
        binding.recyclerViewPhotos.adapter = null
    }
    private fun setBack() {

        // For a new recording, back returns to the record screen in a "paused" state, passing the
        // same reference id, recording id, type and the incoming "time" argument.
        if (!viewModel.isEdit) {
            getTopLevelNavController()?.popBackStack()
            getTopLevelNavController()?.navigate(
                R.id.recordFragment, bundleOf(
                    "referenceId" to viewModel.referenceId,
                    "id" to viewModel.hikeRecording?.id,
                    "type" to viewModel.hikeRecording?.recordingType,
                    "state" to "paused",
                    "time" to arguments?.getString("time"),
                )
            )
        } else {
            getTopLevelNavController()?.popBackStack()
        }
    }

    internal fun saveRecording() {

        // The review and the save both read the form fields below, so they use the text currently
        // entered.
        hideKeyboard() // Hide keyboard first.

        // hikeRecordingId must be non-null in both calls, or the !! throws.
        viewModel.addReview(
            viewModel.hikeRecordingId!!,
            binding.ratingBar.rating.toInt(),
            binding.editTextReview.text.toString()
        )
        viewModel.save(
            activity = WeakReference(requireActivity()),
            hikeRecordingId = viewModel.hikeRecordingId!!,
            recordingName = getRecordingName(),
            recordingDescription = null,
            recordingIsPublic = getRecordingIsPublic(),
            reviewAttributes = getReviewAttributes(),
            feedback = binding.editTextFeedback.text.toString()
        )
    }

    private fun getRecordingIsPublic(): Boolean {
        // True only when the label matches Everyone's pretty string exactly; any other text counts
        // as private.
        return binding.textViewVisibility.text.toString() == TrailVisibility.Everyone.toPrettyString()
    }

    private fun getRecordingName(): String {
        val name =
            if (binding.editTextName.text.isNotEmpty()) binding.editTextName.text.toString() else binding.editTextName.hint.toString()
        return name // the name cannot be null but the description can be.
    }


    private fun getReviewAttributes(): ReviewAttributes? {
        // Returns attributes only when the loaded server recording already has a review id, which
        // happens in edit mode; otherwise it returns null.
        if (viewModel.recording.value?.review?.id != null){
            return ReviewAttributes(
                id = Optional.present( viewModel.recording.value?.review?.id),
                rating = Optional.present (binding.ratingBar.rating.toInt()),
                body = Optional.presentIfNotNull ( binding.editTextReview.text.toString()),
            )
        }

        return null
    }

    private fun showImagePicker() {

        context?.let {
            // The dialog calls back through openCamera or openGallery on this fragment.
            DialogSelectImages(
                it,
                WeakReference(this@SaveTrackedTrailFragment)
            ).show()
        }
    }

    private fun setImagesAdapter(){
        addedImagesAdapter =
            AddImagesAdapter(
                context = requireContext(),
                data = viewModel.imagesToDisplay,
                delegate = WeakReference(this@SaveTrackedTrailFragment),
                showRemove = true
            )
        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }
    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {

        // The displayed entry is removed by position. A matching new upload is dropped by
        // comparing its string form, and a server image with the same URL is queued in
        // imagesToDelete.
        viewModel.imagesToDisplay.removeAt(position)
        viewModel.imagesToUpload.find { it.toString() == pathOfImageRemoved }
            ?.let { viewModel.imagesToUpload.remove(it) }
        viewModel.existingImages.forEach { found ->
            if (found.file?.url == pathOfImageRemoved) {
                viewModel.imagesToDelete.add(found)
            }
        }
        addedImagesAdapter.notifyItemRemoved(position)
    }

    override fun addImageAddedImagesAdapter() {
        showImagePicker()
    }

    override fun visibilityChanged(visibility: String) {
        binding.textViewVisibility.text = visibility
    }

    override fun openCamera() {
        // Builds a camera-only intent and launches it through startCameraActivity.
        ImagePicker.with(this).cameraOnly().createIntent { intent ->
            startCameraActivity.launch(intent)
        }

    }

    override fun openGallery() {

        // The picker is limited to images; its result arrives in pickMultipleVisualMedia.
        pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onResume() {
        super.onResume()
        // The back callback is added again on every resume, tied to this fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun cameraImageCapture(uri: Uri) {
        // Uses the same index-1 insertion as gallery picks, then scrolls so the new photo is
        // visible.
        viewModel.imagesToDisplay.add(1,uri.toString())
        viewModel.imagesToUpload.add(uri)
        addedImagesAdapter.notifyItemInserted(1)
        binding.recyclerViewPhotos.scrollToPosition(1)
    }
}
