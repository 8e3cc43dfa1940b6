/*
 * Shows a fullscreen, swipeable pager of images whose strings are passed in through the fragment
 * arguments. Build it with newInstance so the list lands in the bundle; onViewCreated reads the
 * list back, gives it to ImageSliderAdapter and wires the close button to dismiss. The fullscreen
 * look comes from two places: the theme returned by getTheme and the window size widened in
 * onStart.
 */
package com.pelvotor.hiiker.modules.imageSlider.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.databinding.DialogFragmentImageSliderBinding
import com.pelvotor.hiiker.extensions.clickWithDebounce
import com.pelvotor.hiiker.modules.base.fragment.BaseDialogFragment
import com.pelvotor.hiiker.modules.imageSlider.adapter.ImageSliderAdapter

class DialogFragmentImageSlider : BaseDialogFragment() {

    companion object {
        private const val ARG_IMAGES = "images"

        /**
         * Keeping the list in the arguments bundle rather than only in a field lets it survive
         * when the system recreates the fragment.
         */
        fun newInstance(images: ArrayList<String>): DialogFragmentImageSlider {
            val fragment = DialogFragmentImageSlider()
            val args = bundleOf(ARG_IMAGES to images)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: DialogFragmentImageSliderBinding
    private var images: ArrayList<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFragmentImageSliderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set the layout parameters to make the dialog fullscreen
        dialog?.window?.let { window ->
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments are missing, the list falls back to empty, which gives an empty pager
        // rather than a crash.
        images = arguments?.getStringArrayList(ARG_IMAGES) ?: ArrayList()

        val adapter = ImageSliderAdapter(requireContext(), images)
        binding.viewPager.adapter = adapter

        binding.imageViewClose.clickWithDebounce {
            dismiss()
        }

    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialogStyle
    }

}
