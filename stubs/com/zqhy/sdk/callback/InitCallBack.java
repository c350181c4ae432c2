package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface InitCallBack {
    void onInitSuccess();

    void onInitWarning(String s);

    void onInitFailure(String s);
}
