// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel), which no registry
// here serves:
// lets the app make and fill the view of each slide. Without it a slide is an image of the item's
// drawable.
package org.imaginativeworld.whynotimagecarousel.listener

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * Has no onClick or onLongClick, unlike the library's listener.
 */
interface CarouselListener {

    /** The binding of a new slide view (not attached to [parent]); null keeps the default image. */
    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding? = null

    /** Fills the slide view made by onCreateViewHolder for the item at [position]. */
    fun onBindViewHolder(binding: ViewBinding, item: CarouselItem, position: Int) {}
}
