package com.pelvotor.hiiker.modules.curatedTrailOverview.builder

import android.content.Context
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.getHApplication

/**
 * The buttons row of each overview screen, in on-screen order. Each list holds only the types
 * that its screen's overViewButtonClicked handles; a new list is built on each call, so callers
 * may change it. The Pro Plus badge marks the buttons whose screens check Pro Plus first.
 */
class OverviewButtonsBuilder {

    /**
     * A trail with more than one stage: the stages button comes first.
     */
    fun getButtonsForLongTrails(context: Context): ArrayList<OverviewButton> {
        // This is a mutable list so the short-trail buttons can be appended after the stages
        // button.
        val buttons = arrayListOf(
            OverviewButton(OverviewButtonType.TrailStages, context.getString(R.string.stages), R.drawable.ic_trail_stages, true)
        )
        buttons.addAll(getButtonsForShortTrails(context))
        return buttons
    }

    /**
     * These also form the tail of the long-trail list, so a change here shows in both.
     */
    fun getButtonsForShortTrails(context: Context): ArrayList<OverviewButton> {
        // Print is the only button here with the Pro Plus badge.
        return arrayListOf(
            OverviewButton(OverviewButtonType.WhereToStay, context.getString(R.string.accommodation), R.drawable.ic_stay_refill, false),
            OverviewButton(OverviewButtonType.DownloadOffline, context.getString(R.string.offline_maps), R.drawable.ic_download_yellow, false),
            OverviewButton(OverviewButtonType.RecordTrail, context.getString(R.string.record), R.drawable.ic_track_trail, false),
            OverviewButton(OverviewButtonType.Directions, context.getString(R.string.directions), R.drawable.ic_directions, false),
            OverviewButton(OverviewButtonType.CustomizeTrail, context.getString(R.string.customize), R.drawable.ic_edit, false),
            OverviewButton(OverviewButtonType.ExportGPX, context.getString(R.string.export), R.drawable.ic_file, false),
            OverviewButton(OverviewButtonType.PrintMap, context.getString(R.string.print), R.drawable.ic_print, true),
            OverviewButton(OverviewButtonType.Preview, context.getString(R.string.preview), R.drawable.ic_3d_preview, false),
        )
    }

    /**
     * Both plan overviews use this list, and only one of them handles Preview, so it is left out.
     */
    fun getButtonsForPlans(context: Context): ArrayList<OverviewButton> {
        // Plans have no directions or customize buttons. Share comes before print.
        return arrayListOf(
            OverviewButton(OverviewButtonType.DownloadOffline, context.getString(R.string.offline_maps), R.drawable.ic_download_yellow, false),
            OverviewButton(OverviewButtonType.ExportGPX, context.getString(R.string.export), R.drawable.ic_file, false),
            OverviewButton(OverviewButtonType.Share, context.getString(R.string.share), R.drawable.icon_share, false),
            OverviewButton(OverviewButtonType.PrintMap, context.getString(R.string.print), R.drawable.ic_print, true),
        )
    }

    fun getButtonsForCommunityHikes(context: Context): ArrayList<OverviewButton> {
        // This is the short-trail tail without accommodation, offline maps and record, with share
        // added before print.
        return arrayListOf(
            OverviewButton(OverviewButtonType.Directions, context.getString(R.string.directions), R.drawable.ic_directions, false),
            OverviewButton(OverviewButtonType.CustomizeTrail, context.getString(R.string.customize), R.drawable.ic_edit, false),
            OverviewButton(OverviewButtonType.ExportGPX, context.getString(R.string.export), R.drawable.ic_file, false),
            OverviewButton(OverviewButtonType.Share, context.getString(R.string.share), R.drawable.icon_share, false),
            OverviewButton(OverviewButtonType.PrintMap, context.getString(R.string.print), R.drawable.ic_print, true),
            OverviewButton(OverviewButtonType.Preview, context.getString(R.string.preview), R.drawable.ic_3d_preview, false),
        )
    }

    fun getButtonsForRecording(context: Context): ArrayList<OverviewButton> {
        // This matches the community hike list except that offline maps takes the place of
        // directions.
        return arrayListOf(
            OverviewButton(OverviewButtonType.DownloadOffline, context.getString(R.string.offline_maps), R.drawable.ic_download_yellow, false),
            OverviewButton(OverviewButtonType.CustomizeTrail, context.getString(R.string.customize), R.drawable.ic_edit, false),
            OverviewButton(OverviewButtonType.ExportGPX, context.getString(R.string.export), R.drawable.ic_file, false),
            OverviewButton(OverviewButtonType.Share, context.getString(R.string.share), R.drawable.icon_share, false),
            OverviewButton(OverviewButtonType.PrintMap, context.getString(R.string.print), R.drawable.ic_print, true),
            OverviewButton(OverviewButtonType.Preview, context.getString(R.string.preview), R.drawable.ic_3d_preview, false),
        )
    }

    /**
     * A park's print map is its PDF, open to everyone; the park overview drops the button when
     * the park has none, by equality with this entry.
     */
    fun getButtonsForParkOverview(): ArrayList<OverviewButton> {
        // There is no context parameter, so the labels come from the application's resources.
        val application = getHApplication()
        // Removal compares all four fields, including the label. If this print entry's name, icon
        // or flag changes, the copy the park overview builds must change with it, or the button is
        // never removed.
        return arrayListOf(
            OverviewButton(OverviewButtonType.Directions, application.getString(R.string.directions), R.drawable.ic_directions, false),
            OverviewButton(OverviewButtonType.DownloadOffline, application.getString(R.string.offline_maps), R.drawable.ic_download_yellow, false),
            OverviewButton(OverviewButtonType.Share, application.getString(R.string.share), R.drawable.icon_share, false),
            OverviewButton(OverviewButtonType.PrintMap, application.getString(R.string.print), R.drawable.ic_print, false),
        )
    }
}
