/*
 * Requests the app preferences in the background. perform puts the app version, and the
 * last-modified value when one is given, into a body for the preferences URL; isSuccess then
 * inspects the reply mapped onto payload.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.AppPreferencesResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class AppPreferences extends BaseClass {

    public static AsyncTask<Void, Void, Tasks.Result<AppPreferences>> perform(final String lastModified) {

        Bundle body = new Bundle();

        // lastModified must not be null, since isEmpty is called on it; an empty string leaves the
        // key out.
        if (!lastModified.isEmpty())
            body.putString(MetaData.LAST_MODIFIED, lastModified);

        body.putString(MetaData.APP_VERSION, BuildConfig.VERSION_NAME);

        return new Tasks.Builder<AppPreferences>(AppPreferences.class)
                .setBody(body)
                .setUrl(AppGlobals.getApplicationPreferences())
                .execute();
    }

    @SerializedName("GetAppPreferencesResult")
    public AppPreferencesResult payload;

    @Override
    public boolean isSuccess() {
        // The whole chain down to preferences must exist and the status must equal SUCCESS
        // exactly, so a status of Success counts as failure.
        return payload != null && payload.content != null && payload.content.preferences != null && payload.info.status.contentEquals("SUCCESS");
    }

    private static class MetaData {
        // keys for metadata
        private static final String LAST_MODIFIED = "lastModified";
        private static final String APP_VERSION = "appVersion";
    }
}
