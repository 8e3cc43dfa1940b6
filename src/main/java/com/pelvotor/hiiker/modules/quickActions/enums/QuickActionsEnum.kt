/*
 * Defines the quick actions a user can pick, each with a localized label and a pro flag, and
 * tracks which single one is stored as selected. getQuickActionList expands TogglePOIs into one
 * item per marker type and marks the item that matches getSelectedQuickAction;
 * buildQuickActionSections then groups that list for display. The choice is kept in shared
 * preferences as boolean flags: setQuickActionSelected replaces them, getSelectedQuickAction reads
 * them back and removeSelectedQuickAction clears them.
 */
package com.pelvotor.hiiker.modules.quickActions.enums

import android.app.Application
import androidx.core.content.edit

import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.common.enums.MarkerType
import com.pelvotor.hiiker.extensions.getSharedPreferences
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionList
import com.pelvotor.hiiker.modules.quickActions.models.QuickActionSection

enum class QuickActionsEnum {
    MeasurementTool,
    LiveLocator,
    GoToLocation,

    OpenWaypointsMenu,
    CreateWaypoint,
    ToggleWaypoints,

    Toggle3DMode,
    ToggleStandard,
    ToggleSatellite,
    ToggleParks,
    ToggleHiikerPlus,
    ToggleNationalPlus,
    ToggleHistoricalPlus,

    TogglePOIs;

    /**
     * Gives the item title for every action except TogglePOIs, whose items are titled per marker
     * type by toDisplayTitle.
     */
    fun toListItem(application: Application): String {
        return when (this) {
            MeasurementTool -> application.getString(R.string.start_measurement_tool)
            LiveLocator -> application.getString(R.string.start_live_locator_session)
            GoToLocation -> application.getString(R.string.go_to_location)

            CreateWaypoint -> application.getString(R.string.create_new_waypoint)
            ToggleWaypoints -> application.getString(R.string.toggle_hide_show_waypoints)

            Toggle3DMode -> application.getString(R.string.toggle_3d_mode)
            ToggleStandard -> application.getString(R.string.toggle_standard_map)
            ToggleSatellite -> application.getString(R.string.toggle_satellite_map)
            ToggleParks -> application.getString(R.string.toggle_parks_map)
            ToggleHiikerPlus -> application.getString(R.string.toggle_hiiker_map)
            ToggleNationalPlus -> application.getString(R.string.toggle_national_map)
            ToggleHistoricalPlus -> application.getString(R.string.toggle_historical_map)

            // getQuickActionList and getSelectedQuickAction filter out TogglePOIs before calling
            // this, so this branch is not used by either of them.
            TogglePOIs -> ""
            OpenWaypointsMenu -> application.getString(R.string.open_waypoints_menu)
        }
    }

    /**
     * Returns true for six actions: the measurement tool, the live locator, 3D mode and the three
     * plus maps.
     */
    fun isPro(): Boolean {
        return when (this) {
            MeasurementTool,
            LiveLocator,
            Toggle3DMode,
            ToggleHiikerPlus,
            ToggleNationalPlus,
            ToggleHistoricalPlus -> true
            else -> false
        }
    }

