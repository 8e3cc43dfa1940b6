// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel), which no registry
// here serves:
// one slide of an ImageCarousel.
package org.imaginativeworld.whynotimagecarousel.model

import androidx.annotation.DrawableRes

/**
 * Drawable only, unlike the library's item with imageUrl and caption.
 */
data class CarouselItem(
    @DrawableRes val imageDrawable: Int? = null
)
