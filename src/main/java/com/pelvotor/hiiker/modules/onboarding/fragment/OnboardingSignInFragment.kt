/*
 * Shows the onboarding sign-in screen, highlights the legal links in two text views, and routes
 * Google, Apple and email sign-in. For Google, the button hands an options builder and the
 * registerForGoogleResult launcher to hiikerSignIn. The returned account becomes a Firebase
 * credential that authWithCredential either links to the current user or signs in with. Each
 * successful Firebase path ends in signIn, which registers the user with the analytics helpers,
 * starts app initialisation and then tells the delegate. The delegate is the grandparent
 * OnboardingParentFragment, held weakly and set in onViewCreated before any click listener can
 * read it.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingSignInBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hiikerAppleSignIn
import com.pelvotor.hiiker.extensions.hiikerSignIn
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.helpers.CustomTypefaceSpan
import com.pelvotor.hiiker.modules.airship.AirshipContactHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.mixpanel.MixpanelHelper
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnboardingSignInFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentOnboardingSignInBinding
    /**
     * Weak, so this screen does not keep its parent alive; when get() returns null, every `?.`
     * call on it is skipped and the tap does nothing.
     */
    lateinit var delegate: WeakReference<OnboardingSignInFragmentDelegate>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOnboardingSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate is set before the click listeners are attached because every listener reads
        // it.
        setDelegate()
        setSpan()
        clickListeners()
    }

    private fun setDelegate() {
        // Assumes this fragment sits two levels below an OnboardingParentFragment; any other
        // grandparent, or none, makes the cast throw.
        val fragment = requireParentFragment().parentFragment as OnboardingParentFragment
        delegate = WeakReference(fragment)
    }

    private fun setSpan() {

        // Set span -- Terms of Use.
        val stringTermsOfUse = getString(R.string.terms_of_use)
        val termsOfUseSpannable = SpannableStringBuilder(binding.textViewTermsOfUse.text)
        val termsOfUseColor = ContextCompat.getColor(requireContext(), R.color.white)
        // The view's text must contain the terms_of_use string, or indexOf returns -1 and setSpan
        // rejects the negative start. For example, a 12-character phrase found at 31 gives an end
        // index of 43.
        val termsOfUseStartIndex = binding.textViewTermsOfUse.text.indexOf(stringTermsOfUse)
        val termsOfUseEndIndex = termsOfUseStartIndex + stringTermsOfUse.length
        termsOfUseSpannable.setSpan(
            ForegroundColorSpan(termsOfUseColor), termsOfUseStartIndex,
            termsOfUseEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The bold font is built from the bundled Montserrat bold resource and applied over the
        // same range as the colour.
        val typeface = Typeface.create(
            ResourcesCompat.getFont(
                requireContext(),
                R.font.montserrat_bold
            ),
            Typeface.BOLD
        )
        termsOfUseSpannable.setSpan(
            CustomTypefaceSpan("", typeface), termsOfUseStartIndex,
            termsOfUseEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // Assigning the builder back replaces the plain text, so the colour and font spans are
        // shown.
        binding.textViewTermsOfUse.text = termsOfUseSpannable
        // Set span -- Terms of Use.

        // Set span -- Google API Services User Data Policy.
        val stringGoogleData = getString(R.string.google_api_services_user_data_policy)
        val googleDataSpannable = SpannableStringBuilder(binding.textViewGoogleServices.text)
        val googleDataColor = ContextCompat.getColor(requireContext(), R.color.block_yellow)
        // The same containment rule applies: the policy phrase must appear in this view's text.
        val googleDataStartIndex = binding.textViewGoogleServices.text.indexOf(stringGoogleData)
        val googleDataEndIndex = googleDataStartIndex + stringGoogleData.length
        googleDataSpannable.setSpan(
            ForegroundColorSpan(googleDataColor), googleDataStartIndex,
            googleDataEndIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // This link gets only a colour span, not the bold typeface used for Terms of Use.
        binding.textViewGoogleServices.text = googleDataSpannable
        // Set span -- Google API Services User Data Policy.
    }

    private fun clickListeners() {
        binding.buttonGoogle.clickWithDebounce {
            // Configure Google Sign In.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            // Passes the builder, not a built options object, together with the launcher that
            // handles the result.
            gso.hiikerSignIn(this@OnboardingSignInFragment, registerForGoogleResult)
        }
        binding.buttonApple.clickWithDebounce {
            // Apple sign-in goes through Firebase's generic OAuth provider, using the provider id
            // "apple.com".
            val provider = OAuthProvider.newBuilder("apple.com")
            provider.hiikerAppleSignIn(this@OnboardingSignInFragment) { _, exception ->
                if (exception is FirebaseAuthUserCollisionException) {
                    context?.let {
                        it.handleAllErrorsToast(
                            getString(R.string.this_apple_account_is_already_associated_with_another_hiiker_account_please_use_a_different_login_method_or_contact_support)
                        )
                    }
                    return@hiikerAppleSignIn
                }
                exception?.let {
                    context?.let { ctx ->
                        ctx.handleAllErrorsToast(
                            getString(R.string.there_was_an_error_connecting_to_apple_please_try_again_or_check_your_network_connection)
                        )
                    }
                    return@hiikerAppleSignIn
                }
                // Reached only when no exception was reported.
                signIn()
            }
        }
        binding.buttonMail.clickWithDebounce {
            delegate.get()?.signInWithEmail()
        }
        binding.textViewTermsOfUse.clickWithDebounce {
            delegate.get()?.openTermsOfUse()
        }
        binding.textViewGoogleServices.clickWithDebounce {
            delegate.get()?.openGooglePolicy()
        }
    }

    /**
     * Initialised as a property so the launcher is registered while the fragment is being created,
     * which must happen before it reaches STARTED.
     */
    private val registerForGoogleResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val signInResult = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                // getResult rethrows a failed sign-in as the ApiException handled below; a null
                // account returns without any message.
                signInResult.getResult(ApiException::class.java)?.let { account ->
                    val credential = GoogleAuthProvider.getCredential(account.idToken, null)
                    authWithCredential(credential)
                } ?: return@registerForActivityResult
            } catch (e: ApiException) {
                // Only network loss and user cancellation get their own messages; every other
                // status code shows the generic Google error.
                when (e.statusCode) {
                    GoogleSignInStatusCodes.NETWORK_ERROR -> {
                        context?.let {
                            it.handleAllErrorsToast(
                                getString(R.string.you_are_not_connected_to_the_internet_please_check_your_network_connection_and_try_again)
                            )
                        }
                    }
                    GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                        context?.let {
                            it.handleAllErrorsToast(
                                getString(R.string.sign_in_was_cancelled_by_the_user)
                            )
                        }
                    }
                    else -> {
                        context?.let {
                            it.handleAllErrorsToast(
                                getString(R.string.there_was_an_error_connecting_to_google_please_try_again)
                            )
                        }
                    }
                }
            }
        }

    private fun authWithCredential(credential: AuthCredential) {
        // If a Firebase user already exists, the Google credential is attached to that user
        // instead of replacing the session.
        if (Firebase.auth.currentUser != null) {
            linkAccount(credential)
        } else {
            Firebase.auth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) Unit@{ task ->
                    if (task.isSuccessful) {
                        signIn()
                        return@Unit
                    } else {
                        context?.let { it.handleAllErrorsToast(task.exception) }
                        return@Unit
                    }
                }
        }
    }

    private fun linkAccount(credential: AuthCredential) {
        // Reached only from authWithCredential after currentUser was found non-null.
        Firebase.auth.currentUser!!
            .linkWithCredential(credential)
            .addOnCompleteListener(requireActivity()) Unit@{ task ->
                if (task.isSuccessful) {
                    signIn()
                    return@Unit
                }
                // If linking fails because the credential already belongs to another account, this
                // signs in as that account instead.
                task.exception?.let {
                    // The credential belongs to another account, so sign in with it instead of linking.
                    if (it is FirebaseAuthUserCollisionException) {
                        // Without an attached activity, no fallback sign-in starts, but the
                        // generic error toast is still skipped.
                        activity?.let { mainActivity ->
                            Firebase.auth.signInWithCredential(credential).addOnCompleteListener(mainActivity) innerUnit@{ signInTask ->
                                if (signInTask.isSuccessful) {
                                    signIn()
                                    return@innerUnit
                                } else {
                                    context?.let { ctx -> ctx.handleAllErrorsToast(signInTask.exception) }
                                    return@innerUnit
                                }
                            }
                        }
                        // Returns so the generic toast below is not shown on top of the fallback
                        // sign-in.
                        return@Unit
                    }
                }
                // Reached for link failures other than a collision.
                context?.let { it.handleAllErrorsToast(task.exception) }
            }
    }

    private fun signIn() {
        // signIn runs from asynchronous callbacks that can arrive after the view is destroyed, and
        // viewLifecycleOwner would throw without a view.
        if (view == null) {
            return
        }
        // Tied to the view lifecycle, so this work is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            MixpanelHelper.register(Firebase.auth.currentUser!!)
            AirshipContactHelper.register(Firebase.auth.currentUser!!)
            // The delegate is told only when initialisation calls back; the finished flag is
            // ignored, and the user must have an email or the `!!` throws.
            AppInitialisationHelper.start(requireActivity(), viewLifecycleOwner.lifecycleScope) { finished ->
                delegate.get()?.userSignedIn(Firebase.auth.currentUser!!.email!!)
            }
        }
    }
}