    companion object {

        /**
         * Builds four titled sections in a fixed order: actions, waypoints, maps and POIs. The
         * four type sets together cover every enum value exactly once, so each item falls into
         * exactly one section and keeps the order it had in getQuickActionList.
         */
        fun buildQuickActionSections(application: Application): List<QuickActionSection> {

            val quickActionList = getQuickActionList(application)
            return listOf(
                QuickActionSection(
                    title = application.getString(R.string.actions),
                    items = quickActionList.filter { it.type in listOf(MeasurementTool, LiveLocator, GoToLocation) }
                ),
                QuickActionSection(
                    title = application.getString(R.string.waypoints),
                    items = quickActionList.filter { it.type in listOf(OpenWaypointsMenu, CreateWaypoint, ToggleWaypoints) }
                ),
                QuickActionSection(
                    title = application.getString(R.string.maps),
                    items = quickActionList.filter { it.type in listOf(Toggle3DMode, ToggleStandard, ToggleSatellite, ToggleParks, ToggleHiikerPlus, ToggleNationalPlus, ToggleHistoricalPlus) }
                ),
                QuickActionSection(
                    title = application.getString(R.string.pois),
                    items = quickActionList.filter { it.type == TogglePOIs }
                )
            )
        }

        /**
         * Creates one item per non-POI action in declaration order, then one TogglePOIs item per
         * MarkerType except other. A plain action is marked selected only when the stored item has
         * no marker type. A POI item is marked only when both its type and its marker type match,
         * so at most one item is selected.
         */
        fun getQuickActionList(application: Application): List<QuickActionList> {

            val quickActionSelected = getSelectedQuickAction(application)

            return entries
                .filter { it != TogglePOIs }
                .map { quickAction ->
                    QuickActionList(
                        title = quickAction.toListItem(application),
                        type = quickAction,
                        isSelected = quickActionSelected?.type == quickAction && quickActionSelected.markerType == null
                    )
                } + MarkerType.entries
                .filter { it != MarkerType.other }
                .map { markerType ->
                    QuickActionList(
                        title = markerType.toDisplayTitle(application),
                        type = TogglePOIs,
                        markerType = markerType,
                        isSelected = quickActionSelected?.type == TogglePOIs && quickActionSelected.markerType == markerType
                    )
                }

        }

        /**
         * Clears every action and marker flag in a single editor before writing the new ones, so
         * the next read sees only this item. A TogglePOIs item writes both action_TogglePOIs and
         * its marker's bare name; the reader skips the first and finds the second.
         */
        fun setQuickActionSelected(item: QuickActionList, application: Application) {

            val editor = application
                .getSharedPreferences()
                .edit()

            // Marker flags use the bare enum name as their key, while action flags add the action_
            // prefix.
            MarkerType.entries.forEach { editor.remove(it.name) }
            entries.forEach { editor.remove("action_${it.name}") }

            item
                .type
                ?.let { editor.putBoolean("action_${it.name}", true) }

            item
                .markerType
                ?.let { editor.putBoolean(it.name, true) }

            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // change for the next read.
            editor.apply()
        }

        /**
         * Returns the first flag found set, checking non-POI actions in declaration order before
         * marker types, or null when none is set. The result carries the same title that
         * getQuickActionList would give that item.
         */
        fun getSelectedQuickAction(application: Application): QuickActionList? {

            val sharedPreferences = application
                .getSharedPreferences()

            for (quickAction in entries.filter { it != TogglePOIs }) {
                if (sharedPreferences.getBoolean("action_${quickAction.name}", false)) {
                    return QuickActionList(
                        title = quickAction.toListItem(application),
                        type = quickAction,
                        isSelected = true
                    )
                }
            }

            for (markerType in MarkerType.entries) {
                if (sharedPreferences.getBoolean(markerType.name, false)) {
                    return QuickActionList(
                        title = markerType.toDisplayTitle(application),
                        type = TogglePOIs,
                        markerType = markerType,
                        isSelected = true
                    )
                }
            }

            return null
        }

        /**
         * Splits a camelCase name at each boundary where a lowercase letter meets an uppercase one
         * and capitalizes the first letter. A name such as campSite becomes "<toggle> Camp Site
         * <POIs>", while a run of capitals stays unsplit.
         */
        fun MarkerType.toDisplayTitle(application: Application): String {
            val prefix = application.getString(R.string.toggle)
            val name = this.name
                .replace(Regex("([a-z])([A-Z])"), "$1 $2")
                .replaceFirstChar { it.uppercase() }
            val suffix = application.getString(R.string.pois)
            return "$prefix $name $suffix"
        }

        /**
         * Removes the non-POI action keys and the marker keys, each in its own edit block that
         * applies on exit. Afterwards getSelectedQuickAction returns null.
         */
        fun removeSelectedQuickAction(application: Application) {
            val sharedPreferences = application.getSharedPreferences()
            entries
                .filter { it != TogglePOIs }
                .forEach { quickAction ->
                    sharedPreferences.edit {
                        remove("action_${quickAction.name}")
                    }
                }

            MarkerType.entries.forEach { markerType ->
                sharedPreferences.edit {
                    remove(markerType.name)
                }
            }
        }
    }
}
