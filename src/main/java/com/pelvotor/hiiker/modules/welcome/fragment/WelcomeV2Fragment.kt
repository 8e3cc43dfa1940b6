/*
 * Runs the welcome screen: it plays a looping background video, shows a title taken from the
 * arguments, and offers sign-in, skipping sign-in, onboarding, closing and settings. Sign-in goes
 * through Firebase. A Google result arrives in the registered activity-result callback and becomes
 * a credential for authWithCredential, which links it to an existing user or signs in fresh. Apple
 * goes through an OAuth provider, and Email hands off to the login screen. Every successful
 * sign-in ends in moveToHome, which routes a home-page intent through Router; skipping signs in
 * anonymously, runs GetUserQuery and routes home the same way.
 */
package com.pelvotor.hiiker.modules.welcome.fragment

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvotor.hiiker.GetUserQuery
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentWelcomeV2Binding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hiikerAppleSignIn
import com.pelvotor.hiiker.extensions.hiikerSignIn
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showPurchasePage
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.NavigateToWelcomeHelper
import com.pelvotor.hiiker.modules.airship.AirshipContactHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.dialogs.DialogLoginOptions
import com.pelvotor.hiiker.modules.mainActivity.activity.MainActivity
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import com.pelvotor.hiiker.modules.purchase.fragment.DialogPurchasePackageDelegate
import com.pelvotor.hiiker.modules.welcome.enums.LoginOption
import com.pelvotor.hiiker.modules.welcome.sharedPrefs.SkippedLoginPref
import com.pelvotor.hiiker.modules.welcome.viewmodel.WelcomeViewModel
import com.pelvotor.hiiker.router.Router
import com.pelvotor.hiiker.router.RouterPages
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as delegate for the login-options sheet, which reports the chosen LoginOption through
 * loginBottomSheetDialog, and for the purchase dialog, whose privacy, terms and promo-code
 * callbacks land here.
 */
