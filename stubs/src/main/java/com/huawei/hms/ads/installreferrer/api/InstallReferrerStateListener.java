/*
 * Stand-in for InstallReferrerStateListener of Huawei's install referrer SDK
 * (com.huawei.hms:ads-installreferrer, not served here): the connection callbacks that the Branch SDK's
 * Huawei referrer listener implements. Only the interface: Branch asks Huawei for the referrer only when
 * the SDK's InstallReferrerClient is present, which it is not here (as on a device without Huawei's
 * services); the JVM, unlike Android's runtime, needs the interface to load Branch's referrer classes.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
