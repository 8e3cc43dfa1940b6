/*
 * A callback the integrations list uses to report a row's new on/off state.
 */
package com.pelvotor.hiiker.modules.integrations.adapter

interface IntegrationsAdapterDelegate {
    fun toggled(integrationItem: Integrations, checked: Boolean)
}
