/*
 * Receives SDK outcomes. UniSDK relays its onResult, onLoginResult, onSwitchAccount, onLogout and
 * onYhtResult calls here one to one, on the caller's thread.
 */
package com.dorvafen.unisdk;

import com.dorvafen.unisdk.yht.YhtLoginResult;

/**
 * UniSDK结果的监听接口
 *
 */
public interface IUniSDKListener {
    void onResult(int code, String msg);

    void onLoginResult(LoginResult result);

    void onSwitchAccount();

    void onSwitchAccount(LoginResult result);

    void onLogout();

    void sendCallback(EnumCallback calltype, String message);

    /**
     * 账号服务器的登录结果
     */
    void onYhtResult(LoginResult result, YhtLoginResult yhtResult);
}
