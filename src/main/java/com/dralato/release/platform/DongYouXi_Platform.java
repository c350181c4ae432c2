/*
 * Connects the game's platform layer to TsGameSDKApi. onAppCreate reads the app id and key from
 * manifest meta-data, and init then passes them to the SDK. login stores the SDK username and
 * token, verifies them through DongYouXi_CheckToken and hands the server token on; pay later
 * reuses the stored username and token, so these calls depend on that order. Exit and the back key
 * both open the SDK exit dialog, and the lifecycle hooks drive the floating window and the stat
 * calls. Role, game info and level updates report success without calling the SDK.
 */
package com.dralato.release.platform;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.net.JsonResponse;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;
import com.dralato.release.util.SDKUtils;
import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LocalExitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

public class DongYouXi_Platform extends BasePlatform {

    private static final String TAG = DongYouXi_Platform.class.getSimpleName();

    @Override
    public String getPlatformId() {
        // Constant id, which DongYouXi_CheckToken sends as platformId.
        return "100";
    }

    /**
     * Read from manifest meta-data in onAppCreate; the app id is also sent with the session check.
     */
    private String mDyx_ty_appid;
    private String mDyx_ty_appkey;
    /**
     * mToken and mUsername are set when the SDK reports a login success and are reused by pay, so
     * they stay null until a login succeeds.
     */
    private String mToken;
    /**
     * Set from the userId of a session check response whose code is 0.
     */
    private String mUserId;
    private String mUsername;

    @Override
    public void onAppCreate(Application application) {
        super.onAppCreate(application);
        Log.e(TAG, "application oncreate: ");
        // These must be read before init, which passes them to the SDK. A missing key gives the
        // text "null", because getMeat appends the value to an empty string.
        mDyx_ty_appid = getMeat(application, "DYX_TY_APPID");
        mDyx_ty_appkey = getMeat(application, "DYX_TY_APPKEY");
    }

    @Override
    public void init(final Activity activity, final InitService.GameInitListener gameInitListener, ICallback callback) {
        super.init(activity, gameInitListener, callback);
        this.mActivity = activity;

        Log.e(TAG, "init: ");
        if (TextUtils.isEmpty(getPlatformId())) {
            Toast.makeText(this.mActivity, "pid is null", Toast.LENGTH_LONG).show();
            return;
        }

        // Success calls initSuccess(false, null). A warning is only logged and does not complete
        // init. Failure passes the message on, and a null message becomes "null" through the
        // string concatenation.
        TsGameSDKApi.getInstance().init(activity, mDyx_ty_appid, mDyx_ty_appkey, new InitCallBack() {
            @Override
            public void onInitSuccess() {
                Log.e(TAG, "onInitSuccess() called");
                gameInitListener.initSuccess(false, null);
            }

            @Override
            public void onInitWarning(String s) {
                Log.e(TAG, "onInitWarning() called with: s = [" + s + "]");
            }

            @Override
            public void onInitFailure(String s) {
                Log.e(TAG, "onInitFailure() called with: s = [" + s + "]");
                gameInitListener.initFail("" + s);
            }
        });
    }

