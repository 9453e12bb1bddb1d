/*
 * Gson target for the register reply: status info and untyped content.
 */
package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.JsonObject;

public class RegisterResult {
    public Info info;
    public JsonObject content;
}
