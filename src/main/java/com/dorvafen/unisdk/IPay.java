/*
 * Contract for the payment plugin that UniPay creates from PAY_PLUGIN.
 */
package com.dorvafen.unisdk;

/**
 * 支付插件接口
 *
 */
public interface IPay {
    void pay(PayParams data);
}
