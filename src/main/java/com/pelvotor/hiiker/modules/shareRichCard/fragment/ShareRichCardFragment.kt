/*
 * Shows a rich-card image that the view model supplies from the fragment arguments, then lets the
 * user share a link through Facebook, WhatsApp or a generic link share, or share the image to
 * Instagram. `onViewCreated` shows a loader, registers observers and the cancel button, and only
 * then asks the view model to read the arguments. When `richCardImage` emits, the image is loaded,
 * the share buttons are wired up and the loader is hidden. Error emissions hide the loader and
 * show a toast instead. For Instagram, the image is downloaded on the IO dispatcher into a
 * `FileProvider` URI kept in `viewModel.uri`, and `shareLauncher` deletes that URI after a
 * successful share.
 */
package com.pelvotor.hiiker.modules.shareRichCard.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentShareRichCardBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.shareLink
import com.pelvotor.hiiker.extensions.shareToInstagram
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.shareRichCard.viewmodel.ShareRichCardViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class ShareRichCardFragment : BaseFragment() {

    /**
     * Assigned in `onCreateView`, so every method below must run after the view is inflated.
     */
    lateinit var binding: FragmentShareRichCardBinding
    private val viewModel by viewModels<ShareRichCardViewModel>()
    /**
     * Request code passed with the storage permission request.
     */
    private val REQUEST_WRITE_EXTERNAL_STORAGE = 100
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareRichCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before `getStateFromArgs`, so emissions triggered by reading
        // the arguments reach them.
        showLoading()
        setObservers()
        setBack()
        viewModel.getStateFromArgs(requireArguments())
    }

    private fun setBack() {
        binding.textViewCancel.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    /**
     * Called from the `richCardImage` observer on every emission, so the share buttons only
     * respond once an image has arrived.
     */
    private fun clickListeners() {
        binding.cardViewInstagram.clickWithDebounce {
            // Below API 29 (Q) the image is written under the public Pictures directory, which
            // needs this permission; without it the tap only requests it, and the user must tap
            // again after granting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasWriteExternalStoragePermission()) {
                requestWriteExternalStoragePermission()
            } else {
                // API level 29 and above or permission already granted
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.uri = downloadImageToUri(viewModel.richCardImage.value!!)
                    shareWithInstagram()
                }
            }

        }
        binding.cardViewFacebook.clickWithDebounce {
            shareWithFacebook()
        }

        binding.cardViewWhatsApp.clickWithDebounce {
            shareWithWhatsapp()
        }
        binding.cardViewLink.clickWithDebounce {
            shareWithLink()
        }

        // The text labels repeat the behaviour of the matching cards.
        binding.textViewInstagram.clickWithDebounce {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasWriteExternalStoragePermission()) {
                requestWriteExternalStoragePermission()
            } else {
                // API level 29 and above or permission already granted
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.uri = downloadImageToUri(viewModel.richCardImage.value!!)
                    shareWithInstagram()
                }
            }

        }
        binding.textViewFacebook.clickWithDebounce { shareWithFacebook() }

        binding.textViewWhatsApp.clickWithDebounce { shareWithWhatsapp() }

        binding.textViewLink.clickWithDebounce { shareWithLink() }
    }

    private fun shareWithLink() {
        shareLink(viewModel.shareableLink.value!!)
    }

    /**
     * The primary intent targets the "com.whatsapp" package, and the "com.whatsapp.w4b" variant is
     * added as an initial intent so the chooser can offer both.
     */
    private fun shareWithWhatsapp() {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, viewModel.shareableLink.value)
            setPackage("com.whatsapp")
        }
            val shareWhatsAppBusiness = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, viewModel.shareableLink.value)
                setPackage("com.whatsapp.w4b")
            }
        val chooserIntent = Intent.createChooser(shareIntent, "Share link").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(shareWhatsAppBusiness))
        }
        // Only the primary intent is resolved, so the toast is shown whenever that package is not
        // found, whatever the state of the second package.
        if (shareIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(chooserIntent)
        } else {
            makeToast("WhatsApp is not installed on your device")
        }
    }

    private fun shareWithFacebook() {
        val shareDialog = ShareDialog(this)
        // `canShow` decides between opening the Facebook dialog and showing a failure toast.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(viewModel.shareableLink.value))
                .build()

            shareDialog.show(linkContent)
        } else {
            makeToast("Unable to share link to Facebook")
        }
    }

    /**
     * Registered in a property initializer, so it exists before the fragment is started, as the
     * Activity Result API requires. The downloaded file is deleted only when the result is
     * `RESULT_OK`; otherwise it stays in storage.
     */
    private val shareLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (viewModel.uri != null) {
                    activity?.contentResolver?.delete(viewModel.uri!!, null, null)
                }
            }
        }

    private fun shareWithInstagram() {
        shareToInstagram(viewModel.uri, shareLauncher)
    }
    private fun setObservers() {
        viewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message)
        }
        viewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message.toString())
        }

        // Each emitted image is loaded into the card with a placeholder while it loads.
        viewModel.richCardImage.observe(viewLifecycleOwner) {
            Glide.with(requireContext())
                .load(it)
                .placeholder(R.drawable.ic_placeholder_image)
                .into(binding.imageViewRichCard)
            clickListeners()
            hideLoading()
        }

    }

    private fun hasWriteExternalStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestWriteExternalStoragePermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_WRITE_EXTERNAL_STORAGE
        )
    }

    /**
     * Returns a content URI for the downloaded image, or null if any step throws. For example, at
     * 12345 ms the file is named image_12345.jpg.
     */
    private suspend fun downloadImageToUri(imageUrl: String): Uri? {
        return withContext(Dispatchers.IO) {
            try {
                val fileName = "image_${System.currentTimeMillis()}.jpg"
                // From Q onward the file goes in the app-specific external Pictures directory.
                // Below Q it goes in a subfolder named after the package inside the public
                // Pictures directory.
                val storageDir: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                } else {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        requireContext().packageName
                    )
                }
                // The result of `mkdirs` is not checked. If the directory cannot be created,
                // opening the output stream throws and the method returns null.
                if (storageDir != null) {
                    if (!storageDir.exists()) {
                        storageDir.mkdirs()
                    }
                }
                // If `storageDir` is null, `java.io.File` treats the name as a bare relative path.
                val imageFile = File(storageDir, fileName)

                val url = URL(imageUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val inputStream = connection.inputStream
                val outputStream = FileOutputStream(imageFile)
                val buffer = ByteArray(1024)
                var len: Int
                // Copies the response body in 1024-byte chunks until `read` returns -1 at end of
                // stream.
                while (inputStream.read(buffer).also { len = it } != -1) {
                    outputStream.write(buffer, 0, len)
                }

                outputStream.close()
                inputStream.close()

                // The authority is the package name plus ".provider". `getUriForFile` throws if
                // the file lies outside the provider's configured paths, and that exception ends
                // up in the catch below.
                FileProvider.getUriForFile(
                    requireContext(),
                    "${requireContext().packageName}.provider",
                    imageFile
                )
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
