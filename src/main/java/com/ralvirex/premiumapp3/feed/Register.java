/*
 * Creates a new account as a background task. perform puts the full sign-up details, the
 * clear-text and hashed passwords, and the app version into the body, while keeping only the email
 * address and hashed password as parameters. After the reply is mapped onto payload, isSuccess
 * checks it and the getters read the kept values back from the inherited parameters bundle.
 */
package com.ralvirex.premiumapp3.feed;

import android.os.AsyncTask;
import android.os.Bundle;

import com.ralvirex.premiumapp3.AppGlobals;
import com.ralvirex.premiumapp3.BuildConfig;
import com.ralvirex.premiumapp3.feeddata.RegisterResult;
import com.ralvirex.premiumapp3.utils.Tasks;
import com.google.gson.annotations.SerializedName;

public class Register extends BaseClass {

    public static AsyncTask<Void, Void, Tasks.Result<Register>> perform(final String fullName, String emailAddress, final String clearTextPassword, final String hashedPassword, final String telephoneNumber, final String countryCode, final String validationToken) {
        // Parameters hold just the email and the hash, which are the two values getUserName and
        // getPassword read back.
        Bundle parameters = new Bundle();
        parameters.putString(MetaData.EMAIL_ADDRESS, emailAddress);
        parameters.putString(MetaData.PASSWORD_HASH, hashedPassword);

        Bundle body = new Bundle();
        body.putString(MetaData.FULLNAME, fullName);
        body.putString(MetaData.EMAIL_ADDRESS, emailAddress);
        // The clear text goes under clearPassword while the hash goes under password, so the key
        // named password carries the hash, not the clear text.
        body.putString(MetaData.CLEAR_PASSWORD, clearTextPassword);
        body.putString(MetaData.PASSWORD_HASH, hashedPassword);
        body.putString(MetaData.TELEPHONE_NUMBER, telephoneNumber);
        body.putString(MetaData.COUNTRY_CODE, countryCode);
        body.putString(MetaData.VALIDATION_TOKEN, validationToken);
        body.putString(MetaData.APP_VERSION, BuildConfig.VERSION_NAME);

        return new Tasks.Builder<Register>(Register.class)
                .setUrl(AppGlobals.getRegister())
                .setParameters(parameters)
                .setBody(body)
                .execute();
    }

    @SerializedName("RegisterResult")
    public RegisterResult payload;

    @Override
    public boolean isSuccess() {
        return payload != null && payload.content != null && payload.info.status.contentEquals("SUCCESS");
    }

    /**
     * Returns the hashed password, since PASSWORD_HASH maps to the key password, or an empty
     * string when it is absent.
     */
    public String getPassword() {
        return parameters.getString(MetaData.PASSWORD_HASH, "");
    }

    /**
     * The email address serves as the user name here.
     */
    public String getUserName() {
        return parameters.getString(MetaData.EMAIL_ADDRESS, "");
    }

    private static class MetaData {
        // keys for metadata
        private static final String FULLNAME = "fullName";
        private static final String EMAIL_ADDRESS = "email";
        private static final String CLEAR_PASSWORD = "clearPassword";
        private static final String PASSWORD_HASH = "password";
        private static final String TELEPHONE_NUMBER = "phoneNo";
        private static final String COUNTRY_CODE = "countrycode";
        private static final String VALIDATION_TOKEN = "validationToken";
        private static final String APP_VERSION = "appVersion";
    }
}
