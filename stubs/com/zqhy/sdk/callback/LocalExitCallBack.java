package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface LocalExitCallBack {
    void onLocalExit();
}
