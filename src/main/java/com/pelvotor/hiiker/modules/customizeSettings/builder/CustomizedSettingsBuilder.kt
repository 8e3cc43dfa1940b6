/*
 * Produces the ordered list of localized setting labels for the customize-settings screen by
 * asking each CustomizedSettings constant for its display text through toPrettyString with its
 * default application.
 */
package com.pelvotor.hiiker.modules.customizeSettings.builder

import com.pelvotor.hiiker.modules.customizeSettings.enums.CustomizedSettings

class CustomizedSettingsBuilder {
    companion object {
      /**
       * Builds a new list on every call, in the order written here rather than enum order, and
       * leaves out Environment, so that constant never appears in this list.
       */
      fun getCustomizedSettings() = arrayListOf(
          CustomizedSettings.Language.toPrettyString(),
          CustomizedSettings.Measurements.toPrettyString(),
          CustomizedSettings.MapOrientation.toPrettyString(),
          CustomizedSettings.HikeTime.toPrettyString(),
          CustomizedSettings.Temperature.toPrettyString(),
          CustomizedSettings.OffRouteWarning.toPrettyString(),
          CustomizedSettings.MapLocationIcon.toPrettyString(),
          CustomizedSettings.EstimatedHikeTime.toPrettyString(),
          CustomizedSettings.RecordingLocationInterval.toPrettyString(),
          CustomizedSettings.RecordingLocationMinInterval.toPrettyString(),
          CustomizedSettings.RecordingLocationService.toPrettyString(),
          CustomizedSettings.RecordingLocationAccuracy.toPrettyString(),
          CustomizedSettings.AccountPrivacySettings.toPrettyString(),
      )
    }
}
