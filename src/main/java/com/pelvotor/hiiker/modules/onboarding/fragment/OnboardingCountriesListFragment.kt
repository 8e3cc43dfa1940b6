/*
 * Shows a searchable list of countries during onboarding and reports picks and back presses to the
 * fragment two levels up. The setup in onViewCreated runs in order: back handling, delegate,
 * adapter, search, observer and clicks. The delegate and adapter must exist before the search
 * watcher or the observer runs, because both use them. Country data comes from the view model's
 * LiveData. The stored selection is moved to the front, the list is passed to the adapter, and the
 * adapter's filter narrows it as the user types.
 */
package com.pelvotor.hiiker.modules.onboarding.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pelvotor.hiiker.databinding.FragmentSelectCountryBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.hideKeyboard
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryAdapter
import com.pelvotor.hiiker.modules.onboarding.adapter.SelectCountryDelegate
import com.pelvotor.hiiker.modules.onboarding.viewmodel.OnboardingCountryViewModel
import com.pelvotor.hiiker.modules.selectCountry.models.Countries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class OnboardingCountriesListFragment : BaseFragment(), SelectCountryDelegate {
    private lateinit var binding: FragmentSelectCountryBinding
    lateinit var selectCountryAdapter: SelectCountryAdapter
    private val selectCountryViewModel: OnboardingCountryViewModel by viewModels()
    /**
     * Held weakly, so get() can return null; then back presses and picks are dropped without any
     * effect.
     */
    lateinit var delegate: WeakReference<OnboardingCountryFragmentDelegate>

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectCountryBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Called after super, and binding is still set, so this drops the RecyclerView's reference
        // to the adapter when the view goes away.
        binding.recyclerViewCountries.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered with each view, so system back is routed to the parent through setBack instead
        // of popping this fragment.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setDelegate()
        setAdapter()
        setSearch()
        setObservers()
        clickListeners()
    }

    private fun setDelegate() {
        // Throws if there is no parent, if the grandparent is null or if the grandparent is not an
        // OnboardingParentFragment.
        val parentFragment = requireParentFragment().parentFragment as OnboardingParentFragment
        this.delegate = WeakReference(parentFragment)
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
                // Skips filtering once the view is gone, since viewLifecycleOwner throws without a
                // view.
                view?.let {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        selectCountryAdapter.filter.filter(text)
                    }
                }
            }
        })

        binding.imageViewClear.clickWithDebounce {
            // Setting empty text fires afterTextChanged again, which hides the clear icon and
            // filters with an empty query.
            binding.editTextSearch.setText("")
            binding.editTextSearch.clearFocus()
            hideKeyboard()
        }
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            setBack()
        }
    }

    private fun setBack() {
        delegate.get()?.countryListClosed()
    }

    private fun setAdapter() {
        // Starts empty; the observer fills it. The fragment is passed weakly as the adapter's row
        // delegate.
        selectCountryAdapter = SelectCountryAdapter(arrayListOf(), WeakReference(this))
        binding.recyclerViewCountries.adapter = selectCountryAdapter
    }

    private fun setObservers() {
        selectCountryViewModel.countries.observe(viewLifecycleOwner) {
            it?.let {
                selectCountryAdapter.data = it
                selectCountryAdapter.filteredDataList = it
                // Matches by the string form of each id. If nothing matches, tempCountry is null
                // and modifyList keeps the order.
                val tempCountry = selectCountryAdapter.data.find { country ->
                    country.id.toString() == selectCountryViewModel.selectedCountry?.id.toString()
                }
                modifyList(tempCountry)
                // Both lists were replaced outright, so every row is refreshed. The shimmer is
                // hidden only once non-null data arrives.
                selectCountryAdapter.notifyDataSetChanged()
                binding.shimmerLayout.visibility = View.GONE
            }
        }
    }

    private fun modifyList(selectedCountry: Countries?) {
        selectedCountry?.let {
            //Brings selected Country to the top of the list
            val tempList = selectCountryAdapter.data.toMutableList()
            // remove drops the first element equal to the selection, then the selection is
            // inserted at index 0. For example, [A, B, C] with C selected becomes [C, A, B].
            tempList.remove(it)
            tempList.add(0, it)
            selectCountryAdapter.data = tempList
            // Both lists point to the same reordered copy, so filtering starts from the reordered
            // order.
            selectCountryAdapter.filteredDataList = tempList
        }
    }

    override fun countrySelected(country: Countries, position: Int) {
        // Redraws every row first, then forwards the pick to the parent if it is still reachable.
        selectCountryAdapter.notifyDataSetChanged()
        delegate.get()?.countrySelectedFromList(country)
    }

    override fun openCountriesList() {
        // do nothing
    }
}
