/*
 * Shows a list of temperature units and marks the one currently saved as the user's preference.
 * When the list's adapter reports a tap, the tapped text is turned back into a unit, saved, and
 * the whole list is rebuilt so the check mark moves. The Back label pops the top-level navigation
 * stack.
 */
package com.pelvotor.hiiker.modules.customizeSettings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelvotor.hiiker.databinding.FragmentTemperatureBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.extensions.getTopLevelNavController
import com.pelvotor.hiiker.modules.base.BaseFragment
import com.pelvotor.hiiker.modules.customizeSettings.models.UnitsAdapterCellData
import com.pelvotor.hiiker.modules.customizeSettings.sharedPref.TemperaturePreference
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapter
import com.pelvotor.hiiker.modules.settings.adapter.UnitsAdapterDelegate
import java.lang.ref.WeakReference

class CustomizeTemperatureFragment: BaseFragment(), UnitsAdapterDelegate {

    /**
     * Assigned in onCreateView, so it must not be touched before the view exists.
     */
    private lateinit var binding: FragmentTemperatureBinding
    private lateinit var unitsAdapter: UnitsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTemperatureBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setAdapter()
        binding.textViewBack.clickWithDebounce {
            getTopLevelNavController()?.popBackStack()
        }
    }

    private fun setAdapter() {
        // Builds one cell per unit, in the order the units are declared; a cell is selected only
        // when its unit equals the stored preference, which is read again for each entry.
        val preferences = TemperaturePreference.entries.map { preference ->
            UnitsAdapterCellData(
                preference.localizedString,
                TemperaturePreference.preference(hApplication) == preference
            )
        }
        // The adapter gets this fragment as its delegate only through a weak reference, so it does
        // not keep the fragment alive.
        unitsAdapter = UnitsAdapter(requireContext(), ArrayList(preferences), WeakReference(this))
        binding.recyclerViewUnits.adapter = unitsAdapter
    }

    /**
     * A new adapter is built after saving rather than updating rows in place, so every cell's
     * selected flag is recomputed from the stored value.
     */
    override fun unitsAdapter(itemClicked: String, position: Int) {
        val preference = TemperaturePreference.fromString(itemClicked)
        TemperaturePreference.setPreference(preference, hApplication)
        setAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter when the view is torn down; the binding itself is kept until the
        // next onCreateView replaces it.
        binding.recyclerViewUnits.adapter = null
    }
    

}
