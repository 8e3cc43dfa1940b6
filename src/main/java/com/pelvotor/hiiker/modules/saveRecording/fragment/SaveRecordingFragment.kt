/*
 * Collects the details for saving a recorded hike (name, description, visibility, photos, an
 * optional trail rating and review, and feedback) and passes them to SaveRecordingViewModel.save.
 * There are two flows. A new recording loads the local recording synchronously, fetches its
 * locations in a coroutine and draws the route as a static map. The edit flow requests the
 * recording by its "id" argument and fills the views each time the recording LiveData emits.
 * Photos are tracked in four view-model lists (imagesToDisplay, imagesToUpload, existingImages and
 * imagesToDelete), which the adapter, the pickers and the remove callback all update together. The
 * saved LiveData ends the screen, either by returning to the recorded hikes list or by showing an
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
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.common.service.PreCacheService
import com.pelvotor.hiiker.databinding.FragmentSaveRecordingBinding
import com.pelvotor.hiiker.extensions.addCustomPolyline
import com.pelvotor.hiiker.extensions.allPointsOnLine
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.disableMapGestures
import com.pelvotor.hiiker.extensions.getBounds
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.toCoordinates
import com.pelvotor.hiiker.extensions.toLineString
import com.pelvotor.hiiker.extensions.zoom
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.helpers.LayerRegistry
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibilityDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.saveRecording.viewmodel.SaveRecordingViewModel
import com.pelvotor.hiiker.type.ReviewAttributes
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveRecordingFragment() :
    BaseMapFragment(), AddImagesAdapterDelegate, DialogSetVisibilityDelegate,
    DialogSelectImagesDelegate, ImageSelectionDelegate {
    private lateinit var binding: FragmentSaveRecordingBinding
    private lateinit var addedImagesAdapter: AddImagesAdapter
    private val viewModel: SaveRecordingViewModel by viewModels()
    /**
     * Created as a property initializer so the launcher is registered before the fragment starts.
     * This fragment is passed to it as the delegate for camera results.
     */
    private val startCameraActivity = ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))

    /**
     * Enabled from construction, so the system back gesture behaves like the on-screen back
     * button: both call setBack.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }
    /**
     * Allows at most 5 images per pick. Each URI is inserted at index 1, so a batch A, B, C ends
     * up displayed as C, B, A at positions 1 to 3, while imagesToUpload keeps them in pick order.
     * An empty result only scrolls the list.
     */
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            for (uri in uris) {
                viewModel.imagesToDisplay.add(1, uri.toString())
                viewModel.imagesToUpload.add(uri)
                addedImagesAdapter.notifyItemInserted(1)
            }
            binding.recyclerViewPhotos.scrollToPosition(1)
        }

    /**
     * Visibility is read back from the label text. Any text other than the Everyone string counts
     * as private. The label is set by setTrailVisibility, by the recording observer or by the
     * visibility dialog.
     */
    private val recordingIsPublic: Boolean
        get() = binding.textViewVisibility.text.toString() == TrailVisibility.Everyone.toPrettyString()


    /**
     * An empty name field falls back to the hint, which setViews or the recording observer fills
     * with a generated title.
     */
    private val recordingName: String
        get() = if (binding.editTextName.text.isNotEmpty()) {
            binding.editTextName.text.toString()
        } else {
            binding.editTextName.hint.toString()
        }
    /**
     * Only built when the loaded server recording already has a review id, which in practice means
     * the edit flow. The float rating is truncated, so 4.5 stars is sent as 4.
     */
    private val reviewAttributes: ReviewAttributes?
        get() = if (viewModel.recording.value?.review?.id != null) {
            ReviewAttributes(
                id = Optional.present(viewModel.recording.value?.review?.id),
                rating = Optional.present(binding.ratingBar.rating.toInt()),
                body = Optional.presentIfNotNull(binding.editTextReview.text.toString())
            )
        } else {
            null
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSaveRecordingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: every later step reads the flags and id that it copies into the view
        // model.
        getDataFromArguments()
        setReviewViews(viewModel.isCuratedTrailRecording)
        // The adapter has to exist before setObservers or any picker callback calls notify on it.
        setImagesAdapter()
        clickListeners()
        setTrailVisibility()

        if (!viewModel.isEdit) {
            // Runs on the main thread and throws if the arguments gave no recording id. setViews
            // depends on hikeRecording being assigned here.
            viewModel.hikeRecording = viewModel.getRecordingByIdSync(viewModel.hikeRecordingId!!)
            getLocations()
            setViews()
        } else {
            setObservers()
        }

        // Registered in both flows, because completing a save is handled the same way in each.
        setSavedObserver()
    }

    private fun setReviewViews(isCuratedTrailRecording: Boolean) {
        if (isCuratedTrailRecording) {
            binding.trailTrackedLayout.visibility = View.VISIBLE
            binding.reviewGroup.visibility = View.VISIBLE
        } else {
            binding.trailTrackedLayout.visibility = View.GONE
            binding.reviewGroup.visibility = View.GONE
        }
    }

    /// Displays the saved recording on the map
    fun setMap(location: List<Point>) {
        // The style loads asynchronously, so the polyline is drawn inside the style-loaded
        // callback. Gestures are disabled there too, which leaves a non-interactive preview that
        // fills cardViewImage.
        val mapView = initializeMapView(location)

        mapView.mapboxMap.subscribeStyleLoaded {
            val polylineAnnotationManager = LayerRegistry(mapView.mapboxMap).makePolylineAnnotationManager(
                sourceId = "polyline-source-id",
                mapView = mapView
            )
            mapView.mapboxMap.addCustomPolyline(
                requireContext(), polylineAnnotationManager, points = location, registry = null
            )
            mapView.disableMapGestures()
        }

        mapView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        binding.cardViewImage.addView(mapView)
    }

    fun initializeMapView(location: List<Point>): MapView {
        // The fit-to-view zoom is reduced by 4. For example, 13 becomes 9, while 2 becomes -2,
        // which fails the check below and is replaced with 10, as is NaN.
        var zoom = location.zoom(requireView().width, requireView().height) - 4

        if (zoom.isNaN() || zoom < 0) {
            zoom = 10.0
        }

        val mapStyleEnum = MapStyleV3Enum.getPreference(hApplication)

        // Converts 24 dp to pixels; at density 2 this gives 48.
        tapAreaSize = 24f * resources.displayMetrics.density

        // The view is built with the fragment's context, but MapInitOptions receives the
        // application object. The camera is centred on the middle of the route's bounds.
        return MapView(
            requireContext(), MapInitOptions(
                context = hApplication,
                cameraOptions = CameraOptions.Builder().center(location.getBounds().center())
                    .zoom(zoom).build(),
                styleUri = mapStyleEnum.selectedMapStyleUrl,
            )
        )
    }

    private fun getLocations() {
        // viewLifecycleOwner throws when no view exists, so the method exits early instead.
        if (view == null) return

        viewLifecycleOwner.lifecycleScope.launch {
            val response = viewModel.getAllLocationsAsync(viewModel.hikeRecordingId!!)

            // The view can be destroyed while the fetch is suspended. setMap calls requireView, so
            // it must not run after that happens.
            if (view == null) return@launch

            withContext(Dispatchers.Main) {
                setMap(location = response.toLineString().toCoordinates())
            }
        }
    }

    private fun setTrailVisibility() {
        // The default comes from the privacy preference. In the edit flow the recording's public
        // flag overwrites it later.
        binding.textViewVisibility.text = if (ActivityPrivacyPref.areRecordingsPublic()) {
            TrailVisibility.Everyone.toPrettyString()
        } else {
            TrailVisibility.OnlyYou.toPrettyString()
        }
    }

    /// Will parse the passed through arguments!
    private fun getDataFromArguments() {
        viewModel.referenceId = arguments?.getString("referenceId")
        // A missing arguments bundle leaves isEdit and isCuratedTrailRecording false and
        // referenceId null.
        viewModel.isEdit = arguments?.getBoolean("isEdit", false) ?: false
        viewModel.hikeRecordingId = viewModel.hikeRecordingIdFrom(arguments)
        viewModel.isCuratedTrailRecording = arguments?.getBoolean("isCuratedTrail") ?: false
    }

    private fun setSavedObserver() {
        viewModel.saved.observe(viewLifecycleOwner) { saved ->
            if (saved) {
                // The cache refresh runs on IO and is not awaited, so navigation continues
                // straight away.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    PreCacheService.fetchRecordings()
                }
                hideLoading()
                // Pops back to recordedHikesFragment when it is on the back stack. If it is not,
                // pops twice and opens it fresh. With no nav controller the comparison is null ==
                // false, which is false, so nothing happens.
                if (getTopLevelNavController()?.popBackStack(R.id.recordedHikesFragment, false) == false) {
                    getTopLevelNavController()?.popBackStack()
                    getTopLevelNavController()?.popBackStack()
                    getTopLevelNavController()?.navigate(R.id.recordedHikesFragment)
                }
            } else {
                // On failure the loading indicator is hidden and the user stays on the form to try
                // again.
                hideLoading()
                val error = getString(R.string.error_saving_recording)
                makeToast(error)
            }
        }
    }


    private fun setObservers() {
        // The edit flow's "id" is the recording's server id, stored as a String.
        arguments?.getString("id")?.let {
            viewModel.callGetRecordingById(it)
        }

        // Every emission rewrites all the fields, including the name and review text the user may
        // have edited.
        viewModel.recording.observe(viewLifecycleOwner) {
            binding.editTextName.hint =
                getString(R.string.afternoon_hike_on) + it.trail?.name
            binding.editTextReview.hint =
                getString(R.string.how_was_it_share_your_thoughts_so_others_can_stay_informed_on_their_next_hike) + " " + it.trail?.name

            binding.editTextName.setText(it.title)

            Glide.with(requireContext())
                .load(it.trail?.jumboImage?.url)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewTrail)

            binding.textViewTrailName.text = it.trail?.name
            binding.textViewTrailLocation.text = it.trail?.shortAddress
            binding.textViewRateTitle.text = getString(R.string.rate_the) + it.trail?.name
            binding.textViewReviewTitle.text = getString(R.string.review_the) + it.trail?.name

            // A recording without a review rating shows 5 stars.
            binding.ratingBar.rating = it.review?.rating?.toFloat() ?: 5f
            binding.editTextReview.setText(it.review?.body)

            // An empty or null image list leaves the current lists unchanged. Images without a
            // file URL are kept in existingImages but are not displayed.
            if (!it.images.isNullOrEmpty()) {
                viewModel.existingImages.clear()
                viewModel.imagesToDisplay.clear()
                viewModel.existingImages.addAll(it.images)
                it.images.forEach { image ->
                    if (image.file?.url != null) {
                        viewModel.imagesToDisplay.add(image.file.url)
                    }
                }
                // Index 0 is filled again after the clear, so server image URLs start at index 1,
                // the same position the pickers insert at.
                viewModel.imagesToDisplay.add(0, "")
                addedImagesAdapter.notifyDataSetChanged()
            }

            if (it.public) {
                binding.textViewVisibility.text = TrailVisibility.Everyone.toPrettyString()
            } else {
                binding.textViewVisibility.text = TrailVisibility.OnlyYou.toPrettyString()
            }

            // The map is drawn only when the view model already holds a feature collection.
            viewModel.featureCollection?.allPointsOnLine()?.let { it1 -> setMap(it1) }

        }
    }

    private fun setViews() {
        // The original title and description are kept in the view model, and the name field is
        // pre-filled with the title below.
        viewModel.existingDescription = viewModel.hikeRecording!!.description
        viewModel.existingTitle = viewModel.hikeRecording!!.title

        binding.editTextName.hint = if (viewModel.hikeRecording!!.trailName != null) {
            getString(R.string.hike_on) + viewModel.hikeRecording!!.trailName
        } else {
            // Without a trail name, the hint uses the current time formatted as day-month-year
            // followed by 12-hour time with an AM/PM marker, in the device locale.
            getString(R.string.hike_on) + SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault()).format(Date())
        }

        binding.editTextReview.hint =
            getString(R.string.how_was_it_share_your_thoughts_so_others_can_stay_informed_on_their_next_hike) + " " + viewModel.hikeRecording!!.trailName

        binding.editTextName.setText(viewModel.existingTitle)

        Glide.with(requireContext())
            .load(viewModel.hikeRecording!!.trailImage)
            .placeholder(R.drawable.ic_placeholder_image)
            .into(binding.imageViewTrail)

        binding.textViewTrailName.text = viewModel.hikeRecording!!.trailName
        binding.textViewTrailLocation.text = viewModel.hikeRecording!!.trailAddress
        binding.textViewRateTitle.text =
            getString(R.string.rate_the) + viewModel.hikeRecording!!.trailName
        binding.textViewReviewTitle.text =
            getString(R.string.review_the) + viewModel.hikeRecording!!.trailName
    }

    private fun clickListeners() {
        // The loading indicator is shown here and hidden only by the saved observer, so it stays
        // up until a save result arrives.
        binding.textViewSave.clickWithDebounce {
            showLoading()
            // saveRecording reads views and hides the keyboard, so it runs on the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                saveRecording()
            }
        }

        binding.textViewBack.clickWithDebounce {
            setBack()
        }

        binding.textViewVisibility.clickWithDebounce {
            // The dialog receives the current label so it can show it as the selection, and it
            // reports the choice back through visibilityChanged.
            DialogSetVisibility(
                requireContext(), binding.textViewVisibility.text.toString(), WeakReference(
                    this
                )
            ).show()
        }

        // Thumbs down and thumbs up each disable and dim the other button. Nothing here enables it
        // again, so the first choice is final for this view.
        binding.buttonThumbsDown.clickWithDebounce {
            viewModel.experiencedIssues = true
            binding.textViewFeedbackTitle.visibility = View.VISIBLE
            binding.editTextFeedback.visibility = View.VISIBLE

            binding.buttonThumbsUp.isClickable = false
            binding.buttonThumbsUp.alpha = 0.1f

            binding.textViewThanks.visibility = View.GONE

            binding.textViewThumbsDown.visibility = View.VISIBLE
            binding.buttonThumbsDown.visibility = View.VISIBLE
        }

        binding.buttonThumbsUp.clickWithDebounce {
            viewModel.experiencedIssues = false
            binding.buttonThumbsDown.isClickable = false
            binding.buttonThumbsDown.alpha = 0.1f

            binding.textViewThanks.visibility = View.VISIBLE
            binding.textViewThumbsDown.visibility = View.GONE
            binding.textViewThumbsUp.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle. It is removed in onDestroyView and
        // added again in onResume.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removed before super so back presses stop reaching this fragment once its view is being
        // torn down.
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Clearing the adapter drops the RecyclerView's reference to it. Because binding is
        // lateinit, it is still readable after super returns.
        binding.recyclerViewPhotos.adapter = null
    }

    private fun setBack() {
        getTopLevelNavController()?.popBackStack()
    }

    fun saveRecording() {
        hideKeyboard()

        // For curated-trail recordings the review is submitted separately before the save starts,
        // and its result is not waited for here.
        if (viewModel.isCuratedTrailRecording) viewModel.addReview(
            hikeRecordingId = viewModel.hikeRecordingId!!,
            rating = binding.ratingBar.rating.toInt(),
            review = binding.editTextReview.text.toString()
        )

        // Throws if hikeRecordingId is null. The feedback text is sent even when empty, and the
        // outcome arrives later through viewModel.saved.
        viewModel.save(
            activity = WeakReference(requireActivity()),
            hikeRecordingId = viewModel.hikeRecordingId!!,
            recordingName = recordingName,
            recordingDescription = binding.editTextDescription.text.toString(),
            recordingIsPublic = recordingIsPublic,
            reviewAttributes = reviewAttributes,
            feedback = binding.editTextFeedback.text.toString()
        )
    }

    private fun showImagePicker() {
        // A detached fragment has no context, so no dialog is shown.
        context?.let {
            DialogSelectImages(
                it,
                WeakReference(this)
            ).show()
        }
    }

    private fun setImagesAdapter() {
        // The adapter displays viewModel.imagesToDisplay. The fragment edits that list and then
        // notifies the adapter of the positions it changed.
        addedImagesAdapter = AddImagesAdapter(
            context = requireContext(),
            data = viewModel.imagesToDisplay,
            delegate = WeakReference(this),
            showRemove = true
        )

        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }

    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {
        // The display entry is removed by position, then the image is matched by its string form
        // in the other lists.
        viewModel.imagesToDisplay.removeAt(position)

        for (i in viewModel.imagesToUpload) {
            if (i.toString() == pathOfImageRemoved) {
                // The break is required: removing from the list while iterating it would make the
                // next iteration throw ConcurrentModificationException. Only the first matching
                // URI is removed.
                viewModel.imagesToUpload.remove(i)
                break
            }
        }

        // Every server image whose URL matches is queued for deletion. Newly picked images match
        // nothing here.
        for (i in viewModel.existingImages) {
            if (i.file?.url == pathOfImageRemoved) {
                viewModel.imagesToDelete.add(i)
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
        // Builds a camera-only capture intent and launches it with the launcher registered at
        // construction.
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent ->
                startCameraActivity.launch(intent)
            }
    }

    override fun openGallery() {
        // Only images can be picked, up to the limit of 5 set on the launcher.
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    override fun onResume() {
        super.onResume()

        // Adds the callback again when the fragment returns to the foreground, after onDestroyView
        // removed it.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun cameraImageCapture(uri: Uri) {
        // Uses the same index-1 insertion as the gallery picker, so the newest photo is displayed
        // first and is scrolled into view.
        viewModel.imagesToDisplay.add(1, uri.toString())
        viewModel.imagesToUpload.add(uri)
        addedImagesAdapter.notifyItemInserted(1)
        binding.recyclerViewPhotos.scrollToPosition(1)
    }
}
