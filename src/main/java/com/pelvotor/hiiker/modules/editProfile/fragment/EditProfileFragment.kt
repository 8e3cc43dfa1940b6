/*
 * Lets the user edit their profile. The form is filled first from a FirebaseUser passed in the
 * arguments, and then from the server user fetched network-first. If that user has no email, it
 * falls back to the FirebaseUser kept in viewModel.hiikerUser. A chosen avatar is compressed and
 * stored in viewModel.imageUri, which decides on confirm whether uploadImage or updateUser is
 * called. Because the view model is activity-scoped, a country picked on the country screen
 * survives here, and navigation returns to profileV1Fragment once userUpdated turns true.
 */
package com.pelvotor.hiiker.modules.editProfile.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.cache.normalized.FetchPolicy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.firebase.auth.FirebaseUser
import com.pelvotor.hiiker.GetUserQuery.User
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.sharedPrefs.ReviewAppPref
import com.pelvotor.hiiker.databinding.FragmentEditProfileBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.sharedPreferences
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.CompressImagesHelper
import com.pelvotor.hiiker.helpers.EmailPasswordValidatorHelper
import com.pelvotor.hiiker.helpers.ImageSelectionDelegate
import com.pelvotor.hiiker.helpers.ImageSelectionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImages
import com.pelvotor.hiiker.modules.dialogs.DialogSelectImagesDelegate
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch

/**
 * Acts as the delegate for DialogSelectImages, which calls openCamera or openGallery, and for
 * ImageSelectionHelper, which calls cameraImageCapture with the photo taken.
 */
class EditProfileFragment : BaseFragment(), DialogSelectImagesDelegate, ImageSelectionDelegate {
    private var _binding: FragmentEditProfileBinding? = null
    /**
     * _binding is only assigned once, so later onCreateView calls return the same views and skip
     * the argument read, user observer and fetch.
     */
    private val binding get() = _binding!!

    /**
     * Shared with other fragments of the same activity, so selectedCountryName and
     * selectedCountryCode set elsewhere are readable here.
     */
    private val viewModel: EditProfileViewModel by activityViewModels()

