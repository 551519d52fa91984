/*
 * Parsed reply of the account server, built by YhtLoginTask from the response JSON and read
 * through getters.
 */
package com.dorvafen.unisdk.yht;

import org.json.JSONObject;

/**
 * 账号服务器的登录结果
 *
 */
public class YhtLoginResult {
    private String username;
    private String channel_username;
    private String token;
    private long time;
    private int status;

    public YhtLoginResult(JSONObject json) {
        // opt getters never throw on a missing key. optString gives "" and optLong and optInt give
        // 0, so a reply without status yields status 0.
        username = json.optString("username");
        channel_username = json.optString("channel_username");
        token = json.optString("token");
        time = json.optLong("time");
        status = json.optInt("status");
    }

    public String getUsername() {
        return username;
    }

    public String getChannel_username() {
        return channel_username;
    }

    public String getToken() {
        return token;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
