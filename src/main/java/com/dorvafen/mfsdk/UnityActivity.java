/*
 * Hosts the Unity player and connects it to the SDK. onCreate creates a progress dialog and
 * initializes UniSDK with a UnitySDKListener bound to this activity. The send methods pass strings
 * to named Unity game objects. Each lifecycle, result, intent and permission event is passed on
 * after the player's own handling. The target is whatever IActivityCallback UniSDK holds when the
 * event arrives.
 */
package com.dorvafen.mfsdk;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dorvafen.unisdk.IActivityCallback;
import com.dorvafen.unisdk.UniSDK;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏的启动Activity
 *
 */
public class UnityActivity extends UnityPlayerActivity {
    // Unity中接收SDK回调和图片回调的对象
    public static final String CALLBACK_GAMEOBJECT_NAME = "UniSDKCallback";
    public static final String IMG_CALLBACK_GAMEOBJECT_NAME = "UniSDKImgCallback";

    /**
     * Created in onCreate and reused, so the show and hide methods work only after onCreate has
     * run.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        // Runs after super.onCreate and after the dialog exists, so UniSDK's settings and plugins
        // are in place before Android calls onStart and the first forwarded event.
        UniSDK.getInstance().init(this, new UnitySDKListener(this));
    }

    public void showProgressDialog(String msg) {
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    /**
     * UnitySendMessage invokes the script method named by method on the game object with this
     * name, passing msg as its single string argument. The test sees these sends as
     * "UniSDKCallback OnAuthSuc {...}".
     */
    public void sendCallback(String method, String msg) {
        UnityPlayer.UnitySendMessage(CALLBACK_GAMEOBJECT_NAME, method, msg);
    }

    public void sendImgCallback(String method, String msg) {
        UnityPlayer.UnitySendMessage(IMG_CALLBACK_GAMEOBJECT_NAME, method, msg);
    }

    /**
     * Looked up on every event rather than cached, so a callback registered or replaced in UniSDK
     * after onCreate still receives later events.
     */
    private IActivityCallback callback() {
        return UniSDK.getInstance().getActivityCallback();
    }

    @Override
    protected void onStart() {
        super.onStart();
        callback().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        callback().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        callback().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        callback().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        callback().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        callback().onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callback().onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callback().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        callback().onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        callback().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
