/*
 * Lists countries from the fragment-scoped OnboardingCountryViewModel and filters them by the
 * search field. On a tap it writes the country's code and name into the activity-scoped
 * EditProfileViewModel, then pops back. onViewCreated builds the adapter before the search watcher
 * and the observer, since both use it. When the countries arrive, the observer stores them, moves
 * the country matching the "countryCode" argument to the top, redraws the list and hides the
 * shimmer placeholder. The adapter reports taps back through a weak reference to this fragment,
 * acting as its SelectCountryDelegate.
 */
package com.pelvotor.hiiker.modules.selectCountry.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.databinding.FragmentSelectCountryBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.editProfile.viewmodel.EditProfileViewModel
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryDelegate
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The edit-profile screen's country list. The country given by the "countryCode" argument (a
 * three-letter code) is listed first; the chosen one is kept in the activity-scoped edit-profile
 * view model, which the edit-profile screen reads when it is shown again.
 */
class SelectCountryFragment : BaseFragment(), SelectCountryDelegate {
    private lateinit var binding: FragmentSelectCountryBinding
    lateinit var selectCountryAdapter: SelectCountryAdapter
    private val selectCountryViewModel: OnboardingCountryViewModel by viewModels()
    /**
     * Shared with the edit-profile screen through the activity, so the values written in
     * countrySelected are still there after the pop.
     */
    private val editProfileViewModel: EditProfileViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectCountryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so the RecyclerView stops holding it once the view is gone.
        binding.recyclerViewCountries.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        setSearch()
        setObservers()
        clickListeners()
    }

    private fun setSearch() {
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(text: Editable?) {
                if (text.toString().isNotEmpty()) {
                    binding.imageViewClear.visibility = View.VISIBLE
                } else {
                    binding.imageViewClear.visibility = View.GONE
                }
                // Only filters while a view exists, since viewLifecycleOwner throws without one;
                // the filter is given the whole current text each time.
                view?.let {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        selectCountryAdapter.filter.filter(text)
                    }
                }
            }
        })

        binding.imageViewClear.clickWithDebounce {
            // Setting empty text runs afterTextChanged, which hides this icon and filters with an
            // empty query.
            binding.editTextSearch.setText("")
            binding.editTextSearch.clearFocus()
            hideKeyboard()
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
    }

    private fun setAdapter() {
        // Starts empty and is filled by the observer; the weak reference keeps the adapter from
        // holding this fragment alive.
        selectCountryAdapter = SelectCountryAdapter(arrayListOf(), WeakReference(this))
        binding.recyclerViewCountries.adapter = selectCountryAdapter
    }

    private fun setObservers() {
        selectCountryViewModel.countries.observe(viewLifecycleOwner) {
            it?.let {
                selectCountryAdapter.data = it
                // data and filteredDataList start as the same list; modifyList then replaces both
                // together.
                selectCountryAdapter.filteredDataList = it
                val countryCode = arguments?.getString("countryCode")
                // Matches on the three-letter code; a missing argument or no match gives null and
                // keeps the order. With countries A, B, C and C matching, the list becomes C, A,
                // B.
                modifyList(selectCountryAdapter.data.find { country -> country.code == countryCode })
                selectCountryAdapter.notifyDataSetChanged()
                binding.shimmerLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Moves the user's current country to the top of the list; null leaves the list as it is.
     */
    private fun modifyList(selectedCountry: Countries?) {
        selectedCountry?.let {
            // Works on a copy and then swaps it in for both lists, so the list the observer
            // received is left unchanged.
            val tempList = selectCountryAdapter.data.toMutableList()
            tempList.remove(it)
            tempList.add(0, it)
            selectCountryAdapter.data = tempList
            selectCountryAdapter.filteredDataList = tempList
        }
    }

    override fun countrySelected(country: Countries, position: Int) {
        // The code and name are stored before the pop, and the keyboard is hidden first so it does
        // not stay open over the previous screen.
        editProfileViewModel.selectedCountryCode = country.code
        editProfileViewModel.selectedCountryName = country.name
        hideKeyboard()
        topLevelNavController?.popBackStack()
    }

    override fun openCountriesList() {
        // every row of this list is a country
    }
}
