/*
 * A bottom-sheet form for rating a trail, writing a review and attaching photos, either creating a
 * review or editing one passed in as JSON. The shared state lives in AddReviewViewModel:
 * imagesToDisplay holds the strings shown by the adapter, imagesToUpload holds the Uris to send,
 * and imagesToDelete holds the ids of existing photos removed while editing. Camera and gallery
 * images are compressed, and the original Uri is used if compression fails. Submit checks the
 * rating and the network, then calls uploadImages, and LiveData observers dismiss the sheet and
 * notify the delegate.
 */
package com.pelvotor.hiiker.modules.addReview.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.github.dhaval2404.imagepicker.ImagePicker
import com.pelvotor.hiiker.AddReviewMutation
import com.pelvotor.hiiker.GetTrailQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.adapters.AddImagesAdapter
import com.pelvotor.hiiker.common.adapters.AddImagesAdapterDelegate
import com.pelvotor.hiiker.databinding.DialogFragmentAddReviewBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.gson
import com.pelvotor.hiiker.extensions.getSupportActionBar
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showNoConnectionAlert
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.addReview.viewmodel.AddReviewViewModel
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogBottomSheet
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.util.UIUtil
import java.lang.ref.WeakReference

/**
 * Acts as the delegate for three collaborators: the thumbnails adapter (remove/add taps), the
 * source-choice dialog (camera/gallery) and the camera helper (captured Uri).
 */
