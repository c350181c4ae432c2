package com.zqhy.sdk.ui;

import android.content.Context;

/** Stand-in for the channel SDK's float window: it draws nothing and keeps whether the float is shown, hidden or destroyed. */
public class FloatWindowManager {
    private static FloatWindowManager sInstance;
    private String mState = "none";

    public static synchronized FloatWindowManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FloatWindowManager();
        }
        return sInstance;
    }

    public void showFloat() {
        mState = "shown";
    }

    public void hideFloat() {
        mState = "hidden";
    }

    public void destroyFloat() {
        mState = "destroyed";
    }

    public String getState() {
        return mState;
    }
}
