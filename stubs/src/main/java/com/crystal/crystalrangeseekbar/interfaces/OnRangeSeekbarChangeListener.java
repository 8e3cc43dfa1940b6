// Stand-in for Crystal Range Seekbar (com.crystal.crystalrangeseekbar), which no registry here
// serves: told the selected minimum and maximum of a CrystalRangeSeekbar.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {

    void valueChanged(Number minValue, Number maxValue);
}
