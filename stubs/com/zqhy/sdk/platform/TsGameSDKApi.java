package com.zqhy.sdk.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;

import java.util.UUID;

/**
 * Stand-in for the channel SDK, a sign-in and billing service. Billing answers unpaid: only test
 * code may switch paid on.
 */
public class TsGameSDKApi {
    private static TsGameSDKApi sInstance;
    private boolean mInited;
    private boolean paid;
    private ReLoginCallBack mReLoginCallBack;

    public static synchronized TsGameSDKApi getInstance() {
        if (sInstance == null) {
            sInstance = new TsGameSDKApi();
        }
        return sInstance;
    }

    public void init(Context context, String appId, String appKey, InitCallBack callBack) {
        mInited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (mInited) {
            callBack.onInitSuccess();
        } else {
            callBack.onInitFailure("app id or key missing");
        }
    }

    public void login(Activity activity, LoginCallBack callBack) {
        if (!mInited) {
            callBack.onLoginFailure("sdk not inited");
            return;
        }
        String uid = UUID.randomUUID().toString().substring(0, 8);
        callBack.onLoginSuccess(uid, "guest_" + uid, UUID.randomUUID().toString());
    }

    public void registerReLoginCallBack(ReLoginCallBack callBack) {
        mReLoginCallBack = callBack;
    }

    /** The kept re-login callback, for a test or the example to fire as the real SDK's account screen would. */
    public ReLoginCallBack getReLoginCallBack() {
        return mReLoginCallBack;
    }

    public void exit(Activity activity, int mode, final ExitCallBack callBack, LocalExitCallBack localExitCallBack) {
        new AlertDialog.Builder(activity)
                .setMessage("exit mode " + mode)
                .setPositiveButton("Exit", (dialog, which) -> callBack.onExit())
                .setNegativeButton("Continue", (dialog, which) -> callBack.onContinueGame())
                .setOnCancelListener(dialog -> callBack.onCancel())
                .show();
    }

    public void pay(Activity activity, PayParams params, PayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess("TS" + System.currentTimeMillis());
        } else {
            callBack.onPayFailure("unpaid: " + params);
        }
    }

    public void onStatResume(Activity activity) {
    }

    public void onStatPause(Activity activity) {
    }
}
