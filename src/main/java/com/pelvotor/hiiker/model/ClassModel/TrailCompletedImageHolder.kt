/*
 * Groups an ImageView, a floating action button and a ConstraintLayout, and remembers the Bitmap
 * last shown in that ImageView so it can be read back later.
 */
package com.pelvotor.hiiker.model.ClassModel

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

data class TrailCompletedImageHolder(
        val imageView: ImageView,
        val fab: FloatingActionButton,
        val constraintLayout: ConstraintLayout
){
        companion object{
                fun builder(imageView: ImageView,fab: FloatingActionButton,constraintLayout: ConstraintLayout) = TrailCompletedImageHolder(imageView, fab, constraintLayout)
        }
        /**
         * Declared in the class body, so it is left out of equals, hashCode, toString and copy. It
         * stays null until setItemBitmap is called.
         */
        var bitmap:Bitmap? = null
        /**
         * Stores the bitmap before displaying it, so the field and the ImageView stay in step.
         */
        fun setItemBitmap(bitmap: Bitmap){
                this.bitmap= bitmap
                this.imageView.setImageBitmap(bitmap)
        }
}
