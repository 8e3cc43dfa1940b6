/*
 * Defines the customizable settings and maps each one to and from a localized display label read
 * from string resources. toPrettyString turns a constant into its label, and fromString reverses
 * that by comparing an incoming label against each constant's label in turn. Both must be given
 * the same Application and locale for a round trip to work, and both default to the global
 * hApplication.
 */
package com.pelvotor.hiiker.modules.customizeSettings.enums

import android.app.Application
import com.pelvotor.hiiker.R
import com.pelvotor.hiiker.modules.mainActivity.activity.hApplication

enum class CustomizedSettings {
    Language,
    Measurements,
    MapOrientation,
    HikeTime,
    Temperature,
    Environment,
    OffRouteWarning,
    MapLocationIcon,
    EstimatedHikeTime,
    RecordingLocationInterval,
    RecordingLocationMinInterval,
    RecordingLocationService,
    RecordingLocationAccuracy,
    AccountPrivacySettings;


    companion object {
        /**
         * Matches the string exactly, case and whitespace included, against each label, and reads
         * every label again with getString on each call. For example, the text returned by
         * HikeTime.toPrettyString() maps back to HikeTime. If two labels were ever equal, the
         * earlier branch here wins, so Measurements would take precedence.
         */
        fun fromString(string: String, application: Application = hApplication): CustomizedSettings {
            when (string) {
                Measurements.toPrettyString(application) -> {
                    return Measurements
                }

                HikeTime.toPrettyString(application) -> {
                    return HikeTime
                }

                Temperature.toPrettyString(application) -> {
                    return Temperature
                }

                // Environment can be resolved here even though the builder's list leaves it out.
                Environment.toPrettyString(application) -> {
                    return Environment
                }

                OffRouteWarning.toPrettyString(application) -> {
                    return OffRouteWarning
                }

                RecordingLocationInterval.toPrettyString(application) -> {
                    return RecordingLocationInterval
                }

                RecordingLocationMinInterval.toPrettyString(application) -> {
                    return RecordingLocationMinInterval
                }

                RecordingLocationService.toPrettyString(application) -> {
                    return RecordingLocationService
                }

                RecordingLocationAccuracy.toPrettyString(application) -> {
                    return RecordingLocationAccuracy
                }

                AccountPrivacySettings.toPrettyString(application) -> {
                    return AccountPrivacySettings
                }

                Language.toPrettyString(application) -> {
                    return Language
                }

                MapLocationIcon.toPrettyString(application) -> {
                    return MapLocationIcon
                }

                MapOrientation.toPrettyString(application) -> {
                    return MapOrientation
                }

                EstimatedHikeTime.toPrettyString(application) -> {
                    return EstimatedHikeTime
                }
            }
            // Unknown strings fall back to Measurements
            return Measurements

        }
    }

    /**
     * The when is an expression over the enum, so it must cover every constant, and a new constant
     * fails to compile until a branch is added here. fromString needs its own new branch as well,
     * or the new label silently resolves to Measurements.
     */
    fun toPrettyString(application: Application = hApplication): String {
        return when (this) {
            Measurements -> {
                application.getString(R.string.measurement_units)
            }

            HikeTime -> {
                application.getString(R.string.hike_time_setting)
            }

            Temperature -> {
                application.getString(R.string.temperature_setting)
            }

            Environment -> {
                application.getString(R.string.environment_setting_admin_only)
            }

            OffRouteWarning -> {
                application.getString(R.string.off_route_warning)
            }

            RecordingLocationInterval -> {
                application.getString(R.string.recording_location_interval)
            }

            RecordingLocationMinInterval -> {
                application.getString(R.string.recording_location_min_interval)
            }

            RecordingLocationService -> {
                application.getString(R.string.recording_location_service)
            }

            RecordingLocationAccuracy -> {
                application.getString(R.string.recording_location_accuracy)
            }

            AccountPrivacySettings -> {
                application.getString(R.string.account_privacy_settings)
            }

            Language -> {
                application.getString(R.string.language)
            }

            MapLocationIcon -> {
                application.getString(R.string.map_location_icon)
            }

            MapOrientation -> {
                application.getString(R.string.map_orientation)
            }

            EstimatedHikeTime -> {
                application.getString(R.string.estimated_hike_time)
            }
        }
    }
}
