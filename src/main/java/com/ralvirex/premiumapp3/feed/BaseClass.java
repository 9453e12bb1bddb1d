package com.ralvirex.premiumapp3.feed;

import android.os.Bundle;

public abstract class BaseClass {

    // What the feed was started with; Tasks hands it on, Gson neither reads nor writes it.
    public transient Bundle parameters = new Bundle();

    public abstract boolean isSuccess();
}
