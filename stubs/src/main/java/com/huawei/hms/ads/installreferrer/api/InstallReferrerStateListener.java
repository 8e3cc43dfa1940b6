/*
 * Stand-in for InstallReferrerStateListener of Huawei's install referrer SDK
 * (com.huawei.hms:ads-installreferrer, served only by Huawei's own repository): what a connection to
 * the AppGallery referrer service reports. Branch's SDK, which the app uses, implements it.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
