/*
 * Lazily created singleton that wraps GamaterSDK for the UniSDK plugins. initSDK must run before
 * any other call: it logs signing key hashes, creates gamaterSDK from the GAMATER_CLIENTID and
 * GAMATER_SHOWLOG params, forwards activity lifecycle events to it, and installs login and payment
 * listeners. loginState is shared by login, switchLogin, logout and the login listener to block a
 * second login view while one is pending, and user, saved on login success, supplies the account
 * for pay. Login success reaches UniSDK as onResult code 4 and then onLoginResult, and an SDK
 * logout arrives as onSwitchAccount and then onLogout.
 */
package com.dorvafen.unisdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.gamater.account.po.MobUser;
import com.gamater.define.GPOrder;
import com.gamater.define.PaymentParam;
import com.gamater.payment.GamaterIABListener;
import com.gamater.sdk.game.GamaterSDK;
import com.gamater.sdk.game.GamaterSDKListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONObject;

/**
 * Gamater SDK包装器
 * 
 */
public class GamaterWrapper {
    /**
     * Null until initSDK; login, logout, pay, showFaceBook and role reports all dereference it.
     */
    private GamaterSDK gamaterSDK;
    
    /**
     * 登录状态
     */
    enum LoginState {
        LOGIN_STATE_NOTLOGIN, LOGIN_STATE_LOGINING, LOGIN_STATE_LOGINED, LOGIN_STATE_LOGOUT
    }
    
    private static GamaterWrapper instance;
    /**
     * NOTLOGIN at the start, after initSDK, didLogout and switchLogin; LOGINING from login;
     * LOGINED on didLoginSuccess; LOGOUT from logout. Only LOGINING changes behaviour, by making
     * login ignore the call.
     */
    private LoginState loginState = LoginState.LOGIN_STATE_NOTLOGIN;
    /**
     * Last user delivered by didLoginSuccess; logout does not clear it.
     */
    private MobUser user;
    
    private GamaterWrapper() {
    }
    
    public static GamaterWrapper getInstance() {
        // Created on the first call and kept for the life of the process; there is no reset.
        if (instance == null) {
            instance = new GamaterWrapper();
        }
        
        return instance;
    }
    
