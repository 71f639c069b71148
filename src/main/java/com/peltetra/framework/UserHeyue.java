/*
 * Adapts a Heyue platform SDK to the framework's InterfaceUser contract, mostly by forwarding
 * calls to HeyueWrapper or directly to HYSDK. The constructor stores the context, publishes the
 * instance in the static mAdapter and starts SDK initialization, which runs on the main thread.
 * Results of initialization and login come back through callbacks into actionResult, which reports
 * them to UserWrapper.onActionResult under mAdapter. Calls that touch SDK screens, such as logout,
 * account switching and the product list, are posted through PluginWrapper.runOnMainThread, while
 * several others run on whichever thread calls them.
 */
package com.peltetra.framework;

import android.content.Context;
import android.text.ClipboardManager;
import android.util.Log;
import android.widget.Toast;

import com.hy.sdk.HYSDK;
import com.peltetra.framework.controller.impl.RSDKPlatform;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
* 海悦分平台的实现类
**/
public class UserHeyue implements InterfaceUser {

    private static final String LOG_TAG = "UserHeyue";
    private Context mContext = null;
    /**
     * Static and reassigned by every constructor, so when several instances exist, actionResult
     * reports the most recently built one as the source of every result.
     */
    public static InterfaceUser mAdapter;

    public UserHeyue(Context context) {
        mContext = context;
        // mAdapter must be set before configDeveloperInfo runs, because the init runnable passes
        // it to initSDK and the result callbacks report through it.
        mAdapter = this;
        configDeveloperInfo(Wrapper.getDeveloperInfo());
    }

    @Override
    public String getPluginId() {
        LogD("getPluginId() invoked!");
        return HeyueWrapper.getPluginId();
    }

    @Override
    public String getPluginVersion() {
        LogD("getPluginVersion() invoked!");
        return HeyueWrapper.getPluginVersion();
    }

    @Override
    public String getSDKVersion() {
        LogD("getSDKVersion() invoked!");
        return HeyueWrapper.getSDKVersion();
    }

    @Override
    public String getUserID() {
        LogD("getUserID() invoked!");
        return HeyueWrapper.getUserID();
    }

    @Override
    public boolean isLogined() {
        LogD("isLogined() invoked!");
        return HeyueWrapper.getInstance().isLogined();
    }

