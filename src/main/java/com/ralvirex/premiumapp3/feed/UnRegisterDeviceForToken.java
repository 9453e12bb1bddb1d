/*
 * Removes a device token from notifications as a background task, following the same steps as
 * RegisterDeviceForToken but with the unregister URL and its own reply key; isSuccess defers to
 * the parsed RegisterDeviceResult.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class UnRegisterDeviceForToken extends BaseClass {

    public static AsyncTask<Void, Void, Tasks.Result<UnRegisterDeviceForToken>> perform(final String deviceToken) {

        Bundle body = new Bundle();
        body.putString(MetaData.DEVICE_TOKEN, deviceToken);
        // As in registration, the version is the integer code, so the value under appVersion is
        // 10732 rather than a version name.
        body.putInt(MetaData.APP_VERSION, BuildConfig.VERSION_CODE);

        return new Tasks.Builder<UnRegisterDeviceForToken>(UnRegisterDeviceForToken.class)
                .setUrl(AppGlobals.getUnregisterNotifications())
                .setBody(body)
                .execute();
    }

    /**
     * The reply shares RegisterDeviceResult with registration; only the JSON key differs.
     */
    @SerializedName("UnRegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    @Override
    public boolean isSuccess() {
        return payload != null && payload.isSuccess();
    }

    private static class MetaData {
        // keys for metadata
        private static final String DEVICE_TOKEN = "deviceToken";
        private static final String APP_VERSION = "appVersion";
    }
}
