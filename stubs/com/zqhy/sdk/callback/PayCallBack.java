package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface PayCallBack {
    void onPaySuccess(String orderNo);

    void onPayFailure(String msg);

    void onPayCancel();
}
