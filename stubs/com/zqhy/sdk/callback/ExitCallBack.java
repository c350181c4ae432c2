package com.zqhy.sdk.callback;

/** Channel SDK stand-in. */
public interface ExitCallBack {
    void onExit();

    void onContinueGame();

    void onCancel();
}
