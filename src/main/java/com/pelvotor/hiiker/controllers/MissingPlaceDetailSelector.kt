/*
 * Builds a list of form rows for a missing place and passes it to formBuilder, which has been
 * given the binding's RecyclerView. The place is decoded with Gson from the "missingPlace"
 * argument. Its type and location appear as rows that show a toast pointing back to the earlier
 * page when tapped. The photo row either clears the collected bitmaps or, when storage reading is
 * granted, starts a multi-select image picker through a launcher registered when the fragment is
 * constructed.
 */
package com.pelvotor.hiiker.controllers

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.FragmentMissingPlaceDetailSelectorBinding
import com.pelvotor.hiiker.model.MissingPlace
import i.a.a.a.d0
import i.a.a.a.e
import i.a.a.a.g
import i.a.a.a.h
import i.a.a.a.m
import i.a.a.a.p
import i.a.a.l0.c

/**
 * Form for optional details of a missing place. It is built on the first onStart of each view
 * from the "missingPlace" argument.
 */
class MissingPlaceDetailSelector: Fragment() {

    lateinit var missingPlace: MissingPlace
    val bitmpas = ArrayList<Bitmap>()
    lateinit var binding: FragmentMissingPlaceDetailSelectorBinding
    lateinit var formBuilder: c
    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the fragment reaches the started state.
     */
    val photoPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }


    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_missing_place_detail_selector, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Returns early when the binding already wraps the current view, so a restart of the same
        // view keeps its rows. A recreated view fails this identity check and gets a new form.
        if (::binding.isInitialized && binding.root === view) return
        arguments?.let {
            // When there are no arguments, missingPlace keeps any earlier value, and it must
            // already be set before the rows below read it.
            missingPlace = Gson().fromJson(it.getString("missingPlace"), MissingPlace::class.java)
        }
        binding = FragmentMissingPlaceDetailSelectorBinding.bind(requireView())
        formBuilder = c().apply {
            c(binding.recyclerView)
        }
        val formItems = mutableListOf<i.a.a.a.c<*>>()
        val imageLabel = d0(22).apply {
            p("")
            l(false)
        }
        formItems.add(imageLabel)
        val instructionsLabel = h(22).apply {
            p("Add some extra detail for the location (optional)")
        }
        formItems.add(instructionsLabel)
        val typeItem = d0(1).apply {
            p("Type")
            r(missingPlace.getTypeInTypeString())
            l(false)
            // Tapping this row only shows a toast, since the type is chosen on the type page.
            d_4 = {Toast.makeText(context,"Please go back to the type page to set the type.", Toast.LENGTH_LONG).show()}
        }
        formItems.add(typeItem)
        val locationItem = d0(1).apply {
            p("Location")
            // latLng may be null, in which case the row receives null instead of a display string.
            r(missingPlace.latLng?.toDisplayString())
            l(false)
            d_4 = {Toast.makeText(context,"Please go back to the map page to set the location.", Toast.LENGTH_LONG).show()}
        }
        formItems.add(locationItem)
        val nameItem = d0(22).apply {
            p("Name")
            m("Name of the location")
        }
        formItems.add(nameItem)
        val descriptionItem = m(12).apply {
            p("Description")
            m("What is the place like?")
        }
        formItems.add(descriptionItem)
        val websiteItem = d0(22).apply {
            p("Website")
            m("Add the website")
        }
        formItems.add(websiteItem)
        val emailItem = g(22).apply {
            p("Email")
            m("Add the email")
        }
        formItems.add(emailItem)
        val telephoneItem = p(22).apply {
            p("Telephone")
            m("Add the phone number")
        }
        formItems.add(telephoneItem)
        val photoItem = e(15).apply {
            e_3.b(this, i.a.a.a.c.K[0], "Add some photos")
            d_4 = {
                if (bitmpas.isNotEmpty()) {
                    bitmpas.clear()
                    e_3.b(this, i.a.a.a.c.K[0], "Add some photos")
                } else {
                    var chooserIntent: Intent? = null
                    val activity = requireActivity()
                    val hasReadPermission = ContextCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                    // Without the permission, the request is sent with code 990 and no picker
                    // opens on this tap, so the user has to tap again after granting it.
                    if (!hasReadPermission) {
                        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
                        ActivityCompat.requestPermissions(activity, arrayOf(permission), 990)
                    }
                    if (hasReadPermission) {
                        chooserIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        }
                    }
                    if (chooserIntent != null) photoPickerLauncher.launch(chooserIntent, null)
                }
            }
        }
        formItems.add(photoItem)

        formItems.add(imageLabel)

        formItems.add(imageLabel)

        formBuilder.b(formItems)
        binding.backFab.setOnClickListener {
            // Back finishes the whole host activity instead of popping this fragment.
            requireActivity().finish()
        }
        // The progress bar is hidden once the rows have been handed over.
        binding.progressBar.setVisibility(View.GONE)
        binding.submitButton.setOnClickListener {
        }
    }


}
