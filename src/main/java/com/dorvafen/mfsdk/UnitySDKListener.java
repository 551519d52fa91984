/*
 * Receives UniSDK callbacks and turns them into toasts, a progress dialog, and named string
 * messages sent to UnityActivity through sendCallback or sendImgCallback. A login runs in two
 * phases. First, onLoginResult or onSwitchAccount(LoginResult) records whether it is an account
 * switch and passes the LoginResult to YhtLoginTask.login. Then onYhtResult closes the dialog,
 * builds the JSON with encodeLoginResult, sets the push alias and sends OnAuthSuc. The
 * isSwitchAccount flag is the only state carried between the two phases, and onResult maps integer
 * result codes to toasts or to further Unity callbacks.
 */
package com.dorvafen.mfsdk;

import android.util.Log;
import android.widget.Toast;

import com.dorvafen.mfsdk.utils.ResourceHelper;
import com.dorvafen.unisdk.EnumCallback;
import com.dorvafen.unisdk.IUniSDKListener;
import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.SDKTools;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.plugin.UniPush;
import com.dorvafen.unisdk.plugin.UniUser;
import com.dorvafen.unisdk.yht.YhtLoginResult;
import com.dorvafen.unisdk.yht.YhtLoginTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnitySDKListener implements IUniSDKListener {
    /**
     * Serves both as the Android context for toasts and resources and as the receiver of every
     * Unity callback.
     */
    private UnityActivity context;
    /**
     * Set false by onLoginResult and true by onSwitchAccount(LoginResult), and read by
     * encodeLoginResult. Nothing else resets it, so whichever of those two ran last decides what
     * the next OnAuthSuc reports.
     */
    private boolean isSwitchAccount = false;
    
    public UnitySDKListener(UnityActivity context) {
        this.context = context;
    }
    
    /**
     * Posts the toast through UniSDK.runOnMainThread so it can be called from any thread.
     */
    private void tip(String tip) {
        UniSDK.getInstance().runOnMainThread(
            new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
                }
            }
        );
    }
    
    /**
     * Builds the OnAuthSuc payload from both results plus the app id, MAC address, switch flag and
     * the user plugin's exit and user-center support. msg is assigned only after every put
     * succeeds, so any exception, including one from a null argument, makes the method return an
     * empty string instead of throwing.
     */
    public String encodeLoginResult(LoginResult result, YhtLoginResult yhtResult) {
        String msg = "";
        try {
            JSONObject json = new JSONObject();
            json.put("appid", UniSDK.getInstance().getAppID());
            json.put("channel", result.getChannel());
            
            json.put("logintype", result.getLogintype());
            
            json.put("mac", SDKTools.getMacAddress(context));
            json.put("username", yhtResult.getUsername());
            json.put("channel_username", yhtResult.getChannel_username());
            json.put("sign", yhtResult.getToken());
            json.put("time", yhtResult.getTime());
            json.put("switchAccount", isSwitchAccount);
            
            // 6: exit, 7: user center
            json.put("sdkExit", UniUser.getInstance().isSupport(6));
            json.put("sdkUserCenter", UniUser.getInstance().isSupport(7));
            
            json.put("status", yhtResult.getStatus());
            
            msg = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
    
    @Override
    public void onLoginResult(LoginResult result) {
        Log.d("UniSDK", "SDK \u9427\u8bf2\u7d8d\u93b4\u612c\u59db,\u6d93\u5d87\u6564\u934b\u6c2c\ue629\u941e\u55ed\u7d1d\u9366\u256bnAuthResult\u6d93\ue15e\ue629\u941e\u55d9\u6ae5\u8930\u66df\u579a\u9354\ufffd, \u9359\u509b\u669f\u6fe1\u5099\u7b05:");
        Log.d("UniSDK", result.toJsonString());
        
        // The dialog opened here is hidden by onYhtResult on the UI thread.
        context.showProgressDialog(context.getResources().getString(
                ResourceHelper.getIdentifier(context, "R.string.login_wait")));
        
        // Cleared before the login starts so that a switch flagged earlier is not reported for
        // this ordinary login.
        isSwitchAccount = false;
        YhtLoginTask.login(context, result);
    }
    
    @Override
    public void onSwitchAccount() {
        // This variant only notifies Unity, with a null message; it neither changes
        // isSwitchAccount nor starts a login.
        context.sendCallback("OnSDKSwitchAccount", null);
    }
    
    @Override
    public void onSwitchAccount(LoginResult result) {
        Log.d("UniSDK", "SDK \u9352\u56e8\u5d32\u752f\u612c\u5f7f\u9a9e\u5241\u6ae5\u8930\u66df\u579a\u9354\ufffd,\u6d93\u5d87\u6564\u934b\u6c2c\ue629\u941e\u55ed\u7d1d\u9366\u256bnAuthResult\u6d93\ue15e\ue629\u941e\u55d9\u6ae5\u8930\u66df\u579a\u9354\ufffd, \u9359\u509b\u669f\u6fe1\u5099\u7b05:");
        Log.d("UniSDK", result.toJsonString());
        // Set before YhtLoginTask.login so that encodeLoginResult reports switchAccount as true.
        isSwitchAccount = true;
        YhtLoginTask.login(context, result);
        
        // The success toast is shown right after YhtLoginTask.login returns, and no progress
        // dialog is opened on this path.
        int tip = ResourceHelper.getIdentifier(context, "R.string.switch_success");
        this.tip(context.getResources().getString(tip));
    }
    
    @Override
    public void onLogout() {
        Log.d("UniSDK", "SDK \u95ab\ufffd\u9351\u8679\u6ae5\u8930\u66df\u579a\u9354\ufffd...\u9359\u6226\ufffd\u4f79\u79f7\u93ad\ue21a\u57ccUnity\u6d93\ufffd");
        
        // Sends a null message, whereas onResult code 30 sends the same callback with an empty
        // string.
        context.sendCallback("OnSDKLogout", null);
    }
    
    @Override
    public void sendCallback(EnumCallback calltype, String message) {
    }
    
    @Override
    public void onYhtResult(LoginResult result, YhtLoginResult yhtResult) {
        System.out.print("result=" + result + "yht=" + yhtResult);
        
        // Hiding the dialog and showing the toast are queued on the UI thread, while the rest of
        // this method continues at once on the calling thread.
        context.runOnUiThread(new Runnable() {
            public void run() {
                context.hideProgressDialog();
                Toast.makeText(
                        context,
                        context.getResources().getString(
                                ResourceHelper.getIdentifier(context, "R.string.login_success")),
                        Toast.LENGTH_SHORT).show();
            }
        });
        
        // If encoding fails this is an empty string, and OnAuthSuc is still sent with it.
        String msg = encodeLoginResult(result, yhtResult);
        Log.e("UniSDK", "onYhtResult send call back");
        
        // 设置推送的Alias标识
        UniPush.getInstance().addAlias(yhtResult.getUsername());
        
        context.sendCallback("OnAuthSuc", msg);
    }
    
    @Override
    public void onResult(int code, String msg) {
        // Codes 0 and 2 toast a fixed string resource, 29 toasts msg itself, 30 sends OnSDKLogout,
        // 31 and 32 forward msg as OnSDKCallback and PhotoTaked, and 34 to 39 wrap msg as progress
        // JSON.
        switch (code) {
        case 0:
            UniSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Passing an int to Toast.makeText selects the resource overload, so the
                    // looked-up string resource is what appears.
                    Toast.makeText(context, 
                            ResourceHelper.getIdentifier(context, "R.string.network_fail"), 
                            Toast.LENGTH_SHORT).show();
                }
            });
            break;
        case 2:
            UniSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, 
                            ResourceHelper.getIdentifier(context, "R.string.SDK_init_fail"), 
                            Toast.LENGTH_SHORT).show();
                }
            });
            break;
        case 30:
            context.sendCallback("OnSDKLogout", "");
            break;
        case 31:
            context.sendCallback("OnSDKCallback", msg);
            break;
        case 29:
            UniSDK.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, 
                            Toast.LENGTH_SHORT).show();
                }
            });
            break;
        case 32:
            context.sendImgCallback("PhotoTaked", msg);
            break;
        // Codes 34, 35 and 36 send DownloadProgress with state 1, -1 and 0. msg must be JSON
        // object text: code 34 with msg {"n":5} sends {"state":1,"data":{"n":5}}. If msg does not
        // parse, the JSONException is printed and no callback is sent.
        case 34:
            try {
                JSONObject data = new JSONObject();
                data.put("state", 1);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("DownloadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 35:
            try {
                JSONObject data = new JSONObject();
                data.put("state", -1);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("DownloadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 36:
            try {
                JSONObject data = new JSONObject();
                data.put("state", 0);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("DownloadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
            
        // Codes 37, 38 and 39 follow 34 to 36 with the same state values but send UploadProgress.
        case 37:
            try {
                JSONObject data = new JSONObject();
                data.put("state", 1);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("UploadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 38:
            try {
                JSONObject data = new JSONObject();
                data.put("state", -1);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("UploadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case 39:
            try {
                JSONObject data = new JSONObject();
                data.put("state", 0);
                data.put("data", new JSONObject(msg));
                context.sendImgCallback("UploadProgress", data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        // Any code without a case, such as 1 or 4, does nothing.
        default :
        }
    }
}
