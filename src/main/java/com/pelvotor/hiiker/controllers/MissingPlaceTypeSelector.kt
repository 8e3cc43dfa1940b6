/*
 * Handles the first step of the missing-place flow by listing place types and recording the one
 * the user picks. The MissingPlace is taken from the hosting MissingPlaceActivity. The chosen type
 * is then passed, as JSON under "missingPlace", to the location selector through navigation. A
 * TypeListAdapter is built in each onStart with this fragment as its listener and is released when
 * the view is destroyed.
 */
package com.pelvotor.hiiker.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.model.AccomType
import com.pelvotor.hiiker.model.AmenityType
import com.pelvotor.hiiker.model.MissingPlace
import app.trails.core.ui.TypeBackClickListener
import app.trails.core.ui.TypeListAdapter
import app.trails.core.ui.TypeSelectionListener
import app.trails.core.databinding.MissingPlaceTypeSelectorBinding
import java.lang.ref.WeakReference

/**[MissingPlaceTypeSelector] asks the user to pick the type of the missing place.
* After that [MissingPlaceLocaitonSelector] is shown to ask the user to pick a location for the missing place.
*
*/
class MissingPlaceTypeSelector : Fragment(), TypeSelectionListener {

    private var binding :MissingPlaceTypeSelectorBinding? = null
    private var typeAdapter: TypeListAdapter? = null
    lateinit var missingPlace :MissingPlace
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MissingPlaceTypeSelectorBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Clearing the listeners stops the adapter from calling back into this fragment after the
        // view is gone.
        typeAdapter?.listeners?.clear()
        typeAdapter = null
    }

    override fun onStart() {
        super.onStart()
        (activity as? MissingPlaceActivity)?.let {
            // If the host is not a MissingPlaceActivity, missingPlace stays unset and
            // onTypeSelected would throw UninitializedPropertyAccessException.
            missingPlace = it.missingPlace
        }
        // A fresh adapter is created on every onStart.
        typeAdapter = TypeListAdapter(requireActivity().application, WeakReference(this))
        typeAdapter?.let { adapter ->
            adapter.types = arrayListOf(AmenityType.WATER, AccomType.Campground, AmenityType.SHELTER, AmenityType.SHOPS, AmenityType.HISTORY)
            // Five common types are listed first, followed by the remaining AmenityType values and
            // then the AccomType values in declaration order. For example, WATER is already in the
            // list, so the contains check skips it and no type appears twice.
            AmenityType.values().forEach {
                if (!adapter.types.contains(it)){
                    adapter.types.add(it)
                }
            }
            AccomType.values().forEach {
                if (!adapter.types.contains(it)){
                    adapter.types.add(it)
                }
            }
            binding!!.recyclerView.adapter = adapter
            binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())

            binding!!.title.text = "Please select the type of location you want to add."
        }

        //setting up ClickListeners
        binding!!.backFab.setOnClickListener(TypeBackClickListener(this))
    }

    override fun onTypeSelected(type: Any) {
        // Only AccomType or AmenityType set a field; any other value navigates with the place
        // unchanged. Setting one field leaves the other as it was.
        when (type) {
            is AccomType -> {
                missingPlace.accomType = type
            }
            is AmenityType -> {
                missingPlace.amenityType = type

            }
        }
        // The place is sent as a JSON string under "missingPlace", which is the key that
        // MissingPlaceLocaitonSelector parses with Gson.
        val missingPlaceJson = Gson().toJson(missingPlace)
        val bundle = bundleOf("missingPlace" to missingPlaceJson)
        findNavController().navigate(R.id.action_missingPlaceTypeSelector_to_missingPlaceLocaitonSelector, bundle)
    }

    companion object {
        private const val defaultValue = 0
    }
}
