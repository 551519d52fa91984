/*
 * Lazily created singleton holding the USER_PLUGIN instance built by UniSDK.initPlugin. It passes
 * login, switch, logout and role data straight through.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IUser;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.UserExtraData;

/**
 * 用户插件
 *
 */
public class UniUser {
    private static UniUser instance;
    private IUser userPlugin;

    private UniUser() {
    }

    public static UniUser getInstance() {
        if (instance == null) {
            instance = new UniUser();
        }

        return instance;
    }

    public void init() {
        // Called from UniSDK.init. Null when the plugin class cannot be created.
        userPlugin = (IUser) UniSDK.getInstance().initPlugin("USER_PLUGIN");
    }

    public boolean isSupport(int functionCode) {
        // Answers false instead of failing when no plugin exists. The methods below call the
        // plugin without that check and need init to have produced one.
        return userPlugin != null && userPlugin.isSupport(functionCode);
    }

    public void login() {
        userPlugin.login();
    }

    public void switchLogin() {
        userPlugin.switchLogin();
    }

    public void logout() {
        userPlugin.logout();
    }

    public void submitExtraData(UserExtraData data) {
        userPlugin.submitExtraData(data);
    }
}