    /**
     * Created enabled; back presses navigate to profileV1Fragment rather than popping this screen.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            topLevelNavController?.navigate(R.id.profileV1Fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as lifecycle owner, the callback only takes back presses while the
        // fragment is at least started.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        onBackPressedCallback.remove()
        // The activity-scoped view model outlives this fragment, so clearData is called on it
        // whenever this view is torn down.
        viewModel.clearData()
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if(_binding == null) {
            _binding = FragmentEditProfileBinding.inflate(inflater)

            // Arguments are read before the fetch so the Firebase name and email show while the
            // network request runs.
            getDataFromArguments()

            setUserDataObserver()

            // NetworkFirst asks Apollo to try the server before the normalized cache.
            viewModel.getUser(FetchPolicy.NetworkFirst)
        }
        return binding.root
    }

    private fun setUserDataObserver() {
        viewModel.user.observe(viewLifecycleOwner) {
            hideLoading()

            it.takeIf {
                it?.email != null
            }?.let {
                setupWithHiikerUser(it)
            } ?: setupWithFirebaseUser(viewModel.hiikerUser)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading is hidden by the user observer, the error observers or setCountry.
        showLoading()

        setObservers()

        clickListeners()

        // Restores a country picked on selectCountryFragment from the shared view model when this
        // view is recreated.
        setCountry()
    }

    private fun setCountry() {
        if(viewModel.selectedCountryName != null) {
            binding.textViewCountry.text = viewModel.selectedCountryName
        }
        hideLoading()
    }

    private fun setObservers() {
        // Only a true value navigates; false or null leaves the screen as it is.
        viewModel.userUpdated.observe(viewLifecycleOwner) {
            it.takeIf {
                it == true
            }?.let {
                hideLoading()
                topLevelNavController?.navigate(R.id.profileV1Fragment)
            }
        }

        // error carries a message that is passed to the toast, while throwable below is passed
        // whole.
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it?.message)
        }

        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            context?.handleAllErrorsToast(it)
        }
    }

    private fun getDataFromArguments() {
        arguments?.let {
            // The "user" argument is cast to FirebaseUser; any other type throws
            // ClassCastException inside the coroutine.
            it.get("user")?.let {
                // Tied to the view lifecycle, so the coroutine is cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    getUserData(it as FirebaseUser)
                }
            }
        }
    }

    private fun getUserData(user: FirebaseUser) {
        // Kept so the user observer can fall back to it when the server user has no email.
        viewModel.hiikerUser = user

        binding.editTextEmail.setText(user.email ?: "")
        binding.editTextName.setText(user.displayName ?: "")
    }

    private fun setupWithHiikerUser(user: User) {
        setUserDetails(user)

        setPreferences(user)
    }

    private fun setUserDetails(user: User) {
        // A null or blank email unlocks the email field; otherwise the field stays as the layout
        // sets it, and the focus listener warns on focus.
        user.email?.takeIf { it.isNotBlank() }?.let {
            binding.editTextEmail.setText(user.email)
        } ?: run {
            binding.editTextEmail.isEnabled = true
            binding.editTextEmail.isClickable = true
        }

        user.fullName?.takeIf { it.isNotBlank() }?.let {
            binding.editTextName.setText(user.fullName)
        }

        user.displayName?.takeIf { it.isNotBlank() }?.let {
            binding.displayNameBody.setText(user.displayName)
        }

        // Loaded with the application context and the avatar url, which may be null.
        Glide.with(hApplication).load(user.avatar?.url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(binding.imageViewProfile)

        // code3l is stored because updateUser sends it and the country picker receives it as
        // countryCode.
        user.country?.let {
            binding.textViewCountry.text = it.name
            viewModel.selectedCountryName = it.name
            viewModel.selectedCountryCode = it.code3l
        }
    }

    /**
     * Copies three server settings into shared preferences under HikeTime, GridRef and
     * MeasurementPref; apply writes them asynchronously.
     */
    private fun setPreferences(user: User) {
        val edit = hApplication.sharedPreferences.edit()
        edit.putString("HikeTime", user.hikeTime)
        edit.apply()

        val edit2 = hApplication.sharedPreferences.edit()
        edit2.putString("GridRef", user.gridReference)
        edit2.apply()

        val edit3 = hApplication.sharedPreferences.edit()
        edit3.putString("MeasurementPref", user.measurementPreference)
        edit3.apply()
    }

    private fun setupWithFirebaseUser(user: FirebaseUser) {
        hideLoading()
        binding.editTextName.setText(user.displayName)
        binding.editTextEmail.setText(user.email)

        // Uses the same unlocking rule as setUserDetails: a missing email makes the field
        // editable.
        if (user.email.isNullOrBlank()) {
            binding.editTextEmail.isEnabled = true
            binding.editTextEmail.isClickable = true
        }

        Glide.with(requireContext())
            .load(user.photoUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.imageViewProfile)
    }

