/*
 * Signs a user in as a background task. perform puts the credentials and app version in the
 * request body, and separately keeps the user name, password and auto-sign-in flag as request
 * parameters. Once the reply is mapped onto payload, isSuccess checks it, and the getters read
 * values back from the inherited parameters bundle.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.LoginResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class Login extends BaseClass {

    public static AsyncTask<Void, Void, Tasks.Result<Login>> perform(final String userName, final String password, final boolean autoSignIn) {

        Bundle parameters = new Bundle();
        parameters.putString(MetaData.USERNAME, userName);
        parameters.putString(MetaData.PASSWORD, password);
        parameters.putBoolean(MetaData.AUTO_SIGN_IN, autoSignIn);

        // The body leaves out the auto-sign-in flag, which is put only into parameters.
        Bundle body = new Bundle();
        body.putString(MetaData.USERNAME, userName);
        body.putString(MetaData.PASSWORD, password);
        body.putString(MetaData.APP_VERSION, BuildConfig.VERSION_NAME);

        return new Tasks.Builder<Login>(Login.class)
                .setUrl(AppGlobals.getLogin())
                .setParameters(parameters)
                .setBody(body)
                .execute();
    }

    @SerializedName("LoginResult")
    public LoginResult payload;

    @Override
    public boolean isSuccess() {
        // Unlike AppPreferences, content is the deepest part checked; status must equal SUCCESS
        // exactly, case included.
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    /**
     * Returns an empty string when the inherited parameters hold no password key.
     */
    public String getPassword() {
        return parameters.getString(MetaData.PASSWORD, "");
    }

    public String getUserName() {
        return parameters.getString(MetaData.USERNAME, "");
    }

    public boolean isAutoSignIn() { return parameters.getBoolean(MetaData.AUTO_SIGN_IN, false); }

    private static class MetaData {
        // keys for metadata
        private static final String USERNAME = "userName";
        private static final String PASSWORD = "password";
        private static final String AUTO_SIGN_IN = "autoSignIn";
        private static final String APP_VERSION = "appVersion";
    }
}
