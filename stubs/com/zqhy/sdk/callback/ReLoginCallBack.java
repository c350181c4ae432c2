package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface ReLoginCallBack {
    void onReLogin();
}
