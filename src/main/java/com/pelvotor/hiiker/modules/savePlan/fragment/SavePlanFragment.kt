/*
 * A form for saving a planned hike route: the user sets its name, date, time, description,
 * visibility and photos, sees the route on a map, and saves it. onCreateView parses the arguments
 * into SavePlanViewModel, and the argumentsRead observer then draws the route's feature
 * collection. In edit mode, PlanViewModel loads the stored plan and fills the form. The adapter
 * shares the imagesToDisplay list with the view model, and new photos are inserted at index 1. The
 * save button leads through saveGeoJson to savePlan, and the saved observer then pops the
 * navigation stack.
 */
package com.pelvotor.hiiker.modules.savePlan.fragment

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapInitOptions
import com.mapbox.maps.MapView
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.common.enums.TrailVisibility
import com.pelvotor.hiiker.databinding.FragmentSavePlanBinding
import com.pelvotor.hiiker.extensions.getBounds
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.zoom
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.helpers.parseDate
import com.pelvotor.hiiker.helpers.parseDateForCurrentTimeZone
import com.pelvotor.hiiker.modules.base.fragment.BaseMapFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.ActivityPrivacyPref
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibility
import com.pelvotor.hiiker.modules.dialogs.DialogSetVisibilityDelegate
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mapStyles.enums.MapStyleV3Enum
import com.pelvotor.hiiker.modules.planOverview.viewmodel.PlanViewModel
import com.pelvotor.hiiker.modules.planner.viewModel.PlannerViewModel
import com.pelvotor.hiiker.modules.savePlan.viewmodel.SavePlanViewModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for the images adapter, the visibility dialog, the image source dialog and
 * the camera helper, so all of their callbacks land on this fragment.
 */
