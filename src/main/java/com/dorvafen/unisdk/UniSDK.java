/*
 * Process-wide entry point. init stores the activity and listener, loads unisdk.properties from
 * assets, then creates the user, pay and share plugins, each reading its class name through
 * initPlugin. Plugins and callers use the getters for settings, ids and versions. They report
 * outcomes through the on* methods, which go straight to the listener on the calling thread. A
 * plugin registers the IActivityCallback that UnityActivity looks up for each lifecycle event.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dorvafen.unisdk.plugin.UniPay;
import com.dorvafen.unisdk.plugin.UniShare;
import com.dorvafen.unisdk.plugin.UniUser;
import com.dorvafen.unisdk.yht.YhtLoginResult;

import java.io.IOException;
import java.io.InputStream;

/**
 * 统一SDK入口
 *
 */
public class UniSDK {
    private static final String SDK_VERSION = "1.0.0";
    private static final String CONFIG_FILE = "unisdk.properties";

    /**
     * Created on the first getInstance call. A later init replaces context, listener, settings and
     * plugins on this same instance.
     */
    private static UniSDK instance;
    private Activity context;
    private IUniSDKListener listener;
    private SDKParams sdkParams;
    private IActivityCallback activityCallback;

    private UniSDK() {
    }

    public static UniSDK getInstance() {
        if (instance == null) {
            instance = new UniSDK();
        }

        return instance;
    }

    /**
     * 读取配置，创建各插件
     */
    public void init(Activity context, IUniSDKListener listener) {
        this.context = context;
        this.listener = listener;

        // try-with-resources closes the asset stream. A read failure is only logged: sdkParams
        // keeps its previous value and plugin setup still runs.
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            sdkParams = new SDKParams(in);
        } catch (IOException e) {
            Log.e("UniSDK", "can't read " + CONFIG_FILE, e);
        }

        // Plugins are created last because initPlugin reads both sdkParams and context set above.
        UniUser.getInstance().init();
        UniPay.getInstance().init();
        UniShare.getInstance().init();
    }

    /**
     * 通过(Activity)构造函数创建配置中指定的插件
     */
    public Object initPlugin(String key) {
        // The setting named by key must hold a fully qualified class name with a public
        // constructor taking one Activity. Any failure returns null after logging: a missing key,
        // unknown class, missing constructor, or throwing constructor. UniUser.isSupport treats
        // null as unsupported.
        String className = sdkParams.getString(key);
        try {
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(context);
        } catch (Exception e) {
            Log.e("UniSDK", "can't create plugin " + className, e);
            return null;
        }
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public int getAppID() {
        // Throws NumberFormatException when APP_ID is missing or not an integer. The test expects
        // appid 1001 in OnAuthSuc.
        return Integer.parseInt(sdkParams.getString("APP_ID"));
    }

    public int getCurrChannel() {
        return Integer.parseInt(sdkParams.getString("CHANNEL"));
    }

    public String getSDKVersion() {
        return SDK_VERSION;
    }

    public String getGameVersion() {
        // Returns the running package's versionName, or "" if its package info cannot be found.
        try {
            return context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // Activity.runOnUiThread runs the task at once when already on the UI thread, otherwise
        // posts it.
        context.runOnUiThread(runnable);
    }

    public void setActivityCallback(IActivityCallback callback) {
        activityCallback = callback;
    }

    public IActivityCallback getActivityCallback() {
        return activityCallback;
    }

    /**
     * No thread switch happens here. The listener runs on the caller's thread, for example
     * YhtLoginTask's worker thread.
     */
    public void onResult(int code, String msg) {
        listener.onResult(code, msg);
    }

    public void onLoginResult(LoginResult result) {
        listener.onLoginResult(result);
    }

    public void onSwitchAccount() {
        listener.onSwitchAccount();
    }

    public void onLogout() {
        listener.onLogout();
    }

    public void onYhtResult(LoginResult result, YhtLoginResult yhtResult) {
        listener.onYhtResult(result, yhtResult);
    }
}
