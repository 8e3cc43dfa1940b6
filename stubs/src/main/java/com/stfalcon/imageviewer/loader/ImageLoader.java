// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves:
// loads one image of the viewer into its ImageView.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {

    void loadImage(ImageView imageView, T image);
}
