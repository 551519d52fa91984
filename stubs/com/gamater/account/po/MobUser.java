/*
 * Stand-in for the Gamater SDK: a signed-in account.
 */
package com.gamater.account.po;

public class MobUser {
    private final String userid;
    private final String token;

    public MobUser(String userid, String token) {
        this.userid = userid;
        this.token = token;
    }

    public String getUserid() {
        return userid;
    }

    public String getToken() {
        return token;
    }
}
