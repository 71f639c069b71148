/*
 * Stores the SDK's configuration flags and strings in a private SharedPreferences file named
 * gh_config_sp, with one typed getter and setter per key. Every setter writes through a single
 * Editor created in the constructor and calls commit, so the value is on disk before the setter
 * returns. Getters supply their own defaults for keys never written, and these differ from key to
 * key. Most flags read false, Google Play payment reads true, the SDK version reads -1, the domain
 * channel reads "heyyogame", and strings read either null or an empty string.
 */
package com.gh.sdk.sp;

import android.content.Context;
import android.content.SharedPreferences;

public class GHConfigSharedPreferences {
    private SharedPreferences mSharedPreferences;
    /**
     * The editor is created once and shared by every setter; because each setter commits right
     * away, no change is left pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Name of the preferences file; changing it would make every stored value read as unset and
     * fall back to the getter defaults.
     */
    private String FILE_NAME = "gh_config_sp";

    /**
     * These strings are the keys stored on disk, and some differ from the constant names, such as
     * "wrnning" and "controlBygGH". Editing a value would lose data already saved under the old
     * key.
     */
    public static final String SDK_VERSION = "sdk_version";
    public static final String LANGUAGE = "language";
    public static final String IS_LOGIN_FREE = "is_login_free";
    public static final String IS_SHOW_FB = "is_show_fb";
    public static final String IS_TRIAL_SHOW_WRNNING = "wrnning";
    public static final String PARAMS = "params";
    public static final String NOTICE_URL = "noticeUrl";
    public static final String GP_PAY_ENABLE = "gpPayEnable";
    public static final String LOGIN_STATUS = "loginStatus";
    public static final String WX_PARAMS = "wxParams";
    public static final String SERVER_INFO = "server_info";
    public static final String PRIVACY_SHOW = "PrivacyShow";
    public static final String PRIVACY_NEED = "privacyNeed";
    public static final String LOGIN_GOOGLE_SHOW = "loginGoogleShow";
    public static final String SERVER_CLIENT_ID = "server_client_id";
    public static final String CS_VIP_INFO = "cs_vip_info";
    public static final String ADJUST_ENABLE = "adjust_enable";
    public static final String BUGLY_ENABLE = "bugly_enable";
    public static final String SERVER_CONTROL_BY_GH = "controlBygGH";
    public static final String REFUND_ENABLE = "refund_enable";
    public static final String NEW_DEVICE_ID = "new_device_id";
    public static final String TRIAL_UID = "trial_uid";
    public static final String PLAY_REW_ACTIONING = "play_rew_acioning";
    public static final String PLAY_REW_DIALOG = "play_rew_dialog";
    public static final String HANDLER_REW = "handler_rew";
    public static final String SKIP_PERMISSIONS = "skip_permissions";
    public static final String COMMENT_ON = "commentOn";
    public static final String DOMAIN_CHANNEL = "domainChannel";


    public GHConfigSharedPreferences(Context context){
        // MODE_PRIVATE limits the file to this app. Android caches SharedPreferences by name
        // within a process, so several instances of this class share the same data.
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = mSharedPreferences.edit();
    }

    public boolean isLoginFree(){
        // False until setLoginFree stores a value.
        return mSharedPreferences.getBoolean(IS_LOGIN_FREE, false);
    }

    public void setLoginFree(boolean isLoginFree){
        editor.putBoolean(IS_LOGIN_FREE, isLoginFree);
        editor.commit();
    }

    /**
     * Kept as an int rather than a boolean; returns 0 before any value is set.
     */
    public int getIsShowFb(){
        return mSharedPreferences.getInt(IS_SHOW_FB, 0);
    }

    public void setIsShowFb(int isShowFb){
        editor.putInt(IS_SHOW_FB, isShowFb);
        editor.commit();
    }

    public int getSdkVersion(){
        // Returns -1 when nothing has been stored, which callers can tell apart from 0 or positive
        // values written by setSdkVersion.
        return mSharedPreferences.getInt(SDK_VERSION, -1);
    }

