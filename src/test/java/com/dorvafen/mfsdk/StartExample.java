package com.dorvafen.mfsdk;

import com.dorvafen.unisdk.UniSDK;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import yht.YhtServer;

/**
 * The start example (not a test): launches the app under Robolectric with the stand-ins,
 * signs in as the account named by -Daccount, and prints each message that reaches Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Host.launch();
        HttpServer server = YhtServer.start(UniSDK.getInstance().getSDKParams().getString("YHT_LOGIN_URL"));
        try {
            Host.signIn(System.getProperty("account", "player1"));
        } finally {
            server.stop(0);
        }
        System.out.println();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("to Unity: " + item.msg);
        }
    }
}
