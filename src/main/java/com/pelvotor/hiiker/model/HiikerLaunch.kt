/*
 * Lists the named start flows and maps a flow name string to one of them.
 */
package com.pelvotor.hiiker.model

enum class HiikerLaunch {
    DownloadRequired,
    SigninRequired,
    ShowPurchase,
    ShowTrail,
    ShowTrailMap,
    StandardFlow,
    TestingMode,
    PrintMap;

    companion object {
        fun fromStartFlowString(startFlowString: String?): HiikerLaunch? {
            return toArray().firstOrNull { it.toString() == startFlowString }
        }

        /**
         * StandardFlow is left out of this list, so fromStartFlowString never returns it; a null
         * or unmatched name gives null.
         */
        fun toArray(): List<HiikerLaunch> {
            return listOf(
                DownloadRequired,
                SigninRequired,
                ShowPurchase,
                ShowTrail,
                ShowTrailMap,
                TestingMode,
                PrintMap
            )
        }
    }
}
