// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel), which no registry
// here serves:
// a horizontal pager of slides (a RecyclerView that snaps one slide at a time), with an optional
// CircleIndicator2 and listeners for making the slides and following the scroll.
package org.imaginativeworld.whynotimagecarousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import me.relex.circleindicator.CircleIndicator2
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem

/**
 * Unlike the library's carousel, this one has no autoplay, infinite scrolling, captions or
 * navigation buttons.
 */
class ImageCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView = RecyclerView(context)
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = PagerSnapHelper()
    private val adapter = SlideAdapter()
    private var items: List<CarouselItem> = emptyList()
    private var carouselListener: CarouselListener? = null
    private var onScrollListener: CarouselOnScrollListener? = null

    /** Space before the first slide, in pixels; the neighbouring slide shows in it. */
    var carouselPaddingStart: Int = 0
        set(value) {
            field = value
            recyclerView.setPaddingRelative(value, 0, carouselPaddingEnd, 0)
        }

    /** Space after the last slide, in pixels. */
    var carouselPaddingEnd: Int = 0
        set(value) {
            field = value
            recyclerView.setPaddingRelative(carouselPaddingStart, 0, value, 0)
        }

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.clipToPadding = false
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = currentPosition()
                onScrollListener?.onScrolled(recyclerView, dx, dy, position, items.getOrNull(position))
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val position = currentPosition()
                onScrollListener?.onScrollStateChanged(recyclerView, newState, position, items.getOrNull(position))
            }
        })
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** The slides, in order; the carousel goes back to the first. */
    fun setData(data: List<CarouselItem>) {
        items = data.toList()
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    /** Shows one dot per slide and marks the slide in view. */
    fun setIndicator(indicator: CircleIndicator2) {
        indicator.attachToRecyclerView(recyclerView, snapHelper)
        adapter.registerAdapterDataObserver(indicator.adapterDataObserver)
    }

    fun setCarouselListener(listener: CarouselListener?) {
        carouselListener = listener
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
    }

    fun setOnScrollListener(listener: CarouselOnScrollListener?) {
        onScrollListener = listener
    }

    /** The position of the slide the pager rests on (the first while nothing is laid out). */
    private fun currentPosition(): Int {
        val view = snapHelper.findSnapView(layoutManager) ?: return 0
        return layoutManager.getPosition(view).coerceAtLeast(0)
    }

    private class SlideHolder(view: View, val binding: ViewBinding?) : RecyclerView.ViewHolder(view)

    private inner class SlideAdapter : RecyclerView.Adapter<SlideHolder>() {

        override fun getItemCount(): Int = items.size

        // Slides made before a listener was set are made again by it.
        override fun getItemViewType(position: Int): Int = if (carouselListener != null) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
            val binding = carouselListener?.onCreateViewHolder(LayoutInflater.from(parent.context), parent)
            if (binding != null) {
                // Every slide fills the pager's width.
                val view = binding.root
                view.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
                )
                return SlideHolder(view, binding)
            }
            val image = ImageView(parent.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
            return SlideHolder(image, null)
        }

        override fun onBindViewHolder(holder: SlideHolder, position: Int) {
            val item = items[position]
            val binding = holder.binding
            if (binding != null) {
                carouselListener?.onBindViewHolder(binding, item, position)
            } else {
                // The library's default slide also loads the item's imageUrl and shows its
                // caption; here only the drawable is shown.
                val image = holder.itemView as ImageView
                val drawable = item.imageDrawable
                if (drawable != null) image.setImageResource(drawable) else image.setImageDrawable(null)
            }
        }
    }
}
