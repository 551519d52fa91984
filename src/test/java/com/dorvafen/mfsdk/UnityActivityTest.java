/*
 * Robolectric tests that launch UnityActivity through Host and start a local account server at the
 * configured YHT_LOGIN_URL before each test, stopping it afterwards. They drive the SDK through
 * UniUser, UniPay, UniShare and UniSDK. They check what reaches Unity, the plugin's log lines read
 * through Host.gamater, and toasts and dialogs. Messages to Unity come back as "gameObject method
 * message" strings, so asserts compare whole strings or split off the JSON.
 */
package com.dorvafen.mfsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.dorvafen.unisdk.GamaterWrapper;
import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.PayParams;
import com.dorvafen.unisdk.ShareParams;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.UserExtraData;
import com.dorvafen.unisdk.plugin.UniPay;
import com.dorvafen.unisdk.plugin.UniShare;
import com.dorvafen.unisdk.plugin.UniUser;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import yht.YhtServer;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private ActivityController<UnityActivity> controller;
    private UnityActivity activity;
    private HttpServer server;

    /**
     * Launch comes first because the server URL is read from the settings that the activity's
     * onCreate loaded.
     */
    @Before
    public void start() throws Exception {
        controller = Host.launch();
        activity = controller.get();
        server = YhtServer.start(UniSDK.getInstance().getSDKParams().getString("YHT_LOGIN_URL"));
    }

    /**
     * A delay of 0 closes the server at once, so the next test can bind the same address.
     */
    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Makes ConnectivityManager report no active network, the case SDKTools.isNetworkAvailable
     * treats as offline.
     */
    private void dropNetwork() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void startInitsGamaterWithTheClientIdFromTheSettings() {
        // The line is logged during launch, because UniSDK.init runs in onCreate.
        assertTrue(Host.gamater("initSDK clientId=mfsdk_client_1001 showLog=true"));
    }

    @Test
    public void signInSendsOnAuthSucFromTheAccountServer() throws Exception {
        Host.signIn("alice");

        assertTrue(Host.unity("OnAuthSuc").startsWith("UniSDKCallback OnAuthSuc {"));
        // A limit of 3 keeps the JSON whole despite its spaces. "UniSDKCallback OnAuthSuc {...}"
        // splits into object, method and JSON.
        JSONObject auth = new JSONObject(Host.unity("OnAuthSuc").split(" ", 3)[2]);
        // Values from the server reply (username, sign, time, status) and from the login (channel,
        // logintype, appid) arrive merged in one object.
        assertEquals("1_alice", auth.getString("username"));
        assertEquals("alice", auth.getString("channel_username"));
        assertFalse(auth.getString("sign").isEmpty());
        assertTrue(auth.getLong("time") > 0);
        assertEquals(1, auth.getInt("status"));
        assertEquals("1", auth.getString("channel"));
        assertEquals(1, auth.getInt("logintype"));
        assertEquals(1001, auth.getInt("appid"));
        assertFalse(auth.getBoolean("switchAccount"));
        assertFalse(auth.getBoolean("sdkExit"));
        assertFalse(auth.getBoolean("sdkUserCenter"));
        // Once sign-in ends, the most recent dialog must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signInWithoutNetworkShowsNetworkFail() {
        dropNetwork();
        // Called directly instead of Host.login: with no network no login dialog appears, as the
        // null check below confirms.
        UniUser.getInstance().login();

        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unreachableAccountServerShowsNetworkFail() throws Exception {
        // With the server gone the POST fails on YhtLoginTask's worker thread. The test therefore
        // polls the main looper until the toast appears instead of asserting at once.
        server.stop(0);
        Host.login("alice");
        Host.until(() -> "网络连接失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(Host.unity("OnAuthSuc"));
    }

    @Test
    public void switchAccountSignsInAgain() throws Exception {
        // A second init with a listener the test keeps replaces UniSDK's listener and recreates
        // the plugins, so onSwitchAccount can be called on it directly.
        UnitySDKListener listener = new UnitySDKListener(activity);
        UniSDK.getInstance().init(activity, listener);
        // Arguments are logintype 1, user "bob", channel "1", name "bob", empty password and
        // extension, SDK version "1.0.0" and game version "1.0".
        listener.onSwitchAccount(new LoginResult(1, "bob", "1", "bob", "", "", "1.0.0", "1.0"));
        Host.until(() -> Host.unity("OnAuthSuc") != null);

        assertTrue(Host.unity("OnAuthSuc").contains("\"switchAccount\":true"));
        assertTrue(ShadowToast.showedToast("切换账号成功"));
    }

    @Test
    public void logoutSendsSwitchAccountThenLogout() {
        // No sign-in first. Indexes 0 and 1 assume launch sends nothing to Unity, and the order
        // must be OnSDKSwitchAccount before OnSDKLogout.
        UniUser.getInstance().logout();

        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("Unity");
        assertEquals("UniSDKCallback OnSDKSwitchAccount null", sent.get(0).msg);
        assertEquals("UniSDKCallback OnSDKLogout null", sent.get(1).msg);
    }

    @Test
    public void onlyRoleDataOfType3IsReported() {
        // Type 2 is dropped before reaching the plugin's log, and type 3 with the same data is
        // reported.
        UniUser.getInstance().submitExtraData(new UserExtraData(2, 7, "S7", "r1", "Hero", "12"));
        assertFalse(Host.gamater("roleReport"));

        UniUser.getInstance().submitExtraData(new UserExtraData(3, 7, "S7", "r1", "Hero", "12"));
        assertTrue(Host.gamater("roleReport server=7/S7 role=r1/Hero level=12"));
    }

    @Test
    public void payReachesGamaterInUsdOrShowsNetworkFail() throws Exception {
        // Sign-in first, since the expected log line carries account=alice.
        Host.signIn("alice");
        PayParams params = new PayParams("7", "S7", "r1", "Hero", "gem60", "60 gems", 0.99f, "order-1");
        UniPay.getInstance().pay(params);
        // The float 0.99f is expected as amount=0.99 USD, and extension "order-1" as
        // extra=order-1.
        assertTrue(Host.gamater("paymentDefault server=7/S7 account=alice role=r1/Hero product=gem60/60 gems"
                + " amount=0.99 USD extra=order-1"));

        dropNetwork();
        // The same order again after dropping the network ends in the network-failure toast
        // instead.
        UniPay.getInstance().pay(params);
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareWithoutImageSendsEmptyImage() {
        // A null image URL must reach the plugin as img="".
        UniShare.getInstance().share(new ShareParams("Title", "Come play", "http://game.example/", null));

        assertTrue(Host.gamater("shareToFb url=http://game.example/ title=Title content=Come play img=\"\""));
    }

    @Test
    public void facebookPageReachesGamater() {
        GamaterWrapper.getInstance().showFaceBook();

        assertTrue(Host.gamater("showFacebook"));
    }

    @Test
    public void activityEventsReachGamater() {
        // onResume was forwarded during launch, because setup() drives the activity through
        // resume.
        assertTrue(Host.gamater("onResume"));
        controller.pause();
        assertTrue(Host.gamater("onPause"));

        Intent request = new Intent(Intent.ACTION_PICK);
        // receiveResult makes Robolectric deliver onActivityResult with request code 7 and
        // RESULT_OK, which is -1.
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertTrue(Host.gamater("handlerResult requestCode=7 resultCode=-1"));
    }

    @Test
    public void sdkResultsReachUnityAndToasts() {
        // Code 31 goes to OnSDKCallback on UniSDKCallback with the message unchanged.
        UniSDK.getInstance().onResult(31, "hello");
        assertEquals("UniSDKCallback OnSDKCallback hello", Host.unity("OnSDKCallback"));

        // Code 34 goes to UniSDKImgCallback's DownloadProgress, wrapped as state 1 with the
        // message as data.
        UniSDK.getInstance().onResult(34, "{\"id\":5}");
        assertEquals("UniSDKImgCallback DownloadProgress {\"state\":1,\"data\":{\"id\":5}}",
                Host.unity("DownloadProgress"));

        // Code 38 goes to UploadProgress, wrapped the same way but with state -1.
        UniSDK.getInstance().onResult(38, "{\"id\":5}");
        assertEquals("UniSDKImgCallback UploadProgress {\"state\":-1,\"data\":{\"id\":5}}",
                Host.unity("UploadProgress"));

        // Code 2 only shows a toast.
        UniSDK.getInstance().onResult(2, "");
        assertEquals("SDK初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
