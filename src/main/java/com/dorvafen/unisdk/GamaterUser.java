/*
 * Implements IUser by delegating login, account switching, logout and role data to the
 * GamaterWrapper singleton, which the constructor initialises with UniSDK's SDK params; the other
 * operations do nothing.
 */
package com.dorvafen.unisdk;

import android.app.Activity;

/**
 * 渠道SDK登录管理
 * 
 */
public class GamaterUser implements IUser {
    /**
     * Each construction runs initSDK again on the same wrapper, which resets its login state.
     */
    public GamaterUser(Activity act) {
        // init gamater sdk
        GamaterWrapper.getInstance().initSDK(UniSDK.getInstance().getSDKParams());
    }
    
    @Override
    public void login() {
        GamaterWrapper.getInstance().login();
    }
    
    @Override
    public void switchLogin() {
        GamaterWrapper.getInstance().switchLogin();
    }
    
    @Override
    public void logout() {
        GamaterWrapper.getInstance().logout();
    }
    
    @Override
    public void submitExtraData(UserExtraData data) {
        GamaterWrapper.getInstance().submitUserData(data);
    }
    
    @Override
    public void exit() {
        // do nothing
    }
    
    @Override
    public void register() {
        // do nothing
    }
    
    @Override
    public void realNameRegister() {
    }
    
    @Override
    public void queryAntiAddiction() {
    }
    
    @Override
    public void enterUserCenter() {
    }
    
    @Override
    public void loginFacebook() {
    }
    
    /**
     * Only codes 2 to 5 report support; any other code, including 6 and 7, gives false.
     */
    @Override
    public boolean isSupport(int functionCode) {
        boolean ret = false;
        switch (functionCode) {
        case 2:
        case 3:
        case 4:
        case 5:
            ret = true;
            break;
        }
        
        return ret;
    }

	@Override
	public int childChannelId() {
		return 0;
	}

	@Override
	public void loginCustom(String name) {
	}
}