    public void setSdkVersion(int sdk_version){
        editor.putInt(SDK_VERSION, sdk_version);
        editor.commit();
    }

    public String getLanguage(){
        // Null when no language is stored, or after removeLanguage has deleted the key.
        return mSharedPreferences.getString(LANGUAGE, null);
    }

    public void setLanguage(String language){
        editor.putString(LANGUAGE, language);
        editor.commit();
    }

    /**
     * Deletes the key instead of storing a value, so getLanguage falls back to its null default.
     */
    public void removeLanguage(){
        editor.remove(LANGUAGE);
        editor.commit();
    }

    /**
     * Reads the key "wrnning"; false when unset.
     */
    public boolean getIsShowTrialWarnning(){
        return mSharedPreferences.getBoolean(IS_TRIAL_SHOW_WRNNING, false);
    }

    public void setIsShowTrialWarnning(boolean isShowTrialWarnning){
        editor.putBoolean(IS_TRIAL_SHOW_WRNNING, isShowTrialWarnning);
        editor.commit();
    }

    public String getPluginParams(){
        // Stored under the key "params"; null when unset.
        return mSharedPreferences.getString(PARAMS, null);
    }

    public void setPluginParams(String pluginParams){
        editor.putString(PARAMS, pluginParams);
        editor.commit();
    }

    public String getNoticeUrl(){
        // Returns an empty string rather than null when no notice URL has been stored.
        return mSharedPreferences.getString(NOTICE_URL, "");
    }

    public void setNoticeUrl(String noticeUrl){
        editor.putString(NOTICE_URL, noticeUrl);
        editor.commit();
    }

    public boolean getServerControlByGH(){
        return mSharedPreferences.getBoolean(SERVER_CONTROL_BY_GH, false);
    }

    public void setServerControlByGH(boolean gh){
        editor.putBoolean(SERVER_CONTROL_BY_GH, gh);
        editor.commit();
    }

    /**
     * The only flag here that defaults to true: Google Play payment counts as enabled until false
     * is stored.
     */
    public boolean getGPPayEnable(){
        return mSharedPreferences.getBoolean(GP_PAY_ENABLE, true);
    }

    public void setGPPayEnable(boolean gPPayEnable){
        editor.putBoolean(GP_PAY_ENABLE, gPPayEnable);
        editor.commit();
    }

    public boolean getLoginStatus(){
        return mSharedPreferences.getBoolean(LOGIN_STATUS, false);
    }

    public void setLoginStatus(boolean loginStatus){
        editor.putBoolean(LOGIN_STATUS, loginStatus);
        editor.commit();
    }

    public String getWxParams(){
        // Null until setWxParams stores a value.
        return mSharedPreferences.getString(WX_PARAMS, null);
    }

    public void setWxParams(String wxparams){
        editor.putString(WX_PARAMS, wxparams);
        editor.commit();
    }

    public String getServerInfo(){
        // Stored under "server_info"; null when unset.
        return mSharedPreferences.getString(SERVER_INFO, null);
    }

    public void setServerInfo(String server_info){
        editor.putString(SERVER_INFO, server_info);
        editor.commit();
    }

    public boolean getPrivacyShow(){
        return mSharedPreferences.getBoolean(PRIVACY_SHOW, false);
    }

    public void setPrivacyShow(boolean privacyShow){
        editor.putBoolean(PRIVACY_SHOW, privacyShow);
        editor.commit();
    }

    public boolean getPrivacyNeed(){
        return mSharedPreferences.getBoolean(PRIVACY_NEED, false);
    }

    public void setPrivacyNeed(boolean privacyNeed){
        editor.putBoolean(PRIVACY_NEED, privacyNeed);
        editor.commit();
    }

    public boolean getLoginGoogleShow(){
        return mSharedPreferences.getBoolean(LOGIN_GOOGLE_SHOW, false);
    }

    public void setLoginGoogleShow(boolean loginGoogleShow){
        editor.putBoolean(LOGIN_GOOGLE_SHOW, loginGoogleShow);
        editor.commit();
    }

