/*
 * Holds the channel SDK's login outcome, fixed at construction. toJsonString serializes it, and
 * YhtLoginTask posts that JSON as the request body to the account server.
 */
package com.dorvafen.unisdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK登录结果
 *
 */
public class LoginResult {
    /**
     * Test logins use 1, which reaches Unity as "logintype":1.
     */
    private int logintype;
    private String userID;
    private String channel;
    private String username;
    private String password;
    private String extension;
    private String sdkVersion;
    private String gameVersion;

    public LoginResult(int logintype, String userID, String channel,
            String username, String password, String extension,
            String sdkVersion, String gameVersion) {
        this.logintype = logintype;
        this.userID = userID;
        this.channel = channel;
        this.username = username;
        this.password = password;
        this.extension = extension;
        this.sdkVersion = sdkVersion;
        this.gameVersion = gameVersion;
    }

    public int getLogintype() {
        return logintype;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Each field goes under its own name. For example, LoginResult(1, "bob", "1", "bob", "", "",
     * "1.0.0", "1.0") gives {"logintype":1,"userID":"bob","channel":"1",...}. org.json removes a
     * key whose value is null, so null fields are absent rather than null.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("logintype", logintype);
            json.put("userID", userID);
            json.put("channel", channel);
            json.put("username", username);
            json.put("password", password);
            json.put("extension", extension);
            json.put("sdkVersion", sdkVersion);
            json.put("gameVersion", gameVersion);
        } catch (JSONException e) {
            // On failure the trace is printed and the fields put so far are still returned.
            e.printStackTrace();
        }
        return json.toString();
    }
}
