package com.pelvotor.hiiker.Fragments

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.utils.ActivityUtils
import java.util.Calendar

class CopyrightFrag : Fragment() {
    lateinit var safeContext: Context
    lateinit var logoImageView: ImageView
    lateinit var backgroundImageView: ImageView
    override fun onAttach(context: Context) {
        super.onAttach(context)
        safeContext = context
    }

    override fun onCreateView(i: LayoutInflater, container: ViewGroup?, sIB: Bundle?): View? {
        return i.inflate(R.layout.fragment_copyright, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutListener = CopyrightLayoutListener(view, this)
        view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        backgroundImageView = view.findViewById(R.id.backgroundImageView)
        if (activity != null && ActivityUtils.isTablet(activity as Activity)) {
            Glide.with(this).load(R.drawable.mountians_only).into(backgroundImageView)
            // logoImageView is assigned only on tablets; since it is lateinit, reading it on other
            // devices throws.
            logoImageView = view.findViewById(R.id.logoImageView)
            Glide.with(this).load(R.drawable.hiiker_logo).into(logoImageView)

        }
        val cp = view.findViewById<TextView>(R.id.copyright)
        // The year comes from the device clock when the view is created and does not change while
        // the view stays alive.
        val yearNumber = Calendar.getInstance().get(Calendar.YEAR)
        val textToUse = "\u00A9 ${getString(R.string.copyright)} $yearNumber ${getString(R.string.company_name)}"
        cp.text = textToUse
    }
}
