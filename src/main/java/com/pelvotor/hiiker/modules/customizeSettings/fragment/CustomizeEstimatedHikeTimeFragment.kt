/*
 * Lets the user pick one estimated-hike-time option from a list built from every
 * EstimatedHikeTimePreference entry, with the stored choice marked as selected. Tapping a row or
 * the reset button writes the preference and then rebuilds all cells from it. As a result the list
 * always shows what is stored rather than tracking the selection locally.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.pelvotor.hiiker.databinding.FragmentCustomizeEstimatedHikeTimeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.topLevelNavController
import com.pelvotor.hiiker.modules.base.fragment.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.EstimatedHikeTimePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeEstimatedHikeTimeFragment : BaseFragment(), UnitsAdapterDelegate {
    lateinit var binding: FragmentCustomizeEstimatedHikeTimeBinding
    private lateinit var unitsAdapter: UnitsAdapter
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                topLevelNavController?.popBackStack()
            }
        }

    /**
     * Listeners and the adapter are set up here because they need the freshly inflated binding.
     * The reset listener relies on unitsAdapter, which setAdapter assigns right after.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentCustomizeEstimatedHikeTimeBinding.inflate(inflater, container, false)
        clickListeners()
        setAdapter()
        return binding.root
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            topLevelNavController?.popBackStack()
        }
        binding.buttonReset.clickWithDebounce {
            // Reset stores CovertToDays and then redraws the whole list, since the selected row
            // may have moved.
            EstimatedHikeTimePreference.setPreference(EstimatedHikeTimePreference.CovertToDays, hApplication)
            unitsAdapter.setData(createCells())
            unitsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, onBackPressedCallback)
    }


    override fun onDestroyView() {
        onBackPressedCallback.remove()
        super.onDestroyView()
        // Detaches the adapter so the destroyed RecyclerView stops referencing it.
        binding.recyclerViewEstimated.adapter = null
    }

    /**
     * Produces one cell per entry in declaration order and reads the stored preference for each
     * one. If the stored value is the second entry, only the cell at index 1 has isSelected true.
     */
    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        return ArrayList(EstimatedHikeTimePreference.entries.map { pref ->
            UnitsAdapterCellData(
                preference = pref.toLocalizedString(hApplication),
                isSelected = pref == EstimatedHikeTimePreference.preference(hApplication)
            )
        })
    }

    private fun setAdapter() {
        unitsAdapter = UnitsAdapter(createCells(),
            WeakReference(this))
        binding.recyclerViewEstimated.apply {
            adapter = unitsAdapter
        }
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
       // The row position indexes entries directly, which works because createCells emits cells in
       // the same order. itemClicked is not used.
       val pref = EstimatedHikeTimePreference.entries[position]
        EstimatedHikeTimePreference.setPreference(pref, hApplication)
        unitsAdapter.setData(createCells())
        unitsAdapter.notifyDataSetChanged()
    }
}
