/*
 * Contract for the user plugin created from the USER_PLUGIN setting. UniUser passes login, switch,
 * logout, role data and isSupport straight through.
 */
package com.dorvafen.unisdk;

/**
 * 用户插件接口
 *
 */
public interface IUser {
    void login();

    void switchLogin();

    void logout();

    void submitExtraData(UserExtraData data);

    void exit();

    void register();

    void realNameRegister();

    void queryAntiAddiction();

    void enterUserCenter();

    void loginFacebook();

    boolean isSupport(int functionCode);

    int childChannelId();

    void loginCustom(String name);
}
