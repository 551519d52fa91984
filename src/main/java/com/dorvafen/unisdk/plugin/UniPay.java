/*
 * Lazily created singleton that holds the PAY_PLUGIN instance built by UniSDK.initPlugin and
 * forwards pay to it.
 */
package com.dorvafen.unisdk.plugin;

import com.dorvafen.unisdk.IPay;
import com.dorvafen.unisdk.PayParams;
import com.dorvafen.unisdk.UniSDK;

/**
 * 支付插件
 *
 */
public class UniPay {
    private static UniPay instance;
    private IPay payPlugin;

    private UniPay() {
    }

    public static UniPay getInstance() {
        if (instance == null) {
            instance = new UniPay();
        }

        return instance;
    }

    public void init() {
        // Called from UniSDK.init after the settings load. It is null if the plugin could not be
        // created.
        payPlugin = (IPay) UniSDK.getInstance().initPlugin("PAY_PLUGIN");
    }

    public void pay(PayParams data) {
        // Needs init to have produced a plugin, since there is no null check.
        payPlugin.pay(data);
    }
}
