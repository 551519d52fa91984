/*
 * Stand-in for the Gamater SDK: the listener of its sign-in results.
 */
package com.gamater.sdk.game;

import com.gamater.account.po.MobUser;

public interface GamaterSDKListener {
    void didLoginSuccess(MobUser mobUser);

    void didLogout();
}
