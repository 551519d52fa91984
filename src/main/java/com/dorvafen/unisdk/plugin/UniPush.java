/*
 * Push entry point for a channel without a push service. addAlias only logs the alias at debug
 * level under the UniSDK tag.
 */
package com.dorvafen.unisdk.plugin;

import android.util.Log;

/**
 * 推送插件：此渠道不带推送服务，只记录别名
 *
 */
public class UniPush {
    private static UniPush instance;

    private UniPush() {
    }

    public static UniPush getInstance() {
        if (instance == null) {
            instance = new UniPush();
        }

        return instance;
    }

    public void addAlias(String alias) {
        Log.d("UniSDK", "push alias: " + alias);
    }
}
