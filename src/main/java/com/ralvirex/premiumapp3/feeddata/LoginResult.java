/*
 * Gson target for the login reply: status info and untyped content.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.JsonObject;

public class LoginResult {
    public Info info;
    public JsonObject content;
}
