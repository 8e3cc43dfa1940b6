package com.pelvotor.hiiker.modules.settings.adapter

/**
 * SettingsAdapter holds its implementer weakly, so something else must keep it alive.
 */
interface SettingsDelegate {
    /**
     * Receives the tapped row's text, the same string the list was built from.
     */
    fun settingSelected(setting: String)
}
