package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface LoginCallBack {
    void onLoginSuccess(String uid, String username, String token);

    void onLoginFailure(String s);

    void onLoginCancel();
}
