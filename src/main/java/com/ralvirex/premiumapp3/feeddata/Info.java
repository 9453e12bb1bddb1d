/*
 * Gson target for the info block holding a feed's status string.
 */
package com.ralvirex.premiumapp3.feeddata;

public class Info {
    public String status;
}