    @Override
    public boolean isSupportFunction(String funcName) {
        LogD("isSupportFunction(" + funcName + ") invoked!");
        boolean result = false;
        // getMethods returns only public methods, including those inherited from Object and the
        // interface, and the check is by name alone: "openUserCenter" gives true whatever overload
        // is meant, "toString" gives true, and the private configDeveloperInfo or the protected
        // LogD give false.
        Method[] methods = UserHeyue.class.getMethods();
        for (int i = 0; i < methods.length; ++i) {
            Method method = methods[i];
            if (method.getName().equals(funcName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void login() {
        LogD("login() invoked!");
        // Unlike the init callback, both outcomes pass the wrapper's code through unchanged, so
        // the framework receives whatever result code the wrapper supplies.
        HeyueWrapper.getInstance().userLogin(new ILoginCallback() {
            @Override
            public void onFailed(int code, String msg) {
                actionResult(code, msg);
            }

            @Override
            public void onSuccessed(int code, String msg) {
                actionResult(code, msg);
            }
        });
    }
    @Override
    public String getLoginUserType() {
        return HeyueWrapper.getInstance().getLoginUserType();
    }

    /**
    * 获取海悦用户登录的类型
    **/
    @Override
    public String getUserIDPrefix() {
        return HeyueWrapper.getInstance().getUserIDPrefix();
    }

    /**
    * 获取包含用户登录类型的用户ID
    **/
    @Override
    public String getUserIDWithPrefix() {
        return HeyueWrapper.getInstance().getUserIDWithPrefix();
    }

    @Override
    public void setGameUserInfo(GameUserInfo gameUserInfo) {
        // Only logs; the game user info is neither stored nor forwarded.
        LogD("setGameUserInfo test invoke!");
    }

    @Override
    public void setDebugMode(boolean bDebug) {
        LogD("setDebugMode(" + bDebug + ") invoked! it is not used.");
    }

    private void configDeveloperInfo(final Hashtable<String, String> cpInfo) {
        // cpInfo.toString() runs first, so null developer info throws here and initialization
        // never starts.
        LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");
        // The login plugin id is set synchronously on the calling thread, before the posted init
        // runs.
        RSDKPlatform.getInstance().setCurrentLoginPluginId(HeyueWrapper.getPluginId());
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The SDK's own code is dropped; only success or failure is mapped to the
                // framework's init result codes, and the message is kept.
                ILoginCallback callback = new ILoginCallback() {
                    @Override
                    public void onFailed(int code, String msg) {
                        actionResult(UserWrapper.ACTION_RET_INIT_FAIL, msg);
                    }

                    @Override
                    public void onSuccessed(int code, String msg) {
                        actionResult(UserWrapper.ACTION_RET_INIT_SUCCESS, msg);
                    }
                };
                // A false return from initSDK is reported as an init failure with a fixed message,
                // apart from anything the callback reports.
                if (!HeyueWrapper.getInstance().initSDK(mContext, "UserHeyue", cpInfo, mAdapter, callback)) {
                    // 当前平台 SDK 不支持,返回相关信息
                    actionResult(UserWrapper.ACTION_RET_INIT_FAIL, "initSDK false");
                }
            }
        });
    }

    public void actionResult(final int result, final String msg) {
        LogD("actionResult( " + result + ", " + msg + ") invoked!");
        UserWrapper.onActionResult(mAdapter, result, msg);
    }

    protected static void LogD(String msg) {
        // Any exception from Log.d is swallowed, so logging never breaks the caller.
        try {
            Log.d(LOG_TAG, msg);
        } catch (Exception e) {
        }
    }

    public void logout() {
        LogD("logout() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HYSDK.logout(mContext);
            }
        });
    }

    public void accountSwitch() {
        LogD("accountSwitch() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HYSDK.logout(mContext);
                //通知结果收到了, 并没有登出成功，即将跳转登录页面。
                UserWrapper.onActionResult(UserHeyue.this, UserWrapper.ACTION_RET_ACCOUNTSWITCH, null);
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        //触发登录页面
                        login();
                        timer.cancel();
                    }
                };
                // login() runs 800 ms later on the Timer's own thread, not on the main thread, and
                // each account switch creates a new Timer, whose thread ends after that login.
                timer.schedule(task,800);
            }
        });
    }

    public void getInternationalProductList() {
        LogD("getInternationalProductList() invoked!");
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                HYSDK.getInternationalProductList(mContext);
            }
        });
    }

    public void accountServers() {
        LogD("accountServers() invoked!");
        // Unlike logout, this calls the SDK on the caller's thread and reports no result.
        HYSDK.logout(mContext);
    }

    public void copyInviteCodeToClipboard(final String inviteCode) {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cbm =(ClipboardManager)mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // If no clipboard service is available, nothing is copied and no toast is shown.
                if (cbm!=null){
                    cbm.setText(inviteCode);
                    Toast.makeText(mContext, "邀请码已经复制到剪切板", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void openUserCenter(String jsonStringParam) {
        LogD("openUserCenter withStringParam invoke!!");
        // The JSON parameter is not read; both overloads open the same user center.
        HeyueWrapper.openUserCenter();
    }

    public void openUserCenter() {
        LogD("openUserCenter noParam invoke!!");
        HeyueWrapper.openUserCenter();
    }


    public void serviceCenter(String jsonStringParam) {
        LogD("serviceCenter invoke!!");
        // Both overloads ignore any parameter and show the same customer service screen.
        HeyueWrapper.showCustomService();
    }
    public void serviceCenter() {
        LogD("serviceCenter invoke!!");
        HeyueWrapper.showCustomService();
    }

    /**
    * 检查是否有未消耗的商品
    **/
    public void checkPurchase(String jsonStringParam) {
        LogD("user checkPurchase invoke!!");
        // The parameter is not read.
        HeyueWrapper.checkPurchase();
    }

    /**
    * 检查是否是否可以登录游戏（是否维护）
    * @param server_id 服务器编号
    **/
    public void checkServerState(String server_id) {
        LogD("checkServerState is invoke！");
        LogD("server id is:"+server_id);
        HeyueWrapper.checkServerStatus(server_id);
    }

    /// 打开账号管理
    public void openAccountManagement(){
        LogD("openAccountManagement is invoked ! ！！ ");
        HYSDK.accountManagement(mContext);
    }

    /**
    * 接收googleplay 积分的奖励。
    **/
    public void receiveGooglePlayPoint() {
        LogD("receiveGooglePlayPoint noParam invoke!!");
        HYSDK.handlerReward(mContext);
    }

    public void getPlatformChannel(){
        // A raw map with the two app ids from HeyueWrapper, sent to the client under this method's
        // own name with "0" as the second argument.
        Map params = new HashMap();
        params.put("bigAppId",HeyueWrapper.getInstance().getBigAppId());
        params.put("subAppId",HeyueWrapper.getInstance().getSubAppId());
        HeyueWrapper.getInstance().callBackToClient("getPlatformChannel","0",params);
    }

}
