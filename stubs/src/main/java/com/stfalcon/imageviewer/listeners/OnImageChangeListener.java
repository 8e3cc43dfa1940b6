// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves:
// told the position of the image shown after the user pages.
package com.stfalcon.imageviewer.listeners;

public interface OnImageChangeListener {

    void onImageChange(int position);
}
