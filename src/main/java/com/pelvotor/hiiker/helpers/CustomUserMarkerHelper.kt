package com.pelvotor.hiiker.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import com.pelvotor.hiiker.modules.liveLocator.models.LiveLocatorActiveSession
import java.lang.ref.WeakReference

class CustomUserMarkerHelper {
    companion object {
        fun addMarker(
            point:Point,
            liveLocator: LiveLocatorActiveSession?,
            color: String,
            avatar: String,
            context: Context,
            delegate: WeakReference<CustomUserMarkerCreatorDelegate>) {
            
            // Loading is asynchronous, so the marker reaches the delegate later. The delegate is
            // held weakly, so a receiver that has been discarded is not kept alive and is simply
            // skipped.
            Glide.with(context)
                .asBitmap()
                .load(avatar)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

                        // parseColor throws IllegalArgumentException for a string it does not
                        // recognise, and it does so inside this load callback.
                        val assignedColor = Color.parseColor(color)

                        val result = scaleBitmapToStandardSize(resource, assignedColor)

                        val pointAnnotationOptions = PointAnnotationOptions()
                            .withPoint(point)
                            .withIconSize(0.09)
                            .withIconHaloWidth(3.0)
                            .withIconHaloColor(color)
                            .withDraggable(false)
                            .withIconImage(result)

                        delegate.get()?.setCustomMarker(pointAnnotationOptions, liveLocator)


                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // This method is called when the resource is no longer valid
                    }
                })

        }

        /**
         * Builds a 1024x1024 bitmap with a coloured ring and the avatar clipped to a circle inside
         * it. With the default width of 10, the avatar is scaled to 1004 px.
         */
        fun scaleBitmapToStandardSize(bitmap: Bitmap, outlineColor: Int, outlineWidth: Float = 10f): Bitmap {
            // Standard size to scale the bitmap to
            val standardSize = 1024

            // Create a scaled version of the original bitmap
            // Adjust the size to account for the outline width to ensure it fits within the standard size
            val innerSize = standardSize - (outlineWidth * 2).toInt()
            // The source is stretched to a square whatever its aspect ratio.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, innerSize, innerSize, true)

            // Create a new bitmap to draw the circular image with outline
            val resultBitmap = createBitmap(standardSize, standardSize).applyCanvas {
                // Create paint object for the circle outline
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = outlineColor
                    style = Paint.Style.STROKE
                    strokeWidth = outlineWidth
                }

                // Calculate circle dimensions
                val centerX = standardSize / 2f
                val centerY = standardSize / 2f
                // A stroke is centred on its path, so pulling the radius in by half the width
                // keeps the ring inside the bitmap. Here that is 512 - 5 = 507, and the ring spans
                // 502 to 512.
                val radius = (standardSize / 2f) - (outlineWidth / 2)

                // Draw the outline circle
                drawCircle(centerX, centerY, radius, paint)

                // Create a new paint for the bitmap
                val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // The shader fills the inner circle, radius 502, with the avatar. CLAMP
                    // repeats the edge pixels anywhere the circle reaches past the 1004 px image.
                    shader = BitmapShader(
                        scaledBitmap,
                        Shader.TileMode.CLAMP,
                        Shader.TileMode.CLAMP
                    )
                }

                // Draw the circular bitmap
                drawCircle(
                    centerX,
                    centerY,
                    radius - (outlineWidth / 2),
                    bitmapPaint
                )
            }

            return resultBitmap
        }
    }
}
