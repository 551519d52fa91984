/*
 * Stand-in for the Gamater SDK (sign-in, billing, Facebook), not rebuilt here: the login view asks
 * for an account name, billing answers unpaid, and what each call is given is logged (tag "Gamater").
 */
package com.gamater.sdk.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.gamater.account.po.MobUser;
import com.gamater.define.PaymentParam;
import com.gamater.payment.GamaterIABListener;
import com.gamater.sdk.facebook.FbShareCallback;

import java.util.UUID;

public class GamaterSDK {
    private static final String TAG = "Gamater";
    private static GamaterSDK instance;
    private final Activity activity;
    private GamaterSDKListener listener;
    private GamaterIABListener iabListener;

    private GamaterSDK(Activity activity) {
        this.activity = activity;
    }

    public static GamaterSDK initSDK(Activity activity, String clientId, boolean showLog) {
        Log.i(TAG, "initSDK clientId=" + clientId + " showLog=" + showLog);
        instance = new GamaterSDK(activity);
        return instance;
    }

    public static GamaterSDK getInstance() {
        return instance;
    }

    public void setGamaterSDKListener(GamaterSDKListener listener) {
        this.listener = listener;
    }

    public void initPayment(String publicKey, GamaterIABListener listener) {
        iabListener = listener;
    }

    public void popLoginView() {
        EditText name = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Gamater").setView(name)
                .setPositiveButton("Login", (dialog, which) -> listener.didLoginSuccess(
                        new MobUser(name.getText().toString(), UUID.randomUUID().toString())))
                .show();
    }

    public void logout() {
        listener.didLogout();
    }

    public void roleReport(String gender, String serverId, String serverName, String roleId, String roleName,
            int roleLevel) {
        Log.i(TAG, "roleReport server=" + serverId + "/" + serverName + " role=" + roleId + "/" + roleName
                + " level=" + roleLevel);
    }

    public void paymentDefault(Activity activity, PaymentParam param) {
        Log.i(TAG, "paymentDefault " + param);
        iabListener.paymentFailed("unpaid");
    }

    public void shareToFb(String url, String title, String content, String imgUrl, FbShareCallback callback) {
        Log.i(TAG, "shareToFb url=" + url + " title=" + title + " content=" + content + " img=\"" + imgUrl + "\"");
        callback.onShareCancel();
    }

    public void showFacebook() {
        Log.i(TAG, "showFacebook");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }

    public void handlerResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handlerResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
