/*
 * Robolectric tests for DongYouXi_Platform against a local SessionServer and TsGameSDKApi, with
 * Game recording each callback as a line. JUnit makes a new instance per test, so the server,
 * platform and activity are fresh each time, while TsGameSDKApi and FloatWindowManager keep one
 * instance each through getInstance. setUp points Url.BASE_URL at the server, then runs
 * onAppCreate and init, so every lines list starts with "init: success".
 */
package com.dralato.release.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;

import com.dralato.release.Game;
import com.dralato.release.api.Url;
import com.dralato.release.inter.StringCallBack;
import com.dralato.release.net.IHttpResponse;
import com.dralato.release.net.JsonResponse;
import com.zqhy.sdk.platform.TsGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionServer;

@RunWith(RobolectricTestRunner.class)
public class DongYouXiPlatformTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Game game = new Game();
    private final DongYouXi_Platform platform = new DongYouXi_Platform();
    /**
     * setup() takes the activity through create, start and resume.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private SessionServer server;

    @Before
    public void setUp() throws Exception {
        server = new SessionServer(0);
        Url.BASE_URL = server.baseUrl();
        platform.onAppCreate(app);
        // A null callback is accepted, and init answers synchronously, so its line is present
        // before each test body runs.
        platform.init(activity, game, null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initPassesManifestKeysAndFailsWithoutThem() {
        assertEquals(List.of("init: success"), game.lines);
        // A fresh platform that skipped onAppCreate fails init with billing's missing-key message.
        new DongYouXi_Platform().init(activity, game, null);
        assertEquals("init: failed app id or key missing", game.last());
    }

    @Test
    public void loginHandsServerUserToGameAndReLoginFinishesAfterOneSecond() throws Exception {
        platform.login(activity, game);
        // Login posts to the server through NetTask, and waitFor idles until the second line
        // arrives; the server numbers its first user 10000 and returns a 36-character UUID token.
        game.waitFor(2);
        assertTrue(game.last(), game.last().matches("login: user 10000 token [0-9a-f-]{36}"));
        // Fires the re-login callback the platform registered with TsGameSDKApi.
        TsGameSDKApi.getInstance().getReLoginCallBack().onReLogin();
        // At 999 ms the toast is showing but the activity isn't finishing yet; one more
        // millisecond crosses the one-second delay, and finish runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("在游戏退出后重新登陆", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginFailures() throws Exception {
        // An empty username makes the session check answer code 1, which the platform reports as
        // "GetTokenApi fail".
        platform.loginSucc(game, "", "t");
        game.waitFor(2);
        assertEquals("login: failed GetTokenApi fail", game.last());
        // Once the server is stopped the connection is refused, and NetTask passes the exception
        // text on as the failure.
        server.stop();
        platform.loginSucc(game, "u", "t");
        game.waitFor(3);
        assertTrue(game.last(), game.last().startsWith("login: failed java.net.ConnectException"));
        // Initing a fresh instance without keys clears the shared TsGameSDKApi's inited flag, so
        // login then fails at once with no network wait.
        new DongYouXi_Platform().init(activity, game, null);
        platform.login(activity, game);
        assertEquals("login: failed sdk not inited", game.last());
    }

    @Test
    public void checkTokenPutsCallerEntriesOverAppAndPlatformIds() throws Exception {
        // The constructor is reached by reflection. The caller's platformId 7 must replace the
        // platform's own id, while ygAppId stays; the null response doesn't affect getParams.
        Constructor<DongYouXi_CheckToken> check = DongYouXi_CheckToken.class.getDeclaredConstructor(
                BasePlatform.class, HashMap.class, IHttpResponse.class);
        check.setAccessible(true);
        HashMap<String, String> para = new HashMap<>(Map.of("platformId", "7", "username", "u"));
        assertEquals(Map.of("ygAppId", "yg-demo", "platformId", "7", "username", "u"),
                check.newInstance(platform, para, null).getParams());
    }

    @Test
    public void payConvertsCentsAndReportsBillingAnswer() throws Exception {
        platform.pay(activity, Game.gems(), "o1", Game.role(), null, game);
        // Billing starts unpaid, so the first pay fails, with 600 cents shown as 6.0 and the role
        // as r1 hero on z1.
        assertEquals("pay: failed unpaid: 6.0 for order o1 (gems, role r1 hero on z1)", game.last());
        Field paid = TsGameSDKApi.class.getDeclaredField("paid");
        paid.setAccessible(true);
        // paid is private, so it is set by reflection and restored in finally, because later tests
        // reuse the single getInstance object.
        paid.set(TsGameSDKApi.getInstance(), true);
        try {
            platform.pay(activity, Game.gems(), "o1", Game.role(), null, game);
        } finally {
            paid.set(TsGameSDKApi.getInstance(), false);
        }
        // The success carries billing's TS-plus-timestamp number, not the game's o1.
        assertTrue(game.last(), game.last().matches("pay: success TS\\d+"));
    }

    @Test
    public void exitAndBackKeyFollowSplashModeAndExitButton() {
        platform.exit(activity, game, null);
        // The exit dialog shows mode 0 before YG_SPLASH is set; after it is changed to "2",
        // onBackKey's dialog shows mode 1.
        assertEquals("exit mode 0", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Game.pressExit();
        assertTrue(activity.isFinishing());
        assertEquals("exit: success", game.last());
        // This edits the package's meta-data in place, and the platform reads it on its next call.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("YG_SPLASH", "2");
        platform.onBackKey(activity, game);
        assertEquals("exit mode 1", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        Game.pressExit();
        assertEquals("back: exit game", game.last());
    }

    @Test
    public void roleReportsSucceed() {
        // A null GameInfo is accepted, and each listener runs synchronously in call order.
        platform.createRole(activity, null, () -> game.lines.add("role"));
        platform.setGameInfo(activity, null, () -> game.lines.add("info"));
        platform.levelUpdate(activity, null, () -> game.lines.add("level"));
        assertEquals(List.of("init: success", "role", "info", "level"), game.lines);
    }

    @Test
    public void lifecycleShowsHidesAndDestroysFloat() {
        FloatWindowManager floatWindow = FloatWindowManager.getInstance(activity);
        // All three calls act on the one FloatWindowManager instance fetched above.
        platform.onResume(activity);
        assertEquals("shown", floatWindow.getState());
        platform.onStop(activity);
        assertEquals("hidden", floatWindow.getState());
        platform.onDestory(activity);
        assertEquals("destroyed", floatWindow.getState());
    }

    @Test
    public void checkSDPermissionAsksUntilGranted() {
        // With no grant it returns false and shows a request toast; after WRITE_EXTERNAL_STORAGE
        // is granted it returns true.
        assertFalse(platform.checkSDPermission(activity));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请授权读写权限"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(platform.checkSDPermission(activity));
    }

    @Test
    public void realInfoHandCallsOnlyTheLastRegisteredHandler() {
        StringCallBack callBack = new StringCallBack() {
        };
        // Calling with a null handler must not throw, and later registrations replace earlier
        // ones, so "first" never appears.
        RealInfoHand.register(null);
        RealInfoHand.changeAntiAddiction(activity, callBack);
        RealInfoHand.register((context, cb) -> game.lines.add("first"));
        // Records whether the handler got the very context and callback objects passed in.
        RealInfoHand.register((context, cb) -> game.lines.add((context == activity) + " " + (cb == callBack)));
        RealInfoHand.changeAntiAddiction(activity, callBack);
        assertEquals(List.of("init: success", "true true"), game.lines);
    }

    @Test
    public void nonJsonBodyGoesToRequestError() {
        new JsonResponse() {
            @Override
            public void requestSuccess(JSONObject jsonObject) {
            }

            @Override
            public void requestError(String string) {
                game.lines.add(string);
            }
        }.requestSuccess("<html>");
        assertEquals("not json: <html>", game.last());
    }
}