    public void initSDK(SDKParams data) {
        // Reset so that a repeated init also clears any login in progress.
        loginState = LoginState.LOGIN_STATE_NOTLOGIN;
        
        Log.d("UniSDK", "gamater init begin...");
        
        try {
            Activity context = UniSDK.getInstance().getContext();
            PackageInfo info = context
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            
            // For each signing certificate, the SHA digest is Base64-encoded and logged. This is
            // only logged, and a lookup or digest failure is printed while init continues.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("UniSDK",
                        "KeyHash:"
                                + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        String gamaterClientId = data.getString("GAMATER_CLIENTID");
        // A null Boolean is treated as false.
        Boolean gamaterShowLog = data.getBoolean("GAMATER_SHOWLOG");
        Log.e("UniSDK_Gamater", gamaterClientId);
        gamaterSDK = GamaterSDK.initSDK(UniSDK.getInstance().getContext(),
                gamaterClientId, (gamaterShowLog != null && gamaterShowLog.booleanValue()));
        
        {
            // Replaces UniSDK's activity callback so that resume, pause, destroy and activity
            // results reach gamaterSDK; the other events are ignored.
            UniSDK.getInstance().setActivityCallback(new IActivityCallback() {
                
                @Override
                public void onStart() {
                }
                
                @Override
                public void onRestart() {
                }
                
                @Override
                public void onResume() {
                    gamaterSDK.onResume();
                }
                
                @Override
                public void onPause() {
                    gamaterSDK.onPause();
                }
                
                @Override
                public void onStop() {
                }
                
                @Override
                public void onDestroy() {
                    gamaterSDK.destroy();
                }
                
                @Override
                public void onBackPressed() {
                }
                
                @Override
                public void onActivityResult(int requestCode, int resultCode,
                        Intent data) {
                    gamaterSDK.handlerResult(requestCode, resultCode, data);
                }
                
                @Override
                public void onNewIntent(Intent intent) {
                }

				@Override
				public void onRequestPermissionsResult(int requestCode,
						String[] permissions, int[] grantResults) {
				}

				public void onWindowFocusChanged(boolean hasFocus) {
				}
            });
        }
        
        // 设置SDKlistener
        {
            gamaterSDK.setGamaterSDKListener(new GamaterSDKListener() {
                @Override
                public void didLoginSuccess(MobUser mobUser) {
                    // State and user are set before UniSDK is notified, so handlers that call
                    // login or pay see the new values.
                    loginState = LoginState.LOGIN_STATE_LOGINED;
                    Log.e("UniSDK", "didLoginSuccess: /Userid: " + mobUser.getUserid());
                    user = mobUser;
                    
                    // The message has the form userName=<userid>, for example userName=1001 for
                    // user id 1001.
                    UniSDK.getInstance().onResult(4,
                            "userName=" + user.getUserid());
                    UniSDK.getInstance().onLoginResult(encodeLoginResult(user));
                }
                
                @Override
                public void didLogout() {
                    // Each didLogout is reported as both an account switch and a logout, in that
                    // order.
                    loginState = LoginState.LOGIN_STATE_NOTLOGIN;
                    Log.e("UniSDK", "didLogout: 切换账号后游戏需要切换到登录界面: ");
                    UniSDK.getInstance().onSwitchAccount();
                    UniSDK.getInstance().onLogout();
                }
            });
        }
        
        // 初始化支付
        {
            // The payment listener only logs; no payment outcome is passed back to UniSDK from
            // here.
            gamaterSDK.initPayment(null, new GamaterIABListener() {
                @Override
                public void setupHelperFailed() {
                    Log.e("MainActivity", "setupHelperFailed");
                }
                
                @Override
                public void paymentSuccess(GPOrder order) {
                    Log.e("MainActivity", "paymentSuccess");
                }
                
                @Override
                public void paymentStart(String payload) {
                    Log.e("MainActivity", "paymentStart");
                }
                
                @Override
                public void otherPaymentFinish() {
                    Log.e("MainActivity", "otherPaymentFinish");
                }
                
                @Override
                public void paymentFailed(String error) {
                    Log.e("MainActivity", "paymentFailed");
                }
                
                @Override
                public void onPayType(int type) {
                }
            });
        }
        
        Log.d("UniSDK", "gamater init end...");
    }
    
    /**
     * 
     * <p>
     * 描述:编码登录结果
     * </p>
     */
    private LoginResult encodeLoginResult(MobUser user) {
        // Login type is fixed at 1, the user id fills two constructor slots, and the password is
        // empty. extension is JSON holding only the token, for example {"token":"abc"}, and it
        // stays empty if that JSON cannot be built.
        int logintype = 1;
        String channel = "" + UniSDK.getInstance().getCurrChannel();
        String password = "";
        String sdkVersion = UniSDK.getInstance().getSDKVersion();
        String gameVersion = UniSDK.getInstance().getGameVersion();
        String extension = "";
        
        try {
            JSONObject data = new JSONObject();
            data.put("token", user.getToken());
            extension = data.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        LoginResult result = new LoginResult(logintype, user.getUserid(), channel,
                user.getUserid(), password, extension, sdkVersion, gameVersion);
        
        return result;
    }
    
    public void login() {
        Log.d("UniSDK_Gamater", "login");
        
        // Offline, login reports code 0 and leaves loginState alone. Online, a call made while
        // LOGINING is ignored, so a second tap before didLoginSuccess or didLogout opens no second
        // view.
        if (!SDKTools.isNetworkAvailable(UniSDK.getInstance().getContext())) {
            UniSDK.getInstance().onResult(0,
                    "The network now is unavailable");
            
        } else if (loginState != LoginState.LOGIN_STATE_LOGINING) {
            loginState = LoginState.LOGIN_STATE_LOGINING;
            
            Log.d("UniSDK_Gamater", "popLoginView");
            gamaterSDK.popLoginView();
        }
    }
    
    public void switchLogin() {
        // Forcing NOTLOGIN lets login open the view even while an earlier attempt is still
        // LOGINING.
        loginState = LoginState.LOGIN_STATE_NOTLOGIN;
        login();
    }
    
    public void logout() {
        // If the SDK then calls didLogout, the state moves on to NOTLOGIN.
        loginState = LoginState.LOGIN_STATE_LOGOUT;
        gamaterSDK.logout();
    }
    
    public void submitUserData(UserExtraData data) {
        int type = data.getDataType();
        
        // Only data type 3 is reported to the SDK; all other types are ignored.
        switch (type) {
        case 3:
            sendData(data);
            break;
        }
    }
    
    private void sendData(UserExtraData data) {
        // Gender is always empty, and the numeric server id is turned into a string. Role level is
        // parsed with Integer.valueOf, so a non-numeric level throws NumberFormatException to the
        // caller.
        String gender = "";
        String serverId = "" + data.getServerID();
        String serverName = data.getServerName();
        String roleId = data.getRoleID();
        String roleName = data.getRoleName();
        String roleLevel = data.getRoleLevel();
        
        gamaterSDK.roleReport(gender, serverId, serverName, roleId, roleName,
                Integer.valueOf(roleLevel));
    }
    
    public void pay(PayParams data) {
        // Offline, pay reports code 0 and sends nothing. Otherwise the account comes from user, so
        // pay needs a prior didLoginSuccess.
        if (!SDKTools.isNetworkAvailable(UniSDK.getInstance().getContext())) {
            UniSDK.getInstance().onResult(0,
                    "The network now is unavailable");
        } else {
            // 服务器Id
            String serverId = data.getServerId();
            // 服务器名称
            String serverName = data.getServerName();
            // 账号
            String account = user.getUserid();
            // 角色 Id
            String roleId = data.getRoleId();
            // 角色名称
            String roleName = data.getRoleName();
            // 产品Id
            String productId = data.getProductId();
            // 产品描述
            String productDescription = data.getProductName();
            // 总价
            float amount = data.getPriceF();
            // 总价的货币符号
            String currency = "USD";
            // 自定义信息
            String extra = data.getExtension();
            
            // Currency is fixed to USD and getPriceF is passed through as the amount unchanged, so
            // a price of 4.99 is sent as 4.99 USD.
            PaymentParam param = new PaymentParam(serverId, serverName, account,
                    roleId, roleName, productId, productDescription, amount, currency,
                    extra);
            
            gamaterSDK.paymentDefault(UniSDK.getInstance().getContext(), param);
        }
    }
    
    /**
     * 
     * <p>
     * 描述:展示Facebook页面
     * </p>
     */
    public void showFaceBook() {
        // Needs initSDK first, since gamaterSDK is created there.
        gamaterSDK.showFacebook();
    }
    
}
