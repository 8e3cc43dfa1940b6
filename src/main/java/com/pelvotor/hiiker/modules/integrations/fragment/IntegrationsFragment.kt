/*
 * Shows a list of three fitness integrations (Garmin Connect, Strava, Google Fit), sets each
 * switch from the loaded user, and runs the connect or disconnect flow when a switch is toggled.
 * Garmin uses a two-step OAuth exchange: openGarminAuth fills the provider and consumer fields,
 * and handleRedirectUriFromGarmin later reuses them, so it must run on the same fragment instance
 * afterwards. Strava opens a browser and finishes when handleRedirectUri receives the code, while
 * Google Fit goes through a sign-in intent and the result launcher. Every outcome is written
 * through the view model, and its LiveData observers refresh the switches and hide the loading
 * indicator.
 */
package com.pelvotor.hiiker.modules.integrations.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.fitness.Fitness
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentIntegrationsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.extensions.handleAllErrorsToast
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showWebView
import com.pelvotor.hiiker.helpers.GoogleFitHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.Environments
import com.pelvotor.hiiker.modules.integrations.adapter.Integrations
import com.pelvotor.hiiker.modules.integrations.adapter.IntegrationsAdapter
import com.pelvotor.hiiker.modules.integrations.adapter.IntegrationsAdapterDelegate
import com.pelvotor.hiiker.modules.integrations.viewmodel.IntegrationsViewModel
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import oauth.signpost.OAuthConsumer
import oauth.signpost.OAuthProvider
import oauth.signpost.basic.DefaultOAuthConsumer
import oauth.signpost.basic.DefaultOAuthProvider

/**
 * Acts as the adapter's delegate, so switch changes in the list arrive in toggled, and it exposes
 * the two redirect handlers for callers outside this class.
 */
