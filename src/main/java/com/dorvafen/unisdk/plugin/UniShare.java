/*
 * Lazily created singleton holding the SHARE_PLUGIN instance from UniSDK.initPlugin. share
 * forwards to it.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IShare;
import com.dorvafen.unisdk.ShareParams;
import com.dorvafen.unisdk.UniSDK;

/**
 * 分享插件
 *
 */
public class UniShare {
    private static UniShare instance;
    private IShare sharePlugin;

    private UniShare() {
    }

    public static UniShare getInstance() {
        if (instance == null) {
            instance = new UniShare();
        }

        return instance;
    }

    public void init() {
        // Run from UniSDK.init. Re-running it replaces the plugin with a fresh instance.
        sharePlugin = (IShare) UniSDK.getInstance().initPlugin("SHARE_PLUGIN");
    }

    public void share(ShareParams data) {
        // Only share is exposed here; shareTo and supportedPlatforms are not reached through this
        // class.
        sharePlugin.share(data);
    }
}
