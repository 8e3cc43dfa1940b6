package com.pelvotor.hiiker.helpers

/**
 * A helper class that manages the state of trail deletion.
 *
 * This class is responsible for keeping track of whether an item has been deleted or not.
 *
 * @property isItemDeleted A boolean that represents whether an item has been deleted (`true`) or not (`false`).
 */
class TrailDeletedHelper {
    /**
     * This is one process-wide flag held in memory and shared by every caller. It is lost when the
     * process dies, and callers must reset it themselves.
     */
    companion object {
        /**
         * A static variable that holds the deletion state of an item.
         *
         * @see TrailDeletedHelper
         */
        var isItemDeleted: Boolean = false
    }
}
