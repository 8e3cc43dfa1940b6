/*
 * Holds what one options row shows: text, images, colour, a lock flag, toggles, an expanded state
 * and a button type. extraInit fills the image, colour and lock fields that the plain constructor
 * leaves at their defaults.
 */
package com.pelvotor.hiiker.model

data class TrailOverviewMapOptionsData(
    var title: String,
    var subtitle: String
) {
    var iconImage: Int = 0
    var rightImage: Int = 0
    var backgroundColor: Int = 0
    /**
     * This defaults to true, so rows built with the two-argument constructor start out locked.
     */
    var isLocked: Boolean = true
    var options: List<TrailOverviewMapOptionsOptions> = listOf()
    var isAccomExpanded: Boolean = false
    /**
     * Only the button factories set this. Reading it on any other row throws
     * UninitializedPropertyAccessException.
     */
    lateinit var type: TrailOverviewMapOptionsButtonCellType

    companion object {
        fun extraInit(
            title: String,
            subtitle: String,
            iconImage: Int,
            rightImage: Int,
            isLocked: Boolean,
            backgroundColor: Int
        ) : TrailOverviewMapOptionsData {
            val result = TrailOverviewMapOptionsData(title, subtitle)
            result.iconImage = iconImage
            result.rightImage = rightImage
            result.isLocked = isLocked
            result.backgroundColor = backgroundColor
            return result
        }
    }
}
