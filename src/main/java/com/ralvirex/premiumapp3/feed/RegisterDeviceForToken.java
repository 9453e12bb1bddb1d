/*
 * Registers a device token for notifications as a background task: perform builds a body with the
 * token and the app version for the notification registration URL, and isSuccess defers to the
 * parsed RegisterDeviceResult.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.RegisterDeviceResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class RegisterDeviceForToken extends BaseClass {

    public static AsyncTask<Void, Void, Tasks.Result<RegisterDeviceForToken>> perform(final String deviceToken) {

        Bundle body = new Bundle();
        body.putString(MetaData.DEVICE_TOKEN, deviceToken);
        // The version sent is the integer VERSION_CODE, 10732, not the VERSION_NAME string
        // 33.2.9.2732 that the login and preference requests send.
        body.putInt(MetaData.APP_VERSION, BuildConfig.VERSION_CODE);

        return new Tasks.Builder<RegisterDeviceForToken>(RegisterDeviceForToken.class)
                .setUrl(AppGlobals.getRegisterNotifications())
                .setBody(body)
                .execute();
    }

    @SerializedName("RegisterDeviceForNotificationsResult")
    private RegisterDeviceResult payload;

    @Override
    public boolean isSuccess() {
        // A missing payload counts as failure.
        return payload != null && payload.isSuccess();
    }

    private static class MetaData {
        // keys for metadata
        private static final String DEVICE_TOKEN = "deviceToken";
        private static final String APP_VERSION = "appVersion";
    }
}
