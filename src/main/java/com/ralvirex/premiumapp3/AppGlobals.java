package com.ralvirex.premiumapp3;

public class AppGlobals {

    // Where the feeds are sent; a run or a test may point it at another server.
    public static String baseUrl = BuildConfig.HTTP_SCHEME + "://" + BuildConfig.TARGET_HOST + "/";

    public static String getApplicationPreferences() { return baseUrl + "GetAppPreferences"; }

    public static String getLogin() { return baseUrl + "Login"; }

    public static String getRegister() { return baseUrl + "Register"; }

    public static String getRegisterNotifications() { return baseUrl + "RegisterDeviceForNotifications"; }

    public static String getUnregisterNotifications() { return baseUrl + "UnRegisterDeviceForNotifications"; }
}
