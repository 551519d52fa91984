/*
 * Posts a channel login result as JSON to the YHT_LOGIN_URL setting on a new background thread. It
 * parses the reply into a YhtLoginResult and reports it through UniSDK.onYhtResult. An IOException
 * or JSONException is logged and reported as onResult with code 0. login returns at once, and both
 * outcomes reach the listener on the worker thread.
 */
package com.dorvafen.unisdk.yht;

import android.app.Activity;
import android.util.Log;

import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.UniSDK;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 向游戏的账号服务器登录
 *
 */
public class YhtLoginTask {
    public static void login(Activity context, final LoginResult result) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The URL is read when the thread runs, so it uses the settings loaded by the
                    // latest UniSDK.init.
                    HttpPost post = new HttpPost(UniSDK.getInstance()
                            .getSDKParams().getString("YHT_LOGIN_URL"));
                    post.setHeader("Content-Type", "application/json");
                    // The body is LoginResult.toJsonString encoded as UTF-8, so the server
                    // receives the channel credentials as JSON.
                    post.setEntity(new StringEntity(result.toJsonString(), "UTF-8"));
                    HttpResponse response = new DefaultHttpClient().execute(post);
                    // The whole reply is read as UTF-8 text before parsing. A non-JSON body throws
                    // JSONException in the next step.
                    String answer = EntityUtils.toString(response.getEntity(), "UTF-8");

                    UniSDK.getInstance().onYhtResult(result,
                            new YhtLoginResult(new JSONObject(answer)));
                } catch (IOException | JSONException e) {
                    Log.e("UniSDK", "yht login failed", e);
                    // The "" prefix turns a null message into the text "null" instead of passing
                    // null on.
                    UniSDK.getInstance().onResult(0, "" + e.getMessage());
                }
            }
        }.start();
    }
}
