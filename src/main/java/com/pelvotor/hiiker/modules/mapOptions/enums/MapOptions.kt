/*
 * Defines the map menu entries and, for each MapOptionsParentEnum screen, the ordered list of
 * entries to show. Each entry supplies a label, a drawable and a pro plus flag. MapOptionsAdapter
 * reads toPrettyString, icon and isProPlus to draw each row, and getList supplies the adapter's
 * data. Every list places ChatWithSupport, then ProPlusIcon, then only pro plus entries, and the
 * adapter's divider and background styling relies on that order.
 */
package com.pelvotor.hiiker.modules.mapOptions.enums

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mapOptions.fragment.MapOptionsParentEnum

enum class MapOptions {
    PlanRoute,
    Waypoints,
    ImportGPX,
    GoToLocation,
    EditRouteInPlanner,
    ChangeGuideRoute,
    ReverseRoute,
    QuickAction,
    LiveLocator,
    PrintMap,
    PrintTrailMap,
    MeasurementTool,
    ProPlusIcon,
    ChatWithSupport;

    /**
     * Resolves the label from string resources through the given Application. The when is
     * exhaustive, so adding an entry without a branch fails to compile. ProPlusIcon maps to a
     * constant because the adapter hides its label.
     */
    fun toPrettyString(application: Application) = when(this) {
        PlanRoute -> application.getString(R.string.plan_a_custom_route)
        Waypoints -> application.getString(R.string.waypoints)
        ImportGPX -> application.getString(R.string.import_a_gpx_file)
        GoToLocation -> application.getString(R.string.go_to_location)
        ReverseRoute -> application.getString(R.string.reverse_route)
        QuickAction -> application.getString(R.string.set_quick_action)
        LiveLocator -> application.getString(R.string.live_locator)
        PrintMap -> application.getString(R.string.print_map)
        MeasurementTool -> application.getString(R.string.measurement_tool)
        ProPlusIcon -> ""
        EditRouteInPlanner -> application.getString(R.string.edit_route_in_planner)
        PrintTrailMap -> application.getString(R.string.print_trail_map)
        ChangeGuideRoute -> application.getString(R.string.change_guide_route)
        ChatWithSupport -> application.getString(R.string.chat_with_support)
    }

    /**
     * Only these four entries count as pro plus, and the adapter gives them a grey background and
     * a visible circle. ProPlusIcon itself returns false here and is styled separately.
     */
    fun isProPlus(): Boolean = when(this){
        LiveLocator,
        PrintMap,
        MeasurementTool,
        PrintTrailMap,-> true
        else -> false
    }

    /**
     * Returns a drawable resource ID. Some entries share one, such as PlanRoute with
     * EditRouteInPlanner, and PrintMap with PrintTrailMap.
     */
    fun icon(): Int = when(this){
        PlanRoute -> R.drawable.icon_plan_hike
        Waypoints -> R.drawable.ic_add_waypoint
        ImportGPX -> R.drawable.icon_cloud_upload
        GoToLocation -> R.drawable.icon_recenter
        ReverseRoute -> R.drawable.ic_reverse_trail
        QuickAction -> R.drawable.ic_quick_action
        LiveLocator -> R.drawable.ic_live_locator
        PrintMap -> R.drawable.ic_print
        MeasurementTool -> R.drawable.ic_measurement_tool
        ProPlusIcon -> R.drawable.ic_pro_plus
        EditRouteInPlanner -> R.drawable.icon_plan_hike
        PrintTrailMap -> R.drawable.ic_print
        ChangeGuideRoute -> R.drawable.ic_switch_route
        ChatWithSupport -> R.drawable.ic_support_chat
    }

    companion object {
        /**
         * List order is display order, and listOf builds a new list on each call. Trails and
         * SimpleMap have ten entries, Recording nine and RecordingNewTrail eight, since
         * RecordingNewTrail is Recording without ReverseRoute.
         */
        fun getList(mapOptionsParent: MapOptionsParentEnum): List<MapOptions> =
            when (mapOptionsParent){
                // Trails offers EditRouteInPlanner and PrintTrailMap, while the recording lists
                // use ChangeGuideRoute instead and offer no print entry.
                MapOptionsParentEnum.Trails -> listOf(
                    ReverseRoute,
                    EditRouteInPlanner,
                    Waypoints,
                    GoToLocation,
                    QuickAction,
                    ChatWithSupport,
                    ProPlusIcon,
                    LiveLocator,
                    MeasurementTool,
                    PrintTrailMap,
                )
                MapOptionsParentEnum.Recording -> listOf(
                    ReverseRoute,
                    ChangeGuideRoute,
                    Waypoints,
                    GoToLocation,
                    QuickAction,
                    ChatWithSupport,
                    ProPlusIcon,
                    LiveLocator,
                    MeasurementTool
                )
                MapOptionsParentEnum.RecordingNewTrail -> listOf(
                    ChangeGuideRoute,
                    Waypoints,
                    GoToLocation,
                    QuickAction,
                    ChatWithSupport,
                    ProPlusIcon,
                    LiveLocator,
                    MeasurementTool
                )
                // Only SimpleMap offers PlanRoute, ImportGPX and PrintMap.
                MapOptionsParentEnum.SimpleMap -> listOf(
                    PlanRoute,
                    Waypoints,
                    ImportGPX,
                    GoToLocation,
                    QuickAction,
                    ChatWithSupport,
                    ProPlusIcon,
                    LiveLocator,
                    PrintMap,
                    MeasurementTool
                )
            }
    }
}
