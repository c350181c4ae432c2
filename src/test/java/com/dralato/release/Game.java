/*
 * Every listener the platform calls back into is recorded on one list, so tests can assert on
 * order and text. Static helpers build the fixed role and purchase and drive Robolectric's paused
 * main looper, which must be idled before posted callbacks such as NetTask's onPostExecute run.
 */
package com.dralato.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.dralato.release.inter.OnKeyPress;
import com.dralato.release.model.GameInfo;
import com.dralato.release.model.GamePayInfo;
import com.dralato.release.model.UserInfoModel;
import com.dralato.release.service.ExitService;
import com.dralato.release.service.InitService;
import com.dralato.release.service.LoginService;
import com.dralato.release.service.OrderGenerateService;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's side of the listeners: each answer becomes a line that starts with the call's name.
 */
public class Game implements InitService.GameInitListener, LoginService.GameLoginListener,
        OrderGenerateService.OrderGenerateListener, ExitService.GameExitListener, OnKeyPress {
    /**
     * Unsynchronized, because callbacks run on the test thread whenever it idles the main looper.
     */
    public final List<String> lines = new ArrayList<>();

    /** Runs the main looper until there are count lines, or 10 s have passed. */
    public void waitFor(int count) throws InterruptedException {
        // The count is checked first, so an already-met count returns at once; on timeout it
        // returns silently and leaves the caller's assertion to fail. For example, waiting for 2
        // lines while only one exists idles about 500 times, every 20 ms.
        for (long end = System.currentTimeMillis() + 10000; lines.size() < count && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            // Without this idle, posted tasks such as onPostExecute would never run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public String last() {
        // Throws IndexOutOfBoundsException while lines is empty.
        return lines.get(lines.size() - 1);
    }

    /** Presses the exit button of the SDK's last dialog. */
    public static void pressExit() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog used is the latest one, so pressExit must follow the call that showed it;
        // idling afterwards runs whatever the clicked listener posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static GameInfo role() {
        GameInfo role = new GameInfo();
        role.setZoneName("z1");
        role.setRoleId("r1");
        role.setRoleName("hero");
        return role;
    }

    public static GamePayInfo gems() {
        GamePayInfo payInfo = new GamePayInfo();
        // This is 600 cents, and the pay test expects the amount 6.0 in billing's failure text.
        payInfo.setMoney("600");
        payInfo.setProductName("gems");
        return payInfo;
    }

    @Override
    public void initSuccess(boolean isAutoLogin, String msg) {
        // isAutoLogin and msg aren't recorded, so tests see only "init: success".
        lines.add("init: success");
    }

    @Override
    public void initFail(String msg) {
        lines.add("init: failed " + msg);
    }

    @Override
    public void LoginSuccess(UserInfoModel user) {
        lines.add("login: user " + user.id + " token " + user.token);
    }

    @Override
    public void LoginFail(String msg) {
        lines.add("login: failed " + msg);
    }

    @Override
    public void onSuccess(String orderNo) {
        lines.add("pay: success " + orderNo);
    }

    @Override
    public void onFail(String msg) {
        lines.add("pay: failed " + msg);
    }

    @Override
    public void onSuccess() {
        // This is the exit listener's callback, distinct from pay's onSuccess(String) overload; it
        // adds " after kill" only if the platform killed its own process first, and the tests
        // expect plain "exit: success".
        lines.add("exit: success" + (ShadowProcess.wasKilled(Process.myPid()) ? " after kill" : ""));
    }

    @Override
    public void exitGame() {
        lines.add("back: exit game");
    }
}