class WelcomeV2Fragment : BaseFragment(),
    DialogLoginOptions.LoginBottomSheetDialogDelegate,
    DialogPurchasePackageDelegate {

    private lateinit var binding: FragmentWelcomeV2Binding
    /**
     * Holds the closeEnabled and showSettings flags read from the arguments, and the login sheet
     * reference that moveToHome dismisses.
     */
    private val loginViewModel: WelcomeViewModel by viewModels()
    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires. Loading is shown at once; on a successful account,
     * hiding it is left to the listeners in authWithCredential.
     */
    private val registerForGoogleResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            showLoading()
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                val account = task.getResult(ApiException::class.java)
                account?.let {
                    // Only the ID token is passed; the access-token argument is null.
                    val credential = GoogleAuthProvider.getCredential(it.idToken, null)
                    authWithCredential(credential)
                }
                return@registerForActivityResult
            } catch (e: ApiException) {
                hideLoading()
                // Going by the messages shown, status 7 is treated as having no connection and
                // 12501 as the user cancelling; every other code gets the generic Google error.
                when (e.statusCode) {
                    7 -> {
                        context?.handleAllErrorsToast(hApplication.getString(R.string.you_are_not_connected_to_the_internet_please_check_your_network_connection_and_try_again))
                    }
                    12501 -> {
                        context?.handleAllErrorsToast(hApplication.getString(R.string.sign_in_was_cancelled_by_the_user))
                    }
                    else -> {
                        context?.handleAllErrorsToast(hApplication.getString(R.string.there_was_an_error_connecting_to_google_please_try_again))
                    }
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so touching it before onCreateView throws.
        binding = FragmentWelcomeV2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Done on every resume, so the bottom bar stays hidden when the user comes back from
        // settings or onboarding.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first: setCloseSkipViews reads closeEnabled and showSettings, which this call
        // fills in from the arguments.
        loginViewModel.getStateFromArgs(requireArguments())
        playVideo()
        getTitleFromArgs()
        setCloseSkipViews()
        setClickListeners()
        // Runs after the views and back callbacks are set up, so they are in place if the purchase
        // page is opened on top.
        showPurchasePageIfNecessary()
    }

    private fun getTitleFromArgs() {
        val title = arguments?.getString("title")
        title?.let {
            binding.textViewTitle.text = it
            // Example: the title "Subscribe to Pro" hides the free-text label, while "Join now"
            // shows it. With no title argument, the layout's default text and visibility are kept.
            if (it.contains("subscribe", ignoreCase = true)) {
                binding.textViewItsFree.visibility = View.GONE
            } else {
                binding.textViewItsFree.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Close mode shows the close button and optionally settings, and back pops the screen. Skip
     * mode hides close, and back finishes the activity.
     */
    private fun setCloseSkipViews() {
        if (loginViewModel.closeEnabled) {
            binding.textViewClose.visibility = View.VISIBLE
            setBackForCloseViews()
            if (loginViewModel.showSettings) {
                binding.imageViewSettings.visibility = View.VISIBLE
            } else {
                binding.imageViewSettings.visibility = View.GONE
            }
        } else {
            binding.textViewClose.visibility = View.GONE
            setBackForSkipViews()
        }
    }

    private fun setBackForSkipViews() {
        // The callback is bound to this fragment's lifecycle, so it is removed when the fragment
        // is destroyed and does not affect later screens.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            // close the app on back
            activity?.finish()
        }
    }

    private fun setBackForCloseViews() {

        activity?.onBackPressedDispatcher?.addCallback(this) {
            // go back to the previous screen on back
            topLevelNavController?.popBackStack()
            // The upgrade flag is cleared when the user backs out, as moveToHome does after a
            // successful sign-in.
            NavigateToWelcomeHelper.setUpgradeAccount(false)
        }
    }

    private fun showPurchasePageIfNecessary() {
        // getBoolean yields false for a missing key, so only an explicit true opens the purchase
        // page.
        if (arguments?.getBoolean("purchaseNotification") == true) {
            // show purchase page
            showPurchasePage(WeakReference(this))
        }
    }

    private fun setClickListeners() {
        binding.textViewContinueWithoutAccount.clickWithDebounce {
            skipLogin()
        }
        binding.buttonLogin.clickWithDebounce {
            // A new dialog is built on each tap and replaces any earlier reference kept in the
            // view model.
            loginViewModel.loginBottomSheetDialog =
                DialogLoginOptions(requireContext(), WeakReference(this))
            if (!loginViewModel.loginBottomSheetDialog?.isShowing!!) {
                loginViewModel.loginBottomSheetDialog!!.show()
            }
        }
        binding.buttonGetStarted.clickWithDebounce {
            topLevelNavController?.navigate(R.id.onboardingParentFragment)
        }
        binding.textViewClose.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.imageViewSettings.clickWithDebounce {
            topLevelNavController?.navigate(R.id.settingsFragment)
        }
    }

    /**
     * Signs in anonymously, then loads the user through GraphQL and routes to the home page,
     * remembering that login was skipped.
     */
    private fun skipLogin() {
        showLoading()
        Firebase.auth.signInAnonymously()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // Sign in success, load the user and go to the home page
                    if (view != null) {
                        // Guarded by the view check because the Firebase callback can arrive after
                        // the view is gone, and viewLifecycleOwner throws without a view.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
                            try {
                                val apolloClient = Apollo.apolloClient(requireContext())
                                val uid = task.result.user!!.uid
                                val queryCall = apolloClient.query(GetUserQuery(uid))
                                // The response is not read here. Awaiting it makes routing wait
                                // for the load, and any thrown error goes to the catch block.
                                queryCall.execute()
                                // Checked again because the view may have been destroyed during
                                // the network call.
                                if (view == null) {
                                    return@launch
                                }
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                    val intent =
                                        Intent(hApplication, MainActivity::class.java)

                                    intent.data = Uri.parse(RouterPages.HOME.toPageUrl())
                                    intent.action = Intent.ACTION_VIEW
                                    Router.route(intent, requireActivity()) // app router
                                    // The skipped state is written only when it is not already
                                    // set.
                                    if (!SkippedLoginPref.checkIfSkipped()) {
                                        SkippedLoginPref.saveSkippedState(true)
                                    }
                                }
                            } catch (e: Throwable) {
                                if (view == null) {
                                    return@launch
                                }
                                withContext(Dispatchers.Main) {
                                    hideLoading()
                                    context?.handleAllErrorsToast(e)
                                    hideLoading()
                                }

                            }
                        }
                    }
                } else {
                    // Anonymous sign-in itself failed, so no query is run.
                    hideLoading()
                    context?.handleAllErrorsToast(task.exception)
                }
            }
    }

    private fun playVideo() {

        try {
            // Builds an android.resource URI from the package name and the raw resource id of the
            // bundled clip.
            val videoUri = Uri.parse("android.resource://" + requireContext().packageName + "/" +
                    R.raw.ad_video_small_duration)
            binding.videoView.setVideoURI(videoUri)

            val videoRetriever = MediaMetadataRetriever()
            videoRetriever.setDataSource(requireContext(), videoUri)
            // Missing or non-numeric metadata falls back to 0 for width and height.
            val videoWidth = videoRetriever.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val videoHeight = videoRetriever.extractMetadata(MediaMetadataRetriever
                .METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            videoRetriever.release()
            binding.videoView.setVideoSize(videoWidth, videoHeight)

        } catch (e: Exception) {
            // A failure here is only logged. The prepared listener below is still attached, and
            // the rest of onViewCreated still runs.
            e.printStackTrace()
        }

        binding.videoView.setOnPreparedListener {
            // Looping is set on the MediaPlayer once it is prepared, so the clip restarts without
            // a new start call.
            it.isLooping = true
            binding.videoView.start()
        }
    }

    /**
     * Returns without doing anything if the view is gone, because the coroutine needs
     * viewLifecycleOwner. Otherwise it registers the current user with the helpers, dismisses the
     * login sheet, tracks the login, and routes a home-page VIEW intent through Router.
     */
    private fun moveToHome() {
        if (view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The non-null assertions assume a Firebase user is signed in when this runs.
            MixpanelHelper.register(Firebase.auth.currentUser!!)
            AirshipContactHelper.register(Firebase.auth.currentUser!!)
            loginViewModel.loginBottomSheetDialog?.dismiss()
            MixpanelHelper.trackLoginSuccess()

            val intent = Intent(hApplication, MainActivity::class.java)
            intent.data = Uri.parse(RouterPages.HOME.toPageUrl())
            intent.action = Intent.ACTION_VIEW
            Router.route(intent, requireActivity()) // app router
            // The upgrade flag is cleared only after routing has been requested.
            NavigateToWelcomeHelper.setUpgradeAccount(false)
        }

    }

    /**
     * An existing user, such as the anonymous one from skipLogin, gets the credential linked to it
     * instead of being replaced by a new sign-in.
     */
    private fun authWithCredential(credential: AuthCredential) {
        if (Firebase.auth.currentUser != null) {
            linkAccount(credential)
        } else {
            Firebase.auth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        moveToHome()
                    } else {
                        context?.handleAllErrorsToast(
                            task.exception
                        )
                    }
                    // Loading is hidden after either outcome of the complete listener; the failure
                    // listener also hides it.
                    hideLoading()
                }
                .addOnFailureListener { e ->
                    hideLoading()
                    context?.handleAllErrorsToast(
                        e
                    )
                }
        }

    }

    /**
     * Links the credential to the current user. If the link fails with a user collision, it
     * retries as a plain sign-in with the same credential; any other failure only shows a toast.
     */
    private fun linkAccount(credential: AuthCredential) {
        Firebase.auth.currentUser!!.linkWithCredential(credential)
            .addOnCompleteListener(requireActivity()) { task ->
                if (task.isSuccessful) {
                    moveToHome()
                } else {
                    // A failed link is retried as a plain sign-in only when the link fails with a
                    // user collision, so the check does not depend on the message wording or the
                    // device language.
                    if (task.exception is FirebaseAuthUserCollisionException
                    ) {
                        // The retry runs only while the fragment is attached, because its listener
                        // is scoped to the activity.
                        activity?.let {
                            Firebase.auth.signInWithCredential(credential).addOnCompleteListener(it) { signInTask ->
                                if (signInTask.isSuccessful) {
                                    moveToHome()
                                } else {
                                    context?.handleAllErrorsToast(
                                        signInTask.exception
                                    )
                                }
                            }
                        }
                    } else {
                        context?.handleAllErrorsToast(
                            task.exception
                        )
                    }
                }
                // Hidden once the link attempt completes, even while a retry sign-in is still
                // pending.
                hideLoading()
            }
    }

    /**
     * Called by the login sheet with the chosen option. Google and Apple start their own flows,
     * and Email navigates to the login screen.
     */
    override fun loginBottomSheetDialog(loginOption: LoginOption) {

        context?.let {
            when (loginOption) {
                LoginOption.Google -> {
                    // The hiikerSignIn extension is given the registered launcher, so the Google
                    // result comes back through registerForGoogleResult.
                    GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .hiikerSignIn(this, registerForGoogleResult)
                }

                LoginOption.Apple -> {
                    val appleProvider = OAuthProvider.newBuilder("apple.com")
                    // The callback's user value is not read; success is judged only by error being
                    // null.
                    appleProvider.hiikerAppleSignIn(this) { user, error ->
                        if (error is FirebaseAuthUserCollisionException) {
                            context?.handleAllErrorsToast(
                                this.getString(R.string.this_apple_account_is_already_associated_with_another_hiiker_account_please_use_a_different_login_method_or_contact_support)
                            )
                            return@hiikerAppleSignIn
                        }

                        if (error != null) {
                            context?.handleAllErrorsToast(
                                this.getString(R.string.there_was_an_error_connecting_to_apple_please_try_again_or_check_your_network_connection)
                            )
                            return@hiikerAppleSignIn
                        }

                        moveToHome()

                    }
                }

                LoginOption.Email -> {
                    // The email flow continues on the login screen, so this fragment does no
                    // Firebase work for it.
                    topLevelNavController?.navigate(R.id.loginFragment)
                }
            }

        }
    }

    /**
     * Opens the privacy policy in a web view when the purchase dialog asks for it.
     */
    override fun dialogPurchasePackageShowPrivacy() {
        showWebView("https://outdoorapp.example/privacy")
    }

    /**
     * Opens the terms of service in a web view when the purchase dialog asks for it.
     */
    override fun dialogPurchasePackageShowTerms() {
        showWebView("https://outdoorapp.example/terms-of-service")
    }

    /**
     * A successful purchase leaves the welcome screen as it is.
     */
    override fun dialogPurchasePackagePurchaseSuccess() {
        // do nothing
    }

    override fun dialogPurchasePromoCodeRedeemed() {
        // Reopens the purchase page with promoCodeRedeemed set, so it can reflect the redeemed
        // code.
        showPurchasePage(WeakReference(this), promoCodeRedeemed = true)
    }
}
