// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel), which no registry
// here serves:
// told when the carousel scrolls, with the position and item of the slide in view.
package org.imaginativeworld.whynotimagecarousel.listener

import androidx.recyclerview.widget.RecyclerView
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

interface CarouselOnScrollListener {

    fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int, position: Int, carouselItem: CarouselItem?) {}

    fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int, position: Int, carouselItem: CarouselItem?) {}
}
