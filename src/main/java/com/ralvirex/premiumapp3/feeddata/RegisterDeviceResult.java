/*
 * Succeeds only when info is present and its status is exactly uppercase SUCCESS.
 */
package com.ralvirex.premiumapp3.feeddata;

public class RegisterDeviceResult {
    public Info info;

    public boolean isSuccess() {
        return info != null && "SUCCESS".equals(info.status);
    }
}
