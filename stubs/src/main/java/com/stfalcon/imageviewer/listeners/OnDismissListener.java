// Stand-in for StfalconImageViewer (com.stfalcon.imageviewer), which no registry here serves:
// told when the viewer closes.
package com.stfalcon.imageviewer.listeners;

public interface OnDismissListener {

    void onDismiss();
}
