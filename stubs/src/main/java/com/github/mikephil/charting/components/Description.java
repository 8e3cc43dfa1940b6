// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the description in the corner of a chart. The app only turns it off, and gives it no text.
package com.github.mikephil.charting.components;

/**
 * Unlike the library's, this holds no text.
 */
public class Description extends ComponentBase {
}