    @Override
    public void login(final Activity activity, final LoginService.GameLoginListener loginListener) {
        Log.e(TAG, "login: ");
        this.mActivity = activity;
        // On success the SDK username and token are stored and then verified on the server before
        // the game listener hears anything.
        TsGameSDKApi.getInstance().login(this.mActivity, new LoginCallBack() {
            @Override
            public void onLoginSuccess(String uid, String username, String token) {
                Log.e(TAG, "onLoginSuccess() called with: uid = [" + uid + "], username = [" + username + "], token = [" + token + "]");
                mUsername = username;
                mToken = token;
                loginSucc(loginListener, mUsername, mToken);
            }

            @Override
            public void onLoginFailure(String s) {
                Log.d(TAG, "onLoginFailure() called with: s = [" + s + "]");
                loginListener.LoginFail(s);
            }

            // A cancelled login is only logged, so the listener gets neither success nor failure.
            @Override
            public void onLoginCancel() {
                Log.d(TAG, "onLoginCancel() called");
            }
        });
        // Registered again on every login call. On a relogin request it shows a toast on the UI
        // thread, then finishes mActivity 1000 ms later through mHandler.
        TsGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
            @Override
            public void onReLogin() {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(activity, "在游戏退出后重新登陆", Toast.LENGTH_LONG).show();
                    }
                });
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.finish();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Set to true after a session check returns code 0.
     */
    boolean islogin;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the platform.
     */
    public Handler mHandler = new Handler();

    /**
     * Sends the SDK username and token, plus the SDK app id, to the session check endpoint. A
     * request error or a non-zero code fails the login. Code 0 takes userId and a server token
     * from the response and passes the token to a TokenListener built from a UserInfoModel holding
     * that id. optInt yields 0 when the code key is absent, so such a response takes the success
     * branch.
     */
    void loginSucc(final LoginService.GameLoginListener loginListener, final String uname, final String token) {
        HashMap<String, String> par = new HashMap<>();
        par.put("username", uname);
        par.put("token", token);
        par.put("appid", mDyx_ty_appid);
        DongYouXi_CheckToken.check(this, par, new JsonResponse() {
            @Override
            public void requestError(String string) {
                loginListener.LoginFail(string);
                Log.e(TAG, "login: check requestError " + string);
            }

            @Override
            public void requestSuccess(JSONObject jsonObject) {
                Log.e(TAG, "login: check requestSuccess " + jsonObject.toString());
                Log.e(TAG, "GetTokenApi requestSuccess() called with: string = [" + jsonObject.toString()  + "]");
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    mUserId = jsonObject.optString("userId");
                    // This token comes from the server response and is kept apart from the SDK
                    // token stored in mToken.
                    String token = jsonObject.optString("token");
                    islogin = true;
                    UserInfoModel userInfoModel = new UserInfoModel();
                    userInfoModel.id = mUserId;
                    TokenListener tokenListener = new TokenListener(userInfoModel, loginListener);
                    tokenListener.onGetTokenListener(token);
                } else {
                    loginListener.LoginFail("GetTokenApi fail");
                }
            }
        });
    }


    @Override
    public void showFloat(Activity activity) {
        Log.e(TAG, "showFloat: ");
    }

    @Override
    public void logOut(Activity activity, LogOutService.GameLogoutListener gameLogoutListener, GameInfo gameInfo) {
        Log.e(TAG, "logOut: ");
    }

    @Override
    public void exit(final Activity activity, final ExitService.GameExitListener listener, GameInfo gameInfo) {
        Log.e(TAG, "exit: ");
        // For example, YG_SPLASH meta-data "0" gives mode 0, and any other value, such as "1",
        // gives mode 1. The mode is passed to the SDK exit call.
        int exitMode;
        if (SDKUtils.getMeteData(activity,"YG_SPLASH").equals("0")) {
            exitMode = 0;
        } else {
            exitMode = 1;
        }
        // Only onExit acts. Continuing, cancelling or a local exit leaves the game running and
        // does not call the listener.
        TsGameSDKApi.getInstance().exit(this.mActivity, exitMode, new ExitCallBack() {
            @Override
            public void onExit() {
                // The activity is finished and the game told before the process is killed.
                activity.finish();
                listener.onSuccess();
                android.os.Process.killProcess(android.os.Process.myPid());
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        }, new LocalExitCallBack() {
            @Override
            public void onLocalExit() {

            }
        });
    }

    @Override
    public void pay(Activity activity, GamePayInfo payInfo, String orderId, GameInfo model, String notifyUrl, OrderGenerateService.OrderGenerateListener listener) {
        // Money is divided by 100 before it is sent as the amount, so "648" becomes 6.48. A
        // non-numeric money string makes parseDouble throw NumberFormatException before any SDK
        // call is made.
        double v = Double.parseDouble(payInfo.getMoney()) / 100;
        Log.e(TAG, "pay: ");
        this.mActivity = activity;
        PayParams payParams = new PayParams();
        // Uses the username and token stored by login; before a successful login both are null.
        payParams.setUsername(mUsername);
        payParams.setToken(mToken);
        payParams.setAmount((float) v);
        payParams.setServername(model.getZoneName());
        payParams.setRole_id(model.getRoleId());
        payParams.setRole_name(model.getRoleName());
        payParams.setOut_trade_no(orderId);
        payParams.setProduct_name(payInfo.getProductName());
        // Success forwards the SDK order number and failure forwards its message. A cancel is not
        // reported to the listener.
        TsGameSDKApi.getInstance().pay(activity, payParams, new PayCallBack() {
            @Override
            public void onPaySuccess(String orderNo) {
                listener.onSuccess(orderNo);
            }

            @Override
            public void onPayFailure(String msg) {
                listener.onFail(msg);
            }

            @Override
            public void onPayCancel() {

            }
        });
    }

    @Override
    public void createRole(Activity activity, GameInfo gameInfo, CreateRoleService.CreateRoleListener listener) {
        Log.e(TAG, "createRole: ");
        // Reports success at once without sending role data to the SDK; setGameInfo and
        // levelUpdate below work the same way.
        listener.onSuccess();
        this.mActivity = activity;
    }

    @Override
    public void setGameInfo(Activity activity, GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener) {
        Log.e(TAG, "setGameInfo: ");
        listener.onSuccess();
        this.mActivity = activity;
    }

    @Override
    public void levelUpdate(Activity activity, GameInfo gameInfo, LevelUpdateService.LevelUpdateListener listener) {
        Log.e(TAG, "levelUpdate: ");
        listener.LevelUpdateSuccess();
        this.mActivity = activity;
    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        Log.e(TAG, "onStart: ");
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        Log.e(TAG, "onResume: ");
        // Paired with hideFloat in onStop and destroyFloat in onDestory.
        FloatWindowManager.getInstance(activity.getApplicationContext()).showFloat();
        // Paired with onStatPause in onPause.
        TsGameSDKApi.getInstance().onStatResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        Log.e(TAG, "onPause: ");
        TsGameSDKApi.getInstance().onStatPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        Log.e(TAG, "onStop: ");
        FloatWindowManager.getInstance(activity.getApplicationContext()).hideFloat();
    }

    @Override
    public void onDestory(Activity activity) {
        super.onDestory(activity);
        Log.e(TAG, "onDestory: ");
        FloatWindowManager.getInstance(activity.getApplicationContext()).destroyFloat();
    }

    @Override
    public void onBackKey(Activity activity, final OnKeyPress onKeyPress) {
        Log.e(TAG, "onBackKey: ");
        int exitMode;
        if (SDKUtils.getMeteData(activity,"YG_SPLASH").equals("0")) {
            exitMode = 0;
        } else {
            exitMode = 1;
        }
        TsGameSDKApi.getInstance().exit(this.mActivity, exitMode, new ExitCallBack() {
            @Override
            public void onExit() {
                onKeyPress.exitGame();
            }

            @Override
            public void onContinueGame() {

            }

            @Override
            public void onCancel() {

            }
        }, new LocalExitCallBack() {
            @Override
            public void onLocalExit() {

            }
        });
    }

    /**
     * Reads a value from the application's manifest meta-data and turns it into a string by
     * concatenation, so a missing key yields "null". If the package name is not found, the stack
     * trace is printed and an empty string is returned.
     */
    public static String getMeat(Context context, String key) {

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.get(key) + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Below API 23 storage permission is granted at install time, so the method returns true. From
     * API 23 on it returns true only when every listed permission is granted. At the first missing
     * permission it shows a toast, requests the permission with request code 1, and returns false
     * without waiting for the user's answer.
     */
    public boolean checkSDPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_STORAGE = 1;
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String str : permissions) {
                if (activity.checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    //如果没有授予权限，就去提示用户请求
                    Toast.makeText(activity, "\u8bf7\u6388\u6743\u8bfb\u5199\u6743\u9650\uff0c\u5426\u5219\u2f46\u6cd5\u6b63\u5e38\u4f7f\u2f64\u672c\u5e94\u2f64\uff01", Toast.LENGTH_SHORT).show();

                    try {
                        // ActivityCompat is looked up by reflection, so the code compiles without
                        // the support library. If the class or method is absent, the exception is
                        // caught and only logged, and no request is made.
                        Class<?> activityCompatClass = Class.forName("android.support.v4.app.ActivityCompat");
                        if (activityCompatClass != null) {
                            Method method = activityCompatClass.getMethod("requestPermissions", Activity.class, String[].class, int.class);
                            if (method != null) {
                                method.invoke(null, activity, permissions, REQUEST_CODE_STORAGE);
                            }
                        }
                    } catch (Exception e) {
                        Log.d(TAG, "checkSDPermission: " + e.toString());
                    }
                    return false;

                }
            }
            return true;
        }
        return true;
    }
}