class DialogFragmentAddReview : BaseDialogBottomSheet(), AddImagesAdapterDelegate, DialogSelectImagesDelegate,
    ImageSelectionDelegate {

    private lateinit var addedImagesAdapter: AddImagesAdapter
    private lateinit var binding: DialogFragmentAddReviewBinding
    /**
     * Held weakly, so reviewAdded is skipped silently if the listener has already been collected.
     */
    var delegate: WeakReference<DialogFragmentAddReviewDelegate>? = null
    val viewModel: AddReviewViewModel by viewModels()
    /**
     * Set by newInstance and lost when the fragment is recreated, so onViewCreated falls back to
     * arguments.
     */
    var bundle: Bundle? = null
    /**
     * Built during field initialization, before any lifecycle callback runs; openCamera launches
     * it with the ImagePicker intent.
     */
    private val startCameraActivity =
        ImageSelectionHelper.getImageFromCamera(this, WeakReference(this@DialogFragmentAddReview))

    // Photo picker launcher in multi-select mode, up to 5 media files.
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(5)) { uris ->
            uris.forEach {
                // Each picked Uri gets its own coroutine tied to the view lifecycle, so the
                // compressions run independently and are cancelled if the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Process and compress the image
                    val result = CompressImagesHelper.compressImage(it)

                    // Both lists receive the same image, but display inserts at index 0 while
                    // upload appends. The two lists are therefore in opposite orders, which is
                    // harmless because removal from imagesToUpload matches by Uri value, not by
                    // index.
                    if (result.isSuccess) {
                        val compressedImageFile = result.getOrNull()
                        viewModel.imagesToDisplay.add(0, compressedImageFile.toString())
                        viewModel.imagesToUpload.add(compressedImageFile!!)
                    } else if (result.isFailure) {
                        viewModel.imagesToDisplay.add(0, it.toString())
                        viewModel.imagesToUpload.add(it)
                    }
                    // Matches the add(0, ...) above so the adapter shifts the existing thumbnails
                    // down by one.
                    addedImagesAdapter.notifyItemInserted(0)
                }
            }
            binding.recyclerViewPhotos.scrollToPosition(0)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentAddReviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // newInstance also stores the bundle as arguments, so after the fragment is recreated
        // the trail id and the review are read back from there.
        if (bundle == null) bundle = arguments
        // Stays null when there is no bundle or it has no "id" key.
        viewModel.trailId = bundle?.getString("id")

        // Order matters: setImagesAdapter must run before setReview and setReviewToEdit, because
        // both call notifyDataSetChanged on the lateinit adapter.
        setObservers()
        setImagesAdapter()
        setReview()
        setReviewToEdit()
        clickListeners()
    }

    private fun setObservers() {
        // Only a true value reacts. The sheet is dismissed before the delegate is told, so the
        // listener sees the dialog already closing.
        viewModel.newReviewSuccess.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                dismiss()
                delegate?.get()?.reviewAdded()
            }
        }

        viewModel.updateSuccess.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                dismiss()
                delegate?.get()?.reviewAdded()
            }
        }

        // Both error streams end the loading state started by submit; this one shows the error's
        // message and the next one shows the throwable.
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            context?.let { context ->
                handleAllErrorsToast(context, it.message)
            }
        }

        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.let { context ->
                handleAllErrorsToast(context, it)
            }
        }
    }

    private fun setReviewToEdit() {
        // The takeIf guard lets this run only the first time the ViewModel holds no review, so
        // after a configuration change the existing photos are not appended to imagesToDisplay
        // again.
        bundle?.getString("review")?.takeIf { viewModel.reviewToEdit == null }?.let {
            viewModel.reviewToEdit = gson.fromJson(it, GetTrailQuery.Review::class.java)
            viewModel.isUpdate = true
            with(viewModel.reviewToEdit!!) {
                viewModel.reviewId = id.toString()
                binding.ratingBar.rating = rating!!.toFloat()
                binding.editTextReview.setText(body)

                if (!photos.isNullOrEmpty()) {
                    for (i in photos.indices) {
                        // Existing photos are appended as lgUrl strings for display only. They
                        // never enter imagesToUpload; removing one records its id in
                        // imagesToDelete instead.
                        viewModel.imagesToDisplay.add(photos[i]?.lgUrl.toString())
                    }
                }

                addedImagesAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun setReview() {
        // Unlike setReviewToEdit, this has no guard and leaves reviewToEdit null, so removing
        // images here never queues deletions.
        bundle?.getString("freshReview")?.let {
            viewModel.newReview.value = gson.fromJson(it, AddReviewMutation.CreateReview::class.java)
            viewModel.isUpdate = true
            with(viewModel.newReview.value!!) {
                viewModel.reviewId = id.toString()
                binding.ratingBar.rating = rating!!.toFloat()
                binding.editTextReview.setText(body)
                addedImagesAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the bottom navigation while the sheet is shown; onResume hides the action bar the
        // same way.
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    private fun clickListeners() {
        binding.textViewPhotos.clickWithDebounce {
            showImagePicker()
        }

        binding.buttonSubmit.clickWithDebounce {
            // A rating of 0f means no star was chosen. A toast is shown and the handler returns
            // before any loading or upload starts.
            if (binding.ratingBar.rating == 0f) {
                context?.let { context ->
                    handleAllErrorsToast(context, getString(R.string.please_add_rating))
                }
                return@clickWithDebounce
            }

            if (context != null && PermissionHelper.checkNetworkAvailable()) {
                showLoading()
                // For example, 3.5 stars becomes 3.5 and "  Nice trail " becomes "Nice trail". The
                // loading indicator is cleared by the observers.
                viewModel.uploadImages(
                    rating = binding.ratingBar.rating.toDouble(),
                    review = binding.editTextReview.text.toString().trim()
                )
            } else {
                context?.let { context ->
                    context.showNoConnectionAlert()
                }
            }
        }
    }

    private fun showImagePicker() {
        // requireActivity throws if the fragment is detached; the keyboard is hidden so it does
        // not sit over the source dialog.
        UIUtil.hideKeyboard(requireActivity())
        context?.let { context ->
            DialogSelectImages(
                context,
                WeakReference(this)
            ).show()
        }
    }

    private fun setImagesAdapter() {
        // The adapter is given the ViewModel's own imagesToDisplay list, so the notify calls
        // elsewhere are what refresh it after each change to that list.
        addedImagesAdapter =
            AddImagesAdapter(requireContext(), viewModel.imagesToDisplay, WeakReference(this), true)
        binding.recyclerViewPhotos.adapter = addedImagesAdapter
    }

    override fun onResume() {
        super.onResume()
        getSupportActionBar()?.hide()
    }

    override fun removeImageAddedImagesAdapter(pathOfImageRemoved: String, position: Int) {
        // position indexes imagesToDisplay. For a remote lgUrl, the Uri matches nothing in
        // imagesToUpload, so only the display entry goes.
        viewModel.imagesToDisplay.removeAt(position)
        viewModel.imagesToUpload.remove(pathOfImageRemoved.toUri())
        addedImagesAdapter.notifyItemRemoved(position)
        with(viewModel) {
            // In edit mode, the removed string is matched against each existing photo's lgUrl; a
            // match queues that photo's id for deletion on submit.
            reviewToEdit?.let { reviewToEdit ->
                if (isUpdate) {
                    val photoToDelete =
                        reviewToEdit.photos?.find { it.lgUrl == pathOfImageRemoved }
                    if (photoToDelete != null) {
                        imagesToDelete.add(photoToDelete.id)
                    }
                }
            }
        }

    }

    override fun addImageAddedImagesAdapter() {
        showImagePicker()
    }

    override fun openCamera() {
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent ->
                startCameraActivity.launch(intent)
            }
    }

    override fun openGallery() {
        // ImageOnly limits the system picker to images, with no video.
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    override fun cameraImageCapture(uri: Uri) {
        // Same handling as gallery picks: the compressed Uri, or the original on failure, is
        // inserted at the top.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = CompressImagesHelper.compressImage(uri)

            if (result.isSuccess) {
                val compressedImageFile = result.getOrNull()
                viewModel.imagesToDisplay.add(0, compressedImageFile.toString())
                viewModel.imagesToUpload.add(compressedImageFile!!)
            } else if (result.isFailure) {
                viewModel.imagesToDisplay.add(0, uri.toString())
                viewModel.imagesToUpload.add(uri)
            }
            addedImagesAdapter.notifyItemInserted(0)
        }
        binding.recyclerViewPhotos.scrollToPosition(0)
    }

    companion object {
        /**
         * Reads the keys "id", "review" and "freshReview" from the bundle. Only the bundle
         * survives recreation through arguments; the weak delegate does not.
         */
        fun newInstance(
            bundle: Bundle?,
            delegate: WeakReference<DialogFragmentAddReviewDelegate>
        ) =
            DialogFragmentAddReview().apply {
                this.bundle = bundle
                this.arguments = bundle
                this.delegate = delegate
            }
    }
}
