/*
 * The calls the framework makes on an account plugin: identity and versions, sign-in state and
 * login, user id prefixing, game user info and debug mode.
 */
package com.peltetra.framework;

/** A user (account) plugin, as the framework drives it. */
public interface InterfaceUser {

    String getPluginId();

    String getPluginVersion();

    String getSDKVersion();

    String getUserID();

    boolean isLogined();

    boolean isSupportFunction(String funcName);

    void login();

    String getLoginUserType();

    String getUserIDPrefix();

    String getUserIDWithPrefix();

    void setGameUserInfo(GameUserInfo gameUserInfo);

    void setDebugMode(boolean bDebug);
}
