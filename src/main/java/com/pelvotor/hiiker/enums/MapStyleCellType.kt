package com.pelvotor.hiiker.enums

//cell selection position on the table of map styles
enum class MapStyleCellType(val rawValue: Int) {
    /**
     * Raw values are not ordinal order; mapStyle is 0.
     */
    title(1), mapStyle(0), activateHelper(2), deactivateHelper(3);

    companion object {
        /**
         * Returns null for an unknown raw value.
         */
        operator fun invoke(rawValue: Int) =
            values().firstOrNull { it.rawValue == rawValue }
    }
}
