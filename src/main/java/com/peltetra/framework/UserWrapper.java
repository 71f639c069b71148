/*
 * Maps a user plugin's action code to the command it answers, then sends the command, the code and
 * the message to the platform listener held by RSDKPlatform.
 */
package com.peltetra.framework;

import com.peltetra.framework.cmd.Constants;
import com.peltetra.framework.controller.impl.RSDKPlatform;

/** Turns a user plugin's result code into the command it answers and hands it to the game. */
public class UserWrapper {
    public static final int ACTION_RET_INIT_SUCCESS = 0;
    public static final int ACTION_RET_INIT_FAIL = 1;
    public static final int ACTION_RET_LOGIN_SUCCESS = 2;
    public static final int ACTION_RET_LOGOUT_SUCCESS = 7;
    public static final int ACTION_RET_ACCOUNTSWITCH = 15;

    public static void onActionResult(InterfaceUser adapter, int code, String msg) {
        String cmd;
        // Codes 0 and 1 both map to init; the code alone tells success from failure.
        switch (code) {
            case ACTION_RET_INIT_SUCCESS:
            case ACTION_RET_INIT_FAIL:
                cmd = Constants.SDK_CMD_INIT;
                break;
            case ACTION_RET_LOGOUT_SUCCESS:
                cmd = Constants.SDK_CMD_LOGOUT;
                break;
            case ACTION_RET_ACCOUNTSWITCH:
                cmd = Constants.SDK_CMD_ACCOUNTSWITCH;
                break;
            default:
                // every other code is a sign-in result, passed through as the SDK gave it
                cmd = Constants.SDK_CMD_LOGIN;
                break;
        }
        // The code travels as text, so 7 becomes "7". The listener must already be set on
        // RSDKPlatform.
        RSDKPlatform.getInstance().getListener().callback(cmd, String.valueOf(code), msg);
    }
}
