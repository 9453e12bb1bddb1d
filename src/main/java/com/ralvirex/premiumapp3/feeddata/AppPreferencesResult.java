/*
 * Gson target for the preferences reply: status plus free-form preferences.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.JsonObject;

public class AppPreferencesResult {
    public Info info;
    public Content content;

    public static class Content {
        public JsonObject preferences;
    }
}
