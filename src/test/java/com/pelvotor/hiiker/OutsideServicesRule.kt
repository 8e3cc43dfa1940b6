package com.pelvotor.hiiker

import com.pelvotor.hiiker.backend.Backend
import com.pelvotor.hiiker.backend.Outside
import org.junit.rules.ExternalResource

/**
 * Runs the outside service stand-ins (stubs/backend Outside.java) around a test: search, weather,
 * routing, elevation, places, AI, tiles, logging and OAuth answer at the host names the app's code
 * names, from the backend stand-in's data. The backend stand-in is started with the example seed
 * unless it runs already (put this rule inside the one that starts it). The JVM reads the hosts file
 * and the trust store that app/pom.xml's surefire argLine names.
 */
class OutsideServicesRule : ExternalResource() {
    /**
     * Only a backend this rule started itself is stopped, so a backend run by an outer rule
     * outlives this rule.
     */
    private var startedBackend = false

    override fun before() {
        // A null base URL means no backend is running yet.
        if (Backend.baseUrl() == null) {
            Backend.startExample(0)
            startedBackend = true
        }
        Outside.start()
    }

    override fun after() {
        // Stopped in reverse order of starting.
        Outside.stop()
        if (startedBackend) Backend.stop()
    }
}