class SavePlanFragment : BaseMapFragment(), AddImagesAdapterDelegate, DialogSetVisibilityDelegate,
    DialogSelectImagesDelegate, ImageSelectionDelegate {
    /**
     * Assigned in onCreateView, which is why onDestroy checks isInitialized before touching it.
     */
    internal lateinit var binding: FragmentSavePlanBinding
    /**
     * Scoped to this fragment, so the image lists, flags and planned date it holds last as long as
     * the fragment does, across configuration changes.
     */
    internal val savePlanViewModel: SavePlanViewModel by viewModels()
    /**
     * Used only to load the stored plan when editing.
     */
    private val plannedHikesViewModel: PlanViewModel by viewModels()
    private lateinit var addedImagesAdapter: AddImagesAdapter

    /**
     * Enabled from the start, so the system back action always goes through the same popBackStack
     * as the on-screen back button.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setBackPress()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner; onDestroy also removes it explicitly.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            onBackPressedCallback
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Order matters: observers are attached before the arguments are read, and the adapter is
        // created in setupViews before setDataIfExists may notify it.
        binding = FragmentSavePlanBinding.inflate(layoutInflater)
        // The loading indicator stays until argumentsRead reports true.
        showLoading()
        setObservers()
        setupViews()
        // requireArguments throws if the fragment was opened without a bundle.
        savePlanViewModel.readDataFromArguments(requireArguments())
        // Runs only after the arguments have been read, because it branches on isEdit.
        setDataIfExists()
        clickListeners()
        return binding.root
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val startCameraActivity: ActivityResultLauncher<Intent> =
        ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))
    /**
     * Allows at most 5 items per pick; if the picker is closed without a choice, the list is empty
     * and only the scroll runs.
     */
    val pickMultipleVisualMedia: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            // Callback is invoked after the user selects media items or closes the
            // photo picker.
            for (uri in uris) {
                // Each URI goes in at index 1, so picking a, b and c in that order leaves them as
                // c, b, a at positions 1 to 3.
                savePlanViewModel.imagesToDisplay.add(1, uri.toString())
                savePlanViewModel.imagesToUpload.add(uri)
                addedImagesAdapter.notifyItemInserted(1)
            }
            // Scrolls back to the start of the list so the newly inserted items near the front are
            // visible.
            binding.recyclerViewPhotos.scrollToPosition(0)

        }

    private fun setupViews() {
        setPlannedHikeOnDate()
        setImagesAdapter()
        setNameHint()
        setVisibilityText()
    }

    private fun setObservers() {
        // A false value is ignored, so the map is drawn and the loading indicator hidden only once
        // the arguments have been read.
        savePlanViewModel.argumentsRead.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                setMap(savePlanViewModel.featureCollection)
                hideLoading()
            }
        }
        savePlanViewModel.saved.observe(
            viewLifecycleOwner
        ) {
            if (it) {
                // For a curated trail edit, the code first tries to return to an existing
                // plannedHikesFragment. If none is on the stack, it navigates there fresh and
                // removes plannerFragment, including it, from the back stack.
                if (savePlanViewModel.isCuratedTrailEdit) {
                    getTopLevelNavController()?.let { nav ->
                        if (!nav.popBackStack(R.id.plannedHikesFragment, false)) {
                            val navOptions =
                                NavOptions.Builder().setPopUpTo(R.id.plannerFragment, true).build()
                            getTopLevelNavController()?.navigate(
                                R.id.plannedHikesFragment,
                                null,
                                navOptions
                            )
                        }
                    }
                } else {
                    // For any other save, it pops back through planOverviewFragment, including
                    // that destination.
                    getTopLevelNavController()?.popBackStack(
                        R.id.planOverviewFragment,
                        true
                    )
                }
                hideLoading()
                // fetchPlansForObservers runs on the IO dispatcher. It is tied to the view lifecycle, so it
                // is cancelled if the view is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fetchPlansForObservers()
                }
            }
        }
    }

    private fun setVisibilityText() {
        // Both labels come from TrailVisibility pretty strings. saveGeoJson recovers isPublic by
        // comparing this text with Everyone's string, so the two must match exactly.
        binding.textViewVisibility.setText(
            if (ActivityPrivacyPref.arePlansPublic()) TrailVisibility.Everyone.toPrettyString() else TrailVisibility.OnlyYou.toPrettyString()
        )
    }

    private fun setNameHint() {
        // A fileName argument becomes the actual name text. Without one, only a hint is set, made
        // of the hike_on string plus the current time in the dd-MM-yyyy hh:mm aa format.
        // saveGeoJson uses that hint as the name when the field is left empty.
        val fileName: String? = arguments?.getString("fileName")
        fileName?.let {
            binding.editTextName.setText(fileName)
        } ?: run {
            val defaultName =
                SimpleDateFormat("dd-MM-yyyy hh:mm aa", Locale.getDefault()).format(Date())
            binding.editTextName.hint =
                getString(R.string.hike_on) + defaultName
        }
    }

    /**
     * Drawing runs on the main dispatcher in the view lifecycle scope, so it is dropped if the
     * view is destroyed first.
     */
    internal fun setMap(featureCollection: FeatureCollection?) {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            setMapWhenReady(featureCollection)
        }
    }

    /**
     * Takes the zoom that fits the points into the view, then zooms out by 4. For example, a fit
     * of 13.5 gives 9.5, while a fit of 3 gives -1 and is replaced by 10, as is NaN. requireView
     * throws if no view exists yet.
     */
    fun initializeMapView(points: List<Point>): MapView {
        val zoom = points.zoom(requireView().width, requireView().height) - 4.0
        val clampedZoom = if ((zoom).isNaN() || zoom.toDouble() < 0) 10.0 else zoom
        val selectedMapStyle =
            MapStyleV3Enum.getPreference(hApplication)
        // A 24 dp tap area converted to pixels, for example 48 px at density 2.0.
        tapAreaSize = 24 * resources.displayMetrics.density
        return MapView(
            requireContext(),
            MapInitOptions(
                hApplication,
                cameraOptions = CameraOptions.Builder().apply {
                    // Centers the camera on the middle of the points' bounding box.
                    center(getBounds(points).center())
                    zoom(clampedZoom)
                }.build(),
                styleUri = selectedMapStyle.selectedMapStyleUrl,
            )
        )
    }

    private fun setPlannedHikeOnDate() {
        // Defaults are filled only when no date is shown yet, so a date already on screen is not
        // overwritten.
        if (binding.textViewDate.text.isNullOrEmpty()) {
            val currentDate = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(Date())
            binding.textViewDate.text = currentDate
            val time = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(Date())
            binding.textViewTime.text = time
            savePlanViewModel.plannedHikeOnDate = getPlannedOnHikeDate()
        }

    }

    /**
     * Formats the current moment and converts it into the yyyy-MM-dd'T'HH:mm:ssZ form the view
     * model stores. saveGeoJson also uses it as the fallback date.
     */
    private fun getPlannedOnHikeDate(): String {
        val currentDate =
            SimpleDateFormat("MMM dd, yyyy hh:mm aa", Locale.getDefault()).format(Date())
        return parseDateForCurrentTimeZone(
            currentDate,
            "MMM dd, yyyy hh:mm aa",
            "yyyy-MM-dd'T'HH:mm:ssZ"
        )
    }

    private fun setDataIfExists() {
        if (savePlanViewModel.isEdit) {
            // The fetch is started here, and the observer below fills the form whenever
            // plannedHike emits; a null plan is ignored.
            arguments?.getString("id")?.let { plannedId ->
                plannedHikesViewModel.callGetPlanById(plannedId)
            }
            plannedHikesViewModel.plannedHike.observe(viewLifecycleOwner) { planned ->
                planned?.let {
                    savePlanViewModel.clientId = planned.clientId
                    savePlanViewModel.id = planned.id
                    // The stored value is kept as its string form, and the shown date and time are
                    // both parsed back out of it.
                    planned.plannedToHikeOn?.let {
                        savePlanViewModel.plannedHikeOnDate = planned.plannedToHikeOn.toString()
                        binding.textViewDate.text =
                            parseDate(savePlanViewModel.plannedHikeOnDate!!, "MMM dd, yyyy")
                        binding.textViewTime.text =
                            parseDate(savePlanViewModel.plannedHikeOnDate!!, "hh:mm aa")
                    }
                    binding.editTextName.setText(planned.title)
                    binding.editTextDescription.setText(planned.description)
                    // The not-null assertion throws if the loaded plan has no public value.
                    if (planned.public!!) {
                        binding.textViewVisibility.setText(TrailVisibility.Everyone.toPrettyString())
                    } else {
                        binding.textViewVisibility.setText(TrailVisibility.OnlyYou.toPrettyString())
                    }
                    // Images are replaced only when the plan has at least one image.
                    // existingImages keeps the full server objects so removals can be matched by
                    // URL, but only images that have a URL are displayed.
                    planned.images?.let { images ->
                        if (images.isNotEmpty()) {
                            savePlanViewModel.existingImages.clear()
                            savePlanViewModel.imagesToDisplay.clear()
                            savePlanViewModel.existingImages.addAll(planned.images!!)
                            for (image in images) {
                                image.file?.url?.let { url ->
                                    savePlanViewModel.imagesToDisplay.add(
                                        url
                                    )
                                }
                            }
                            // The empty string is put in front after the URLs, so two images give
                            // the list "", url1, url2.
                            savePlanViewModel.imagesToDisplay.add(0, "")
                            addedImagesAdapter.notifyDataSetChanged()
                        }


                    }

                }
            }


        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBackPress()
        }

        binding.textViewSave.clickWithDebounce {
            // Saving requires a planned date. The button is disabled before the background work
            // starts so that further taps are not accepted.
            if (savePlanViewModel.plannedHikeOnDate.isNullOrEmpty().not()) {
                showLoading()
                binding.textViewSave.isEnabled = false
                binding.textViewSave.isClickable = false
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                    checkGeoJsonOnClick()
                }
            } else {
                makeToast(getString(R.string.please_add_a_hike_date))
            }
        }
        binding.textViewVisibility.clickWithDebounce {
            // The dialog receives the current label and reports the choice back through
            // visibilityChanged.
            DialogSetVisibility(
                requireContext(),
                binding.textViewVisibility.text.toString(),
                WeakReference(this)
            ).show()
        }
        binding.textViewDate.clickWithDebounce {
            showDatePicker()
        }
        binding.textViewTime.clickWithDebounce {
            showTimePickerDialog()
        }


    }

    /**
     * If a feature collection is present, the plan is saved. Otherwise the arguments are read
     * again, and after a 2 second wait the check repeats until one appears.
     */
    internal suspend fun checkGeoJsonData() {
        savePlanViewModel.featureCollection?.let {
            saveGeoJson()
        } ?: run {
            savePlanViewModel.readDataFromArguments(requireArguments())
            delay(2000)
            checkGeoJsonData()
        }
    }

    private fun setBackPress() {
        getTopLevelNavController()?.popBackStack()
    }

    /**
     * The picker opens on today, and setting minDate to the current moment blocks earlier days.
     */
    private fun showDatePicker() {
        val myCalendar = Calendar.getInstance()
        val year = myCalendar.get(Calendar.YEAR)
        val month = myCalendar.get(Calendar.MONTH)
        val day = myCalendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(
            requireContext(),
            R.style.CustomDatePickerTheme,
            { view, selectedYear, selectedMonth, selectedDay ->
                val newSpecificDate = "$selectedDay-${selectedMonth + 1}-$selectedYear"
                val fromDatePickerDateString =
                    parseDateForCurrentTimeZone(newSpecificDate, "dd-MM-yyyy", "MMM dd, yyyy")
                // Update the TextView with the selected date
                binding.textViewDate.text = fromDatePickerDateString
                // This stored value comes from the date alone; the time picker opened right after
                // adds the time of day.
                savePlanViewModel.plannedHikeOnDate = parseDateForCurrentTimeZone(
                    fromDatePickerDateString,
                    "MMM dd, yyyy",
                    "yyyy-MM-dd'T'HH:mm:ssZ"
                )
                showTimePickerDialog()

            },
            year, month, day
        )
        datePickerDialog.datePicker.minDate = myCalendar.timeInMillis

        datePickerDialog.show()


    }

    private fun showTimePickerDialog() {
        val myCalendar = Calendar.getInstance()
        val fromHour = myCalendar.get(Calendar.HOUR_OF_DAY)
        val fromMinute = myCalendar.get(Calendar.MINUTE)
        // The picker starts at the current hour and minute in 12-hour mode.
        val timePicker = TimePickerDialog(
            activity,
            R.style.CustomTimePickerDialogTheme,
            TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                val fromTimeString = "$hourOfDay:$minute"
                val fromTimePickerDateString =
                    parseDateForCurrentTimeZone(fromTimeString, "HH:mm", "hh:mm aa")
                // Joins the shown date text with the chosen time, so the date field must hold the
                // MMM dd, yyyy form.
                val fromTimePickerDateStringFor24Hrs = parseDateForCurrentTimeZone(
                    "${binding.textViewDate.text} $hourOfDay:$minute",
                    "MMM dd, yyyy HH:mm",
                    "MMM dd, yyyy hh:mm aa"
                )
                binding.textViewTime.text = fromTimePickerDateString
                savePlanViewModel.plannedHikeOnDate = parseDateForCurrentTimeZone(
                    fromTimePickerDateStringFor24Hrs,
                    "MMM dd, yyyy hh:mm aa",
                    "yyyy-MM-dd'T'HH:mm:ssZ"
                )

            },
            fromHour, fromMinute, false
        )
        timePicker.show()
        // On cancel, the current time is added to the shown date and written into the time field,
        // and the stored planned date is set to match.
        timePicker.setOnCancelListener {
            val time = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
            val fromTimePickerDateString =
                parseDateForCurrentTimeZone(
                    "${binding.textViewDate.text} $time",
                    "MMM dd, yyyy HH:mm",
                    "MMM dd, yyyy hh:mm aa"
                )
            binding.textViewTime.text = parseDateForCurrentTimeZone(time, "HH:mm", "hh:mm aa")
            savePlanViewModel.plannedHikeOnDate = parseDateForCurrentTimeZone(
                fromTimePickerDateString,
                "MMM dd, yyyy hh:mm aa",
                "yyyy-MM-dd'T'HH:mm:ssZ"
            )
        }
    }

    private fun saveGeoJson() {
        // Scoped to the activity, so clearing it here resets the planner state shared with other
        // screens before saving.
        val plannerVieWModel: PlannerViewModel by activityViewModels()
        plannerVieWModel.clearViewModel()
        // An empty name field falls back to the hint that setNameHint built.
        val name = if (binding.editTextName.text.isNotEmpty())
            binding.editTextName.text.toString()
        else
            binding.editTextName.hint.toString()
        val isPublic =
            binding.textViewVisibility.text.toString() == TrailVisibility.Everyone.toPrettyString()
        // An empty stored date, or the literal text "null", falls back to the current moment.
        val plannedToHikeOn =
            if (savePlanViewModel.plannedHikeOnDate.isNullOrEmpty().not() && savePlanViewModel.plannedHikeOnDate != "null")
                savePlanViewModel.plannedHikeOnDate!!
            else
                getPlannedOnHikeDate()

        savePlanViewModel.savePlan(
            WeakReference(requireActivity()),
            name,
            isPublic,
            plannedToHikeOn,
            binding.editTextDescription.text.toString()
        )
        // A new plan navigates with a delay and an edit does not. The flag is passed as-is to
        // navigateToPlannedHikes.
        navigateToPlannedHikesList(!savePlanViewModel.isEdit)
    }

    private fun navigateToPlannedHikesList(addDelay: Boolean) {
        // navigateToPlannedHikes always runs on the main dispatcher in the view lifecycle scope,
        // whatever thread called this method.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            navigateToPlannedHikes(addDelay)
        }
    }

    private fun showImagePicker() {
        // With no attached context, no dialog is shown; the dialog gets this fragment as its
        // delegate.
        context?.let {
            DialogSelectImages(
                it,
                WeakReference(this)
            ).show()
        }
    }

    private fun setImagesAdapter() {
        // The adapter holds the same imagesToDisplay list instance, so each change to that list
        // must be followed by a matching notify call.
        addedImagesAdapter = AddImagesAdapter(
            requireContext(),
            savePlanViewModel.imagesToDisplay,
            WeakReference(this),
            true
        )
        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }

    override fun visibilityChanged(visibility: String) {
        binding.textViewVisibility.text = visibility
    }

    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {
        // The position removed from the display list must be the same one passed to
        // notifyItemRemoved below.
        savePlanViewModel.imagesToDisplay.removeAt(position)
        for (imagePath in savePlanViewModel.imagesToUpload) {
            if (imagePath.toString() == pathOfImageRemoved) {
                // Only the first upload whose string form matches is removed. The break stops
                // iteration right after the removal, which avoids a
                // ConcurrentModificationException from continuing over the changed list.
                savePlanViewModel.imagesToUpload.remove(imagePath)
                break
            }
        }
        // Every existing server image whose URL matches is queued for deletion.
        for (image in savePlanViewModel.existingImages) {
            image.file?.url?.let { url ->
                if (url == pathOfImageRemoved) {
                    savePlanViewModel.imagesToDelete.add(image)
                }
            }
        }
        addedImagesAdapter.notifyItemRemoved(position)
    }

    override fun addImageAddedImagesAdapter() {
        showImagePicker()
    }

    override fun openCamera() {
        // Builds a camera-only intent with the ImagePicker library and launches it with the
        // launcher registered at construction.
        ImagePicker.with(this).cameraOnly().createIntent { intent ->
            startCameraActivity.launch(intent)
        }
    }

    override fun cameraImageCapture(uri: Uri) {
        // Inserted at index 1 and tracked for upload, the same way gallery picks are.
        savePlanViewModel.imagesToDisplay.add(1, uri.toString())
        savePlanViewModel.imagesToUpload.add(uri)
        addedImagesAdapter.notifyItemInserted(1)
        binding.recyclerViewPhotos.scrollToPosition(0)

    }

    override fun openGallery() {
        // Limited to images, with at most 5 per pick set by the contract.
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    override fun onDestroy() {
        // The adapter is detached from the list view; the isInitialized check covers a fragment
        // whose view was never created.
        onBackPressedCallback.remove()
        super.onDestroy()
        if (this::binding.isInitialized)
            binding.recyclerViewPhotos.adapter = null
    }
}