class IntegrationsFragment : BaseFragment(), IntegrationsAdapterDelegate {
    /**
     * Public lateinit fields shared by the Garmin steps; reading them before openGarminAuth has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var provider: OAuthProvider
    lateinit var consumer: OAuthConsumer
    private lateinit var binding: FragmentIntegrationsBinding
    private lateinit var integrationsAdapter: IntegrationsAdapter
    private val integrationsViewModel: IntegrationsViewModel by viewModels()
    /**
     * Registered in a property initializer so that registration happens before the fragment is
     * started, as the Activity Result API requires. Only RESULT_OK marks Google Fit as connected;
     * a cancelled sign-in leaves the user record unchanged.
     */
    private val googleFitPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Permission granted, mark Google Fit as connected
                integrationsViewModel.updateUserGoogleFit(googleFitIntegrated = true)
            }
        }

    /**
     * Pops the top-level nav controller rather than this fragment's own, so back leaves the whole
     * onboarding or profile host.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getTopLevelNavController()?.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntegrationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: getArgumentsFromBundle and setSpan need binding, and setAdapter must
        // assign integrationsAdapter before the user observer first runs. LiveData first delivers
        // once the view lifecycle is started, which is after this method returns.
        getArgumentsFromBundle()
        setSpan()
        setObservers()
        setAdapter()
        // The loading indicator stays up until the user, error or throwable observer hides it.
        showLoading()
        integrationsViewModel.getUser()
        clickListeners()
    }


    private fun setSpan() {
        val spannableString = binding.textViewAgreement.text
        val spannableStringBuilder = SpannableStringBuilder(spannableString)
        val colorProfileActivated = ContextCompat.getColor(requireContext(), R.color.block_yellow)
        val policyText = getString(R.string.google_api_services_user_data_policy)
        // Requires the layout text to contain the policy string; otherwise indexOf returns -1 and
        // setSpan receives a negative start.
        val startIndex = binding.textViewAgreement.text.indexOf(policyText)
        val endIndex = startIndex + policyText.length

        // Color and underline cover the same range, so the policy phrase looks like a link.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(colorProfileActivated),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableStringBuilder.setSpan(
            UnderlineSpan(),
            startIndex,
            endIndex,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.textViewAgreement.text = spannableStringBuilder
        // The click listener is on the whole TextView, so tapping anywhere in the agreement opens
        // the policy page, not only the styled phrase.
        binding.textViewAgreement.clickWithDebounce {
            val privacyPolicyLink = "https://developers.google.com/terms/api-services-user-data-policy"
            showWebView(privacyPolicyLink)
        }
    }


    private fun setObservers() {
        integrationsViewModel.user.observe(viewLifecycleOwner) {
            // Positions 0, 1 and 2 must match the order of the list built in setAdapter. A null
            // user is skipped, and the loading indicator then stays visible.
            it?.let { user ->
                integrationsAdapter.updateItem(0, isChecked = (user.garminAccessToken != null))
                integrationsAdapter.updateItem(1, isChecked = (user.stravaAccessToken != null))
                integrationsAdapter.updateItem(2, isChecked = user.connectedGoogleFit)

                hideLoading()
            }
        }
        integrationsViewModel.error.observe(viewLifecycleOwner) {
            context?.handleAllErrorsToast(it.message)
            hideLoading()
        }
        integrationsViewModel.throwable.observe(viewLifecycleOwner) { error ->
            context?.handleAllErrorsToast(error)
            hideLoading()
        }
    }

    private fun getArgumentsFromBundle() {
        // Opened from the profile, only the back link is shown. Any other entry shows the skip and
        // next buttons used in the onboarding flow.
        if (arguments?.getBoolean("fromProfile") == true) {
            binding.textViewBack.visibility = View.VISIBLE
            binding.buttonSkip.visibility = View.GONE
            binding.buttonNext.visibility = View.GONE
            binding.viewButton.visibility = View.GONE
        } else {
            binding.textViewBack.visibility = View.GONE
            binding.buttonSkip.visibility = View.VISIBLE
            binding.buttonNext.visibility = View.VISIBLE
            binding.viewButton.visibility = View.VISIBLE
        }
    }

    private fun clickListeners() {
        binding.apply {
            // Next and Skip go to the same destination; neither one saves anything itself.
            buttonNext.clickWithDebounce {
                getTopLevelNavController()?.navigate(R.id.communicationPreferencesFragment)
            }
            buttonSkip.clickWithDebounce {
                getTopLevelNavController()?.navigate(R.id.communicationPreferencesFragment)
            }
            textViewBack.clickWithDebounce {
                getTopLevelNavController()?.popBackStack()
            }
        }
    }

    private fun setAdapter() {
        // Every switch starts unchecked, and the user observer corrects them once the user loads.
        // The names double as keys for toggled.
        val integrations = arrayListOf(
            Integrations(
                name = "Garmin Connect",
                logo = R.drawable.ic_garmin,
                checked = false,
                description = getString(R.string.garmin_integrations_description)
            ),
            Integrations(
                name = "Strava",
                logo = R.drawable.ic_strava,
                checked = false,
                description = getString(R.string.strave_integrations_description)
            ),
            Integrations(
                name = "Google Fit",
                logo = R.drawable.ic_google_fit,
                checked = false,
                description = getString(R.string.google_fit_integrations_description)
            )
        )

        integrationsAdapter = IntegrationsAdapter(
            context = requireContext(),
            data = integrations,
            delegate = WeakReference(this)
        )
        binding.recyclerViewIntegrations.adapter = integrationsAdapter
    }

    override fun toggled(integrationItem: Integrations, checked: Boolean) {
        // Matching is done on the display name, so any rename in setAdapter must also be made
        // here. Unknown names are ignored.
        when (integrationItem.name) {
            "Garmin Connect" -> {
                if (checked) openGarminAuth()
                else integrationsViewModel.removeGarminConnection()
            }

            "Strava" -> {
                if (checked) openStravaAuth()
                else integrationsViewModel.removeStravaConnection()
            }

            "Google Fit" -> {
                if (checked) openGoogleFitAuth()
                else disconnectFromGoogleFit()
            }
        }
    }

    private fun disconnectFromGoogleFit() {
        val fitnessOptions = GoogleFitHelper.fitnessOptions
        // Uses the account tied to these fitness options, which does not require a full sign-in.
        val account = GoogleSignIn.getAccountForExtension(requireContext(), fitnessOptions)

        val configClient = Fitness.getConfigClient(requireContext(), account)
        // Both the success and the failure path store false, so the switch always ends up off
        // after a user disconnects.
        configClient.disableFit()
            .addOnSuccessListener {
                // Google Fit access revoked
                integrationsViewModel.updateUserGoogleFit(googleFitIntegrated = false)
            }
            .addOnFailureListener {
                // Failed to revoke Google Fit; still mark it as disconnected
                integrationsViewModel.updateUserGoogleFit(googleFitIntegrated = false)
            }
    }

    private fun openGarminAuth() {
        // A new consumer and provider are created on each attempt, replacing any earlier request
        // token.
        consumer = DefaultOAuthConsumer(
            Environments.getGarminClientId(hApplication),
            Environments.getGarminClientSecret(hApplication)
        )
        provider = DefaultOAuthProvider(
            integrationsViewModel.garminRequestTokenEndpoint,
            integrationsViewModel.garminAccessTokenEndpoint,
            integrationsViewModel.garminAuthorizeEndpoint
        )

        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // mid-request.
        viewLifecycleOwner.lifecycleScope.launch {
            val requestToken = retrieveRequestToken()
            // An empty string is the failure sentinel from retrieveRequestToken; in that case
            // nothing happens and no message is shown.
            if (requestToken.isNotEmpty()) {
                val authorizeUrl = Uri.parse(requestToken)
                // Signpost returns the full authorization URL, and only its oauth_token parameter
                // is passed on. It may be null if the parameter is missing.
                val oauthToken = authorizeUrl.getQueryParameter("oauth_token")

                val garminAuthUrl = integrationsViewModel.getGarminAuthUrl(oauthToken)

                try {
                    // Any launch failure, such as no app handling the URL, is caught and shown as
                    // a toast.
                    requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(garminAuthUrl)))
                } catch (e: Exception) {
                    makeToast("Could not find Garmin app. Please install Garmin Connect app.")
                }
            }
        }
    }

    private suspend fun retrieveRequestToken(): String {
        // The token request is a blocking network call, so it runs on the IO dispatcher;
        // exceptions are turned into the empty sentinel.
        return withContext(Dispatchers.IO) {
            try {
                provider.retrieveRequestToken(consumer, integrationsViewModel.redirectUriGarmin)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    private suspend fun retrieveAccessToken(uri: Uri): OAuthConsumer? {
        return withContext(Dispatchers.IO) {
            // A missing verifier becomes an empty string and is still sent, so the provider
            // decides whether to reject it.
            val verifier = uri.getQueryParameter("oauth_verifier") ?: ""
            try {
                // On success, signpost stores the access token and secret in the consumer, which
                // is why the consumer itself is returned.
                provider.retrieveAccessToken(consumer, verifier)
                consumer
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    private fun openGoogleFitAuth() {
        val account = GoogleSignIn.getLastSignedInAccount(requireContext())
        val fitnessOptions = GoogleFitHelper.fitnessOptions

        // Only when the account lacks the fitness scopes does it start the sign-in flow; otherwise
        // it marks the integration connected right away.
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .addExtension(fitnessOptions)
                .build()

            val client = GoogleSignIn.getClient(requireActivity(), signInOptions)
            val signInIntent = client.signInIntent

            googleFitPermissionLauncher.launch(signInIntent)
        } else {
            // Already have permission, mark Google Fit as connected
            integrationsViewModel.updateUserGoogleFit(googleFitIntegrated = true)
        }
    }

    private fun openStravaAuth() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(integrationsViewModel.authUrlStrava)
        // Checks first that some app can handle the URL, so startActivity does not throw when no
        // browser is installed.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
        } else {
            makeToast("No browser found to open the link")
        }
    }

    /**
     * Second half of the Strava flow: the authorization code from the redirect is exchanged by the
     * view model.
     */
    fun handleRedirectUri(code: String) {
        integrationsViewModel.exchangeTokenStrava(code)
    }

    fun handleRedirectUriFromGarmin(uri: Uri) {
        // Must follow openGarminAuth on this same instance, because it reads the provider and
        // consumer fields set there.
        viewLifecycleOwner.lifecycleScope.launch {
            val consumer = retrieveAccessToken(uri)
            // Nothing is saved if the exchange failed or no token came back. The token secret is
            // stored in the refreshToken field.
            consumer?.token?.let { token ->
                integrationsViewModel.updateUserGarmin(
                    garminToken = token,
                    refreshToken = consumer.tokenSecret
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-adds the back callback on each resume and hides the bottom navigation while this
        // screen is visible.
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
        getTopLevelBottomNavigationView()?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }

    override fun onDestroyView() {
        // Removes the back callback and detaches the adapter so the RecyclerView does not keep it
        // after the view is gone.
        onBackPressedCallback.remove()
        binding.recyclerViewIntegrations.adapter = null
        super.onDestroyView()
    }
}