    /**
     * Reads the key "server_client_id"; null when unset.
     */
    public String getGoogleClientId(){
        return mSharedPreferences.getString(SERVER_CLIENT_ID, null);
    }

    public void setGoogleClientId(String client_id){
        editor.putString(SERVER_CLIENT_ID, client_id);
        editor.commit();
    }

    public String getCsVipInfo(){
        // Null until setCsVipInfo stores a value.
        return mSharedPreferences.getString(CS_VIP_INFO, null);
    }

    public void setCsVipInfo(String vipInfo){
        editor.putString(CS_VIP_INFO, vipInfo);
        editor.commit();
    }

    public boolean getBuglyEnable(){
        return mSharedPreferences.getBoolean(BUGLY_ENABLE, false);
    }

    public void setBuglyEnable(boolean isOpen){
        editor.putBoolean(BUGLY_ENABLE, isOpen);
        editor.commit();
    }

    /**
     * Reads "adjust_enable"; false when unset.
     */
    public boolean getADJustEnable(){
        return mSharedPreferences.getBoolean(ADJUST_ENABLE, false);
    }

    public void setADJustEnable(boolean isOpen){
        editor.putBoolean(ADJUST_ENABLE, isOpen);
        editor.commit();
    }

    public boolean getRefundEnable(){
        return mSharedPreferences.getBoolean(REFUND_ENABLE, false);
    }

    public void setRefundEnable(boolean isOpen){
        editor.putBoolean(REFUND_ENABLE, isOpen);
        editor.commit();
    }

    /**
     * Holds a boolean under "new_device_id", false by default, not an id string.
     */
    public boolean getNewDeviceId(){
        return mSharedPreferences.getBoolean(NEW_DEVICE_ID, false);
    }

    public void setNewDeviceId(boolean isOpen){
        editor.putBoolean(NEW_DEVICE_ID, isOpen);
        editor.commit();
    }

    public String getTrialUID(){
        // Empty string, not null, when no trial uid has been stored.
        return mSharedPreferences.getString(TRIAL_UID, "");
    }

    public void setTrialUID(String uid){
        editor.putString(TRIAL_UID, uid);
        editor.commit();
    }

    /**
     * Stored under "play_rew_acioning"; false when unset.
     */
    public boolean isPlayRewAction(){
        return mSharedPreferences.getBoolean(PLAY_REW_ACTIONING, false);
    }

    public void setPlayRewAction(boolean isOpen){
        editor.putBoolean(PLAY_REW_ACTIONING, isOpen);
        editor.commit();
    }

    public boolean isPlayRewDialog(){
        return mSharedPreferences.getBoolean(PLAY_REW_DIALOG, false);
    }

    public void setPlayRewDialog(boolean isOpen){
        editor.putBoolean(PLAY_REW_DIALOG, isOpen);
        editor.commit();
    }

    public boolean isHandlerRew(){
        return mSharedPreferences.getBoolean(HANDLER_REW, false);
    }

    public void setHandlerRew(boolean isOpen){
        editor.putBoolean(HANDLER_REW, isOpen);
        editor.commit();
    }

    /**
     * False until setSkipPermissions stores a value.
     */
    public boolean isSkipPermissions(){
        return mSharedPreferences.getBoolean(SKIP_PERMISSIONS, false);
    }

    public void setSkipPermissions(boolean isOpen){
        editor.putBoolean(SKIP_PERMISSIONS, isOpen);
        editor.commit();
    }

    public boolean isCommentOn(){
        return mSharedPreferences.getBoolean(COMMENT_ON, false);
    }

    public void setCommentOn(boolean isOpen){
        editor.putBoolean(COMMENT_ON, isOpen);
        editor.commit();
    }

    public String getDomainChannel(){
        // Falls back to "heyyogame" when nothing is stored; it is the only string getter here with
        // a non-empty default.
        return mSharedPreferences.getString(DOMAIN_CHANNEL, "heyyogame");
    }

    public void setDomainChannel(String domainChannel){
        editor.putString(DOMAIN_CHANNEL, domainChannel);
        editor.commit();
    }
}
