/*
 * Shows the map grid-reference options as a single-select list and saves the chosen one both on
 * the device and on the server. The view is set up the same way as the measurements screen: an
 * adapter is built from every GridRef entry with the stored entry marked, and the back button pops
 * the top-level navigation stack. Row labels come from toLocalizedString, and the preference is
 * read and written through hApplication rather than the activity. A tapped row is matched to its
 * entry by its text instead of its position.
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
import com.pelvotor.hiiker.databinding.FragmentProjectionGridBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.GridRef
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import com.pelvotor.hiiker.type.UpdateUserInput
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class CustomizeProjectionGridFragment: BaseFragment(), UnitsAdapterDelegate {
    private lateinit var binding: FragmentProjectionGridBinding
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProjectionGridBinding.inflate(inflater, container, false)
        setAdapter()
        clickListeners()
        return binding.root
    }

    private fun clickListeners() {
        binding.apply {
            textViewBack.clickWithDebounce {
                this@CustomizeProjectionGridFragment.getTopLevelNavController()?.popBackStack()
            }
        }
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        val model = GridRef.entries
        // Each cell is marked selected only when its entry equals the currently stored GridRef, so
        // at most one row shows as selected.
        return ArrayList(model.map { UnitsAdapterCellData(it.toLocalizedString(), it == GridRef.preference(hApplication)) })
    }

    private fun setAdapter() {
        unitsAdapter = UnitsAdapter(requireContext(), createCells(), WeakReference(this))
        binding.recyclerViewGrid.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // The clicked entry is found by passing the row's text to GridRef.fromString, so the
        // position argument is not used here.
        GridRef.fromString(itemClicked).apply {
            GridRef.setPreference(hApplication, this)
            unitsAdapter.setData(createCells())
            // The whole list is redrawn because the old selected row and the new one both change.
            unitsAdapter.notifyDataSetChanged()
            updateUserSettings(this)
        }
    }

    private fun updateUserSettings(itemClicked: GridRef) {
        // The mutation runs off the main thread and is cancelled along with the view. A failure is
        // only logged, so the locally stored grid stays changed. doNotStore keeps the response out
        // of the Apollo cache.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            runCatching {
                Apollo.apolloClient(requireContext())
                    .mutation(UpdateUserMutation(UpdateUserInput(gridReference = Optional.presentIfNotNull(itemClicked.name))))
                    .doNotStore(true)
                    .execute()
            }.onFailure {
                Log.e("PROJECTION GRID", "updateUserSettings: ", it)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This releases the adapter from the RecyclerView when the view is destroyed.
        binding.recyclerViewGrid.adapter = null
    }
}