    private fun clickListeners() {
        // Cancel runs the same validation as confirm and only navigates back when it passes; a
        // failure shows a toast and keeps the user here.
        binding.textViewCancel.clickWithDebounce {
            try {
                EmailPasswordValidatorHelper.validateEmailName(
                    requireContext(),
                    binding.editTextEmail.text.toString(),
                    binding.editTextName.text.toString(),
                    binding.displayNameBody.text.toString()
                )
                topLevelNavController?.navigate(R.id.profileV1Fragment)
            } catch (e :Exception) {
                context?.handleAllErrorsToast(e)
            }
        }

        // Fires only on gaining focus, and only when the field was not made clickable, i.e. an
        // email was already present.
        binding.editTextEmail.setOnFocusChangeListener { _, b ->
            if(b) {
                if(!binding.editTextEmail.isClickable) {
                    makeToast(getString(R.string.email_cannot_be_changed_please_logout_and_login_to_change_email))
                }
            }
        }

        // Loading is shown before validation, so the catch branch must hide it again.
        binding.buttonConfirm.clickWithDebounce {
            showLoading()

            try {
                EmailPasswordValidatorHelper.validateEmailName(
                    requireContext(),
                    binding.editTextEmail.text.toString(),
                    binding.editTextName.text.toString(),
                    binding.displayNameBody.text.toString()
                )

                // On success, loading is hidden later by the userUpdated, error or throwable
                // observers.
                updateUser()
            } catch (e: Exception) {
                hideLoading()
                context?.handleAllErrorsToast(e)
            }
        }

        binding.imageViewProfile.clickWithDebounce {
            // The dialog receives a WeakReference, so it does not hold the fragment strongly.
            DialogSelectImages(requireContext(), WeakReference(this)).show()
        }

        binding.textViewCountry.clickWithDebounce {
            // Passes the current three-letter code, which is null if no country is known yet.
            topLevelNavController?.navigate(R.id.selectCountryFragment, bundleOf("countryCode" to viewModel.selectedCountryCode))
        }
    }

    /**
     * A picked image makes this take the upload path with just the three text fields; otherwise
     * updateUser gets a null image argument and the selected country code. For example, choosing a
     * gallery photo sets imageUri, so confirm calls uploadImage.
     */
    private fun updateUser() {
        viewModel.imageUri?.let {
            viewModel.uploadImage(
                binding.editTextEmail.text.toString(),
                binding.displayNameBody.text.toString(),
                binding.editTextName.text.toString()
            )
        } ?: run {
            viewModel.updateUser(
                binding.editTextEmail.text.toString(),
                binding.displayNameBody.text.toString(),
                null,
                binding.editTextName.text.toString(),
                viewModel.selectedCountryCode
            )
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; the contract returns one Uri, or null when the user cancels.
     */
    val pickMultipleVisualMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                binding.imageViewProfile.setImageURI(uri)
                // Adds 3 to the ReviewAppPref score.
                ReviewAppPref().incrementScore(3, this.activity)

                viewLifecycleOwner.lifecycleScope.launch {
                    // Falls back to the original image if compression fails
                    CompressImagesHelper.compressImage(uri).let {
                        if (it.isSuccess) {
                            // The preview shows the original uri, while the compressed result is
                            // what gets stored for upload.
                            viewModel.imageUri = it.getOrNull()
                        } else if (it.isFailure) {
                            viewModel.imageUri = uri
                        }
                    }
                }
            }
        }

    /**
     * Registered at construction for the same reason; the captured photo comes back through
     * cameraImageCapture.
     */
    private val startCameraActivity = ImageSelectionHelper.getImageFromCamera(this, WeakReference(this))

    override fun openCamera() {
        // ImagePicker builds a camera-only intent, which is launched through startCameraActivity.
        ImagePicker.with(this)
            .cameraOnly()
            .createIntent { intent -> startCameraActivity.launch(intent) }
    }

    override fun openGallery() {
        // ImageOnly limits the system picker to images.
        pickMultipleVisualMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun cameraImageCapture(uri: Uri) {
        binding.imageViewProfile.setImageURI(uri)
        ReviewAppPref().incrementScore(3, this.activity)

        viewLifecycleOwner.lifecycleScope.launch {
            // Falls back to the original image if compression fails
            CompressImagesHelper.compressImage(uri).let {
                if (it.isSuccess) {
                    viewModel.imageUri = it.getOrNull()
                } else if (it.isFailure) {
                    viewModel.imageUri = uri
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The callback is added again on every resume because onDestroyView removes it. Without
        // this, back presses after returning to the fragment would skip the navigate here.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)

        // The bottom navigation is hidden on every resume while this screen shows.
        topLevelBottomNavigationView?.visibility = View.GONE
    }
}
