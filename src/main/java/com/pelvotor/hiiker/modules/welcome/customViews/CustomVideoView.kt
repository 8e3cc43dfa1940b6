/*
 * Sizes a VideoView so its height follows the measured width at the video's aspect ratio, once
 * setVideoSize has stored a non-zero size. Before that, both dimensions fall back to the default
 * measure specs.
 */
package com.pelvotor.hiiker.modules.welcome.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

class CustomVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VideoView(context, attrs, defStyle) {

    private var mVideoWidth = 0
    private var mVideoHeight = 0

    // Once the video size is known, the height follows the measured width at the video's aspect ratio
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(mVideoWidth, widthMeasureSpec)
        var height = getDefaultSize(mVideoHeight, heightMeasureSpec)
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            // Example: a 1920x1080 video measured at width 960 gives ratio 2.0 and height 540; the
            // height spec is then ignored.
            val ratio = mVideoWidth.toFloat() / width.toFloat()
            height = (mVideoHeight / ratio).toInt()
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Nothing here requests a new layout, so the stored size only takes effect on the next measure
     * pass.
     */
    fun setVideoSize(width: Int, height: Int) {
        mVideoWidth = width
        mVideoHeight = height
    }
}
