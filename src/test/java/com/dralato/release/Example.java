/*
 * A Robolectric run of the whole DongYouXi_Platform flow against a local SessionServer, printing
 * the collected lines instead of asserting. Order matters here: the server root is set before
 * login, onAppCreate and init come before login, and network answers arrive only when the main
 * looper is idled.
 */
package com.dralato.release;

import android.app.Activity;

import com.dralato.release.api.Url;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.model.GameInfo;
import com.dralato.release.platform.DongYouXi_Platform;
import com.dralato.release.platform.RealInfoHand;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.SessionServer;

/**
 * Plays the game's part: each call once, its answers printed on lines that start with its name.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Port 0 takes any free port, so runs don't collide.
        SessionServer server = new SessionServer(0);
        Url.BASE_URL = server.baseUrl();
        Game game = new Game();
        DongYouXi_Platform platform = new DongYouXi_Platform();
        platform.onAppCreate(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        platform.onCreate(activity);
        platform.onStart(activity);
        platform.onResume(activity);
        // The tests expect "shown" here, because onResume has already run.
        game.lines.add("lifecycle: float " + FloatWindowManager.getInstance(activity).getState());

        platform.init(activity, game, null);
        platform.login(activity, game);
        // Three lines are awaited: the float line, the init line and the login line. Login's
        // answer comes through NetTask, so waitFor idles the looper until it lands.
        game.waitFor(3);

        GameInfo role = Game.role();
        // Per the tests, these three reports answer synchronously, so their lines follow in call
        // order.
        platform.createRole(activity, role, () -> game.lines.add("role: created"));
        platform.setGameInfo(activity, role, () -> game.lines.add("game info: set"));
        platform.levelUpdate(activity, role, () -> game.lines.add("level: updated"));
        // Billing answers unpaid unless a test flips it, so this adds a pay failure line naming
        // order-1.
        platform.pay(activity, Game.gems(), "order-1", role, null, game);

        // Per the tests, this returns false and shows a toast until WRITE_EXTERNAL_STORAGE is
        // granted, which this run never does.
        game.lines.add("permission: " + (platform.checkSDPermission(activity) ? "granted" : "asked for"));
        // Only the last registered handler runs, so this lambda receives the Activity passed
        // below.
        RealInfoHand.register((context, callBack) -> game.lines.add("anti-addiction: handled on " + context.getClass().getSimpleName()));
        RealInfoHand.changeAntiAddiction(activity, new StringCallBack() {
        });

        // onBackKey and exit each show a dialog, and pressExit clicks the latest one's exit
        // button, giving "back: exit game" and then an exit line.
        platform.onBackKey(activity, game);
        Game.pressExit();
        platform.exit(activity, game, role);
        Game.pressExit();

        // Per the tests, onStop hides the float and onDestory destroys it, so the final float line
        // reads destroyed.
        platform.onPause(activity);
        platform.onStop(activity);
        platform.onDestory(activity);
        game.lines.add("lifecycle: float " + FloatWindowManager.getInstance(activity).getState());
        server.stop();
        game.lines.forEach(System.out::println);
    }
}
