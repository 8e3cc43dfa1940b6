/*
 * Runs the onboarding flow inside a nested navigation host and implements the callback interfaces
 * of its step screens. Each callback stores that step's input in the activity-scoped view model,
 * sets currentPage and moves the nested controller. An observer on currentPage redraws the header:
 * the close or back label, the login link and five progress tabs. Back on page 1 and the login
 * link leave onboarding through the top-level controller. After the username is entered the view
 * model creates the account, and a true userUpdated runs app initialisation and then opens the
 * notifications permission screen.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingParentBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideLoading
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.extensions.showLoading
import com.pelvotor.hiiker.extensions.showNoConnectionAlert
import com.pelvotor.hiiker.extensions.topLevelBottomNavigationView
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.helpers.AppInitialisationHelper
import com.pelvotor.hiiker.helpers.PermissionHelper
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import com.pelvotor.hiiker.router.Router

class OnboardingParentFragment: BaseFragment(), OnboardingPhotoFragmentDelegate,
    OnboardingNameFragmentDelegate, OnboardingCountryFragmentDelegate,
    OnboardingUserNameFragmentDelegate, OnboardingSignInFragmentDelegate,
    OnboardingEmailFragmentDelegate, OnboardingPasswordFragmentDelegate {

    /**
     * Assigned in onCreateView, so reading it earlier throws.
     */
    lateinit var binding: FragmentOnboardingParentBinding
    /**
     * Found in onViewCreated; until then it is null and every navigate or pop here is skipped.
     */
    private var onboardingNavController: NavController? = null
    /**
     * Scoped to the activity, so its data lives beyond this fragment's view until onDestroyView
     * calls clearViewModel.
     */
    private val onboardingParentViewModel: OnboardingParentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        setAnalytical(false)
        binding = FragmentOnboardingParentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the bottom bar stays hidden even after returning from another
        // screen.
        topLevelBottomNavigationView?.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAnalytical(true)
        // The controller must exist before the back button below can pop the nested stack.
        setUpNav()
        setObserver()
        clickListeners()
    }

    private fun clickListeners() {
        binding.textViewLogin.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.textViewBack.clickWithDebounce {
            // On the first page the button reads "Close", so it leaves onboarding instead of
            // stepping back.
            if (onboardingParentViewModel.currentPage.value == 1) {
                topLevelNavController?.popBackStack()
            } else {
                // The page drops before the pop, so the observer redraws the header for the page
                // being returned to. For example, 4 becomes 3, and the check below hides back.
                onboardingParentViewModel.currentPage.value = onboardingParentViewModel.currentPage.value?.minus(1)
                onboardingParentViewModel.currentPage.value?.let {
                    // Page 3 is the first page after sign-in, so there is nothing to go back to
                    if (it == 3) {
                        binding.textViewBack.visibility = View.INVISIBLE
                    }
                }
                // One pop per page step, so each page has to be one entry on the nested stack.
                onboardingNavController?.popBackStack()
            }
        }
    }

    private fun setUpNav() {
        val navHostFragment = childFragmentManager.findFragmentById(R.id.navHostFragmentOnboarding) as? NavHostFragment
        // The layout must hold a NavHostFragment with this id, or the `!!` throws.
        onboardingNavController = navHostFragment!!.navController
    }

    private fun setObserver() {
        // With page 3, indexes 0, 1 and 2 satisfy index < 3, so tab1 to tab3 are selected.
        val tabs = listOf(binding.tab1, binding.tab2, binding.tab3, binding.tab4, binding.tab5)
        onboardingParentViewModel.currentPage.observe(viewLifecycleOwner) {
            // Page 1 shows "Close" with no icon plus the login link. Any other page shows "Back"
            // with the back arrow and no login link.
            if (it != null && it == 1) {
                binding.textViewLogin.visibility = View.VISIBLE
                binding.textViewBack.text = getString(R.string.close)
                binding.textViewBack.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            } else {
                binding.textViewLogin.visibility = View.GONE
                binding.textViewBack.text = getString(R.string.back)
                binding.textViewBack.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_back,
                    0,
                    0,
                    0
                )
            }

            tabs.forEachIndexed { index, view ->
                view.isSelected =  index < it
            }
        }
        // This observer and the throwable one both hide the spinner that onUserNameEntered shows.
        onboardingParentViewModel.error.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message)
        }
        onboardingParentViewModel.throwable.observe(viewLifecycleOwner) {
            hideLoading()
            makeToast(it.message.toString())
        }
        // A false value is ignored. Navigation waits until AppInitialisationHelper runs its
        // callback.
        onboardingParentViewModel.userUpdated.observe(viewLifecycleOwner) {
            if (it) {
                hideLoading()
                AppInitialisationHelper.start(
                    requireActivity(),
                    viewLifecycleOwner.lifecycleScope
                ) {
                    Router.initializeApp(requireActivity())
                    topLevelNavController?.navigate(R.id.notificationsPermissionFragment)
                }
            }
        }
    }

    /**
     * Stores the photo and moves to sign-in as page 2.
     */
    override fun onPhotoSelected(uri: Uri) {
        onboardingParentViewModel.setImageUri(uri)
        onboardingNavController?.navigate(R.id.onboardingSignInFragment)
        onboardingParentViewModel.currentPage.value = 2
    }

    /**
     * Page 3 is the name step. Back is hidden because the sign-in step before it cannot be
     * revisited.
     */
    override fun userSignedIn(email: String) {
        onboardingParentViewModel.setEmail(email)
        onboardingParentViewModel.currentPage.value = 3
        onboardingNavController?.navigate(R.id.onboardingNameFragment)
        binding.topBar.visibility = View.VISIBLE
        binding.textViewBack.visibility = View.INVISIBLE
    }

    override fun emailPasswordSignedIn() {
        // Inclusive pop removes the password page and the email page beneath it, so back from the
        // name page cannot return to them.
        onboardingNavController?.popBackStack(R.id.onboardingEmailFragment, true)
        onboardingParentViewModel.currentPage.value = 3
        onboardingNavController?.navigate(R.id.onboardingNameFragment)
        binding.topBar.visibility = View.VISIBLE
        binding.textViewBack.visibility = View.INVISIBLE
    }

    /**
     * Back is visible again because the name page now lies behind the country page.
     */
    override fun onNameEntered(name: String) {
        onboardingParentViewModel.setFullName(name)
        onboardingParentViewModel.currentPage.value = 4
        onboardingNavController?.navigate(R.id.onboardingCountryFragment)
        binding.textViewBack.visibility = View.VISIBLE
    }

    /**
     * Page 5 is the username step, the last one shown in the tabs.
     */
    override fun countrySelected(country: Countries) {
        onboardingParentViewModel.setCountry(country)
        onboardingParentViewModel.currentPage.value = 5
        onboardingNavController?.navigate(R.id.onboardingUserNameFragment)
    }

    /**
     * The countries list opens over the country page without changing currentPage, so closing it
     * only pops and restores the top bar that openCountriesList hid.
     */
    override fun countryListClosed() {
        onboardingNavController?.popBackStack()
        binding.topBar.visibility = View.VISIBLE
    }

    /**
     * Same as closing the list, but it keeps the picked country first.
     */
    override fun countrySelectedFromList(country: Countries) {
        onboardingParentViewModel.setCountry(country)
        onboardingNavController?.popBackStack()
        binding.topBar.visibility = View.VISIBLE
    }

    override fun openCountriesList() {
        onboardingNavController?.navigate(R.id.onboardingCountriesListFragment)
        binding.topBar.visibility = View.GONE
    }

    /**
     * Going back from the country page lands on the name page, which has no back button.
     */
    override fun onBackPressedCountry() {
        onboardingParentViewModel.currentPage.value = 3
        onboardingNavController?.popBackStack()
        binding.textViewBack.visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onboardingParentViewModel.clearViewModel()
    }

    /**
     * The spinner stays until the error, throwable or userUpdated observer hides it.
     */
    override fun onUserNameEntered(userName: String) {
        onboardingParentViewModel.setUserName(userName)
        showLoading()
        onboardingParentViewModel.createAccount()
    }

    override fun onBackPressedUsername() {
        // The web page closes through here too; only leaving the username page steps back to 4.
        if (onboardingNavController?.currentDestination?.id == R.id.onboardingUserNameFragment) {
            onboardingParentViewModel.currentPage.value = 4
        }
        // The top bar is restored because both the web view and the username page are left through
        // here.
        onboardingNavController?.popBackStack()
        binding.topBar.visibility = View.VISIBLE
    }

    /**
     * Email sign-in runs without the top bar. backPressedEmail restores the bar and clears the
     * stored email.
     */
    override fun signInWithEmail() {
        onboardingNavController?.navigate(R.id.onboardingEmailFragment)
        binding.topBar.visibility = View.GONE
    }

    override fun emailAdded(email: String) {
        onboardingParentViewModel.setEmail(email)
        // The password step keeps the same currentPage, so the tabs do not move.
        onboardingNavController?.navigate(R.id.onboardingPaswwordFragment)
    }

    override fun backPressedEmail() {
        onboardingNavController?.popBackStack()
        binding.topBar.visibility = View.VISIBLE
        onboardingParentViewModel.setEmail(null)
    }

    override fun backPressedPassword() {
        // The top bar is not shown again because the email page beneath also runs without it.
        onboardingNavController?.popBackStack()
    }

    override fun openTermsOfUse() {
        showWebView("https://trailapp.example/terms-of-service")
    }

    override fun openGooglePolicy() {
        showWebView("https://developers.google.com/terms/api-services-user-data-policy")
    }

    /**
     * Puts the url under "url" in the given bundle, or in a new one. Navigation happens even
     * offline, and the no-connection alert is shown afterwards.
     */
    fun showWebView(url: String, bundle: Bundle? = null) {
        val data: Bundle = if (bundle != null) {
            bundle
        } else {
            Bundle()
        }
        data.putString("url", url)
        onboardingNavController?.navigate(
            R.id.webviewFragment, data)
        if (context != null && !PermissionHelper.checkNetworkAvailable()) {
            context?.showNoConnectionAlert()
        }
        // Stays hidden until onBackPressedUsername closes the web view.
        binding.topBar.visibility = View.GONE
    }
}
