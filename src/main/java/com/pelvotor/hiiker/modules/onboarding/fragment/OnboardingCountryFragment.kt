package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentOnboardingCountryBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.makeToast
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryDelegate
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingParentViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import java.lang.ref.WeakReference
import java.util.Locale

class OnboardingCountryFragment: BaseFragment(), SelectCountryDelegate {
    
    // MARK: Variables
    lateinit var binding: FragmentOnboardingCountryBinding
    private lateinit var countryAdapter: SelectCountryAdapter

    // VM
    private val viewModel by viewModels<OnboardingCountryViewModel>()
    private val onboardingParentViewModel by activityViewModels<OnboardingParentViewModel>()
    
    // delegate
    lateinit var delegate: WeakReference<OnboardingCountryFragmentDelegate?>
    
    // MARK: ************************************** Lifecycle **************************************
    // Inflate the layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingCountryBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    // Remove callback when view is destroyed
    override fun onDestroyView() {
        // Stops intercepting back presses once the view is gone, so the callback cannot reach the
        // parent through a view that no longer exists.
        onBackPressedCallback.remove()
        super.onDestroyView()
    }
    
    // Proceed with the logic
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add back pressed callback, tied to the view's lifecycle, so back presses go here instead
        // of the activity's default while the view is at least started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        
        // set delegate
        setDelegate()
        
        // set title
        setTitleText()
        
        // Get suggested countries
        getSuggestedCountries()
        
        // Set previously selected country
        setCountry()
        
        // set click listeners
        clickListeners()
    }

    // MARK: ************************************** Setup **************************************
    private fun setCountry() {
        // If we already have a country in the parent view model,
        // set that as selected.
        if (onboardingParentViewModel.country != null) {
            // Restores the choice already held by the parent, so Next works without picking again.
            viewModel.selectedCountry = onboardingParentViewModel.country
            binding.textViewCountry.text = onboardingParentViewModel.country!!.name
        }
    }
    
    private fun setTitleText() {
        // Takes the first space-separated word, e.g. "Ann Marie Lee" gives "Ann".
        val firstName = onboardingParentViewModel.fullName?.split(" ") ?.get(0)
        binding.textViewTitle.text = getString(R.string.hi) + firstName + getString(R.string.comma_where_are_you_from)
    }
    
    // MARK: ************************************** Click Listeners **************************************
    private val onBackPressedCallback = object  : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Clears the parent's country before notifying, so coming back to this screen starts
            // with nothing selected.
            onboardingParentViewModel.country = null
            val delegate = delegate.get()
            delegate?.onBackPressedCountry()
        }
    }
    
    private fun clickListeners() {
        binding.buttonNext.setOnClickListener {
            if (viewModel.selectedCountry != null) {
                val delegate = delegate.get()
                delegate?.countrySelected(viewModel.selectedCountry!!)
            } else {
                makeToast(getString(R.string.please_select_a_country))
            }
        }
        
        binding.textViewCountry.clickWithDebounce {
            val delegate = delegate.get()
            delegate?.openCountriesList()
        }
    }
    
    // MARK: ************************************** Setter **************************************
    private fun setDelegate() {
        // Assumes this fragment sits two levels under an OnboardingParentFragment.
        // requireParentFragment throws if there is no parent, and the cast throws if the
        // grandparent is another type. It must run before the click listeners can fire, because
        // they read the lateinit delegate.
        val fragment = requireParentFragment().parentFragment as OnboardingParentFragment
        delegate = WeakReference(fragment)
    }
    
    // MARK: ************************************** Delegate **************************************
    override fun countrySelected(country: Countries, position: Int) {
        viewModel.selectedCountry = country
        binding.textViewCountry.text = country.name
    }

    override fun openCountriesList() {
        val delegate = delegate.get()
        delegate?.openCountriesList()
    }

    // MARK: ************************************** Get Data **************************************
    
    /** Function to get country code list based on the default android locale of the user*/
    private fun getCountriesByDefaultLocale(): List<String> {
        val language = Locale.getDefault().getLanguage() // Get the system's default language
        return getCountriesByLanguage(language)
    }
    
    /** Function to get the country code list based on the phone language. The list may contain multiple countries */
    private fun getCountriesByLanguage(languageCode: String): List<String> {
        val allLocales = Locale.getAvailableLocales()
        val countries = allLocales
            .filter { it.language == languageCode && it.country.isNotBlank() }
            .map { it.country }
        
        // Several locales can share one region (script or variant differences), so the same code
        // can appear more than once.
        return countries.distinct() // Remove duplicates
    }
    
    private fun getSuggestedCountries() {
        // Get system country
        val systemCountry = Locale.getDefault().country.toString()
        
        // Get a list of country codes based on the default locale of the user.
        val countryList = getCountriesByDefaultLocale()
        
        // Observe the live data of all countries for changes
        viewModel.countries.observe(viewLifecycleOwner) { tmpCountryList ->
            // Match the suggested country codes against the available countries
            val suggestedCountries = countryList.mapNotNull { code ->
                // Find the matching country by comparing both the code and the 2-letter code
                tmpCountryList.find { country ->
                    country.code.equals(code, ignoreCase = true) ||
                            country.code2L.equals(code, ignoreCase = true)
                }
            }.toMutableList()
            
            // Move the system country to the top of the list if it's in there
            val systemCountryFound = suggestedCountries.find { country ->
                country.code.equals(systemCountry, ignoreCase = true) ||
                        country.code2L.equals(systemCountry, ignoreCase = true)
            }
            
            // Only moves the system country if it is already among the language matches. For
            // example, an en_IE locale puts IE first among the English-speaking countries.
            systemCountryFound?.let {
                // Remove it from its current position
                suggestedCountries.remove(it)
                // Add it at the top of the list
                suggestedCountries.add(0, it)
            }
            
            // Add "Other" option at the end of the list
            suggestedCountries.add(Countries(0, "Other","", ""))
            
            // Initialize adapter
            countryAdapter = SelectCountryAdapter(suggestedCountries, WeakReference(this))
            binding.recyclerViewSuggestions.adapter = countryAdapter
        }
    }
}
