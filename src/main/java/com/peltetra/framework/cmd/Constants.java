/*
 * Defines string command identifiers that name SDK operations: initialization, login and account
 * actions, payment, analytics events, push messages, custom function calls, version queries,
 * social account binding, sharing, ads and related queries. Each field is a public static final
 * String, so other code can pass or compare a command by field name instead of by literal.
 */
package com.peltetra.framework.cmd;

/**
 * Every field is a compile-time constant, so Java copies its value into each class that reads it;
 * a changed value takes effect there only after those classes are recompiled.
 */
public class Constants {

    /**
     * Commands are told apart by their values, not by field names, so two fields given the same
     * value could not be distinguished by a string comparison.
     */
    public static final String SDK_CMD_INIT = "sdkcmd_init";	// init
    public static final String SDK_CMD_LOGIN = "sdkcmd_login";	// login
    public static final String SDK_CMD_LOGOUT = "sdkcmd_logout";// logout
    public static final String SDK_CMD_ACCOUNTSWITCH = "sdkcmd_accountswitch";// account switch

    public static final String SDK_CMD_PAY = "sdkcmd_pay"; // pay
    public static final String SDK_CMD_REGISTER_ANALYTICS = "sdkcmd_register_analytics"; // register_analytics
    public static final String SDK_CMD_LOGIN_ANALYTICS = "sdkcmd_login_analytics"; // login_analytics

    public static final String SDK_CMD_EXITGAME = "sdkcmd_exitgame";

    public static final String SDK_CMD_BINDACCOUNT = "sdkcmd_bindaccount";

    public static final String SDK_CMD_PAY_ANALYTICS = "sdkcmd_pay_analytics"; // pay_event_analytics
    public static final String SDK_CMD_UPLEVEL_ANALYTICS = "sdkcmd_uplevel_analytics"; // update player level_analytics

    public static final String SDK_CMD_CUSTOMEVENT_ANALYTICS = "sdkcmd_customevent_analytics";

    public static final String SDK_CMD_IOS_CUSTOMEVENT = "sdkcmd_ios_customevent";

    public static final String SDK_CMD_GUIDFINISH_ANALYTICS = "sdkcmd_guidfinish_analytics";

    public static final String SDK_CMD_ONLINETIME_ANALYTICS = "sdkcmd_onlinetime_analytics";

    public static final String SDK_CMD_GUID_ANALYTICS = "sdkcmd_guid_analytics";
    /*Push Message*/
    //startPush no param  开启推送
    public static final String SDK_CMD_STARTPUSH = "sdkcmd_startpush";
    //removeLocalPushByID:java.lang.String       取消推送
    public static final String SDK_CMD_REMOVELOCALPUSHBYID = "sdkcmd_removelocalpushbyid";
    //removeLocalAllPush:boolean               取消所有推送
    public static final String SDK_CMD_REMOVELOCALALLPUSH = "sdkcmd_removelocalallpush";
    //pushMessage:java.util.Hashtable<java.lang.String,java.lang.String> 推送消息
    public static final String SDK_CMD_PUSHMESSAGE = "sdkcmd_pushmessage";

    /**
     * The four custom function variants differ only in wording; a startsWith check on
     * "sdkcmd_call_custom_func" would also match the callback value
     * "sdkcmd_call_custom_func_callback", but not "sdkcmd_call_string_custom_func".
     */
    public static final String SDK_CMD_CALL_CUSTOM_FUNC = "sdkcmd_call_custom_func";
    public static final String SDK_CMD_CALL_STRING_CUSTOM_FUNC = "sdkcmd_call_string_custom_func";
    public static final String SDK_CMD_CALL_CUSTOM_FUNC_CALLBACK = "sdkcmd_call_custom_func_callback";
    public static final String SDK_CMD_CALL_USER_CUSTOM_FUNC_WITH_CALLBACK = "sdkcmd_call_user_custom_func_with_callback";
    /*sdk version*/
    public static final String SDK_CMD_GET_VERSIONNAME = "sdkcmd_get_versionname";
    /**
     * Version name and version code are queried by separate commands.
     */
    public static final String SDK_CMD_GET_VERSIONCODE = "sdkcmd_get_versioncode";


    /**
     * Bind, switch and unbind exist separately for Facebook and for Google, plus one shared bind
     * update command.
     */
    public static final String SDK_CMD_BIND_FACEBOOK = "sdkcmd_bindfacebook";
    public static final String SDK_CMD_SWITCH_FACEBOOK = "sdkcmd_switchfacebook";
    public static final String SDK_CMD_UNBIND_FACEBOOK = "sdkcmd_unbindfacebook";
    public static final String SDK_CMD_BIND_GOOGLE = "sdkcmd_bindgoogle";
    public static final String SDK_CMD_SWITCH_GOOGLE = "sdkcmd_switchgoogle";
    public static final String SDK_CMD_UNBIND_GOOGLE = "sdkcmd_unbindgoogle";
    public static final String SDK_CMD_BIND_UPDATE = "sdkcmd_bind_update";
    public static final String SDK_CMD_GET_BASE_APP_ID = "sdkcmd_get_baseappid";
    public static final String SDK_CMD_GET_SUB_APP_ID = "sdkcmd_get_subappid";
    public static final String SDK_CMD_DOWNLOAD_NEW_PACKAGE = "sdkcmd_downloadnewpackage";

    public static final String SDK_CMD_SET_EXITTEXT = "sdkcmd_set_exittext";

    public static final String SDK_CMD_SET_DOWNLOADNEWPACKAGETEXT = "sdkcmd_set_downloadnewpackagetext";

    public static final String SDK_CMD_SHARE = "sdkcmd_share";

    public static final String SDK_CMD_OPENSUSPENSION = "sdkcmd_opensuspension";

    public static final String SDK_CMD_CLOSESUSPENSION = "sdkcmd_closesuspension";

    public static final String SDK_CMD_ORDER_ID = "sdkcmd_order_id";

    public static final String SDK_CMD_SWITCH_NEW_USER = "sdkcmd_switch_new_user";

    public static final String SDK_CMD_CHAT_SERVICE = "sdkcmd_chat_service";

    /**
     * From here on the values use the prefix "sdk_cmd_" or "sdk_" rather than "sdkcmd_", so code
     * that recognised commands by the "sdkcmd_" prefix would miss them; the cutout height value
     * returns to "sdkcmd_".
     */
    public static final String SDK_CMD_REPORT_CRASH_TO_BUGLY = "sdk_cmd_report_crash_to_bugly";
    public static final String SDK_CMD_INVITE = "sdk_invite";
    public static final String SDK_CMD_GETMYINFO = "sdk_getmyinfo";
    public static final String SDK_CMD_GETFRIENDINFO = "sdk_getfriendinfo";
    public static final String SDK_CMD_REALNAMESTATUS = "sdk_realnamestatus";
    public static final String SDK_CMD_CUTOUT_HEIGHT = "sdkcmd_cutout_height";

    /*JMDF_AD_START*/
    public static final String SDK_CMD_SHOW_AD = "sdkcmd_show_ad";
    /**
     * The ad-cap and adjust-info values use "sdk_cmd_", while the show-ad and FAQ values use
     * "sdkcmd_".
     */
    public static final String SDK_CMD_IS_AD_CAPPED = "sdk_cmd_is_ad_capped";
    public static final String SDK_CMD_GET_ADJUST_INFO = "sdk_cmd_get_adjust_info";
    public static final String SDK_CMD_SHOW_FAQ = "sdkcmd_show_faq";
    /*JMDF_AD_END*/
}
