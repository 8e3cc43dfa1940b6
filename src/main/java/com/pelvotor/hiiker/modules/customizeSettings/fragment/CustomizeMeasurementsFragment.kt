/*
 * Shows the measurement-unit choices as a single-select list and saves the user's pick both on the
 * device and on the server. onCreateView inflates the binding, builds the adapter from every
 * MeasurementPref entry with the stored one marked, and sets the back button to pop the top-level
 * navigation stack. When the adapter reports a tapped row through the delegate callback, the
 * matching entry is stored in preferences and the list is rebuilt. An UpdateUserMutation then
 * sends the new value in the background.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentMeasurementsBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.MeasurementPref
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import com.pelvotor.hiiker.type.UpdateUserInput
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class CustomizeMeasurementsFragment: BaseFragment(), UnitsAdapterDelegate {
    private lateinit var binding: FragmentMeasurementsBinding
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMeasurementsBinding.inflate(inflater, container, false)
        setAdapter()
        clickListeners()
        return binding.root
    }

    private fun clickListeners() {
        binding.apply {
            textViewBack.clickWithDebounce {
                this@CustomizeMeasurementsFragment.getTopLevelNavController()?.popBackStack()
            }
        }
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        val model = MeasurementPref.entries
        // The cells follow the order of MeasurementPref.entries, and each one is marked selected
        // only if it equals the stored preference. Because the entries are distinct, at most one
        // row is marked.
        return ArrayList(model.map { UnitsAdapterCellData(it.toPrettyString(), it == MeasurementPref.preference(requireActivity().application)) })
    }

    private fun setAdapter() {
        // The adapter is given this fragment only through a WeakReference as its click delegate.
        unitsAdapter = UnitsAdapter(requireContext(), createCells(), WeakReference(this))
        binding.recyclerViewUnits.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // The row position is used directly as an index into entries. This works because
        // createCells builds the rows in that same order, so position 0 maps to the first entry.
        MeasurementPref.entries[position].apply {
            MeasurementPref.setPreference(requireActivity().application, this)
            unitsAdapter.setData(createCells())
            // The whole list is redrawn so that both the old and the new selection marks update.
            unitsAdapter.notifyDataSetChanged()
            updateUserSettings(this)
        }
    }

    private fun updateUserSettings(itemClicked: MeasurementPref) {
        // The request runs on Dispatchers.Default inside the view's lifecycle scope, so destroying
        // the view cancels it. runCatching only logs a failure, and the local preference stays
        // changed even if the server call fails. doNotStore keeps the response out of Apollo's
        // normalized cache.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            runCatching {
                Apollo.apolloClient(requireContext())
                    .mutation(UpdateUserMutation(UpdateUserInput(measurementPreference = Optional.presentIfNotNull(itemClicked.name))))
                    .doNotStore(true)
                    .execute()
            }.onFailure {
                Log.e("MEASUREMENTS", "updateUserSettings: ", it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This detaches the adapter from the RecyclerView when the fragment's view goes away.
        binding.recyclerViewUnits.adapter = null
    }
}
