/*
 * Shows the hike time options as a selectable list, marks the stored preference, and saves the
 * user's pick. Cells are built from HikeTime entries and handed to a UnitsAdapter. The adapter
 * reports clicks back through the delegate method, which stores the choice locally, refreshes the
 * list, then sends the choice to the server in a background coroutine. The back control pops the
 * top-level navigation stack.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.normalized.doNotStore
import com.pelvotor.hiiker.UpdateUserMutation
import com.pelvotor.hiiker.common.api.Apollo
import com.pelvotor.hiiker.databinding.FragmentHikeTimeBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.HikeTime
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import com.pelvotor.hiiker.type.UpdateUserInput
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CustomizeHikeTimeFragment : BaseFragment(), UnitsAdapterDelegate {
    private lateinit var binding: FragmentHikeTimeBinding
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHikeTimeBinding.inflate(inflater, container, false)

        setAdapter()
        clickListeners()
        return binding.root
    }

    private fun clickListeners() {
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun createCells(): ArrayList<UnitsAdapterCellData> {
        return ArrayList(HikeTime.entries.map {
            // A cell is selected only when its entry equals the stored preference, so at most one
            // cell is marked.
            UnitsAdapterCellData(it.localizedString, it == HikeTime.preference())
        })
    }

    private fun setAdapter() {
        // The adapter holds the fragment only weakly, through the delegate, to deliver clicks.
        unitsAdapter = UnitsAdapter(
            requireContext(), createCells(),
            WeakReference(this)
        )
        binding.recyclerViewUnits.adapter = unitsAdapter
    }

    override fun unitsAdapter(itemClicked: String, position: Int) {
        // The position indexes entries directly, which relies on createCells keeping the same
        // order as entries.
        val hikeTime = HikeTime.entries[position]
        HikeTime.setPreference(hikeTime)
        // Cells are rebuilt after the preference is saved so the selection mark moves to the new
        // choice.
        unitsAdapter.setData(createCells())
        unitsAdapter.notifyDataSetChanged()

        // The server value is taken from the clicked label through fromString, not from the entry
        // found by position.
        updateUserSettings(HikeTime.fromString(itemClicked))
    }

    private fun updateUserSettings(itemClicked: HikeTime) {
        // Tied to the view lifecycle, so it is cancelled when the view is destroyed, and it runs
        // off the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            try {
                Apollo.apolloClient(requireContext()).mutation(
                    UpdateUserMutation(
                        UpdateUserInput(
                            hikeTime = Optional.presentIfNotNull(itemClicked.name)
                        )
                    )
                ).doNotStore(true).execute()
            } catch (e: Throwable) {
                // Failures are only logged, so the local preference stays changed.
                Log.e("HIKE TIME", "updateUserSettings: ", e)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so the destroyed view no longer refers to it.
        binding.recyclerViewUnits.adapter = null
    }
}
