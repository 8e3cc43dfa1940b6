/*
 * Stand-in for InstallReferrerClient of Huawei's install referrer SDK (com.huawei.hms:ads-installreferrer,
 * served only by Huawei's own repository), which Branch's SDK asks for the AppGallery install
 * referrer. There is no AppGallery here: a connection reports the service unavailable.
 */
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;
import java.io.IOException;

public class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() throws IOException {
        throw new IOException("no AppGallery referrer service");
    }
}
