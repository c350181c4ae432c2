/*
 * Abstract adapter between the game and a channel SDK: the game calls onAppCreate, init and login,
 * then pay, role reports and exit, and results come back through the service listener interfaces.
 * Abstract methods carry the channel's work, while the lifecycle and init hooks are empty so a
 * subclass overrides only what its SDK needs. mActivity is the only state kept here.
 */
package com.dralato.release.platform;

import android.app.Activity;
import android.app.Application;

import com.dralato.release.ICallback;
import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.service.CreateRoleService;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LevelUpdateService;
import com.dralato.release.service.LogOutService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;
import com.dralato.release.service.SetGameInfoService;

/**
 * A channel's adapter, called by the game. The lifecycle hooks do nothing here; a channel
 * overrides what it needs and calls through super.
 */
public abstract class BasePlatform {
    /** The activity of the last call that handed one in. */
    protected Activity mActivity;

    /**
     * Returns null until something assigns mActivity, and BasePlatform itself never assigns it.
     */
    public Activity getActivity() {
        return mActivity;
    }

    public abstract String getPlatformId();

    /**
     * Called with the Application before any Activity exists; the tests call it before init.
     */
    public void onAppCreate(Application application) {
    }

    /**
     * Empty by default, so without an override gameInitListener never hears back; callback may be
     * null, as every caller here passes null.
     */
    public void init(Activity activity, InitService.GameInitListener gameInitListener, ICallback callback) {
    }

    public abstract void login(Activity activity, LoginService.GameLoginListener loginListener);

    public abstract void showFloat(Activity activity);

    /**
     * GameLogoutListener declares no methods, so nothing can be reported back through it.
     */
    public abstract void logOut(Activity activity, LogOutService.GameLogoutListener gameLogoutListener, GameInfo gameInfo);

    public abstract void exit(Activity activity, ExitService.GameExitListener listener, GameInfo gameInfo);

    /**
     * Per the tests, DongYouXi_Platform accepts a null notifyUrl and reports onSuccess with
     * billing's own order number rather than orderId, or onFail with billing's message.
     */
    public abstract void pay(Activity activity, GamePayInfo payInfo, String orderId, GameInfo model, String notifyUrl, OrderGenerateService.OrderGenerateListener listener);

    public abstract void createRole(Activity activity, GameInfo gameInfo, CreateRoleService.CreateRoleListener listener);

    public abstract void setGameInfo(Activity activity, GameInfo gameInfo, SetGameInfoService.SetGameInfoListener listener);

    public abstract void levelUpdate(Activity activity, GameInfo gameInfo, LevelUpdateService.LevelUpdateListener listener);

    /**
     * Per the tests, DongYouXi_Platform shows an exit dialog here whose exit button calls
     * onKeyPress.exitGame instead of an exit listener.
     */
    public abstract void onBackKey(Activity activity, OnKeyPress onKeyPress);

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    /**
     * Per the tests, DongYouXi_Platform shows its float window in onResume, hides it in onStop and
     * destroys it in onDestory.
     */
    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }
}
